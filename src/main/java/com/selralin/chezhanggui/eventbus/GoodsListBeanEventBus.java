/*
 * Pairs a list of GoodsPlatformVo.STypeListBean.TTypeListBean items with a name string. The
 * constructor keeps the caller's list reference rather than a copy, so later changes to that list
 * show through this object.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.GoodsPlatformVo;

import java.util.List;

public class GoodsListBeanEventBus {
    public List<GoodsPlatformVo.STypeListBean.TTypeListBean> listBeans;
    public String typeListName;

    public GoodsListBeanEventBus(List<GoodsPlatformVo.STypeListBean.TTypeListBean> listBeans, String typeListName) {
        this.listBeans = listBeans;
        this.typeListName = typeListName;
    }
}
