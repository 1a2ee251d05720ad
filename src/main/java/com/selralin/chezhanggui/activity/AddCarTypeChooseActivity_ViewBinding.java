/*
 * Butter Knife binding for AddCarTypeChooseActivity. It looks up the two option layouts by id and
 * assigns them to llType and llVin. unbind clears both fields and fails if called a second time.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class AddCarTypeChooseActivity_ViewBinding implements Unbinder {
  private AddCarTypeChooseActivity target;

  @UiThread
  public AddCarTypeChooseActivity_ViewBinding(AddCarTypeChooseActivity target) {
    // With no source view given, the views are searched in the window's decor view, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarTypeChooseActivity_ViewBinding(AddCarTypeChooseActivity target, View source) {
    this.target = target;

    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_add_car_type_choose_type, "field 'llType'", LinearLayout.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.ll_add_car_type_choose_vin, "field 'llVin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarTypeChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llType = null;
    target.llVin = null;
  }
}
