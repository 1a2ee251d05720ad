/*
 * Holds one product listing row: store name and place, product name and picture, price, praise,
 * sales and payer counts, spec id, creation time and the OECODE and OEGOODSNAME pair. Each field
 * is private and reached only through a getter and setter pair. Each pair stores and returns the
 * value unchanged, with no checks or conversion.
 */
package com.selralin.chezhanggui.entity;

/**
 * Every field name is in full upper case. JavaBeans introspection keeps a name whose first two
 * letters are capitals as written, so these accessors expose properties such as STORENAME, not
 * sTORENAME.
 */
public class OemShopVoPage {
    /** 商铺名称 */
    private String STORENAME;
    /** 商品价格 */
    private Double PRICE;
    /** 商品名称 */
    private String NAME;
    /** 点赞数量 */
    private int PRAISENUM;
    /** 规格ID */
    private int SPECID;
    /** 创建时间 */
    private long CREATETIME;
    /** 销量 */
    private int SALES;
    /** 商品图片 */
    private String SHOWPICTURE;
    /** 原厂零件号 */
    private String OECODE;
    /** id */
    private long ID;
    /** 商铺地址 */
    private String STOREPLACE;
    /** 付款人数 */
    private int PAYNUM;
    /** 原厂件品名 */
    private String OEGOODSNAME;

    public String getSTORENAME() {
        return STORENAME;
    }

    public void setSTORENAME(String STORENAME) {
        this.STORENAME = STORENAME;
    }

    /**
     * PRICE is a boxed Double, so it reads null until set and must be checked before unboxing. The
     * int and long fields instead start at 0.
     */
    public Double getPRICE() {
        return PRICE;
    }

    public void setPRICE(Double PRICE) {
        this.PRICE = PRICE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * PRAISENUM, SALES and PAYNUM are primitive ints, so a count that was never set cannot be told
     * apart from a real zero.
     */
    public int getPRAISENUM() {
        return PRAISENUM;
    }

    public void setPRAISENUM(int PRAISENUM) {
        this.PRAISENUM = PRAISENUM;
    }

    public int getSPECID() {
        return SPECID;
    }

    public void setSPECID(int SPECID) {
        this.SPECID = SPECID;
    }

    public long getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(long CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public int getSALES() {
        return SALES;
    }

    public void setSALES(int SALES) {
        this.SALES = SALES;
    }

    public String getSHOWPICTURE() {
        return SHOWPICTURE;
    }

    public void setSHOWPICTURE(String SHOWPICTURE) {
        this.SHOWPICTURE = SHOWPICTURE;
    }

    public String getOECODE() {
        return OECODE;
    }

    public void setOECODE(String OECODE) {
        this.OECODE = OECODE;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getSTOREPLACE() {
        return STOREPLACE;
    }

    public void setSTOREPLACE(String STOREPLACE) {
        this.STOREPLACE = STOREPLACE;
    }

    public int getPAYNUM() {
        return PAYNUM;
    }

    public void setPAYNUM(int PAYNUM) {
        this.PAYNUM = PAYNUM;
    }

    public String getOEGOODSNAME() {
        return OEGOODSNAME;
    }

    public void setOEGOODSNAME(String OEGOODSNAME) {
        this.OEGOODSNAME = OEGOODSNAME;
    }
}
