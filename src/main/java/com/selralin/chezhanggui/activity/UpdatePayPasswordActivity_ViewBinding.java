/*
 * Links the password screen's eight annotated view fields to the views in its layout, and clears
 * them again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any given root. Utils.findRequiredViewAsType throws when an id
 * is missing or the view has another type, and it names the field in the message. unbind nulls
 * every field and the stored target, so a second call throws IllegalStateException.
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

public class UpdatePayPasswordActivity_ViewBinding implements Unbinder {
  private UpdatePayPasswordActivity target;

  @UiThread
  public UpdatePayPasswordActivity_ViewBinding(UpdatePayPasswordActivity target) {
    // The decor view is the root of the whole window, so all ids set by the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPasswordActivity_ViewBinding(UpdatePayPasswordActivity target, View source) {
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtVCode = Utils.findRequiredViewAsType(source, R.id.edt_v_code, "field 'edtVCode'", EditText.class);
    target.btnVCode = Utils.findRequiredViewAsType(source, R.id.btn_v_code, "field 'btnVCode'", Button.class);
    target.edtIdCardNo = Utils.findRequiredViewAsType(source, R.id.edt_id_card_no, "field 'edtIdCardNo'", EditText.class);
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edtOldPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    target.edtTrueNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_true_new_password, "field 'edtTrueNewPassword'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPasswordActivity target = this.target;
    // The stored target is null only after an earlier unbind, so binding can be undone just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtVCode = null;
    target.btnVCode = null;
    target.edtIdCardNo = null;
    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.edtTrueNewPassword = null;
    target.btnSubmit = null;
  }
}
