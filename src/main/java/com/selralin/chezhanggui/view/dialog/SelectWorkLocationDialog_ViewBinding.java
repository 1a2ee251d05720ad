/*
 * Binds two views of a SelectWorkLocationDialog by id: a RecyclerView goes to rvList and the view
 * with id v_cancle goes to vCancle, and unbind clears both. The one-argument constructor looks in
 * the dialog's window decor view, so the dialog's content has to be set first.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectWorkLocationDialog_ViewBinding implements Unbinder {
  private SelectWorkLocationDialog target;

  @UiThread
  public SelectWorkLocationDialog_ViewBinding(SelectWorkLocationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWorkLocationDialog_ViewBinding(SelectWorkLocationDialog target, View source) {
    this.target = target;

    // Both lookups throw if the id is not found under source, and the typed one also throws if the
    // view is not a RecyclerView; the quoted string names the field in that message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.vCancle = Utils.findRequiredView(source, R.id.v_cancle, "field 'vCancle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWorkLocationDialog target = this.target;
    // A second unbind fails here, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.vCancle = null;
  }
}
