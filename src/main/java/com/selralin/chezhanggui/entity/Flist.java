package com.selralin.chezhanggui.entity;

import java.util.List;

/**
 * Holds Count, Name, ID and a nested list of Slist entries.
 */
public class Flist {

    public int Count;
    public String Name;
    public long ID;
    public List<Slist> sList;

}
