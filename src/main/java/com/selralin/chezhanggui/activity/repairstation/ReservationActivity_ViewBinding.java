/*
 * Finds the eight input and selector views of the reservation layout by resource id and assigns
 * them to ReservationActivity's fields, then nulls them again in unbind(). The one-argument
 * constructor searches the activity's decor view. unbind() may be called once, and a second call
 * throws IllegalStateException.
 */
package com.selralin.chezhanggui.activity.repairstation;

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

public class ReservationActivity_ViewBinding implements Unbinder {
  private ReservationActivity target;

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception naming the field, so layout
    // changes show up when binding.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llSelectTime = Utils.findRequiredViewAsType(source, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.llSelectCarType = Utils.findRequiredViewAsType(source, R.id.ll_select_car_type, "field 'llSelectCarType'", LinearLayout.class);
    target.btnReservationSubmit = Utils.findRequiredViewAsType(source, R.id.btn_reservation_submit, "field 'btnReservationSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationActivity target = this.target;
    // target is cleared by the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here so the views can be released.
    target.edtName = null;
    target.edtPhone = null;
    target.edtNote = null;
    target.tvTime = null;
    target.llSelectTime = null;
    target.tvCarType = null;
    target.llSelectCarType = null;
    target.btnReservationSubmit = null;
  }
}
