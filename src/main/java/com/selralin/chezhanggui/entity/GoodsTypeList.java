package com.selralin.chezhanggui.entity;

import java.util.List;

/**
 * Holds a second-level name, goods id and name, plus a list of FirstTypeList types.
 */
public class GoodsTypeList {

    public String secondName;
    public String goodsId;
    public String goodsName;
    public List<FirstTypeList> GoodsTypeList;
}
