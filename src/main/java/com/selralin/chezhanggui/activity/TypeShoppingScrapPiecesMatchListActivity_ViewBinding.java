/*
 * Binds the match-list activity's six view fields by id and clears them again on unbind.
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

public class TypeShoppingScrapPiecesMatchListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. unbind sets it to null, so a second unbind is detected.
   */
  private TypeShoppingScrapPiecesMatchListActivity target;

  @UiThread
  public TypeShoppingScrapPiecesMatchListActivity_ViewBinding(
      TypeShoppingScrapPiecesMatchListActivity target) {
    // Uses the window's decor view as the root for finding the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeShoppingScrapPiecesMatchListActivity_ViewBinding(
      TypeShoppingScrapPiecesMatchListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. If the view
    // is missing or of another type, the quoted field name appears in the error.
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", RecyclerView.class);
    target.btnAddShopCar = Utils.findRequiredViewAsType(source, R.id.btn_add_shop_car, "field 'btnAddShopCar'", Button.class);
    target.btnAddTable = Utils.findRequiredViewAsType(source, R.id.btn_add_table, "field 'btnAddTable'", Button.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.tvShowSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_show_select_num, "field 'tvShowSelectNum'", TextView.class);
    target.llShowSelectNum = Utils.findRequiredViewAsType(source, R.id.ll_show_select_num, "field 'llShowSelectNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeShoppingScrapPiecesMatchListActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mrvList = null;
    target.btnAddShopCar = null;
    target.btnAddTable = null;
    target.btnBuy = null;
    target.tvShowSelectNum = null;
    target.llShowSelectNum = null;
  }
}
