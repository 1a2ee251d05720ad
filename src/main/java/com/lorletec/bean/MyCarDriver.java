/*
 * Holds eight string fields for one entry, all null until set. It does not implement Serializable,
 * unlike CarChoose and MyBus.
 */
package com.lorletec.bean;

public class MyCarDriver {
	private String chengkerenshu;
	private String chengkename;
	private String tel;
	private String chengkeq;
	private String chengkez;
	private String fbtime;
	private String chengkejl;
	/**
	 * id is a String, so equality between entries needs equals, and an unset id is null rather
	 * than zero.
	 */
	private String id;
	/**
	 * Accessors neither trim nor check format, so tel or fbtime hold exactly what the caller
	 * passed, null included.
	 */
	public String getChengkename() {
		return chengkename;
	}
	public void setChengkename(String chengkename) {
		this.chengkename = chengkename;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getChengkerenshu() {
		return chengkerenshu;
	}
	public void setChengkerenshu(String chengkerenshu) {
		this.chengkerenshu = chengkerenshu;
	}
	public String getChengkeq() {
		return chengkeq;
	}
	public void setChengkeq(String chengkeq) {
		this.chengkeq = chengkeq;
	}
	public String getChengkez() {
		return chengkez;
	}
	public void setChengkez(String chengkez) {
		this.chengkez = chengkez;
	}
	public String getFbtime() {
		return fbtime;
	}
	public void setFbtime(String fbtime) {
		this.fbtime = fbtime;
	}
	public String getChengkejl() {
		return chengkejl;
	}
	public void setChengkejl(String chengkejl) {
		this.chengkejl = chengkejl;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
