/*
 * Binds the dialog's RecyclerView and share view from its layout into the dialog's fields, and
 * clears them again on unbind. Both lookups are required, so a layout missing either id makes the
 * constructor throw. unbind may run only once: a second call finds target null and throws.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopTicketTypeShareDialog_ViewBinding implements Unbinder {
  private ShopTicketTypeShareDialog target;

  @UiThread
  public ShopTicketTypeShareDialog_ViewBinding(ShopTicketTypeShareDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTicketTypeShareDialog_ViewBinding(ShopTicketTypeShareDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.viewShare = Utils.findRequiredView(source, R.id.view_share, "field 'viewShare'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTicketTypeShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.viewShare = null;
  }
}
