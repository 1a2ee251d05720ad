/*
 * Fills the activity's eight view fields by looking up each id under a root view and casting it to
 * the field's type, then clears them on unbind. Every lookup is required, so a missing id or a
 * wrong type fails during construction with a message naming the field.
 */
package com.selralin.chezhanggui.activity.repairstation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ServiceFiltrateActivity_ViewBinding implements Unbinder {
  private ServiceFiltrateActivity target;

  @UiThread
  public ServiceFiltrateActivity_ViewBinding(ServiceFiltrateActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFiltrateActivity_ViewBinding(ServiceFiltrateActivity target, View source) {
    this.target = target;

    target.mLlCurrentSelected = Utils.findRequiredViewAsType(source, R.id.ll_service_filtrate_current_selected, "field 'mLlCurrentSelected'", LinearLayout.class);
    target.mTvCurrentSelected = Utils.findRequiredViewAsType(source, R.id.tv_service_filtrate_current_selected, "field 'mTvCurrentSelected'", TextView.class);
    target.mLlClear = Utils.findRequiredViewAsType(source, R.id.ll_service_filtrate_clear, "field 'mLlClear'", LinearLayout.class);
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.rv_service_filtrate_options, "field 'mRvOptionList'", RecyclerView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_service_filtrate_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_service_filtrate_save, "field 'mBtnSave'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edtSearchText = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtSearchText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFiltrateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind call throw.
    this.target = null;

    // Dropping each view reference leaves the activity holding no views after unbind.
    target.mLlCurrentSelected = null;
    target.mTvCurrentSelected = null;
    target.mLlClear = null;
    target.mRvOptionList = null;
    target.mBtnCancel = null;
    target.mBtnSave = null;
    target.ivSearch = null;
    target.edtSearchText = null;
  }
}
