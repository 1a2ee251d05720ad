/*
 * Binds the four views of SetNewPhoneBindActivity, the number field, the code field, the send-code
 * button and the Next button, by id and clears them again on unbind.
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

public class SetNewPhoneBindActivity_ViewBinding implements Unbinder {
  private SetNewPhoneBindActivity target;

  @UiThread
  public SetNewPhoneBindActivity_ViewBinding(SetNewPhoneBindActivity target) {
    // Uses the activity window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPhoneBindActivity_ViewBinding(SetNewPhoneBindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is not of the given
    // type, so a missing view fails here and not later in a click handler.
    target.edtLoginUsername = Utils.findRequiredViewAsType(source, R.id.edt_login_username, "field 'edtLoginUsername'", EditText.class);
    target.edtForgetCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_code, "field 'edtForgetCode'", EditText.class);
    target.btnRegisterCode = Utils.findRequiredViewAsType(source, R.id.btn_register_code, "field 'btnRegisterCode'", Button.class);
    target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPhoneBindActivity target = this.target;
    // unbind works once; target is nulled, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginUsername = null;
    target.edtForgetCode = null;
    target.btnRegisterCode = null;
    target.btnRegisterNext = null;
  }
}
