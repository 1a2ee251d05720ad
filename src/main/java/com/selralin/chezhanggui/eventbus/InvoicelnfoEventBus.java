/*
 * Wraps one OrderInvoiceInfo object; the constructor stores the given reference, so both holders
 * see the same instance.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.OrderInvoiceInfo;

public class InvoicelnfoEventBus {
    public OrderInvoiceInfo orderInvoiceInfo;

    public InvoicelnfoEventBus(OrderInvoiceInfo orderInvoiceInfo) {
        this.orderInvoiceInfo = orderInvoiceInfo;
    }
}
