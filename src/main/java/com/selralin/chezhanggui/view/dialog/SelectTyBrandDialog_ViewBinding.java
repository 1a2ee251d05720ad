/*
 * Looks up three views by id under a source view, casts each to its field type and stores it on
 * the SelectTyBrandDialog; unbind then drops the dialog reference and nulls those fields, so each
 * binding can be released only once and a second unbind throws.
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

public class SelectTyBrandDialog_ViewBinding implements Unbinder {
  private SelectTyBrandDialog target;

  @UiThread
  public SelectTyBrandDialog_ViewBinding(SelectTyBrandDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTyBrandDialog_ViewBinding(SelectTyBrandDialog target, View source) {
    this.target = target;

    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    target.rvSelectBread = Utils.findRequiredViewAsType(source, R.id.rv_select_bread, "field 'rvSelectBread'", RecyclerView.class);
    target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTyBrandDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTrue = null;
    target.rvSelectBread = null;
    target.btnSelectAll = null;
  }
}
