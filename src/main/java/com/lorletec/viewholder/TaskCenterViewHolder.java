/*
 * Holds two ImageViews and eight TextViews as public fields, and the class has no methods or
 * constructor.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class TaskCenterViewHolder {

	public ImageView iv1;
	public ImageView iv2;
	public TextView tv_fbr;
	public TextView tv_sj;
	public TextView tv_cfd;
	public TextView tv_mdd;
	public TextView tv_cfsj;
	public TextView tv_ddsj;
	public TextView tv_tjd;
	public TextView tv_cl;
}
