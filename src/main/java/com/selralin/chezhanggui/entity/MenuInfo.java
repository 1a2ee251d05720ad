package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * Serializable menu entry with id, sort order, name, picture, url and int status fields.
 */
public class MenuInfo implements Serializable{

    public int lockstatus;
    public String picture;
    public String name;
    public long id;
    public int openstatus;
    public int thisId;
    public int sort;
    public String url;
}
