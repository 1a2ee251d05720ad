/*
 * Binds the start and end date texts, their two selector rows and the query button of
 * TransactionRecordsActivity by id, and clears those fields on unbind. Any absent id or wrong
 * widget type makes binding throw.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class TransactionRecordsActivity_ViewBinding implements Unbinder {
  private TransactionRecordsActivity target;

  @UiThread
  public TransactionRecordsActivity_ViewBinding(TransactionRecordsActivity target) {
    // The search covers the whole window through the decor view, so the activity's content view
    // must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRecordsActivity_ViewBinding(TransactionRecordsActivity target, View source) {
    this.target = target;

    target.tvStartData = Utils.findRequiredViewAsType(source, R.id.tv_start_data, "field 'tvStartData'", TextView.class);
    target.llSelectStartData = Utils.findRequiredViewAsType(source, R.id.ll_select_start_data, "field 'llSelectStartData'", LinearLayout.class);
    target.tvEndData = Utils.findRequiredViewAsType(source, R.id.tv_end_data, "field 'tvEndData'", TextView.class);
    target.llSelectEndData = Utils.findRequiredViewAsType(source, R.id.ll_select_end_data, "field 'llSelectEndData'", LinearLayout.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.tvStartData = null;
    target.llSelectStartData = null;
    target.tvEndData = null;
    target.llSelectEndData = null;
    target.btnQuery = null;
  }
}
