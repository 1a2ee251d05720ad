/*
 * Binds the four views of PurchasingRequisitionListActivity for ButterKnife. It looks up each view
 * by ID under a source view, casts it and stores it on the activity, and unbind sets those fields
 * back to null.
 */
package com.selralin.chezhanggui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchasingRequisitionListActivity_ViewBinding implements Unbinder {
  private PurchasingRequisitionListActivity target;

  @UiThread
  public PurchasingRequisitionListActivity_ViewBinding(PurchasingRequisitionListActivity target) {
    // The one-argument form searches from the activity window's decor view, so any view in the
    // window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasingRequisitionListActivity_ViewBinding(PurchasingRequisitionListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is of another class; the
    // quoted field name goes into that error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.llSelectThreeTab = Utils.findRequiredViewAsType(source, R.id.ll_select_three_tab, "field 'llSelectThreeTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasingRequisitionListActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnTrue = null;
    target.tvCarName = null;
    target.llSelectThreeTab = null;
  }
}
