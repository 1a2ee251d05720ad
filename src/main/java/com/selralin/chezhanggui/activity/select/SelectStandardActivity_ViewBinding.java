/*
 * Assigns the activity's recycler view field from its view tree and resets it to null on unbind.
 * Binding throws if the required id is missing or the view is of another type.
 */
package com.selralin.chezhanggui.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectStandardActivity_ViewBinding implements Unbinder {
  private SelectStandardActivity target;

  @UiThread
  public SelectStandardActivity_ViewBinding(SelectStandardActivity target) {
    // The decor view of the window is the search root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStandardActivity_ViewBinding(SelectStandardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStandardActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
