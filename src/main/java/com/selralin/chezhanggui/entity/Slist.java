/*
 * A named node with a long ID and a list of Tlist entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class Slist {

    public List<Tlist> tList;
    public long ID;
    public String Name;
}
