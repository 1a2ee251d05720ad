/*
 * Finds the two cancel views, the NumberPicker and the tv_sure TextView under a source view and
 * assigns them to SelectYearDialog's fields, checking the types of the picker and the text view;
 * unbind nulls them and the stored dialog, so a second unbind throws.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectYearDialog_ViewBinding implements Unbinder {
  private SelectYearDialog target;

  @UiThread
  public SelectYearDialog_ViewBinding(SelectYearDialog target) {
    // Searches from the dialog window's decor view, so the dialog needs its content set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectYearDialog_ViewBinding(SelectYearDialog target, View source) {
    this.target = target;

    target.vCancle1 = Utils.findRequiredView(source, R.id.v_cancle_1, "field 'vCancle1'");
    target.npYear = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'npYear'", NumberPicker.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.vCancle2 = Utils.findRequiredView(source, R.id.v_cancle_2, "field 'vCancle2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectYearDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCancle1 = null;
    target.npYear = null;
    target.tvSure = null;
    target.vCancle2 = null;
  }
}
