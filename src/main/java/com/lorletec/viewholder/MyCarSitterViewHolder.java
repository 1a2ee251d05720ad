/*
 * Holds sixteen widget references, fifteen TextViews and one ImageView, in private fields reached
 * only through plain getters and setters. The seven numbered TextViews and their accessors come
 * first. The other nine fields are declared further down, after those accessors, which Java allows
 * because field position in a class body does not limit access from methods. Each getter returns
 * whatever the matching setter last stored, or null before any set.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class MyCarSitterViewHolder {

	/**
	 * These numbered fields have the same names and accessor shape as in MyCarDriverViewHolder,
	 * but the two classes are separate, unrelated types.
	 */
	private TextView item_th1;
	private TextView item_th2;
	private TextView item_th3;
	private TextView item_th4;
	private TextView item_th5;
	private TextView item_th6;
	private TextView item_th7;
	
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
	 * The second group of fields starts here, and its accessors follow right after. There is no
	 * constructor, so a new holder starts with every field null.
	 */
	private TextView carlabel;
	private TextView car;
	private TextView beginplace;
	private TextView endplace;
	private ImageView mycar_img_tubiao;
	private TextView begintime;
	private TextView distance;
	private TextView leftpeonum;
	private TextView permoney;
	/**
	 * The setters store the reference without any check, so passing null clears the slot.
	 */
	public TextView getBegintime() {
		return begintime;
	}
	public void setBegintime(TextView begintime) {
		this.begintime = begintime;
	}
	public TextView getDistance() {
		return distance;
	}
	public void setDistance(TextView distance) {
		this.distance = distance;
	}
	public TextView getLeftpeonum() {
		return leftpeonum;
	}
	public void setLeftpeonum(TextView leftpeonum) {
		this.leftpeonum = leftpeonum;
	}
	public TextView getPermoney() {
		return permoney;
	}
	public void setPermoney(TextView permoney) {
		this.permoney = permoney;
	}
	public TextView getCarlabel() {
		return carlabel;
	}
	public void setCarlabel(TextView carlabel) {
		this.carlabel = carlabel;
	}
	public TextView getCar() {
		return car;
	}
	public void setCar(TextView car) {
		this.car = car;
	}
	public TextView getBeginplace() {
		return beginplace;
	}
	public void setBeginplace(TextView beginplace) {
		this.beginplace = beginplace;
	}
	public TextView getEndplace() {
		return endplace;
	}
	public void setEndplace(TextView endplace) {
		this.endplace = endplace;
	}
	/**
	 * This is the only ImageView in the holder, and its getter and setter are typed to match.
	 */
	public ImageView getMycar_img_tubiao() {
		return mycar_img_tubiao;
	}
	public void setMycar_img_tubiao(ImageView mycar_img_tubiao) {
		this.mycar_img_tubiao = mycar_img_tubiao;
	}
}
