/*
 * Binds SetPhoneBindActivity's four view fields by looking up each id in a root view, and clears
 * them again on unbind.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SetPhoneBindActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SetPhoneBindActivity target;

  @UiThread
  public SetPhoneBindActivity_ViewBinding(SetPhoneBindActivity target) {
    // Uses the window's decor view as root, so the ids are searched over the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPhoneBindActivity_ViewBinding(SetPhoneBindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that message.
    target.edtLoginUsername = Utils.findRequiredViewAsType(source, R.id.edt_login_username, "field 'edtLoginUsername'", EditText.class);
    target.edtForgetCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_code, "field 'edtForgetCode'", EditText.class);
    target.btnRegisterCode = Utils.findRequiredViewAsType(source, R.id.btn_register_code, "field 'btnRegisterCode'", Button.class);
    target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPhoneBindActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.edtLoginUsername = null;
    target.edtForgetCode = null;
    target.btnRegisterCode = null;
    target.btnRegisterNext = null;
  }
}
