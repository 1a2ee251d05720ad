package com.selralin.chezhanggui.eventbus;

/**
 * 判断在提交预约后开启定位
 */
public class ReservationSubmitEventBus {
}
