/*
 * Binds two views of a RefundDialog by id: the view with id v_cancle goes to vCancle and a
 * RecyclerView goes to rvList, and unbind clears both. The one-argument constructor searches the
 * dialog's window decor view, so the content has to be set first.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class RefundDialog_ViewBinding implements Unbinder {
  private RefundDialog target;

  @UiThread
  public RefundDialog_ViewBinding(RefundDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDialog_ViewBinding(RefundDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and the typed form also throws
    // if the view is not a RecyclerView; the quoted string names the field in that message.
    target.vCancle = Utils.findRequiredView(source, R.id.v_cancle, "field 'vCancle'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDialog target = this.target;
    // A second unbind fails here, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCancle = null;
    target.rvList = null;
  }
}
