/*
 * A category node with NAME, ID and PARENTID plus its child categories; in the sample each child's
 * PARENTID equals its parent's ID.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class StoreClassVo {


    /**
     * NAME : 生产企业
     * ID : 1
     * PARENTID : 0
     * child : [{"NAME":"丰田","ID":2,"PARENTID":1},{"NAME":"日产","ID":5,"PARENTID":1},{"NAME":"大众","ID":6,"PARENTID":1}]
     */

    private String NAME;
    private int ID;
    private int PARENTID;
    /**
     * The getter and setter pass the list reference itself, so edits made through getChild change
     * this object directly.
     */
    private List<ChildBean> child;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(int PARENTID) {
        this.PARENTID = PARENTID;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * Has no child list of its own, so this type holds at most two levels; any deeper nesting has
     * no field to land in.
     */
    public static class ChildBean {
        /**
         * NAME : 丰田
         * ID : 2
         * PARENTID : 1
         */

        private String NAME;
        private int ID;
        private int PARENTID;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getPARENTID() {
            return PARENTID;
        }

        public void setPARENTID(int PARENTID) {
            this.PARENTID = PARENTID;
        }
    }
}
