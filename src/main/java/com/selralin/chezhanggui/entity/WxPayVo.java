/*
 * String parameters for a WeChat Pay app payment request, with the timestamp held as text.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class WxPayVo implements Serializable{

    public String timestamp;
    public String partnerid;
    public String sign;
    public String prepayid;
    public String noncestr;
    public String appid;
}
