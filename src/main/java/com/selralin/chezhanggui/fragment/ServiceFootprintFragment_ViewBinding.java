/*
 * Connects ServiceFootprintFragment's five view fields to the views of its layout, and disconnects
 * them again. The constructor finds each field's view by id in source, and unbind clears them.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ServiceFootprintFragment_ViewBinding implements Unbinder {
  private ServiceFootprintFragment target;

  @UiThread
  public ServiceFootprintFragment_ViewBinding(ServiceFootprintFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must hold all five views.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ckAllChoose = Utils.findRequiredViewAsType(source, R.id.ck_all_choose, "field 'ckAllChoose'", CheckBox.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.flHaveData = Utils.findRequiredViewAsType(source, R.id.fl_have_data, "field 'flHaveData'", FrameLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFootprintFragment target = this.target;
    // A second unbind throws, because target is cleared first. The fields are then nulled so the
    // fragment keeps no views after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ckAllChoose = null;
    target.btnDelete = null;
    target.flHaveData = null;
    target.tvNoData = null;
  }
}
