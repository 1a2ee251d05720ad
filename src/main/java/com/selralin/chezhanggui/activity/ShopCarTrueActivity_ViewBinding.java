/*
 * Binds the activity's annotated view fields to the views found by their ids, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches under source. Each lookup fails when the view is missing or has another type, and
 * the quoted field name is used in that error. unbind drops the target and nulls every bound
 * field.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopCarTrueActivity_ViewBinding implements Unbinder {
  private ShopCarTrueActivity target;

  @UiThread
  public ShopCarTrueActivity_ViewBinding(ShopCarTrueActivity target) {
    // The decor view holds the whole window, so every view set by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarTrueActivity_ViewBinding(ShopCarTrueActivity target, View source) {
    this.target = target;

    target.llNoAddressShow = Utils.findRequiredViewAsType(source, R.id.ll_no_address_show, "field 'llNoAddressShow'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.llHaveAddressShow = Utils.findRequiredViewAsType(source, R.id.ll_have_address_show, "field 'llHaveAddressShow'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.tvShopSubmit = Utils.findRequiredViewAsType(source, R.id.tv_shop_submit, "field 'tvShopSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarTrueActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoAddressShow = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressAddress = null;
    target.llHaveAddressShow = null;
    target.rvList = null;
    target.tvTotalprice = null;
    target.tvShopSubmit = null;
  }
}
