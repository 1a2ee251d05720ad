/*
 * Sets and clears the three view fields of VinSelectProjectTableActivity. The constructor finds
 * each view by id under a root view and assigns it to the activity, and unbind nulls the fields so
 * it can run only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class VinSelectProjectTableActivity_ViewBinding implements Unbinder {
  private VinSelectProjectTableActivity target;

  @UiThread
  public VinSelectProjectTableActivity_ViewBinding(VinSelectProjectTableActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinSelectProjectTableActivity_ViewBinding(VinSelectProjectTableActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view or a wrong type fails here, naming the field in the
    // error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_projet_table_list, "field 'rvList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
    target.tvNewProjectTable = Utils.findRequiredViewAsType(source, R.id.tv_new_project_table, "field 'tvNewProjectTable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinSelectProjectTableActivity target = this.target;
    // A second unbind throws, because target is set to null right after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ptrFresh = null;
    target.tvNewProjectTable = null;
  }
}
