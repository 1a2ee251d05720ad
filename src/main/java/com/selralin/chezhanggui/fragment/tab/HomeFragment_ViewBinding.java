/*
 * Wires the views of a HomeFragment layout into the fragment's fields and later clears them. The
 * constructor looks up each id under the given root view and stores the typed view on the target.
 * unbind then nulls every one of those fields, once, so the fragment stops holding the view tree.
 */
package com.selralin.chezhanggui.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which is how a second unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source, or the view is not of the named
    // class, ButterKnife throws, and the quoted field name appears in its message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvHomeLocationName = Utils.findRequiredViewAsType(source, R.id.tv_home_location_name, "field 'tvHomeLocationName'", TextView.class);
    target.flFragmentHomelocation = Utils.findRequiredViewAsType(source, R.id.fl_fragment_homelocation, "field 'flFragmentHomelocation'", FrameLayout.class);
    target.fmTitleRightMessage = Utils.findRequiredViewAsType(source, R.id.fm_title_right_message, "field 'fmTitleRightMessage'", FrameLayout.class);
    target.flHomeCarPartShop = Utils.findRequiredViewAsType(source, R.id.fl_home_car_part_shop, "field 'flHomeCarPartShop'", FrameLayout.class);
    target.flHomeCarRepair = Utils.findRequiredViewAsType(source, R.id.fl_home_car_repair, "field 'flHomeCarRepair'", FrameLayout.class);
    target.flHomeMap = Utils.findRequiredViewAsType(source, R.id.fl_home_map, "field 'flHomeMap'", FrameLayout.class);
    target.vpHomeFunctionList = Utils.findRequiredViewAsType(source, R.id.vp_home_function_list, "field 'vpHomeFunctionList'", ViewPager.class);
    target.llHomePoint = Utils.findRequiredViewAsType(source, R.id.ll_home_point, "field 'llHomePoint'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any further unbind call hits the exception above instead
    // of running twice.
    this.target = null;

    target.mBanner = null;
    target.tvHomeLocationName = null;
    target.flFragmentHomelocation = null;
    target.fmTitleRightMessage = null;
    target.flHomeCarPartShop = null;
    target.flHomeCarRepair = null;
    target.flHomeMap = null;
    target.vpHomeFunctionList = null;
    target.llHomePoint = null;
    target.tvTitle = null;
  }
}
