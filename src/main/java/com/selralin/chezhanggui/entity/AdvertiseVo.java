/*
 * Public-field holder for an advert picture and the numeric ids it links to.
 */
package com.selralin.chezhanggui.entity;

public class AdvertiseVo {
    public String Picture;
    public int ASSOCIATEDDATA;
    public int RecommendGoodsID;
    public int SpceID;
}
