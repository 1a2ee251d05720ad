/*
 * Holds two TextView references as public fields and nothing else.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class ChooseDriverViewHolder {
	public TextView tv1;
	public TextView tv2;
}
