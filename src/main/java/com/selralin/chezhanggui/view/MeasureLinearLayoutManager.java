/*
 * A vertical LinearLayoutManager that turns on auto-measure so the list can size itself to all its
 * items, and refuses vertical scrolling so an enclosing scroll container moves it instead.
 */
package com.selralin.chezhanggui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动布局里的纵向列表：按全部内容测量，自身不滚动
 */
public class MeasureLinearLayoutManager extends LinearLayoutManager {

    public MeasureLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
