/*
 * Binds the four views of UpdatePasswordActivity to its fields by resource id, and clears them
 * again on unbind. Butter Knife's findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain all four ids.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // With no root view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    this.target = target;

    target.edtLoginUsername = Utils.findRequiredViewAsType(source, R.id.edt_login_username, "field 'edtLoginUsername'", EditText.class);
    target.edtForgetCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_code, "field 'edtForgetCode'", EditText.class);
    target.btnRegisterCode = Utils.findRequiredViewAsType(source, R.id.btn_register_code, "field 'btnRegisterCode'", Button.class);
    target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginUsername = null;
    target.edtForgetCode = null;
    target.btnRegisterCode = null;
    target.btnRegisterNext = null;
  }
}
