/*
 * Links each SettingActivity view field to its view in the layout and clears those fields again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given root. Each lookup fails with an error naming the field when
 * the id is missing or has another type.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llUpdatePassword = Utils.findRequiredViewAsType(source, R.id.ll_update_password, "field 'llUpdatePassword'", LinearLayout.class);
    target.llUpdatePayPassword = Utils.findRequiredViewAsType(source, R.id.ll_update_pay_password, "field 'llUpdatePayPassword'", LinearLayout.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.llUpdatePhone = Utils.findRequiredViewAsType(source, R.id.ll_update_phone, "field 'llUpdatePhone'", LinearLayout.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.llSetAlias = Utils.findRequiredViewAsType(source, R.id.ll_set_alias, "field 'llSetAlias'", LinearLayout.class);
    target.llPrivyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'llPrivyPolicy'", LinearLayout.class);
  }

  /**
   * Drops the activity reference first, then nulls every bound field so the views are no longer
   * held through the activity; a second call finds the reference null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.llUpdatePassword = null;
    target.llUpdatePayPassword = null;
    target.tvUserPhone = null;
    target.llUpdatePhone = null;
    target.btnExit = null;
    target.llSetAlias = null;
    target.llPrivyPolicy = null;
  }
}
