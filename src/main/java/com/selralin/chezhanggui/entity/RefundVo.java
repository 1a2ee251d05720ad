/*
 * Pairs an int id with a name String; they start at 0 and null.
 */
package com.selralin.chezhanggui.entity;

public class RefundVo {
    public int id;
    public String name;
}
