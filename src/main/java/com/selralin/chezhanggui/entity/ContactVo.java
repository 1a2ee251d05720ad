/*
 * Bean of a code, a type, and int member and store ids. The type value lives in the field mType,
 * while its accessors are named getType and setType. The setter parameters are capitalised, but
 * each one assigns its matching field.
 */
package com.selralin.chezhanggui.entity;

public class ContactVo {

    private String code;
    private String mType;
    private int memberID;
    private int storeID;

    public String getCode() {
        return code;
    }

    public void setCode(String Code) {
        this.code = Code;
    }

    public String getType() {
        return mType;
    }

    public void setType(String Type) {
        this.mType = Type;
    }

    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int MemberID) {
        this.memberID = MemberID;
    }

    public int getStoreID() {
        return storeID;
    }

    public void setStoreID(int StoreID) {
        this.storeID = StoreID;
    }
}
