/*
 * Butter Knife binding for SelectCarTypeActivity. The constructor looks up each required view by
 * id in the source view and assigns it to the matching activity field, and unbind nulls those same
 * fields. The one-argument constructor uses the window's decor view as the source, so the
 * activity's content view must already be set. Utils.findRequiredViewAsType throws if a view is
 * missing or has another type, and the quoted field name is what that error reports. Unbind works
 * once; a second call throws IllegalStateException because target is already cleared.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.indexListView.SectionBarTwo;

public class SelectCarTypeActivity_ViewBinding implements Unbinder {
  private SelectCarTypeActivity target;

  @UiThread
  public SelectCarTypeActivity_ViewBinding(SelectCarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarTypeActivity_ViewBinding(SelectCarTypeActivity target, View source) {
    this.target = target;

    // Each lookup is by id inside source; the class given must match the view in the layout, or
    // the lookup fails.
    target.tvOneTab = Utils.findRequiredViewAsType(source, R.id.tv_one_tab, "field 'tvOneTab'", TextView.class);
    target.tvTwoTab = Utils.findRequiredViewAsType(source, R.id.tv_two_tab, "field 'tvTwoTab'", TextView.class);
    target.tvThreeTab = Utils.findRequiredViewAsType(source, R.id.tv_three_tab, "field 'tvThreeTab'", TextView.class);
    target.lvLocation = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'lvLocation'", ListView.class);
    target.sectionBar = Utils.findRequiredViewAsType(source, R.id.section_bar, "field 'sectionBar'", SectionBarTwo.class);
    target.flOneTypee = Utils.findRequiredViewAsType(source, R.id.fl_one_typee, "field 'flOneTypee'", FrameLayout.class);
    target.mrvTwoType = Utils.findRequiredViewAsType(source, R.id.mrv_two_type, "field 'mrvTwoType'", MyRecycleView.class);
    target.llTwoType = Utils.findRequiredViewAsType(source, R.id.ll_two_type, "field 'llTwoType'", LinearLayout.class);
    target.mrvThreeType = Utils.findRequiredViewAsType(source, R.id.mrv_three_type, "field 'mrvThreeType'", MyRecycleView.class);
    target.llThreeType = Utils.findRequiredViewAsType(source, R.id.ll_three_type, "field 'llThreeType'", LinearLayout.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    target.tvShowSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_show_select_num, "field 'tvShowSelectNum'", TextView.class);
    target.llShowSelectNum = Utils.findRequiredViewAsType(source, R.id.ll_show_select_num, "field 'llShowSelectNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarTypeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here so the activity no longer holds its
    // views; a field added to one list must be added to the other.
    target.tvOneTab = null;
    target.tvTwoTab = null;
    target.tvThreeTab = null;
    target.lvLocation = null;
    target.sectionBar = null;
    target.flOneTypee = null;
    target.mrvTwoType = null;
    target.llTwoType = null;
    target.mrvThreeType = null;
    target.llThreeType = null;
    target.btnClear = null;
    target.btnTrue = null;
    target.tvShowSelectNum = null;
    target.llShowSelectNum = null;
  }
}
