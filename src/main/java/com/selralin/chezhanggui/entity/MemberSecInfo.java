package com.selralin.chezhanggui.entity;

/**
 * Holds a long memberId, name, phone, nickname and an int hasPayPwdVerified flag.
 */
public class MemberSecInfo {

    public long memberId;
    public String name;
    public String phone;
    public String memberNickName;
    public int hasPayPwdVerified;
}
