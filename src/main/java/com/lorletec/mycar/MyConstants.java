/*
 * Four int codes, 0 to 3, for sitter and driver entries and their WL variants.
 */
package com.lorletec.mycar;

public class MyConstants {

    public static final int IM_SITTER = 0;
    public static final int IM_DRIVER = 1;
    public static final int IM_SITTER_WL = 2;
    public static final int IM_DRIVER_WL = 3;
}
