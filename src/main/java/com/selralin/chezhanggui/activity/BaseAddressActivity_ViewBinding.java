/*
 * Connects a BaseAddressActivity's fields to the views in its layout and later releases them. The
 * constructor looks up each view by id and stores it in the matching activity field. unbind
 * reverses this by nulling the same fields. It must follow the constructor and can succeed only
 * once per binding.
 */
package com.selralin.chezhanggui.activity;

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

public class BaseAddressActivity_ViewBinding implements Unbinder {
  private BaseAddressActivity target;

  /**
   * With no explicit root, views are searched under the activity window's decor view, so the
   * layout must already be set on the window.
   */
  @UiThread
  public BaseAddressActivity_ViewBinding(BaseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAddressActivity_ViewBinding(BaseAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has
    // another type, so a layout lacking any of these ten views stops binding here.
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.llSelectAddress = Utils.findRequiredViewAsType(source, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    target.edtAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'edtAddressDetail'", EditText.class);
    target.edtAddressLabel = Utils.findRequiredViewAsType(source, R.id.edt_address_label, "field 'edtAddressLabel'", EditText.class);
    target.edtAddressGetPerson = Utils.findRequiredViewAsType(source, R.id.edt_address_get_person, "field 'edtAddressGetPerson'", EditText.class);
    target.edtAddressMobile = Utils.findRequiredViewAsType(source, R.id.edt_address_mobile, "field 'edtAddressMobile'", EditText.class);
    target.edtAddressPhone = Utils.findRequiredViewAsType(source, R.id.edt_address_phone, "field 'edtAddressPhone'", EditText.class);
    target.edtAddressPostcode = Utils.findRequiredViewAsType(source, R.id.edt_address_postcode, "field 'edtAddressPostcode'", TextView.class);
    target.ckAddressDefault = Utils.findRequiredViewAsType(source, R.id.ck_address_default, "field 'ckAddressDefault'", CheckBox.class);
    target.btnAddressSubmit = Utils.findRequiredViewAsType(source, R.id.btn_address_submit, "field 'btnAddressSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind call sees null and
    // throws instead of running again.
    BaseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; afterwards, activity code
    // reading these fields gets null.
    target.tvAddressAddress = null;
    target.llSelectAddress = null;
    target.edtAddressDetail = null;
    target.edtAddressLabel = null;
    target.edtAddressGetPerson = null;
    target.edtAddressMobile = null;
    target.edtAddressPhone = null;
    target.edtAddressPostcode = null;
    target.ckAddressDefault = null;
    target.btnAddressSubmit = null;
  }
}
