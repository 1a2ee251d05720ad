/*
 * Banner record of an image, a link, and several numeric ids and type codes.
 */
package com.selralin.chezhanggui.entity;

public class BannerVo{
	
	public String ADVIMAGE;
	
	public String ADVURL;
	public int ASSOCIATEDDATA;
	public long SPECID;

	public long GOODS;

	public long SERVICESITE;
	public int GOODSTYPE;
	public long BILLID;
}
