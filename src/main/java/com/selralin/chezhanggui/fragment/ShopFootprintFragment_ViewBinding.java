/*
 * Connects ShopFootprintFragment's view fields to views found by id in its layout, and clears them
 * in unbind.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopFootprintFragment_ViewBinding implements Unbinder {
  private ShopFootprintFragment target;

  @UiThread
  public ShopFootprintFragment_ViewBinding(ShopFootprintFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so each of the five views is
    // required.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ckAllChoose = Utils.findRequiredViewAsType(source, R.id.ck_all_choose, "field 'ckAllChoose'", CheckBox.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.flHaveData = Utils.findRequiredViewAsType(source, R.id.fl_have_data, "field 'flHaveData'", FrameLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFootprintFragment target = this.target;
    // Calling unbind twice throws. target is nulled first, then every bound field, so the fragment
    // no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ckAllChoose = null;
    target.btnDelete = null;
    target.flHaveData = null;
    target.tvNoData = null;
  }
}
