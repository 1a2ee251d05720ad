/*
 * Wraps one PlatSeviceType object, keeping the reference passed to the constructor rather than a
 * copy.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.PlatSeviceType;

/**
 * 刷新小保养的信息
 */
public class RefreshSmallMainTainDataEvent {
    public PlatSeviceType platSeviceType;

    public RefreshSmallMainTainDataEvent(PlatSeviceType platSeviceType) {
        this.platSeviceType = platSeviceType;
    }
}
