/*
 * Holds a list of store goods rows, each a nested bean of private fields with a getter and setter
 * per field. The outer class has only the public GOODSLIST field and no methods. Every bean setter
 * stores its argument as given, with no checks or conversion.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class DefaultStorVo {

    /**
     * Has no initializer, so it stays null until assigned; callers must check for null before
     * iterating.
     */
    public List<GOODSLISTBean> GOODSLIST;

    /**
     * Static nested, so beans can be built without an outer DefaultStorVo instance, and the list
     * can be filled on its own.
     */
    public static class GOODSLISTBean {

        private String STORENAME;
        /**
         * An int, so only whole-number prices fit; a value such as 12.5 cannot be held here.
         */
        private int PRICE;
        private String NAME;
        private int PRAISENUM;
        /**
         * SPECID, ID and STOREID are separate ints; nothing in this bean ties one to another, so
         * each must be set on its own.
         */
        private int SPECID;
        private int SALES;
        private String SHOWPICTURE;
        /**
         * OECODE and OEGOODSNAME are plain strings, kept apart from NAME; a bean can carry both
         * names at once.
         */
        private String OECODE;
        private int ID;
        private String STOREPLACE;
        /**
         * PAYNUM, SALES and PRAISENUM are independent int counters with no range checks, so
         * negative values are stored as given.
         */
        private int PAYNUM;
        private int STOREID;
        private String OEGOODSNAME;

        public String getSTORENAME() {
            return STORENAME;
        }

        public void setSTORENAME(String STORENAME) {
            this.STORENAME = STORENAME;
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

        public int getSPECID() {
            return SPECID;
        }

        public void setSPECID(int SPECID) {
            this.SPECID = SPECID;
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

        public int getPAYNUM() {
            return PAYNUM;
        }

        public void setPAYNUM(int PAYNUM) {
            this.PAYNUM = PAYNUM;
        }

        public int getSTOREID() {
            return STOREID;
        }

        public void setSTOREID(int STOREID) {
            this.STOREID = STOREID;
        }

        public String getOEGOODSNAME() {
            return OEGOODSNAME;
        }

        public void setOEGOODSNAME(String OEGOODSNAME) {
            this.OEGOODSNAME = OEGOODSNAME;
        }
    }
}
