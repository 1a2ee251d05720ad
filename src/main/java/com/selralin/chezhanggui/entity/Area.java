/*
 * Serializable region node that nests child Area objects in children, with parentId and level
 * alongside.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 区域对象
 */
public class Area implements Serializable {

    public long id;
    
    public String name;
    
    public long parentId;
    
    public int level;
    
    public List<Area> children;
}
