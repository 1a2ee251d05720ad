/*
 * Connects the second pay-password screen to its layout by looking up the two password fields and
 * the submit button in the given root view, and releases them in unbind(). A second unbind() call
 * throws, since the target is cleared on the first.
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

public class ResetPayPasswordTwoActivity_ViewBinding implements Unbinder {
  private ResetPayPasswordTwoActivity target;

  @UiThread
  public ResetPayPasswordTwoActivity_ViewBinding(ResetPayPasswordTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPayPasswordTwoActivity_ViewBinding(ResetPayPasswordTwoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the layout or the view is not
    // of the requested type.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtTruePassword = Utils.findRequiredViewAsType(source, R.id.edt_true_password, "field 'edtTruePassword'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPayPasswordTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.edtTruePassword = null;
    target.btnSubmit = null;
  }
}
