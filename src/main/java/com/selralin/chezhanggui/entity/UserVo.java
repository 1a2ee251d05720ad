/*
 * User profile with session token, names, contact, avatar images, id, balance and member type.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class UserVo implements Serializable{

    //用户在线识别码
    public String token;
    //姓名
    public String userName;
    //用户VIN码
    public String userCode;
    //昵称
    public String userNickname;
    //头像
    public String photo;
    //电话
    public String mobile;
    public String avatar;
    public long id;
    public double balance;
    public int memberType;

    /**
     * Resets every field to a blank value rather than null: strings become empty, and id,
     * memberType and balance become zero.
     */
    public void setEmpty(){
        this.id=0L;
        this.avatar="";
        this.balance=0.00;
        this.token="";
        this.userCode="";
        this.userName="";
        this.photo="";
        this.mobile="";
        this.userNickname="";
        this.memberType=0;
    }
}
