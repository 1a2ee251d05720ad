/*
 * Serializable reply entry with time, name, a long BILLDTLID and content text, all private behind
 * getter and setter pairs; ChilDlistListVo carries a list of these as CHILDLIST.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class ChilCommentVo implements Serializable {
    private String  TIME;
    private String  NAME;
    private long  BILLDTLID;
    private String  COMMENTCONTENT;

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public long getBILLDTLID() {
        return BILLDTLID;
    }

    public void setBILLDTLID(long BILLDTLID) {
        this.BILLDTLID = BILLDTLID;
    }

    public String getCOMMENTCONTENT() {
        return COMMENTCONTENT;
    }

    public void setCOMMENTCONTENT(String COMMENTCONTENT) {
        this.COMMENTCONTENT = COMMENTCONTENT;
    }
}
