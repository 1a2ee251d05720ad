/*
 * Connects the list and the pull-to-refresh container of ServiceOrderFragment from the fragment's
 * root view and clears both on unbind. A missing id, or a view of another type, throws an
 * exception naming the field. unbind throws IllegalStateException if it is called a second time.
 */
package com.selralin.chezhanggui.activity.serviceorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ServiceOrderFragment_ViewBinding implements Unbinder {
  private ServiceOrderFragment target;

  @UiThread
  public ServiceOrderFragment_ViewBinding(ServiceOrderFragment target, View source) {
    this.target = target;

    target.rvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rvCommonList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_common_list, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    // Once these are null, the ptrFresh null checks in the fragment's HTTP callbacks skip work on
    // views that are gone.
    target.rvCommonList = null;
    target.ptrFresh = null;
  }
}
