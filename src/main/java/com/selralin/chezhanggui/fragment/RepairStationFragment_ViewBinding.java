/*
 * Binds the fragment's list view by its id when constructed and sets that field back to null in
 * unbind.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class RepairStationFragment_ViewBinding implements Unbinder {
  private RepairStationFragment target;

  @UiThread
  public RepairStationFragment_ViewBinding(RepairStationFragment target, View source) {
    this.target = target;

    // The lookup is for a required view, so a layout without rv_list fails here instead of leaving
    // the field null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairStationFragment target = this.target;
    // Once cleared, the binder cannot be reused: a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
