/*
 * Binds the password screen's three EditText fields and its update button by id, and clears them
 * on unbind.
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

public class UpdatePasswordNextActivity_ViewBinding implements Unbinder {
  private UpdatePasswordNextActivity target;

  @UiThread
  public UpdatePasswordNextActivity_ViewBinding(UpdatePasswordNextActivity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordNextActivity_ViewBinding(UpdatePasswordNextActivity target, View source) {
    this.target = target;

    // Each field gets the view with that id, cast to the field's type. A missing or mismatched
    // view fails with the quoted field name in the message.
    target.edtBeforePassword = Utils.findRequiredViewAsType(source, R.id.edt_before_password, "field 'edtBeforePassword'", EditText.class);
    target.edtNowPassword = Utils.findRequiredViewAsType(source, R.id.edt_now_password, "field 'edtNowPassword'", EditText.class);
    target.edtNowPasswordSure = Utils.findRequiredViewAsType(source, R.id.edt_now_password_sure, "field 'edtNowPasswordSure'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordNextActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the four view references held by the activity.
    target.edtBeforePassword = null;
    target.edtNowPassword = null;
    target.edtNowPasswordSure = null;
    target.btnUpdate = null;
  }
}
