/*
 * Connects the views of AllCarPartIndexActivity to its fields by id, and releases them again. The
 * two-argument constructor looks each view up under a root view and assigns it straight into the
 * matching activity field. The one-argument constructor passes the window's decor view as that
 * root. unbind() first clears the stored target and then sets every bound field to null, so
 * calling it a second time fails.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.selralin.chezhanggui.view.banner.HYViewPager;

public class AllCarPartIndexActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null by unbind(), which is how a repeated
   * unbind is detected.
   */
  private AllCarPartIndexActivity target;

  @UiThread
  public AllCarPartIndexActivity_ViewBinding(AllCarPartIndexActivity target) {
    // This searches the whole window, so the activity's content view must already be set when it
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCarPartIndexActivity_ViewBinding(AllCarPartIndexActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted field text only labels that error.
    target.fmTitleLeft = Utils.findRequiredViewAsType(source, R.id.fm_title_left, "field 'fmTitleLeft'", FrameLayout.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.rvSerach = Utils.findRequiredViewAsType(source, R.id.rv_serach, "field 'rvSerach'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.noFindShowText = Utils.findRequiredViewAsType(source, R.id.tv_no_find_show_text, "field 'noFindShowText'", TextView.class);
    target.llnoFindShowText = Utils.findRequiredViewAsType(source, R.id.ll_no_find_show, "field 'llnoFindShowText'", LinearLayout.class);
    target.imageVin = Utils.findRequiredViewAsType(source, R.id.image_vin, "field 'imageVin'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", HYViewPager.class);
    target.tvCloseAdv = Utils.findRequiredViewAsType(source, R.id.tv_close_adv, "field 'tvCloseAdv'", TextView.class);
    target.flAdv = Utils.findRequiredViewAsType(source, R.id.fl_adv, "field 'flAdv'", FrameLayout.class);
    target.btnErrorCorrection = Utils.findRequiredViewAsType(source, R.id.btn_error_correction, "field 'btnErrorCorrection'", Button.class);
    target.layoutcarseries = Utils.findRequiredViewAsType(source, R.id.activity_layout_car_series, "field 'layoutcarseries'", LinearLayout.class);
    target.tvCarseries = Utils.findRequiredViewAsType(source, R.id.tv_car_series, "field 'tvCarseries'", TextView.class);
    target.idFlowlayoutThree = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_three, "field 'idFlowlayoutThree'", TagFlowLayout.class);
    target.expendList = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expendList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCarPartIndexActivity target = this.target;
    // A second unbind() ends up here, because the first call set this.target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity object from holding on to its views. The
    // fields must not be used after this.
    target.fmTitleLeft = null;
    target.edtTitle = null;
    target.rvSerach = null;
    target.rvList = null;
    target.noFindShowText = null;
    target.llnoFindShowText = null;
    target.imageVin = null;
    target.mBanner = null;
    target.tvCloseAdv = null;
    target.flAdv = null;
    target.btnErrorCorrection = null;
    target.layoutcarseries = null;
    target.tvCarseries = null;
    target.idFlowlayoutThree = null;
    target.expendList = null;
  }
}
