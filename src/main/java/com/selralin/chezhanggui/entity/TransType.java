/*
 * Pairs an int value with its name, serializable as a whole.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class TransType implements Serializable {
    public int value;
    public String name;
}
