/*
 * Binds the correction screen's VIN label, description field and submit button, and routes submit
 * clicks to onViewClicked. It keeps its own reference to the button, so unbind can detach the
 * listener after the target's fields are cleared.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ModelErrorCorrectionActivity_ViewBinding implements Unbinder {
  private ModelErrorCorrectionActivity target;

  private View btnErrorSubmitView;

  @UiThread
  public ModelErrorCorrectionActivity_ViewBinding(ModelErrorCorrectionActivity target) {
    // Searches from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelErrorCorrectionActivity_ViewBinding(final ModelErrorCorrectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvModelVinCode = Utils.findRequiredViewAsType(source, R.id.tv_model_vin_code, "field 'tvModelVinCode'", TextView.class);
    target.editModelErrorCorrectionDescription = Utils.findRequiredViewAsType(source, R.id.edit_model_error_correction_description, "field 'editModelErrorCorrectionDescription'", EditText.class);
    // The button is found as a plain View first, so the same object can hold the listener and also
    // be cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_error_submit, "field 'btnErrorSubmit' and method 'onViewClicked'");
    target.btnErrorSubmit = Utils.castView(view, R.id.btn_error_submit, "field 'btnErrorSubmit'", Button.class);
    btnErrorSubmitView = view;
    // DebouncingOnClickListener ignores further taps that come in quick succession, which limits
    // duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelErrorCorrectionActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelVinCode = null;
    target.editModelErrorCorrectionDescription = null;
    target.btnErrorSubmit = null;

    // Removing the listener drops the reference to the activity that it holds through the captured
    // target.
    btnErrorSubmitView.setOnClickListener(null);
    btnErrorSubmitView = null;
  }
}
