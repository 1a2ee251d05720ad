/*
 * Looks up the six views of CarElementEditGoodsNumberDialog under a root view, stores them in the
 * dialog's package-private fields, and sets all six back to null in unbind. No listeners are
 * attached here; the dialog registers its own clicks in initViews.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CarElementEditGoodsNumberDialog_ViewBinding implements Unbinder {
  private CarElementEditGoodsNumberDialog target;

  @UiThread
  public CarElementEditGoodsNumberDialog_ViewBinding(CarElementEditGoodsNumberDialog target) {
    // The root defaults to the dialog window's decor view, which covers the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarElementEditGoodsNumberDialog_ViewBinding(CarElementEditGoodsNumberDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field. The lookups are independent, so their order does not matter.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_show_number, "field 'edtNumber'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.butCancel = Utils.findRequiredViewAsType(source, R.id.but_cancel, "field 'butCancel'", Button.class);
    target.butSave = Utils.findRequiredViewAsType(source, R.id.but_save, "field 'butSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarElementEditGoodsNumberDialog target = this.target;
    // Clearing twice is an error, so the binding object cannot be reused after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvJian = null;
    target.edtNumber = null;
    target.tvAdd = null;
    target.butCancel = null;
    target.butSave = null;
  }
}
