package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * 子分类实体类
 */
public class Children implements Serializable {
    // child classify id
    public long cId;
    // child classify name
    public String cName;
    // file url
    public String picture;

    /**
     * A short name beside cName; nothing in this class derives one from the other.
     */
    public String cShortName;

    /** 是否有产品类 */
    public boolean havingGoods;

}
