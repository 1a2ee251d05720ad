/*
 * Fills the dialog's bound view fields by looking up each id under a source view, and nulls them
 * again on unbind.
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

public class SelectTimeDialog_ViewBinding implements Unbinder {
  private SelectTimeDialog target;

  @UiThread
  public SelectTimeDialog_ViewBinding(SelectTimeDialog target) {
    // Without an explicit root, lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeDialog_ViewBinding(SelectTimeDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, throws instead of leaving
    // the field null.
    target.tvDateSure = Utils.findRequiredViewAsType(source, R.id.tv_date_sure, "field 'tvDateSure'", TextView.class);
    target.npYear = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'npYear'", NumberPicker.class);
    target.npMonth = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'npMonth'", NumberPicker.class);
    target.npDay = Utils.findRequiredViewAsType(source, R.id.np_day, "field 'npDay'", NumberPicker.class);
    target.vCal = Utils.findRequiredView(source, R.id.v_cal, "field 'vCal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeDialog target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateSure = null;
    target.npYear = null;
    target.npMonth = null;
    target.npDay = null;
    target.vCal = null;
  }
}
