/*
 * Finds the red-envelope screen's four radio buttons, their radio group, the underline indicator
 * and the pager by id, and stores them in the activity's fields. It clears them again on unbind.
 * Lookups start from the given view or from the activity's decor view, and unbind works only once.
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

public class RedBagActivity_ViewBinding implements Unbinder {
  private RedBagActivity target;

  @UiThread
  public RedBagActivity_ViewBinding(RedBagActivity target) {
    // Searches from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedBagActivity_ViewBinding(RedBagActivity target, View source) {
    this.target = target;

    // Throws when an id is absent or the view has another type, naming the field in the message.
    target.rbRedBagNouse = Utils.findRequiredViewAsType(source, R.id.rb_red_bag_nouse, "field 'rbRedBagNouse'", RadioButton.class);
    target.rbRedBagUse = Utils.findRequiredViewAsType(source, R.id.rb_red_bag_use, "field 'rbRedBagUse'", RadioButton.class);
    target.rbRedBagGuoqi = Utils.findRequiredViewAsType(source, R.id.rb_red_bag_guoqi, "field 'rbRedBagGuoqi'", RadioButton.class);
    target.rbRedBagGoTake = Utils.findRequiredViewAsType(source, R.id.rb_red_bag_go_take, "field 'rbRedBagGoTake'", RadioButton.class);
    target.rgGroupList = Utils.findRequiredViewAsType(source, R.id.rg_group_list, "field 'rgGroupList'", RadioGroup.class);
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", ViewIndicator.class);
    target.rbRedBagContent = Utils.findRequiredViewAsType(source, R.id.rb_red_bag_content, "field 'rbRedBagContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagActivity target = this.target;
    // Guards against a second unbind: a null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbRedBagNouse = null;
    target.rbRedBagUse = null;
    target.rbRedBagGuoqi = null;
    target.rbRedBagGoTake = null;
    target.rgGroupList = null;
    target.viewIndicator = null;
    target.rbRedBagContent = null;
  }
}
