/*
 * Binds RecallActivity's model-name TextView and recall RecyclerView by id, checking each view's
 * type, and searches from the window decor view or a given root. unbind nulls both fields and
 * throws IllegalStateException if the binding was already cleared.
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

public class RecallActivity_ViewBinding implements Unbinder {
  private RecallActivity target;

  @UiThread
  public RecallActivity_ViewBinding(RecallActivity target) {
    // The single-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecallActivity_ViewBinding(RecallActivity target, View source) {
    this.target = target;

    target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_name, "field 'tvCarTypeName'", TextView.class);
    target.reRecallList = Utils.findRequiredViewAsType(source, R.id.re_recall_list, "field 'reRecallList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarTypeName = null;
    target.reRecallList = null;
  }
}
