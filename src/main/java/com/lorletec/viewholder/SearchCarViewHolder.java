/*
 * Holds two TextViews and one ImageView in private fields with plain accessors. A getter returns
 * null until its setter is called, and each setter simply overwrites the stored reference.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchCarViewHolder {

	private TextView searchcar_cartitle;
	private ImageView searchcar_carimg;
	private TextView searchcar_catalog;

	/**
	 * The accessors are declared in reverse of the field order, and each one touches only its own
	 * field.
	 */
	public TextView getSearchcar_catalog() {
		return searchcar_catalog;
	}
	public void setSearchcar_catalog(TextView searchcar_catalog) {
		this.searchcar_catalog = searchcar_catalog;
	}
	public ImageView getSearchcar_carimg() {
		return searchcar_carimg;
	}
	public void setSearchcar_carimg(ImageView searchcar_carimg) {
		this.searchcar_carimg = searchcar_carimg;
	}
	public TextView getSearchcar_cartitle() {
		return searchcar_cartitle;
	}
	public void setSearchcar_cartitle(TextView searchcar_cartitle) {
		this.searchcar_cartitle = searchcar_cartitle;
	}
	
}
