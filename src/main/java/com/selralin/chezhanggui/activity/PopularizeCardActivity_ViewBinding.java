/*
 * Looks up the six views PopularizeCardActivity uses, casts each to its declared type and stores
 * it in the activity's fields, then clears those fields on unbind. The one-argument constructor
 * searches the activity window's decor view, while the two-argument form takes any root view.
 * findRequiredViewAsType throws if an id is absent or has the wrong type, and its message names
 * the field.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.ViewIndicator;

public class PopularizeCardActivity_ViewBinding implements Unbinder {
  private PopularizeCardActivity target;

  @UiThread
  public PopularizeCardActivity_ViewBinding(PopularizeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularizeCardActivity_ViewBinding(PopularizeCardActivity target, View source) {
    this.target = target;

    target.rbPopulariszAll = Utils.findRequiredViewAsType(source, R.id.rb_popularisz_all, "field 'rbPopulariszAll'", RadioButton.class);
    target.rbPopulariszUser = Utils.findRequiredViewAsType(source, R.id.rb_popularisz_user, "field 'rbPopulariszUser'", RadioButton.class);
    target.rbPopulariszNoUser = Utils.findRequiredViewAsType(source, R.id.rb_popularisz_no_user, "field 'rbPopulariszNoUser'", RadioButton.class);
    target.rgGroupList = Utils.findRequiredViewAsType(source, R.id.rg_group_list, "field 'rgGroupList'", RadioGroup.class);
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", ViewIndicator.class);
    target.vpPopulariszContent = Utils.findRequiredViewAsType(source, R.id.vp_popularisz_content, "field 'vpPopulariszContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularizeCardActivity target = this.target;
    // A second unbind call fails at once because the first call nulled the target reference, so
    // each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references the activity holds.
    target.rbPopulariszAll = null;
    target.rbPopulariszUser = null;
    target.rbPopulariszNoUser = null;
    target.rgGroupList = null;
    target.viewIndicator = null;
    target.vpPopulariszContent = null;
  }
}
