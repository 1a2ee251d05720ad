/*
 * A cart id together with its list of GoodsOrService entries.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCarVo implements Serializable {
    public long cartId;
    public List<GoodsOrService> gsList;
}
