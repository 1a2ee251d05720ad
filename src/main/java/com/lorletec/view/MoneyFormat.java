/*
 * Digit counts, ZERO to SIX, that MoneyUtils keeps after the decimal point.
 */
package com.lorletec.view;

public enum MoneyFormat {
    ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX
}
