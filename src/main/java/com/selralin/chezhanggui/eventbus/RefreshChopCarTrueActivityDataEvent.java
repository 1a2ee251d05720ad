package com.selralin.chezhanggui.eventbus;

/**
 * 在发送预约成功后用户刷新订阅信息。
 */
public class RefreshChopCarTrueActivityDataEvent {
}
