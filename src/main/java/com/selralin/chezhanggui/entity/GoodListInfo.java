package com.selralin.chezhanggui.entity;

import java.util.List;

/**
 * Groups GoodInfo entries under a GoodsType label, with a group-level isSelect flag.
 */
public class GoodListInfo {
    public String GoodsType;
    public List<GoodInfo> GoodsInfos;
    /**
     * Nothing here keeps this group flag in step with the isSelect flags of its GoodInfo entries.
     */
    public boolean isSelect;
}
