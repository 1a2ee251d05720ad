package com.selralin.chezhanggui.eventbus;

/**
 * 更新table。
 */
public class RefreshTableEvent {
}
