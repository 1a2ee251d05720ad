/*
 * Connects the eight view fields of PaySelectActivity to their views in the layout and releases
 * them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root it is given. Each lookup fails if the id is missing or the
 * view has a different type. unbind nulls the fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.selralin.chezhanggui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaySelectActivity_ViewBinding implements Unbinder {
  private PaySelectActivity target;

  @UiThread
  public PaySelectActivity_ViewBinding(PaySelectActivity target) {
    // The decor view holds the whole content layout, so views set earlier by setContentView are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySelectActivity_ViewBinding(PaySelectActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the error message when the view is missing or has
    // the wrong type.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.ckBalancePay = Utils.findRequiredViewAsType(source, R.id.ck_balance_pay, "field 'ckBalancePay'", ImageView.class);
    target.ckAliPay = Utils.findRequiredViewAsType(source, R.id.ck_ali_pay, "field 'ckAliPay'", ImageView.class);
    target.ckWeixinPay = Utils.findRequiredViewAsType(source, R.id.ck_weixin_pay, "field 'ckWeixinPay'", ImageView.class);
    target.btnPayTrue = Utils.findRequiredViewAsType(source, R.id.btn_pay_true, "field 'btnPayTrue'", Button.class);
    target.llBalancePay = Utils.findRequiredViewAsType(source, R.id.ll_balance_pay, "field 'llBalancePay'", LinearLayout.class);
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    target.llWeixinPay = Utils.findRequiredViewAsType(source, R.id.ll_weixin_pay, "field 'llWeixinPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySelectActivity target = this.target;
    // target is cleared before the fields, which marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.ckBalancePay = null;
    target.ckAliPay = null;
    target.ckWeixinPay = null;
    target.btnPayTrue = null;
    target.llBalancePay = null;
    target.llAliPay = null;
    target.llWeixinPay = null;
  }
}
