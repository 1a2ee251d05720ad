/*
 * Binds the eight TextView fields of SubscribeOrderDetailActivity to their layout ids and clears
 * them again. Each constructor looks up every id under a root view and assigns the cast view to
 * the activity's field. unbind nulls those fields and drops the target, so it can succeed only
 * once per binding.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SubscribeOrderDetailActivity_ViewBinding implements Unbinder {
  private SubscribeOrderDetailActivity target;

  @UiThread
  public SubscribeOrderDetailActivity_ViewBinding(SubscribeOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the whole content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeOrderDetailActivity_ViewBinding(SubscribeOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_subscribeorder_detail_contact, "field 'mTvContact'", TextView.class);
    target.mTvContactNo = Utils.findRequiredViewAsType(source, R.id.tv_subscribeorder_detail_contactNo, "field 'mTvContactNo'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_subscribeorder_detail_storeName, "field 'mTvStoreName'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_subscribeorder_detail_remark, "field 'mTvRemark'", TextView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_subscribeorder_detail_carName, "field 'mTvCarName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_subscribeorder_detail_date, "field 'mTvDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_subscribeorder_detail_status, "field 'mTvStatus'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_subscribeorder_detail_orderNo, "field 'mTvOrderNo'", TextView.class);
  }

  /**
   * The CallSuper mark requires any overriding unbind to call this version so the fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubscribeOrderDetailActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContact = null;
    target.mTvContactNo = null;
    target.mTvStoreName = null;
    target.mTvRemark = null;
    target.mTvCarName = null;
    target.mTvDate = null;
    target.mTvStatus = null;
    target.mTvOrderNo = null;
  }
}
