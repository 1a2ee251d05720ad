/*
 * Three public TextView fields, tv_date, tv_lc and tv_hs, and no behaviour.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class HistoryDriverViewHolder {
	public TextView tv_date;
	public TextView tv_lc;
	public TextView tv_hs;
}
