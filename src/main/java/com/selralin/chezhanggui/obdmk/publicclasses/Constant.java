/*
 * Fixed string constants whose names describe connection, disconnection, service discovery, data
 * arrival and an unsupported UART case, plus a key named for extra data. Being compile-time
 * constants, their values are copied into any class that uses them, so a change means recompiling
 * those classes.
 */
package com.selralin.chezhanggui.obdmk.publicclasses;

public class Constant {
    public final static String ACTION_GATT_CONNECTED =
            "com.wincrosoft.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED =
            "com.wincrosoft.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED =
            "com.wincrosoft.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE =
            "com.wincrosoft.ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA =
            "com.wincrosoft.EXTRA_DATA";
    public final static String NOT_SUPPORT_UART =
            "com.wincrosoft.DEVICE_DOES_NOT_SUPPORT_UART";
}
