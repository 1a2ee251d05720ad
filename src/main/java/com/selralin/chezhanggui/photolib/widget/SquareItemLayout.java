/*
 * Keeps a RelativeLayout item square, so it can sit in a grid whose cells get their width from the
 * parent: the item's own width is also used as its height.
 */
package com.selralin.chezhanggui.photolib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * ItemLayout has square dimensions
 */
public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize takes the size given in an AT_MOST or EXACTLY spec,
        // so the width the parent offers becomes the measured width; a 300px column gives 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The width spec is passed for both dimensions and the height spec is dropped, so a 300px
        // width lays out a 300x300 item.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
