/*
 * Binds the five annotated view fields of LocationActivity to views found by id under a root view,
 * and clears them on unbind; the preset header views are absent because the activity looks them up
 * by hand. Each lookup fails with an error naming the field when the id is missing or the view has
 * another type.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.indexListView.SectionBar;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view as root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.mLvCities = Utils.findRequiredViewAsType(source, R.id.lv_location, "field 'mLvCities'", ListView.class);
    target.mSectionBar = Utils.findRequiredViewAsType(source, R.id.section_bar, "field 'mSectionBar'", SectionBar.class);
    target.mEtSwitchCity = Utils.findRequiredViewAsType(source, R.id.et_location_switchcity, "field 'mEtSwitchCity'", EditText.class);
    target.mTvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_location_current_city, "field 'mTvCurrentCity'", TextView.class);
    target.mTvCurrentCityGPS = Utils.findRequiredViewAsType(source, R.id.tv_location_current_gps_info, "field 'mTvCurrentCityGPS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCities = null;
    target.mSectionBar = null;
    target.mEtSwitchCity = null;
    target.mTvCurrentCity = null;
    target.mTvCurrentCityGPS = null;
  }
}
