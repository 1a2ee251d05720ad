/*
 * Marker class with no fields and an empty public no-argument constructor.
 */
package com.selralin.chezhanggui.eventbus;

/**
 * 刷新小保养参数
 */
public class ResetRepairStationDataEvent {
    public ResetRepairStationDataEvent() {
    }
}
