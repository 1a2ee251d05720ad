/*
 * Connects the fourteen view fields of RepairStationActivity to their layout ids: the back and
 * menu icons, the two tab radio buttons and their group, the car-type and distance rows and
 * labels, and the NoScrollViewPager. Both constructors end in the two-argument form, which
 * resolves every id under the given root and casts it to the declared class. unbind nulls all
 * fourteen fields and can succeed once per binding.
 */
package com.selralin.chezhanggui.activity.repairstation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.NoScrollViewPager;

public class RepairStationActivity_ViewBinding implements Unbinder {
  private RepairStationActivity target;

  @UiThread
  public RepairStationActivity_ViewBinding(RepairStationActivity target) {
    // Searches from the window's decor view, covering the activity's full content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairStationActivity_ViewBinding(RepairStationActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Field names differ from the ids: rb_tab_one fills rbTabStation and rb_tab_two fills
    // rbTabMap, so renaming an id in the layout must be matched here.
    target.rbTabStation = Utils.findRequiredViewAsType(source, R.id.rb_tab_one, "field 'rbTabStation'", RadioButton.class);
    target.rbTabMap = Utils.findRequiredViewAsType(source, R.id.rb_tab_two, "field 'rbTabMap'", RadioButton.class);
    target.rgShopTabGroupList = Utils.findRequiredViewAsType(source, R.id.rg_shop_tab_group_list, "field 'rgShopTabGroupList'", RadioGroup.class);
    target.ivCarTypeList = Utils.findRequiredViewAsType(source, R.id.iv_car_type_list, "field 'ivCarTypeList'", ImageView.class);
    target.mTvCarTypeList = Utils.findRequiredViewAsType(source, R.id.tv_car_type_list, "field 'mTvCarTypeList'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // The rv-prefixed fields here are RelativeLayouts, and rvStationAndMap is a NoScrollViewPager;
    // the class passed must match the view in the layout, or the lookup throws.
    target.rvSetUserCar = Utils.findRequiredViewAsType(source, R.id.rv_set_user_car, "field 'rvSetUserCar'", RelativeLayout.class);
    target.rvSelector = Utils.findRequiredViewAsType(source, R.id.rv_selector, "field 'rvSelector'", RelativeLayout.class);
    // mTvSelector is looked up by the id textView6, not by a name matching the field.
    target.mTvSelector = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'mTvSelector'", TextView.class);
    target.rvDistance = Utils.findRequiredViewAsType(source, R.id.rv_distance, "field 'rvDistance'", RelativeLayout.class);
    target.rvStationAndMap = Utils.findRequiredViewAsType(source, R.id.rv_station_and_map, "field 'rvStationAndMap'", NoScrollViewPager.class);
    target.tvSelectCarType = Utils.findRequiredViewAsType(source, R.id.tv_select_car_type, "field 'tvSelectCarType'", TextView.class);
    target.tvSelectDistance = Utils.findRequiredViewAsType(source, R.id.tv_select_distance, "field 'tvSelectDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairStationActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to any of the bound views.
    target.ivBack = null;
    target.rbTabStation = null;
    target.rbTabMap = null;
    target.rgShopTabGroupList = null;
    target.ivCarTypeList = null;
    target.mTvCarTypeList = null;
    target.ivMenu = null;
    target.rvSetUserCar = null;
    target.rvSelector = null;
    target.mTvSelector = null;
    target.rvDistance = null;
    target.rvStationAndMap = null;
    target.tvSelectCarType = null;
    target.tvSelectDistance = null;
  }
}
