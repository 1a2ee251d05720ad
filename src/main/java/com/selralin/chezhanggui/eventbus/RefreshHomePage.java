/*
 * Carries a single boolean, isRefresh, set at construction but public and mutable.
 */
package com.selralin.chezhanggui.eventbus;

/**
 * 刷新首页
 */
public class RefreshHomePage {
    public boolean isRefresh;

    public RefreshHomePage(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
