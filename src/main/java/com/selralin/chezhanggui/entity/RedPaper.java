/*
 * Serializable red paper option with id, discount and name; canSelect starts true on each new
 * instance.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class RedPaper implements Serializable {

    public long id;
    public double discount;
    public String name;
    public boolean canSelect = true;
}
