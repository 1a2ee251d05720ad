/*
 * Wires the fragment's two view fields to the views with matching ids in the inflated layout, and
 * clears them again on unbind. Butter Knife throws at binding time if either view is missing or
 * has a different type.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopRightListFragment_ViewBinding implements Unbinder {
  private ShopRightListFragment target;

  @UiThread
  public ShopRightListFragment_ViewBinding(ShopRightListFragment target, View source) {
    this.target = target;

    target.llShopRangking = Utils.findRequiredViewAsType(source, R.id.ll_shop_rangking, "field 'llShopRangking'", LinearLayout.class);
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rvShopList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRightListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind reaches the exception
    // above.
    this.target = null;

    target.llShopRangking = null;
    target.rvShopList = null;
  }
}
