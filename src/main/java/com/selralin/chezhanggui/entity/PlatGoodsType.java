/*
 * Serializable goods type with a long id, a name and a list of Children entries.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class PlatGoodsType implements Serializable {

    public long typeId;
    public String typeName;
    public List<Children> children;
}
