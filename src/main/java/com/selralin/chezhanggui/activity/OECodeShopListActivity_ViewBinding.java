/*
 * Binds the views of OECodeShopListActivity's layout to its fields by id and releases them on
 * unbind. The views are a back icon, a search field, a function icon, three sort radio buttons and
 * their RadioGroup, a ViewIndicator, a RecyclerView shop list, a search image, a refresh label, a
 * frame shown when nothing is found, and a pull-to-refresh container. The activity must set its
 * layout before the one-argument constructor runs. After unbind, every one of these fields is
 * null, so the activity must not touch its views after that point.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.ViewIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OECodeShopListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private OECodeShopListActivity target;

  @UiThread
  public OECodeShopListActivity_ViewBinding(OECodeShopListActivity target) {
    // Uses the window's decor view as the search root, so the whole content layout is scanned.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OECodeShopListActivity_ViewBinding(OECodeShopListActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so if one id is missing or has the wrong
    // widget type, binding fails before any field is usable.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.edtSearchShop = Utils.findRequiredViewAsType(source, R.id.edt_search_shop, "field 'edtSearchShop'", EditText.class);
    target.ivSelectFunction = Utils.findRequiredViewAsType(source, R.id.iv_select_function, "field 'ivSelectFunction'", ImageView.class);
    target.rbCompositeSort = Utils.findRequiredViewAsType(source, R.id.rb_composite_sort, "field 'rbCompositeSort'", RadioButton.class);
    target.rbPriceBefore = Utils.findRequiredViewAsType(source, R.id.rb_price_before, "field 'rbPriceBefore'", RadioButton.class);
    target.rbSalesVolume = Utils.findRequiredViewAsType(source, R.id.rb_sales_volume, "field 'rbSalesVolume'", RadioButton.class);
    target.rgGroupList = Utils.findRequiredViewAsType(source, R.id.rg_group_list, "field 'rgGroupList'", RadioGroup.class);
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", ViewIndicator.class);
    // Changing rv_shop_list in the layout to a different widget type, such as a ListView, would
    // make this lookup fail.
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rvShopList'", RecyclerView.class);
    target.ivSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.llNoSearchFrame = Utils.findRequiredViewAsType(source, R.id.ll_no_search_frame, "field 'llNoSearchFrame'", LinearLayout.class);
    // PtrClassicFrameLayout is the pull-to-refresh container from the in.srain cube library.
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OECodeShopListActivity target = this.target;
    // Stops a double unbind, which would otherwise null fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so adding a binding needs a
    // matching line in both places.
    target.ivBack = null;
    target.edtSearchShop = null;
    target.ivSelectFunction = null;
    target.rbCompositeSort = null;
    target.rbPriceBefore = null;
    target.rbSalesVolume = null;
    target.rgGroupList = null;
    target.viewIndicator = null;
    target.rvShopList = null;
    target.ivSearchImg = null;
    target.tvRefresh = null;
    target.llNoSearchFrame = null;
    target.ptrFresh = null;
  }
}
