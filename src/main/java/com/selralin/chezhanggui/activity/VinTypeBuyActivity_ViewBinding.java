/*
 * Connects each view field of VinTypeBuyActivity to its view, looked up by layout id when
 * constructed. unbind then drops those references. The constructors write the twelve fields the
 * activity declares with @BindView, and unbind sets the same twelve back to null.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.banner.HYViewPager;

public class VinTypeBuyActivity_ViewBinding implements Unbinder {
  private VinTypeBuyActivity target;

  @UiThread
  public VinTypeBuyActivity_ViewBinding(VinTypeBuyActivity target) {
    // Uses the window's decor view as the lookup root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinTypeBuyActivity_ViewBinding(VinTypeBuyActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field description
    // names the field in the error if it does not.
    target.fmTitleLeft = Utils.findRequiredViewAsType(source, R.id.fm_title_left, "field 'fmTitleLeft'", FrameLayout.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.rvSerach = Utils.findRequiredViewAsType(source, R.id.rv_serach, "field 'rvSerach'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.noFindShowText = Utils.findRequiredViewAsType(source, R.id.tv_no_find_show_text, "field 'noFindShowText'", TextView.class);
    target.llnoFindShowText = Utils.findRequiredViewAsType(source, R.id.ll_no_find_show, "field 'llnoFindShowText'", LinearLayout.class);
    target.myRvList = Utils.findRequiredViewAsType(source, R.id.my_rv_list, "field 'myRvList'", MyRecycleView.class);
    target.imageVin = Utils.findRequiredViewAsType(source, R.id.image_vin, "field 'imageVin'", ImageView.class);
    target.tvBreadName = Utils.findRequiredViewAsType(source, R.id.tv_bread_name, "field 'tvBreadName'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", HYViewPager.class);
    target.tvCloseAdv = Utils.findRequiredViewAsType(source, R.id.tv_close_adv, "field 'tvCloseAdv'", TextView.class);
    target.flAdv = Utils.findRequiredViewAsType(source, R.id.fl_adv, "field 'flAdv'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinTypeBuyActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before the fields, so a repeated call fails at the check above.
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.fmTitleLeft = null;
    target.edtTitle = null;
    target.rvSerach = null;
    target.rvList = null;
    target.noFindShowText = null;
    target.llnoFindShowText = null;
    target.myRvList = null;
    target.imageVin = null;
    target.tvBreadName = null;
    target.mBanner = null;
    target.tvCloseAdv = null;
    target.flAdv = null;
  }
}
