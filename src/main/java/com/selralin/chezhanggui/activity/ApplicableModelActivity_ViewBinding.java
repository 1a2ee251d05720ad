/*
 * Connects an ApplicableModelActivity to the views in its layout. The constructor looks up
 * thirteen views by resource id under a root view and stores each one in a field of the activity.
 * unbind later sets those same fields back to null. The one-argument constructor uses the activity
 * window's decor view as that root, so the layout must already be in the window when it runs. A
 * binding instance serves one activity and can be unbound only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MyRecycleView;

public class ApplicableModelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ApplicableModelActivity target;

  @UiThread
  public ApplicableModelActivity_ViewBinding(ApplicableModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicableModelActivity_ViewBinding(ApplicableModelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view is not of the stated
    // class; the quoted text names the field in that error. Fields are assigned in order, so a
    // failure leaves the earlier fields set and the later ones untouched.
    target.mEtApplicableModelBrand = Utils.findRequiredViewAsType(source, R.id.et_applicable_model_brand, "field 'mEtApplicableModelBrand'", EditText.class);
    target.mLayoutCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_comment_content, "field 'mLayoutCommentContent'", LinearLayout.class);
    target.mReDrawer = Utils.findRequiredViewAsType(source, R.id.re_drawer, "field 'mReDrawer'", MyRecycleView.class);
    target.mButDetermine = Utils.findRequiredViewAsType(source, R.id.but_determine, "field 'mButDetermine'", Button.class);
    target.mLayoutLl = Utils.findRequiredViewAsType(source, R.id.layout_ll, "field 'mLayoutLl'", LinearLayout.class);
    target.mLinAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'mLinAll'", DrawerLayout.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mIamgeClean = Utils.findRequiredViewAsType(source, R.id.iamge_clean, "field 'mIamgeClean'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
    target.iamgeSearch = Utils.findRequiredViewAsType(source, R.id.iamge_search, "field 'iamgeSearch'", ImageView.class);
    target.lvLocation = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'lvLocation'", ListView.class);
    target.flOneTypee = Utils.findRequiredViewAsType(source, R.id.fl_one_typee, "field 'flOneTypee'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicableModelActivity target = this.target;
    // Because target is cleared before the fields are touched, a repeated call fails at once with
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the activity keeps no view references
    // after unbinding. This list must stay in step with the assignments in the constructor.
    target.mEtApplicableModelBrand = null;
    target.mLayoutCommentContent = null;
    target.mReDrawer = null;
    target.mButDetermine = null;
    target.mLayoutLl = null;
    target.mLinAll = null;
    target.mTvTitleName = null;
    target.mIamgeClean = null;
    target.mRelativeLayout = null;
    target.mLayoutNoData = null;
    target.iamgeSearch = null;
    target.lvLocation = null;
    target.flOneTypee = null;
  }
}
