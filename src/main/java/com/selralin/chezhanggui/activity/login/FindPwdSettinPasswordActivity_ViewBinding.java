/*
 * Binds the new-password screen's two password fields and its finish button into the activity's
 * fields and releases them on unbind. The one-argument constructor searches from the window's
 * decor view, and every lookup is required, so a layout lacking one of the ids fails at bind time
 * rather than later.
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

public class FindPwdSettinPasswordActivity_ViewBinding implements Unbinder {
  private FindPwdSettinPasswordActivity target;

  @UiThread
  public FindPwdSettinPasswordActivity_ViewBinding(FindPwdSettinPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdSettinPasswordActivity_ViewBinding(FindPwdSettinPasswordActivity target,
      View source) {
    this.target = target;

    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", EditText.class);
    target.edtForgetPasswordtwo = Utils.findRequiredViewAsType(source, R.id.edt_forget_passwordtwo, "field 'edtForgetPasswordtwo'", EditText.class);
    target.btnRegisterFinish = Utils.findRequiredViewAsType(source, R.id.btn_register_finish, "field 'btnRegisterFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdSettinPasswordActivity target = this.target;
    // Calling unbind twice throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginPassword = null;
    target.edtForgetPasswordtwo = null;
    target.btnRegisterFinish = null;
  }
}
