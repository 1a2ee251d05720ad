/*
 * Binds SelectAddressAreaActivity's area list field to its view by id and clears it on unbind, and
 * a missing or mistyped view makes the binding throw.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectAddressAreaActivity_ViewBinding implements Unbinder {
  private SelectAddressAreaActivity target;

  @UiThread
  public SelectAddressAreaActivity_ViewBinding(SelectAddressAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressAreaActivity_ViewBinding(SelectAddressAreaActivity target, View source) {
    this.target = target;

    // The description string names the field in the error message when the lookup fails.
    target.rvSelectAreaList = Utils.findRequiredViewAsType(source, R.id.rv_select_area_list, "field 'rvSelectAreaList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressAreaActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectAreaList = null;
  }
}
