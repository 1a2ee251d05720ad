/*
 * Connects a BaseCarTypeActivity's twelve view fields to its layout and later releases them. The
 * constructor looks each view up by id and assigns it to the activity. unbind nulls every one of
 * those fields. The binding is one-shot: after unbind, a second call throws.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class BaseCarTypeActivity_ViewBinding implements Unbinder {
  private BaseCarTypeActivity target;

  /**
   * Without an explicit root, lookups start at the window's decor view, so the activity's content
   * view must be set before this runs, as onCreate does.
   */
  @UiThread
  public BaseCarTypeActivity_ViewBinding(BaseCarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCarTypeActivity_ViewBinding(BaseCarTypeActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another type, makes the lookup throw
    // with the field name, so binding never leaves a field silently null.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_base_car_type_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvCarSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_base_car_type_car_series_name, "field 'tvCarSeriesName'", TextView.class);
    target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_base_car_type_car_type_name, "field 'tvCarTypeName'", TextView.class);
    target.tvProduceYear = Utils.findRequiredViewAsType(source, R.id.tv_base_car_type_produce_year, "field 'tvProduceYear'", TextView.class);
    target.tvBuyYear = Utils.findRequiredViewAsType(source, R.id.tv_base_car_type_buy_year, "field 'tvBuyYear'", TextView.class);
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_base_car_type_car_no, "field 'etCarNo'", EditText.class);
    target.tvCarNotes = Utils.findRequiredViewAsType(source, R.id.tv_base_car_type_car_notes, "field 'tvCarNotes'", TextView.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_base_car_type_vin, "field 'etVin'", EditText.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.et_base_car_type_engine_no, "field 'etEngineNo'", EditText.class);
    target.tvLastServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_base_car_type_last_service_date, "field 'tvLastServiceDate'", TextView.class);
    target.etLastServiceKm = Utils.findRequiredViewAsType(source, R.id.et_base_car_type_last_service_km, "field 'etLastServiceKm'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_base_car_type_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields turns a repeated unbind into an IllegalStateException
    // rather than a second pass.
    BaseCarTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no views; handlers that still run then see null fields.
    target.tvBrandName = null;
    target.tvCarSeriesName = null;
    target.tvCarTypeName = null;
    target.tvProduceYear = null;
    target.tvBuyYear = null;
    target.etCarNo = null;
    target.tvCarNotes = null;
    target.etVin = null;
    target.etEngineNo = null;
    target.tvLastServiceDate = null;
    target.etLastServiceKm = null;
    target.btnSubmit = null;
  }
}
