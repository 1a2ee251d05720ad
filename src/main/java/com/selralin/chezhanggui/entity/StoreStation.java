/*
 * Pairs a long billDtlID with a name string for one entry.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class StoreStation implements Serializable {


    /**
     * billDtlID : 531
     * name : 机油
     */

    public long billDtlID;
    public String name;
}
