/*
 * Binds the fourteen views of ShopListActivity's layout into the activity's fields and clears them
 * in unbind(), through ButterKnife's Unbinder. The bound views include the search EditText, the
 * RecyclerView and the pull-to-refresh frame. The one-argument constructor uses the window's decor
 * view as the root and passes it to the two-argument constructor. There, each required and typed
 * lookup throws if its id is missing or the view has another class.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShopListActivity target;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.edtSearchShop = Utils.findRequiredViewAsType(source, R.id.edt_search_shop, "field 'edtSearchShop'", EditText.class);
    target.ivSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    target.ivSelectFunction = Utils.findRequiredViewAsType(source, R.id.iv_select_function, "field 'ivSelectFunction'", ImageView.class);
    target.tvComprehensiv = Utils.findRequiredViewAsType(source, R.id.tv_comprehensiv, "field 'tvComprehensiv'", TextView.class);
    target.llComprehensiv = Utils.findRequiredViewAsType(source, R.id.ll_comprehensiv, "field 'llComprehensiv'", LinearLayout.class);
    target.tvClassifyPrice = Utils.findRequiredViewAsType(source, R.id.tv_classify_price, "field 'tvClassifyPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.llClassifyPrice = Utils.findRequiredViewAsType(source, R.id.ll_classify_price, "field 'llClassifyPrice'", LinearLayout.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.llClassifySales = Utils.findRequiredViewAsType(source, R.id.ll_classify_sales, "field 'llClassifySales'", LinearLayout.class);
    target.ivListSwitch = Utils.findRequiredViewAsType(source, R.id.iv_list_switch, "field 'ivListSwitch'", ImageView.class);
    // Both are bound with concrete classes, RecyclerView and PtrClassicFrameLayout, so the layout
    // must declare those types or subclasses of them.
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rvShopList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields so a repeated call throws IllegalStateException. The
    // fields are then reached through the local copy and nulled, releasing the activity's
    // references to the views.
    ShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edtSearchShop = null;
    target.ivSearchImg = null;
    target.ivSelectFunction = null;
    target.tvComprehensiv = null;
    target.llComprehensiv = null;
    target.tvClassifyPrice = null;
    target.ivPrice = null;
    target.llClassifyPrice = null;
    target.tvSales = null;
    target.llClassifySales = null;
    target.ivListSwitch = null;
    target.rvShopList = null;
    target.ptrFresh = null;
  }
}
