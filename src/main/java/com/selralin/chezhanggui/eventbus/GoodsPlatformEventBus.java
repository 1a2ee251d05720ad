/*
 * Pairs a list of GoodsPlatformVo.STypeListBean items with a type name. The constructor stores the
 * list reference itself, not a copy, so the caller and this object share one list.
 */
package com.selralin.chezhanggui.eventbus;

import com.selralin.chezhanggui.entity.GoodsPlatformVo;

import java.util.List;

public class GoodsPlatformEventBus {
    public List<GoodsPlatformVo.STypeListBean> sTypeListBean;
    public String typeName;

    public GoodsPlatformEventBus(List<GoodsPlatformVo.STypeListBean> sTypeListBean, String typeName) {
        this.sTypeListBean = sTypeListBean;
        this.typeName = typeName;
    }
}
