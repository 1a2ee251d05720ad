/*
 * Fills the activity's tab layout and view pager fields from its view tree, and nulls them again
 * on unbind. Each lookup is required, so a missing id or a view of another type throws during
 * binding.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SendMessageBoxActivity_ViewBinding implements Unbinder {
  private SendMessageBoxActivity target;

  @UiThread
  public SendMessageBoxActivity_ViewBinding(SendMessageBoxActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMessageBoxActivity_ViewBinding(SendMessageBoxActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMessageBoxActivity target = this.target;
    // Unbinding works only once: the first call nulls target, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
