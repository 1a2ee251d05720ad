/*
 * Mutable row of a team list: id, company name, team name and team number, all strings with plain
 * accessors.
 */
package com.lorletec.bean;

/**
 * 车队列表的一条
 */
public class MyTeams {
	private String id;
	private String comname;
	private String teamname;
	/**
	 * The team number is text, so leading zeros or other characters are kept unchanged.
	 */
	private String teamnumber;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getTeamname() {
		return teamname;
	}

	public void setTeamname(String teamname) {
		this.teamname = teamname;
	}

	public String getTeamnumber() {
		return teamnumber;
	}

	public void setTeamnumber(String teamnumber) {
		this.teamnumber = teamnumber;
	}
}
