/*
 * Looks up the activity's five annotated views by id, assigns them to its fields, and sets those
 * fields back to null on unbind.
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

public class MineSchemeTableActivity_ViewBinding implements Unbinder {
  private MineSchemeTableActivity target;

  /**
   * Uses the window's decor view as the root to search, so the activity's layout must already be
   * set when this runs.
   */
  @UiThread
  public MineSchemeTableActivity_ViewBinding(MineSchemeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSchemeTableActivity_ViewBinding(MineSchemeTableActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.rbMySchemeTalbe = Utils.findRequiredViewAsType(source, R.id.rb_my_scheme_talbe, "field 'rbMySchemeTalbe'", RadioButton.class);
    target.rbAppSchemeTalbe = Utils.findRequiredViewAsType(source, R.id.rb_app_scheme_talbe, "field 'rbAppSchemeTalbe'", RadioButton.class);
    target.rgGroupList = Utils.findRequiredViewAsType(source, R.id.rg_group_list, "field 'rgGroupList'", RadioGroup.class);
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", ViewIndicator.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSchemeTableActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMySchemeTalbe = null;
    target.rbAppSchemeTalbe = null;
    target.rgGroupList = null;
    target.viewIndicator = null;
    target.vpContent = null;
  }
}
