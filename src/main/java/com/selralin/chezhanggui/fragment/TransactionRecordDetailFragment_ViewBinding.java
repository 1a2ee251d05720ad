/*
 * Binds the fragment's list view from the given root by id. In unbind it nulls that field and
 * drops the binder's fragment reference, so the binder no longer keeps the fragment alive.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class TransactionRecordDetailFragment_ViewBinding implements Unbinder {
  private TransactionRecordDetailFragment target;

  @UiThread
  public TransactionRecordDetailFragment_ViewBinding(TransactionRecordDetailFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordDetailFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
