/*
 * Reports a checked state for one position: an int index and a boolean, both set by the
 * constructor without range checks.
 */
package com.selralin.chezhanggui.eventbus;

/**
 * 我的收藏
 */
public class MyFavoriteCheckedEventBus {
    public int position;
    public boolean isChecked;

    public MyFavoriteCheckedEventBus(int position, boolean isChecked) {
        this.position = position;
        this.isChecked = isChecked;
    }
}
