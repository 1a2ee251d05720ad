/*
 * Fills the rvList and fl_bg fields of a SelectCarTypeDialog from its view tree, and clears them
 * again in unbind.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectCarTypeDialog_ViewBinding implements Unbinder {
  private SelectCarTypeDialog target;

  @UiThread
  public SelectCarTypeDialog_ViewBinding(SelectCarTypeDialog target) {
    // Searches from the window's decor view, so any view in the dialog's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarTypeDialog_ViewBinding(SelectCarTypeDialog target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, naming the field in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.fl_bg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'fl_bg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarTypeDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.fl_bg = null;
  }
}
