/*
 * Marker class with no fields; its explicit no-argument constructor does nothing beyond the
 * default one.
 */
package com.selralin.chezhanggui.eventbus;

/**
 *
 *
 * 更新地址列表
 */
public class RefreshAddressList {

    public RefreshAddressList() {
    }
}
