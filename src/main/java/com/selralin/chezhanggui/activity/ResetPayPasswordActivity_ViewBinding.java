/*
 * Connects the reset-pay-password screen to its layout. The constructor looks up four views by id
 * in the given root and stores them in the activity's fields, and unbind() clears them again.
 * Binding must happen after the activity's layout is set, and unbind() may run only once per
 * binding.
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

public class ResetPayPasswordActivity_ViewBinding implements Unbinder {
  private ResetPayPasswordActivity target;

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(ResetPayPasswordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(ResetPayPasswordActivity target, View source) {
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtVCode = Utils.findRequiredViewAsType(source, R.id.edt_v_code, "field 'edtVCode'", EditText.class);
    target.btnVCode = Utils.findRequiredViewAsType(source, R.id.btn_v_code, "field 'btnVCode'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtVCode = null;
    target.btnVCode = null;
    target.btnSubmit = null;
  }
}
