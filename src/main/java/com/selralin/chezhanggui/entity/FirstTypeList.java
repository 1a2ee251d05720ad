package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * Serializable pair of an int typeId and a typeName.
 */
public class FirstTypeList implements Serializable {

    public int typeId;
    public String typeName;

}
