package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * isChoose holds local selection state beside the browsed item's ids, name and price.
 */
public class BrowseHistory implements Serializable {

	public long histId; //浏览历史ID
	public long priceId; //价格ID
	public long goodsId; //商品ID
	public String goodsName; //商品名称
	public String showPicture; //商品展示图片
	public String browseDate; //浏览时间
	public double price;//价格
	public long storeId; //店铺Id
	public String storeName; //店铺名称
	public boolean isChoose; //是否被选中
	public int goodsType; //商品类型

}
