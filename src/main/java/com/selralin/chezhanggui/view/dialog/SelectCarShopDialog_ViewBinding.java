/*
 * Fills SelectCarShopDialog's @BindView fields with views found by id, and clears them again on
 * unbind. The one-argument constructor searches the dialog window's decor view. Each lookup throws
 * if the view is missing or has the wrong type, and the message names the field. unbind nulls
 * those fields and may be called only once.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MyRecycleView;

public class SelectCarShopDialog_ViewBinding implements Unbinder {
  private SelectCarShopDialog target;

  @UiThread
  public SelectCarShopDialog_ViewBinding(SelectCarShopDialog target) {
    // The decor view is the root of the dialog window's view tree, so every bound id is searched
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarShopDialog_ViewBinding(SelectCarShopDialog target, View source) {
    this.target = target;

    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    target.llSelectList = Utils.findRequiredViewAsType(source, R.id.ll_select_list, "field 'llSelectList'", RelativeLayout.class);
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MyRecycleView.class);
    // The two cancel areas stay plain View, since the dialog only attaches click listeners to
    // them.
    target.cancel_two = Utils.findRequiredView(source, R.id.view_cancel_two, "field 'cancel_two'");
    target.cancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'cancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarShopDialog target = this.target;
    // The first call clears target, so a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClear = null;
    target.tvTrue = null;
    target.llSelectList = null;
    target.mrvList = null;
    target.cancel_two = null;
    target.cancel = null;
  }
}
