/*
 * Binds the views of AccessoriesMatchListActivity to its fields with Butter Knife. The constructor
 * looks up each required view by id and casts it to the field's type, and unbind clears those
 * fields again.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class AccessoriesMatchListActivity_ViewBinding implements Unbinder {
  private AccessoriesMatchListActivity target;

  @UiThread
  public AccessoriesMatchListActivity_ViewBinding(AccessoriesMatchListActivity target) {
    // With no source view given, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessoriesMatchListActivity_ViewBinding(AccessoriesMatchListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", RecyclerView.class);
    target.btnAddShopCar = Utils.findRequiredViewAsType(source, R.id.btn_add_shop_car, "field 'btnAddShopCar'", Button.class);
    target.btnAddTable = Utils.findRequiredViewAsType(source, R.id.btn_add_table, "field 'btnAddTable'", Button.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessoriesMatchListActivity target = this.target;
    // A second unbind call fails, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarName = null;
    target.mrvList = null;
    target.btnAddShopCar = null;
    target.btnAddTable = null;
    target.btnBuy = null;
  }
}
