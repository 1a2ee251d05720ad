/*
 * Connects RegisterActivity's @BindView fields to the views of its layout and clears them again.
 * Construction looks up each id under a root view and assigns the view to the matching field.
 * unbind releases the target and nulls every field, and it may run only once per binding.
 */
package com.selralin.chezhanggui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent under source or the view is not of
    // the stated class; the quoted string names the field in that message.
    target.edtLoginUsername = Utils.findRequiredViewAsType(source, R.id.edt_login_username, "field 'edtLoginUsername'", EditText.class);
    target.edtForgetCode = Utils.findRequiredViewAsType(source, R.id.edt_forget_code, "field 'edtForgetCode'", EditText.class);
    target.btnRegisterCode = Utils.findRequiredViewAsType(source, R.id.btn_register_code, "field 'btnRegisterCode'", Button.class);
    target.cbRegisterGreen = Utils.findRequiredViewAsType(source, R.id.cb_register_green, "field 'cbRegisterGreen'", CheckBox.class);
    target.tvRegisterDescribe = Utils.findRequiredViewAsType(source, R.id.tv_register_describe, "field 'tvRegisterDescribe'", TextView.class);
    target.llRegisterGreen = Utils.findRequiredViewAsType(source, R.id.ll_register_green, "field 'llRegisterGreen'", LinearLayout.class);
    target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the check above.
    this.target = null;

    // Dropping these view references lets the views be collected even while the activity object
    // lives on.
    target.edtLoginUsername = null;
    target.edtForgetCode = null;
    target.btnRegisterCode = null;
    target.cbRegisterGreen = null;
    target.tvRegisterDescribe = null;
    target.llRegisterGreen = null;
    target.btnRegisterNext = null;
  }
}
