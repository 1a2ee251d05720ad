/*
 * Mutable search result for one team: team id and name, company name and manager name, each a
 * string with a getter and setter and no validation.
 */
package com.lorletec.bean;

/**
 * 车队搜索结果
 */
public class MyTeamSearchResultBean {
	/**
	 * The team id is a string, so comparisons need equals rather than ==.
	 */
	private String teamid;
	private String teamname;
	private String comname;
	private String managername;

	public String getTeamid() {
		return teamid;
	}

	public void setTeamid(String teamid) {
		this.teamid = teamid;
	}

	public String getTeamname() {
		return teamname;
	}

	public void setTeamname(String teamname) {
		this.teamname = teamname;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getManagername() {
		return managername;
	}

	public void setManagername(String managername) {
		this.managername = managername;
	}
}
