/*
 * Connects CarmaintainActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * accepts any root view and looks up each id with Utils.findRequiredViewAsType, which casts the
 * view to the field's type and names the field when the lookup fails. unbind works once: it drops
 * the target reference, then nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CarmaintainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null marks the binding as already cleared.
   */
  private CarmaintainActivity target;

  @UiThread
  public CarmaintainActivity_ViewBinding(CarmaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarmaintainActivity_ViewBinding(CarmaintainActivity target, View source) {
    this.target = target;

    // Every annotated field is filled here, including rvList; a missing id or a wrong view type
    // stops construction.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_car_type, "field 'tvCarType'", TextView.class);
    target.llCarType = Utils.findRequiredViewAsType(source, R.id.ll_car_maintain_car_type, "field 'llCarType'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_end_time, "field 'tvEndTime'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_search, "field 'tvSearch'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_engine_no, "field 'tvEngineNo'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_vin, "field 'tvVin'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_count, "field 'tvCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvPresentKm = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_present_km, "field 'tvPresentKm'", TextView.class);
    target.tvOilFee = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_oil_fee, "field 'tvOilFee'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_car_maintain_add, "field 'tvAdd'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarmaintainActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of silently touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarType = null;
    target.llCarType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSearch = null;
    target.tvBuyTime = null;
    target.tvEngineNo = null;
    target.tvVin = null;
    target.tvCount = null;
    target.tvTotalAmount = null;
    target.tvPresentKm = null;
    target.tvOilFee = null;
    target.tvAdd = null;
    target.rvList = null;
  }
}
