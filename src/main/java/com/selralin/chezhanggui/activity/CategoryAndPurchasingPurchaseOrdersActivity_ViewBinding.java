/*
 * Wires the activity's seven annotated view fields to views looked up by id under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup uses ButterKnife's required-view helper, which fails if the id is
 * absent or the view has a different type. The field-name string passed with each lookup is used
 * only in that failure message.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CategoryAndPurchasingPurchaseOrdersActivity_ViewBinding implements Unbinder {
  private CategoryAndPurchasingPurchaseOrdersActivity target;

  @UiThread
  public CategoryAndPurchasingPurchaseOrdersActivity_ViewBinding(
      CategoryAndPurchasingPurchaseOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryAndPurchasingPurchaseOrdersActivity_ViewBinding(
      CategoryAndPurchasingPurchaseOrdersActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    target.tvShowSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_show_select_num, "field 'tvShowSelectNum'", TextView.class);
    target.llShowSelectNum = Utils.findRequiredViewAsType(source, R.id.ll_show_select_num, "field 'llShowSelectNum'", LinearLayout.class);
    target.llBrandSelect = Utils.findRequiredViewAsType(source, R.id.ll_category_purchasing_purchase_brand_select, "field 'llBrandSelect'", LinearLayout.class);
    target.llSeriesSelect = Utils.findRequiredViewAsType(source, R.id.ll_category_purchasing_purchase_series_select, "field 'llSeriesSelect'", LinearLayout.class);
    target.tvTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_category_purchasing_purchase_type_select, "field 'tvTypeSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAndPurchasingPurchaseOrdersActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call. The local copy lets the
    // fields be nulled after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnTrue = null;
    target.tvShowSelectNum = null;
    target.llShowSelectNum = null;
    target.llBrandSelect = null;
    target.llSeriesSelect = null;
    target.tvTypeSelect = null;
  }
}
