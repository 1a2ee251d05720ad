/*
 * Assigns the RecyclerView and refresh layout of HotMallActivity from its decor view or a given
 * root, failing if either id is missing or of another type. unbind nulls both fields, and a second
 * unbind call throws IllegalStateException because target is already cleared.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HotMallActivity_ViewBinding implements Unbinder {
  private HotMallActivity target;

  @UiThread
  public HotMallActivity_ViewBinding(HotMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotMallActivity_ViewBinding(HotMallActivity target, View source) {
    this.target = target;

    target.rvHotList = Utils.findRequiredViewAsType(source, R.id.rv_hot_list, "field 'rvHotList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotList = null;
    target.ptrFresh = null;
  }
}
