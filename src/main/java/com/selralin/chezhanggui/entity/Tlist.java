/*
 * An entry with a long ID and a NAME string.
 */
package com.selralin.chezhanggui.entity;

public class Tlist {

    public long ID;
    public String NAME;
}
