/*
 * Wraps one ServiceTimeFram instance, the same type MemberInfo lists, storing the passed reference
 * unchanged.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.ServiceTimeFram;

/**
 * 对时期预约对象更新
 */
public class SelectTimeBuckerEvent {
    public ServiceTimeFram serviceTimeFram;

    public SelectTimeBuckerEvent(ServiceTimeFram serviceTimeFram) {
        this.serviceTimeFram = serviceTimeFram;
    }
}
