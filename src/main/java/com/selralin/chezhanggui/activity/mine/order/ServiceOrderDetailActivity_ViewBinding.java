/*
 * Connects the activity's annotated view fields to the views in its layout and later releases
 * them. Construction looks up each id under a root view, checks the view's type and stores it in
 * the matching field. Unbind then clears those fields and the stored target. The one-argument
 * constructor uses the activity's window decor view as the root, so the content view must already
 * be set.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ServiceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  private ServiceOrderDetailActivity target;

  @UiThread
  public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // a different type, so a layout without one of these ids cannot be bound.
    target.tvServiceOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_service_order_detail_name, "field 'tvServiceOrderDetailName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSellName = Utils.findRequiredViewAsType(source, R.id.tv_sell_name, "field 'tvSellName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvServiceTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_total_price, "field 'tvServiceTotalPrice'", TextView.class);
    target.tvRedBagPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_bag_price, "field 'tvRedBagPrice'", TextView.class);
    target.tvFavorablePrice = Utils.findRequiredViewAsType(source, R.id.tv_favorable_price, "field 'tvFavorablePrice'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTotalPriceDown = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price_down, "field 'tvOrderTotalPriceDown'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'tvCreateOrderTime'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulling every field releases the views, so the activity must not touch them after unbind.
    target.tvServiceOrderDetailName = null;
    target.tvPhone = null;
    target.tvSellName = null;
    target.rvList = null;
    target.tvNote = null;
    target.tvServiceTotalPrice = null;
    target.tvRedBagPrice = null;
    target.tvFavorablePrice = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderId = null;
    target.tvOrderTotalPriceDown = null;
    target.tvOrderStatus = null;
    target.tvCreateOrderTime = null;
  }
}
