/*
 * Binds SmallMaintainActivity's two RecyclerView fields to views by ID and clears them on unbind.
 * The one-argument constructor searches from the activity's window decor view, and the
 * two-argument one searches from any given root view.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SmallMaintainActivity_ViewBinding implements Unbinder {
  private SmallMaintainActivity target;

  @UiThread
  public SmallMaintainActivity_ViewBinding(SmallMaintainActivity target) {
    // The decor view is the window's root, so any view in the activity's content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallMaintainActivity_ViewBinding(SmallMaintainActivity target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_small_maintain_list, "field 'mRvList'", RecyclerView.class);
    target.mRvRightList = Utils.findRequiredViewAsType(source, R.id.rv_small_maintain_right_list, "field 'mRvRightList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallMaintainActivity target = this.target;
    // The target field doubles as the bound marker. Clearing it first makes a second unbind call
    // throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRvRightList = null;
  }
}
