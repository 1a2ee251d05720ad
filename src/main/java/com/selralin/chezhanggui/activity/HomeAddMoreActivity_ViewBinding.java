/*
 * Binds the activity's mRecyclerView field to the id_recyclerview view and releases it on unbind.
 * Constructed from the activity alone, it searches the window's decor view.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class HomeAddMoreActivity_ViewBinding implements Unbinder {
  private HomeAddMoreActivity target;

  @UiThread
  public HomeAddMoreActivity_ViewBinding(HomeAddMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAddMoreActivity_ViewBinding(HomeAddMoreActivity target, View source) {
    this.target = target;

    // Throws if id_recyclerview is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAddMoreActivity target = this.target;
    // Unbind works once; after target is cleared, another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
