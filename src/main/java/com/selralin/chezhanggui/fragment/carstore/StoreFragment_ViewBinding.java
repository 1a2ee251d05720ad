/*
 * Binds StoreFragment's six view fields from the inflated layout and clears them on unbind. The
 * constructor looks up each id in source and assigns the cast view directly to the fragment's
 * package-visible field. A missing id or a wrong view type makes findRequiredViewAsType fail,
 * naming the field. unbind nulls the same fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.selralin.chezhanggui.fragment.carstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  @UiThread
  public StoreFragment_ViewBinding(StoreFragment target, View source) {
    this.target = target;

    target.edtSearchText = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtSearchText'", EditText.class);
    target.ivSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    target.rvStoreList = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rvStoreList'", RecyclerView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.llNoSearchFrame = Utils.findRequiredViewAsType(source, R.id.ll_no_search_frame, "field 'llNoSearchFrame'", LinearLayout.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFragment target = this.target;
    // target also serves as the bound flag, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchText = null;
    target.ivSearchImg = null;
    target.rvStoreList = null;
    target.tvRefresh = null;
    target.llNoSearchFrame = null;
    target.ptrFresh = null;
  }
}
