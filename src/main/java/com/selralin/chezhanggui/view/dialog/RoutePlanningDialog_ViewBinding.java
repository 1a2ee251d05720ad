/*
 * Binder that looks up the dialog's two address fields and two buttons in its window, assigns them
 * to the annotated fields and sets them back to null on unbind.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class RoutePlanningDialog_ViewBinding implements Unbinder {
  private RoutePlanningDialog target;

  @UiThread
  public RoutePlanningDialog_ViewBinding(RoutePlanningDialog target) {
    // Delegates with the dialog window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePlanningDialog_ViewBinding(RoutePlanningDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the field name in the
    // message shows which binding failed.
    target.mEdtStart = Utils.findRequiredViewAsType(source, R.id.edt_route_planing_start, "field 'mEdtStart'", EditText.class);
    target.mEdtEnd = Utils.findRequiredViewAsType(source, R.id.edt_route_planing_end, "field 'mEdtEnd'", EditText.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_route_planing_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_route_planing_search, "field 'mBtnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlanningDialog target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtStart = null;
    target.mEdtEnd = null;
    target.mBtnCancel = null;
    target.mBtnSearch = null;
  }
}
