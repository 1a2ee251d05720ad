/*
 * Fills SettinPasswordActivity's three @BindView fields from its layout and clears them on unbind,
 * which may run only once per binding.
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

public class SettinPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound; a second unbind then throws.
   */
  private SettinPasswordActivity target;

  @UiThread
  public SettinPasswordActivity_ViewBinding(SettinPasswordActivity target) {
    // Searches the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettinPasswordActivity_ViewBinding(SettinPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type.
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", EditText.class);
    target.edtForgetPasswordtwo = Utils.findRequiredViewAsType(source, R.id.edt_forget_passwordtwo, "field 'edtForgetPasswordtwo'", EditText.class);
    target.btnRegisterFinish = Utils.findRequiredViewAsType(source, R.id.btn_register_finish, "field 'btnRegisterFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettinPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets them be collected while the activity object remains.
    target.edtLoginPassword = null;
    target.edtForgetPasswordtwo = null;
    target.btnRegisterFinish = null;
  }
}
