/*
 * Binds the order-detail screen's views. The constructor looks up each id under a root view and
 * stores the view in the matching activity field, and unbind drops those references again. The
 * binding keeps its link to the activity from construction until unbind, and unbind may run only
 * once per binding.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private ShopOrderDetailActivity target;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or its view is not of the given class, so the layout and the field types must stay in step.
    target.mTvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_recipient, "field 'mTvRecipient'", TextView.class);
    target.mTvRecipientPhone = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_recipientPhone, "field 'mTvRecipientPhone'", TextView.class);
    target.mTvRecipientAddress = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_recipientAddress, "field 'mTvRecipientAddress'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_storeName, "field 'mTvStoreName'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_note, "field 'mTvNote'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_goodsPrice, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvRedPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_redPacketPrice, "field 'mTvRedPackagePrice'", TextView.class);
    target.mTvPromoCodePrice = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_promoCodePrice, "field 'mTvPromoCodePrice'", TextView.class);
    target.mTvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_expressPrice, "field 'mTvExpressPrice'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_orderPrice, "field 'mTvOrderPrice'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_orderNo, "field 'mTvOrderNo'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_createTime, "field 'mTvCreateTime'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_orderStatus, "field 'mTvOrderStatus'", TextView.class);
    target.mTvDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_shoporder_detail_deliverType, "field 'mTvDeliverType'", TextView.class);
    // The list and the logistics row go through the same required lookup as the text views,
    // checked against RecyclerView and LinearLayout instead of TextView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.llOrderLogistics = Utils.findRequiredViewAsType(source, R.id.ll_order_logistics, "field 'llOrderLogistics'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailActivity target = this.target;
    // A second unbind call ends here, because the first one cleared target before touching the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbinding; any field read
    // afterwards yields null.
    target.mTvRecipient = null;
    target.mTvRecipientPhone = null;
    target.mTvRecipientAddress = null;
    target.mTvStoreName = null;
    target.mTvNote = null;
    target.mTvGoodsPrice = null;
    target.mTvRedPackagePrice = null;
    target.mTvPromoCodePrice = null;
    target.mTvExpressPrice = null;
    target.mTvOrderPrice = null;
    target.mTvOrderNo = null;
    target.mTvCreateTime = null;
    target.mTvOrderStatus = null;
    target.mTvDeliverType = null;
    target.rvList = null;
    target.textView10 = null;
    target.llOrderLogistics = null;
  }
}
