/*
 * Serializable service type node with id, parentId and level. It nests children of the same type,
 * so the tree can be any depth.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class PlatSeviceType implements Serializable {

    public long id;
    public String name;
    public String picture;
    public long parentId;
    public int level;
    public List<PlatSeviceType> children;
}
