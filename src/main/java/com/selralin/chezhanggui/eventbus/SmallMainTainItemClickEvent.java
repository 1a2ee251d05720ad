/*
 * Carries one int position, stored by the constructor without any range check.
 */
package com.selralin.chezhanggui.eventbus;

/**
 * 刷新小保内容Item
 */
public class SmallMainTainItemClickEvent {
    public int position;

    public SmallMainTainItemClickEvent(int position) {
        this.position = position;
    }
}
