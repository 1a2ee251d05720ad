/*
 * Carries one name string, stored as passed by the constructor with no checks.
 */
package com.selralin.chezhanggui.eventbus;

public class ExpressageTypeEvent {

    public String expressageName;

    public ExpressageTypeEvent(String expressageName) {
        this.expressageName = expressageName;
    }
}
