/*
 * Connects twelve views of the CarRecordActivity layout to that activity's fields, and later
 * clears them. A constructor must run before the activity reads its views. It finds each view by
 * resource id under a root view and stores it, cast to the expected class. unbind() nulls the same
 * fields and drops the activity reference, and a second call throws.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CarRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind(), which marks the bindings as cleared.
   */
  private CarRecordActivity target;

  @UiThread
  public CarRecordActivity_ViewBinding(CarRecordActivity target) {
    // The decor view is the search root, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRecordActivity_ViewBinding(CarRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, and names the quoted
    // field in the error.
    target.tvDefaultGasolineType = Utils.findRequiredViewAsType(source, R.id.tv_default_gasoline_type, "field 'tvDefaultGasolineType'", TextView.class);
    target.llSelectGasolineType = Utils.findRequiredViewAsType(source, R.id.ll_select_gasoline_type, "field 'llSelectGasolineType'", LinearLayout.class);
    target.edtBeforeDistance = Utils.findRequiredViewAsType(source, R.id.edt_before_distance, "field 'edtBeforeDistance'", EditText.class);
    // The before and gasoline row containers are bound as well, because the activity toggles their
    // visibility to switch between the Calculate and Save flows.
    target.llBeforeDistance = Utils.findRequiredViewAsType(source, R.id.ll_before_distance, "field 'llBeforeDistance'", LinearLayout.class);
    target.edtCurrentDistance = Utils.findRequiredViewAsType(source, R.id.edt_current_distance, "field 'edtCurrentDistance'", EditText.class);
    target.edtBeforeUserMoney = Utils.findRequiredViewAsType(source, R.id.edt_before_user_money, "field 'edtBeforeUserMoney'", EditText.class);
    target.llBeforeUserMoney = Utils.findRequiredViewAsType(source, R.id.ll_before_user_money, "field 'llBeforeUserMoney'", LinearLayout.class);
    target.edtCurrentUserMoney = Utils.findRequiredViewAsType(source, R.id.edt_current_user_money, "field 'edtCurrentUserMoney'", EditText.class);
    target.tvGasoline = Utils.findRequiredViewAsType(source, R.id.tv_gasoline, "field 'tvGasoline'", TextView.class);
    target.llGasoline = Utils.findRequiredViewAsType(source, R.id.ll_gasoline, "field 'llGasoline'", LinearLayout.class);
    target.btnCalculate = Utils.findRequiredViewAsType(source, R.id.btn_calculate, "field 'btnCalculate'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind() stops at the check above.
    this.target = null;

    target.tvDefaultGasolineType = null;
    target.llSelectGasolineType = null;
    target.edtBeforeDistance = null;
    target.llBeforeDistance = null;
    target.edtCurrentDistance = null;
    target.edtBeforeUserMoney = null;
    target.llBeforeUserMoney = null;
    target.edtCurrentUserMoney = null;
    target.tvGasoline = null;
    target.llGasoline = null;
    target.btnCalculate = null;
    target.btnSave = null;
  }
}
