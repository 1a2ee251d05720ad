/*
 * Binds RedBagDialog's three view fields by id from a source view, and unbind clears them. Utils
 * fails the binding when a view is missing or has the wrong type. The one-argument constructor
 * uses the dialog window's decor view, so the window must exist. unbind works only once, because
 * it nulls target and a second call then throws.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class RedBagDialog_ViewBinding implements Unbinder {
  private RedBagDialog target;

  @UiThread
  public RedBagDialog_ViewBinding(RedBagDialog target) {
    // Uses the decor view so the lookups search the whole dialog window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedBagDialog_ViewBinding(RedBagDialog target, View source) {
    this.target = target;

    target.viewShare = Utils.findRequiredView(source, R.id.view_share, "field 'viewShare'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvEmptyName = Utils.findRequiredViewAsType(source, R.id.tv_empty_name, "field 'tvEmptyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check.
    this.target = null;

    target.viewShare = null;
    target.rvList = null;
    target.tvEmptyName = null;
  }
}
