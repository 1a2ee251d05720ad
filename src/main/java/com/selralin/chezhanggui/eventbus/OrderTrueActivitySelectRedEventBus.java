/*
 * Wraps one RedPaper instance; the constructor stores the reference as is, null included.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.RedPaper;

/**
 * 对OrderTrueActivity传递红包选项
 */
public class OrderTrueActivitySelectRedEventBus {
    public RedPaper redPaper;

    public OrderTrueActivitySelectRedEventBus(RedPaper redPaper) {
        this.redPaper = redPaper;
    }
}
