/*
 * Carries one int position, set by the constructor with no bounds check.
 */
package com.selralin.chezhanggui.eventbus;

/**
 * 刷新条目的点赞与否
 */
public class RefreshFindSetItem {
    public int position;

    public RefreshFindSetItem(int position) {
        this.position = position;
    }
}
