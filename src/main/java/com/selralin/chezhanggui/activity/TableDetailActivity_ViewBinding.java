/*
 * Binds the table name text, the goods list and the add-to-cart button of TableDetailActivity by
 * id, and clears them on unbind; a missing id or a wrong widget type throws during binding.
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

public class TableDetailActivity_ViewBinding implements Unbinder {
  private TableDetailActivity target;

  @UiThread
  public TableDetailActivity_ViewBinding(TableDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableDetailActivity_ViewBinding(TableDetailActivity target, View source) {
    this.target = target;

    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.btnAddShoppingCar = Utils.findRequiredViewAsType(source, R.id.btn_add_shopping_car, "field 'btnAddShoppingCar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableDetailActivity target = this.target;
    // Unbinding twice throws here, because the target is cleared before the fields on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTableName = null;
    target.rvList = null;
    target.btnAddShoppingCar = null;
  }
}
