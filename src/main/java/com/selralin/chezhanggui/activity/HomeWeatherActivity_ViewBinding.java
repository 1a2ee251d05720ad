/*
 * Connects the bound fields of HomeWeatherActivity to views in its layout and later releases them.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id in the given root and assigns it to the matching field, and unbind
 * nulls those fields again.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class HomeWeatherActivity_ViewBinding implements Unbinder {
  private HomeWeatherActivity target;

  @UiThread
  public HomeWeatherActivity_ViewBinding(HomeWeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWeatherActivity_ViewBinding(HomeWeatherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or the view
    // is not of the requested class, so every id must exist in the layout before binding.
    target.tvCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature, "field 'tvCurrentTemperature'", TextView.class);
    target.tvCurrentWeather = Utils.findRequiredViewAsType(source, R.id.tv_current_weather, "field 'tvCurrentWeather'", TextView.class);
    target.ivCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.iv_current_temperature, "field 'ivCurrentTemperature'", ImageView.class);
    target.tvTemperatureLowHeight = Utils.findRequiredViewAsType(source, R.id.tv_temperature_low_height, "field 'tvTemperatureLowHeight'", TextView.class);
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvWashCarExp = Utils.findRequiredViewAsType(source, R.id.tv_wash_car_exp, "field 'tvWashCarExp'", TextView.class);
    target.tvColdExp = Utils.findRequiredViewAsType(source, R.id.tv_cold_exp, "field 'tvColdExp'", TextView.class);
    target.tvSportsExp = Utils.findRequiredViewAsType(source, R.id.tv_sports_exp, "field 'tvSportsExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWeatherActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentTemperature = null;
    target.tvCurrentWeather = null;
    target.ivCurrentTemperature = null;
    target.tvTemperatureLowHeight = null;
    target.tvCurrentCity = null;
    target.tvCurrentDate = null;
    target.tvWashCarExp = null;
    target.tvColdExp = null;
    target.tvSportsExp = null;
  }
}
