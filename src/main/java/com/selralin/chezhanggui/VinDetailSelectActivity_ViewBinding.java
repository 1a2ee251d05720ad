/*
 * Connects 22 views of VinDetailSelectActivity for ButterKnife. The constructor looks up each one
 * by resource ID under the source view, casts it to its field's type and stores it on the
 * activity. unbind sets those same fields back to null. The binding keeps a reference to the
 * activity only between construction and unbind.
 */
package com.selralin.chezhanggui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.view.MyRecycleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VinDetailSelectActivity_ViewBinding implements Unbinder {
  private VinDetailSelectActivity target;

  @UiThread
  public VinDetailSelectActivity_ViewBinding(VinDetailSelectActivity target) {
    // Defaults the search root to the window's decor view, so views anywhere in the window can be
    // bound, not only those in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinDetailSelectActivity_ViewBinding(VinDetailSelectActivity target, View source) {
    // Each lookup below throws if its ID is absent from source or the view is not of the given
    // class, and the message names the field. Binding stops at the first view that fails.
    this.target = target;

    target.fmTitleLeft = Utils.findRequiredViewAsType(source, R.id.fm_title_left, "field 'fmTitleLeft'", FrameLayout.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.rvSerach = Utils.findRequiredViewAsType(source, R.id.rv_serach, "field 'rvSerach'", RelativeLayout.class);
    // TagFlowLayout comes from the com.zhy flowlayout library; the view declared with this ID must
    // be that class or a subclass, or the cast check fails.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    target.llFirstType = Utils.findRequiredViewAsType(source, R.id.ll_first_type, "field 'llFirstType'", LinearLayout.class);
    // MyRecycleView is this project's own view class; the views with IDs mrv_two_type and
    // mrv_three_type must both be of that type.
    target.mrvTwoType = Utils.findRequiredViewAsType(source, R.id.mrv_two_type, "field 'mrvTwoType'", MyRecycleView.class);
    target.llTwoType = Utils.findRequiredViewAsType(source, R.id.ll_two_type, "field 'llTwoType'", LinearLayout.class);
    target.mrvThreeType = Utils.findRequiredViewAsType(source, R.id.mrv_three_type, "field 'mrvThreeType'", MyRecycleView.class);
    target.llThreeType = Utils.findRequiredViewAsType(source, R.id.ll_three_type, "field 'llThreeType'", LinearLayout.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvOneTab = Utils.findRequiredViewAsType(source, R.id.tv_one_tab, "field 'tvOneTab'", TextView.class);
    target.tvTwoTab = Utils.findRequiredViewAsType(source, R.id.tv_two_tab, "field 'tvTwoTab'", TextView.class);
    target.tvThreeTab = Utils.findRequiredViewAsType(source, R.id.tv_three_tab, "field 'tvThreeTab'", TextView.class);
    // The view with ID cb_select must be a CheckBox or a subclass of it.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.flCenterSearch = Utils.findRequiredViewAsType(source, R.id.fl_center_search, "field 'flCenterSearch'", FrameLayout.class);
    target.flCenterName = Utils.findRequiredViewAsType(source, R.id.fl_center_name, "field 'flCenterName'", FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    // A second TagFlowLayout with its own ID; it is looked up independently of idFlowlayout.
    target.tfSearchType = Utils.findRequiredViewAsType(source, R.id.tf_search_type, "field 'tfSearchType'", TagFlowLayout.class);
    target.llSearchType = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    VinDetailSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared means a repeated unbind throws at the check
    // above.
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view references
    // after unbind. A field added to one list must also be added to the other.
    target.fmTitleLeft = null;
    target.edtTitle = null;
    target.rvSerach = null;
    target.idFlowlayout = null;
    target.btnClear = null;
    target.btnTrue = null;
    target.llFirstType = null;
    target.mrvTwoType = null;
    target.llTwoType = null;
    target.mrvThreeType = null;
    target.llThreeType = null;
    target.tvCarName = null;
    target.tvOneTab = null;
    target.tvTwoTab = null;
    target.tvThreeTab = null;
    target.cbSelect = null;
    target.flCenterSearch = null;
    target.flCenterName = null;
    target.ivHome = null;
    target.tvSearchType = null;
    target.tfSearchType = null;
    target.llSearchType = null;
  }
}
