package com.selralin.chezhanggui.entity;

import java.math.BigDecimal;

/**
 * Holds one goods option, with BigDecimal price and praise rate, stock and a local selection flag.
 */
public class GoodInfo {

    public int goodsId;
    public int specId;
    public BigDecimal price;
    public String storeName;
    /**
     * Starts at the string "1", not null, so a new instance shows a quantity of one before any
     * input.
     */
    public String buyNumber = "1";
    public int inventory;
    public BigDecimal storePraiseRate;
    public int storeId;
    public String goodsName;
    public String showPicture;
    /**
     * Local selection flag, false on creation.
     */
    public boolean isSelect;
}
