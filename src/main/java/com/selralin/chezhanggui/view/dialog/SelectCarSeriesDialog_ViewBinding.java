/*
 * Binds the dialog's confirm button, brand list and select-all button to their fields, looking
 * them up in the dialog window's decor view unless another root view is given, and clears the
 * fields again on unbind.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectCarSeriesDialog_ViewBinding implements Unbinder {
  private SelectCarSeriesDialog target;

  @UiThread
  public SelectCarSeriesDialog_ViewBinding(SelectCarSeriesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarSeriesDialog_ViewBinding(SelectCarSeriesDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, naming the field in
    // its message.
    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    target.rvSelectBread = Utils.findRequiredViewAsType(source, R.id.rv_select_bread, "field 'rvSelectBread'", RecyclerView.class);
    target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarSeriesDialog target = this.target;
    // A second unbind throws because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTrue = null;
    target.rvSelectBread = null;
    target.btnSelectAll = null;
  }
}
