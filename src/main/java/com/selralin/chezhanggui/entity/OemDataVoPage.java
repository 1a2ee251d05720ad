/*
 * Holds one page of OE goods results: a BillBean describing the searched item, an int NUM and a
 * list of GOODSLISTBean rows. Each part lives in a private field with its own getter and setter,
 * and the two nested static classes follow the same pattern. Setters store what they are given
 * without checks, and getters return the stored reference.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class OemDataVoPage {

    /**
     * Null until setBill is called; read it through getBill and check for null.
     */
    private BillBean bill;
    /**
     * An int with no range check.
     */
    private int NUM;
    /**
     * Null until setGOODSLIST is called; no empty list is created by default.
     */
    private List<GOODSLISTBean> GOODSLIST;

    public BillBean getBill() {
        return bill;
    }

    public void setBill(BillBean bill) {
        this.bill = bill;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public List<GOODSLISTBean> getGOODSLIST() {
        // Returns the stored list itself, so changes a caller makes to it show up in this object.
        return GOODSLIST;
    }

    public void setGOODSLIST(List<GOODSLISTBean> GOODSLIST) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up here.
        this.GOODSLIST = GOODSLIST;
    }

    /**
     * Static nested, so a BillBean can be built without an outer OemDataVoPage.
     */
    public static class BillBean {

        private String NAME;
        private String OECODE;
        private String PRODUCT;
        /**
         * An int, so only whole numbers fit.
         */
        private int PLATGOODSTYPE3ID;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getOECODE() {
            return OECODE;
        }

        public void setOECODE(String OECODE) {
            this.OECODE = OECODE;
        }

        public String getPRODUCT() {
            return PRODUCT;
        }

        public void setPRODUCT(String PRODUCT) {
            this.PRODUCT = PRODUCT;
        }

        public int getPLATGOODSTYPE3ID() {
            return PLATGOODSTYPE3ID;
        }

        public void setPLATGOODSTYPE3ID(int PLATGOODSTYPE3ID) {
            this.PLATGOODSTYPE3ID = PLATGOODSTYPE3ID;
        }
    }

    /**
     * A separate type from DefaultStorVo.GOODSLISTBean despite the same name, and it has no
     * STOREID field; a list of one cannot be assigned to a list of the other, and code naming both
     * must qualify them.
     */
    public static class GOODSLISTBean {

        private String STORENAME;
        /**
         * An int, so a price such as 12.5 cannot be held.
         */
        private int PRICE;
        private String NAME;
        private int PRAISENUM;
        /**
         * SPECID and ID are separate ints; the bean sets neither from the other.
         */
        private int SPECID;
        private int SALES;
        private String SHOWPICTURE;
        private String OECODE;
        private int ID;
        private String STOREPLACE;
        /**
         * PAYNUM, SALES and PRAISENUM are independent counters that accept any int, including
         * negatives.
         */
        private int PAYNUM;
        private String OEGOODSNAME;

        public String getSTORENAME() {
            return STORENAME;
        }

        public void setSTORENAME(String STORENAME) {
            this.STORENAME = STORENAME;
        }

        public String getSHOWPICTURE() {
            return SHOWPICTURE;
        }

        public void setSHOWPICTURE(String SHOWPICTURE) {
            this.SHOWPICTURE = SHOWPICTURE;
        }

        public int getPRICE() {
            return PRICE;
        }

        public void setPRICE(int PRICE) {
            this.PRICE = PRICE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getPRAISENUM() {
            return PRAISENUM;
        }

        public void setPRAISENUM(int PRAISENUM) {
            this.PRAISENUM = PRAISENUM;
        }

        public String getOECODE() {
            return OECODE;
        }

        public void setOECODE(String OECODE) {
            this.OECODE = OECODE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getSTOREPLACE() {
            return STOREPLACE;
        }

        public void setSTOREPLACE(String STOREPLACE) {
            this.STOREPLACE = STOREPLACE;
        }

        public int getSPECID() {
            return SPECID;
        }

        public void setSPECID(int SPECID) {
            this.SPECID = SPECID;
        }

        public int getPAYNUM() {
            return PAYNUM;
        }

        public void setPAYNUM(int PAYNUM) {
            this.PAYNUM = PAYNUM;
        }

        public int getSALES() {
            return SALES;
        }

        public void setSALES(int SALES) {
            this.SALES = SALES;
        }

        public String getOEGOODSNAME() {
            return OEGOODSNAME;
        }

        public void setOEGOODSNAME(String OEGOODSNAME) {
            this.OEGOODSNAME = OEGOODSNAME;
        }
    }
}
