/*
 * Carries one int, pos, stored by the constructor without bounds checks.
 */
package com.selralin.chezhanggui.eventbus;

public class OrderTrueActivityTicket {
    public int pos;
    public OrderTrueActivityTicket(int pos) {
        this.pos = pos;
    }
}
