/*
 * Binds the flow layout and linear layout of SelectCarSeriesActivity to its fields by id and
 * clears them on unbind.
 */
package com.selralin.chezhanggui.activity.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectCarSeriesActivity_ViewBinding implements Unbinder {
  private SelectCarSeriesActivity target;

  @UiThread
  public SelectCarSeriesActivity_ViewBinding(SelectCarSeriesActivity target) {
    // The lookup root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarSeriesActivity_ViewBinding(SelectCarSeriesActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, naming the field.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.llTwoType = Utils.findRequiredViewAsType(source, R.id.ll_two_type, "field 'llTwoType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarSeriesActivity target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idFlowlayout = null;
    target.llTwoType = null;
  }
}
