/*
 * Binds the screen's two text fields and two buttons to the activity's fields by view ID, and
 * clears those fields on unbind. The one-argument constructor looks the views up in the activity's
 * window decor view, and each lookup is a required one for the named field and type.
 */
package com.selralin.chezhanggui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.edtLoginUsername = Utils.findRequiredViewAsType(source, R.id.edt_login_username, "field 'edtLoginUsername'", EditText.class);
    target.edtForgetCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_code, "field 'edtForgetCode'", EditText.class);
    target.btnRegisterCode = Utils.findRequiredViewAsType(source, R.id.btn_register_code, "field 'btnRegisterCode'", Button.class);
    target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Only one unbind is allowed: target is cleared right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginUsername = null;
    target.edtForgetCode = null;
    target.btnRegisterCode = null;
    target.btnRegisterNext = null;
  }
}
