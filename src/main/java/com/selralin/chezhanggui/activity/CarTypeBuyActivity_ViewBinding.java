/*
 * Binds the activity's view fields to views in its layout and clears them again. The two-argument
 * constructor looks up each id under source and assigns the view to the matching field;
 * Utils.findRequiredViewAsType fails if a view is absent or of the wrong type. The one-argument
 * form uses the window's decor view as source, so the content view must already be set. unbind
 * nulls the stored target first and then every field.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.indexListView.SectionBarTwo;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CarTypeBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are gone.
   */
  private CarTypeBuyActivity target;

  @UiThread
  public CarTypeBuyActivity_ViewBinding(CarTypeBuyActivity target) {
    // Searching from the decor view covers the whole window, including any title bar the base
    // class adds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeBuyActivity_ViewBinding(CarTypeBuyActivity target, View source) {
    this.target = target;

    // The quoted strings only name the field in the error message if a lookup fails.
    target.tvOneTab = Utils.findRequiredViewAsType(source, R.id.tv_one_tab, "field 'tvOneTab'", TextView.class);
    target.tvTwoTab = Utils.findRequiredViewAsType(source, R.id.tv_two_tab, "field 'tvTwoTab'", TextView.class);
    target.tvThreeTab = Utils.findRequiredViewAsType(source, R.id.tv_three_tab, "field 'tvThreeTab'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.rvSerach = Utils.findRequiredViewAsType(source, R.id.rv_serach, "field 'rvSerach'", RelativeLayout.class);
    target.lvLocation = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'lvLocation'", ListView.class);
    target.sectionBar = Utils.findRequiredViewAsType(source, R.id.section_bar, "field 'sectionBar'", SectionBarTwo.class);
    target.flOneTypee = Utils.findRequiredViewAsType(source, R.id.fl_one_typee, "field 'flOneTypee'", FrameLayout.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.llTwoType = Utils.findRequiredViewAsType(source, R.id.ll_two_type, "field 'llTwoType'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llThreeType = Utils.findRequiredViewAsType(source, R.id.ll_three_type, "field 'llThreeType'", LinearLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    // noSearchLine is declared as a plain View, so no cast is needed.
    target.noSearchLine = Utils.findRequiredView(source, R.id.no_search_line, "field 'noSearchLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeBuyActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later call hits the check above.
    this.target = null;

    target.tvOneTab = null;
    target.tvTwoTab = null;
    target.tvThreeTab = null;
    target.edtTitle = null;
    target.rvSerach = null;
    target.lvLocation = null;
    target.sectionBar = null;
    target.flOneTypee = null;
    target.idFlowlayout = null;
    target.llTwoType = null;
    target.mRecyclerView = null;
    target.llThreeType = null;
    target.flSearch = null;
    target.noSearchLine = null;
  }
}
