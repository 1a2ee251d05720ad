/*
 * A plain View that can be moved to any rectangle within its parent.
 */
package com.selralin.chezhanggui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 跟随 ViewPager 移动的指示条
 */
public class ViewIndicator extends View {

    public ViewIndicator(Context context) {
        super(context);
    }

    public ViewIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 把指示条放到给定位置（相对父布局）
     */
    public void setLayout(int l, int t, int r, int b) {
        // Calls layout directly without requesting a layout, so the position holds only until the
        // parent lays out its children again.
        layout(l, t, r, b);
    }
}
