/*
 * Binds the refund activity's @BindView fields to views looked up by id, and clears them again in
 * unbind.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MoneyInputEditText;

public class ServiceApplyRefundActivity_ViewBinding implements Unbinder {
  private ServiceApplyRefundActivity target;

  @UiThread
  public ServiceApplyRefundActivity_ViewBinding(ServiceApplyRefundActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceApplyRefundActivity_ViewBinding(ServiceApplyRefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_servicename, "field 'mTvServiceName'", TextView.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_apply_refund_type, "field 'mLlType'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_type, "field 'mTvType'", TextView.class);
    target.mLlCause = Utils.findRequiredViewAsType(source, R.id.ll_apply_refund_cause, "field 'mLlCause'", LinearLayout.class);
    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund_cause, "field 'mTvCause'", TextView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_apply_refund_money, "field 'mEdtMoney'", MoneyInputEditText.class);
    target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_apply_refund_remark, "field 'mEdtRemark'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_photo_list, "field 'gridView'", GridView.class);
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply_refund_apply, "field 'mBtnApply'", Button.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceApplyRefundActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null so the activity no longer holds its views.
    target.mTvServiceName = null;
    target.mLlType = null;
    target.mTvType = null;
    target.mLlCause = null;
    target.mTvCause = null;
    target.mEdtMoney = null;
    target.mEdtRemark = null;
    target.gridView = null;
    target.mBtnApply = null;
    target.rvList = null;
    target.tv_refund_money = null;
  }
}
