/*
 * Binds the three ImageView fields of CarElementActivity to views looked up by id, either in a
 * given root view or in the window's decor view. unbind clears those fields again.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CarElementActivity_ViewBinding implements Unbinder {
  private CarElementActivity target;

  @UiThread
  public CarElementActivity_ViewBinding(CarElementActivity target) {
    // Without an explicit root, the lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarElementActivity_ViewBinding(CarElementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView. The
    // quoted text names the field in that error.
    target.ivVinGou = Utils.findRequiredViewAsType(source, R.id.iv_vin_gou, "field 'ivVinGou'", ImageView.class);
    target.ivCarTypeGou = Utils.findRequiredViewAsType(source, R.id.iv_car_type_gou, "field 'ivCarTypeGou'", ImageView.class);
    target.ivCarCategoryGou = Utils.findRequiredViewAsType(source, R.id.iv_car_category_gou, "field 'ivCarCategoryGou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarElementActivity target = this.target;
    // A second unbind call fails here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVinGou = null;
    target.ivCarTypeGou = null;
    target.ivCarCategoryGou = null;
  }
}
