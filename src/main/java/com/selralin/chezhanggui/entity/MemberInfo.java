package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * Serializable member profile with an int memberId and contact, identity and emergency-contact
 * strings.
 */
public class MemberInfo implements Serializable {

    public int memberId;
    public String name;
    public String mobileNumber;
    public String certificateNo;
    public String code;
    public String memberNickName;
    public String email;
    public String alternateEmail;
    /**
     * All contact fields are plain strings; no format is checked here.
     */
    public String qq;
    public String avatarPicture;
    public String driverLicense;
    public String urgencyContact;
    public String urgencyContactMobile;


}
