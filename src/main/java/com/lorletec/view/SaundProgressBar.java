/*
 * A ProgressBar that defaults to the horizontal style, so layouts need not set it.
 */
package com.lorletec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 体检进度条（水平样式）
 */
public class SaundProgressBar extends ProgressBar {

	public SaundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
