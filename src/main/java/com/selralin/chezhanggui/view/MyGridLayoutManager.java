/*
 * A GridLayoutManager that never scrolls vertically. Its constructor switches off nested scrolling
 * on the RecyclerView passed in, but it does not attach itself to that view.
 */
package com.selralin.chezhanggui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 嵌套在列表行里的网格：不滚动，按全部内容撑开
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount, RecyclerView recyclerView) {
        super(context, spanCount);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
