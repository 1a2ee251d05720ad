/*
 * Holds int codes for permission kinds, one constant per permission numbered 0 to 10, plus
 * MultiplePermissions at 11 for a combined case. The values run consecutively with no gaps, so a
 * new code needs 12 or higher to stay distinct.
 */
package com.selralin.chezhanggui.baselibrary.bean;

public class Permessions {
    //写内存卡
    public static final int WRITE_EXTERNAL_STORAGE = 0;
    //读内存卡
    public static final int READ_EXTERNAL_STORAGE = 1;
    //发信息
    public static final int SEND_SMS = 2;
    //接收信息
    public static final int RECEIVE_SMS = 3;
    //读信息
    public static final int READ_SMS = 4;
    //拨打电话
    public static final int CALL_PHONE = 5;
    //读取电话状态
    public static final int READ_PHONE_STATE = 6;
    //录音
    public static final int RECORD_AUDIO = 7;
    //GPS定位权限
    public static final int ACCESS_FINE_LOCATION = 8;
    //基站定位权限
    public static final int ACCESS_COARSE_LOCATION = 9;
    //照相权限
    public static final int CAMERA = 10;
    //多个权限
    public static final int MultiplePermissions = 11;
}
