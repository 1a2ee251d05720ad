/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.selralin.chezhanggui.eventbus;

public class RefreshShopCarEventBus {

}
