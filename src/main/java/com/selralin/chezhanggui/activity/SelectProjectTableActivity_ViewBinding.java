/*
 * Butter Knife binding for SelectProjectTableActivity. It finds the list, the pull-to-refresh
 * frame and the new-project-table text view by id in the source view (the decor view by default)
 * and stores them in the activity's fields; unbind nulls them, once. A missing view or a type
 * mismatch makes the lookup throw, naming the field; a second unbind throws IllegalStateException.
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

public class SelectProjectTableActivity_ViewBinding implements Unbinder {
  private SelectProjectTableActivity target;

  @UiThread
  public SelectProjectTableActivity_ViewBinding(SelectProjectTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProjectTableActivity_ViewBinding(SelectProjectTableActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_projet_table_list, "field 'rvList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
    target.tvNewProjectTable = Utils.findRequiredViewAsType(source, R.id.tv_new_project_table, "field 'tvNewProjectTable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProjectTableActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ptrFresh = null;
    target.tvNewProjectTable = null;
  }
}
