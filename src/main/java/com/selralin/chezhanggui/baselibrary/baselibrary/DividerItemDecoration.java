/*
 * Subclass of the support-library divider that swaps its default drawable for the given resource
 * right after construction; the orientation is passed through unchanged.
 */
package com.selralin.chezhanggui.baselibrary.baselibrary;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * RecyclerView 分割线（方向为 LinearLayoutManager.VERTICAL / HORIZONTAL），使用指定的 drawable
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
