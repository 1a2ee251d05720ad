/*
 * Binds the fragment's pull-to-refresh frame and list view by their ids when constructed, and
 * releases them in unbind. The binder holds the fragment until unbind, which clears both fields
 * and its own reference.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.selralin.chezhanggui.R;

public class MySchemeTableFragment_ViewBinding implements Unbinder {
  private MySchemeTableFragment target;

  @UiThread
  public MySchemeTableFragment_ViewBinding(MySchemeTableFragment target, View source) {
    this.target = target;

    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the reference already null and throws, so each binder can be released
    // only once.
    MySchemeTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFresh = null;
    target.rvList = null;
  }
}
