/*
 * Holds seven string fields in two groups: three text fields declared first, then four identifier
 * fields. All start as null and every accessor stores or returns the value unchanged. Because the
 * identifiers are strings, a missing value is null rather than zero, and comparing them needs
 * equals.
 */
package com.lorletec.bean;

public class MyTeamerSearchBean {
	private String myteamer_search_txt_cartype;
	private String myteamer_search_txt_carlabel;
	private String myteamer_search_txt_name;
	
	/**
	 * The four fields from here on are identifiers, kept apart from the three text fields above.
	 */
	private String fleetid;
	private String carid;
	/**
	 * Stored as given; the bean does not check that it matches any other field.
	 */
	private String invite_to_user_id;
	/**
	 * Free text with no fixed set of allowed values enforced here.
	 */
	private String cooperative_nature;
	public String getMyteamer_search_txt_cartype() {
		return myteamer_search_txt_cartype;
	}
	public void setMyteamer_search_txt_cartype(String myteamer_search_txt_cartype) {
		this.myteamer_search_txt_cartype = myteamer_search_txt_cartype;
	}
	public String getMyteamer_search_txt_carlabel() {
		return myteamer_search_txt_carlabel;
	}
	public void setMyteamer_search_txt_carlabel(String myteamer_search_txt_carlabel) {
		this.myteamer_search_txt_carlabel = myteamer_search_txt_carlabel;
	}
	public String getMyteamer_search_txt_name() {
		return myteamer_search_txt_name;
	}
	public void setMyteamer_search_txt_name(String myteamer_search_txt_name) {
		this.myteamer_search_txt_name = myteamer_search_txt_name;
	}
	public String getCarid() {
		return carid;
	}
	public void setCarid(String carid) {
		this.carid = carid;
	}
	public String getInvite_to_user_id() {
		return invite_to_user_id;
	}
	public void setInvite_to_user_id(String invite_to_user_id) {
		this.invite_to_user_id = invite_to_user_id;
	}
	public String getCooperative_nature() {
		return cooperative_nature;
	}
	public void setCooperative_nature(String cooperative_nature) {
		this.cooperative_nature = cooperative_nature;
	}
	public String getFleetid() {
		return fleetid;
	}
	public void setFleetid(String fleetid) {
		this.fleetid = fleetid;
	}
}
