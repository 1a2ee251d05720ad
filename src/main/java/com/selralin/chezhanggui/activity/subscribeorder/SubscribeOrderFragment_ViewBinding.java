/*
 * Binds the fragment's RecyclerView and pull-to-refresh layout from a given root view and nulls
 * them in unbind; a second unbind throws IllegalStateException.
 */
package com.selralin.chezhanggui.activity.subscribeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SubscribeOrderFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private SubscribeOrderFragment target;

  @UiThread
  public SubscribeOrderFragment_ViewBinding(SubscribeOrderFragment target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or the view has another type.
    target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_common_list, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommonList = null;
    target.ptrFresh = null;
  }
}
