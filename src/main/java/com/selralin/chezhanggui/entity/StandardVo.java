/*
 * One variant record with an int shopId, its own original and group prices, image and stock count.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class StandardVo implements Serializable {
    public int id;
    public int shopId;
    public double groupPrice;
    public double price;
    public String porperty;
    public int groupBuy;
    public String imgUrl;
    public int stocks;
    public String createTime;

}
