/*
 * Binds six views of DrawMoneyActivity by id onto its fields and sets them back to null on unbind.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class DrawMoneyActivity_ViewBinding implements Unbinder {
  private DrawMoneyActivity target;

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name is used in that error.
    target.edtAlipayNumber = Utils.findRequiredViewAsType(source, R.id.edt_alipay_number, "field 'edtAlipayNumber'", EditText.class);
    target.ectName = Utils.findRequiredViewAsType(source, R.id.ect_name, "field 'ectName'", EditText.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.edtUpMoney = Utils.findRequiredViewAsType(source, R.id.edt_up_money, "field 'edtUpMoney'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawMoneyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAlipayNumber = null;
    target.ectName = null;
    target.tvUserCode = null;
    target.tvBalance = null;
    target.edtUpMoney = null;
    target.btnSubmit = null;
  }
}
