/*
 * Serializable part line of bill, goods and spec ids plus a quality int.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class CarPartVo implements Serializable {
    public long billId;
    public long goodsId;
    public int quality;
    public String specId;
}
