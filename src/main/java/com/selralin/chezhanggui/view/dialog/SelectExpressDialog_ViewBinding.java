/*
 * Fills rvList and viewShare on a SelectExpressDialog from its view tree and clears them in
 * unbind.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectExpressDialog_ViewBinding implements Unbinder {
  private SelectExpressDialog target;

  @UiThread
  public SelectExpressDialog_ViewBinding(SelectExpressDialog target) {
    // Uses the decor view as root so the search covers the whole dialog window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectExpressDialog_ViewBinding(SelectExpressDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // viewShare is a plain View field, so the view is looked up without a type check.
    target.viewShare = Utils.findRequiredView(source, R.id.view_share, "field 'viewShare'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExpressDialog target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.viewShare = null;
  }
}
