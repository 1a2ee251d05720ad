/*
 * Looks up the RecyclerView with id rv_list in a view tree and assigns it to the activity's rvList
 * field; unbind clears that field again. Binding from the activity alone searches its window's
 * decor view.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ExpressageTypeListActivity_ViewBinding implements Unbinder {
  private ExpressageTypeListActivity target;

  @UiThread
  public ExpressageTypeListActivity_ViewBinding(ExpressageTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressageTypeListActivity_ViewBinding(ExpressageTypeListActivity target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressageTypeListActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
