/*
 * Pairs a RedPaper with an int position; both public fields stay mutable after the constructor
 * sets them.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.RedPaper;

/**
 * 更新红包或者优惠券 dialog选择
 */
public class RedBagDialogEvent {
    public RedPaper redPaper;
    public int position;

    public RedBagDialogEvent(RedPaper redPaper, int position) {
        this.redPaper = redPaper;
        this.position = position;
    }
}
