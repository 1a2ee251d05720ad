/*
 * Serializable home-page advert with title, image, link, date, content and a click-mode flag.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * 实体类：首页广告
 */
public class AdvInfo implements Serializable {
    public long id;
    public String advtitle;
    public String advimage;
    public String advurl;
    public String billdate;
    public String advContent;
    public int  advclick; //0网页，1回复活动步骤


}
