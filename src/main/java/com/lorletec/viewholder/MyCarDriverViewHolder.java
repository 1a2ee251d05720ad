/*
 * Holds fifteen widget references, two ImageViews and thirteen TextViews, in private fields that
 * each have a getter and a setter. The accessors only read or overwrite their field. A getter
 * therefore returns null until its setter has been called, and a later set replaces the earlier
 * reference.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class MyCarDriverViewHolder {

	private ImageView touxiang;
	private TextView name;
	private ImageView dianhua;
	private TextView renshu;
	private TextView qsd;
	private TextView zd;
	private TextView fbtime;
	private TextView jl;
	/**
	 * Seven numbered TextView slots with identical accessors follow. The numbers imply no order
	 * that this class enforces.
	 */
	private TextView item_th1;
	private TextView item_th2;
	private TextView item_th3;
	private TextView item_th4;
	private TextView item_th5;
	private TextView item_th6;
	private TextView item_th7;

	/**
	 * The getter and setter pairs for item_th1 to item_th7 come first, and each pair touches only
	 * its own field.
	 */
	public TextView getItem_th1() {
		return item_th1;
	}
	public void setItem_th1(TextView item_th1) {
		this.item_th1 = item_th1;
	}
	public TextView getItem_th2() {
		return item_th2;
	}
	public void setItem_th2(TextView item_th2) {
		this.item_th2 = item_th2;
	}
	public TextView getItem_th3() {
		return item_th3;
	}
	public void setItem_th3(TextView item_th3) {
		this.item_th3 = item_th3;
	}
	public TextView getItem_th4() {
		return item_th4;
	}
	public void setItem_th4(TextView item_th4) {
		this.item_th4 = item_th4;
	}
	public TextView getItem_th5() {
		return item_th5;
	}
	public void setItem_th5(TextView item_th5) {
		this.item_th5 = item_th5;
	}
	public TextView getItem_th6() {
		return item_th6;
	}
	public void setItem_th6(TextView item_th6) {
		this.item_th6 = item_th6;
	}
	public TextView getItem_th7() {
		return item_th7;
	}
	public void setItem_th7(TextView item_th7) {
		this.item_th7 = item_th7;
	}
	/**
	 * The accessors for the remaining named fields are in a different order from their
	 * declarations. No setter checks its argument, so a null passed in is stored as is.
	 */
	public ImageView getTouxiang() {
		return touxiang;
	}
	public void setTouxiang(ImageView touxiang) {
		this.touxiang = touxiang;
	}
	public ImageView getDianhua() {
		return dianhua;
	}
	public void setDianhua(ImageView dianhua) {
		this.dianhua = dianhua;
	}
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getRenshu() {
		return renshu;
	}
	public void setRenshu(TextView renshu) {
		this.renshu = renshu;
	}
	public TextView getQsd() {
		return qsd;
	}
	public void setQsd(TextView qsd) {
		this.qsd = qsd;
	}
	public TextView getZd() {
		return zd;
	}
	public void setZd(TextView zd) {
		this.zd = zd;
	}
	public TextView getFbtime() {
		return fbtime;
	}
	public void setFbtime(TextView fbtime) {
		this.fbtime = fbtime;
	}
	public TextView getJl() {
		return jl;
	}
	public void setJl(TextView jl) {
		this.jl = jl;
	}

}
