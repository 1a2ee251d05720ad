/*
 * Binds the activity's seven view fields by finding each id under a root view and casting it to
 * the field's type, and clears the fields again in unbind. The one-argument constructor uses the
 * window's decor view as that root. unbind may run once only; a second call throws
 * IllegalStateException.
 */
package com.selralin.chezhanggui.activity.subscribeorder;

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

public class SubscribeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SubscribeOrderActivity target;

  @UiThread
  public SubscribeOrderActivity_ViewBinding(SubscribeOrderActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeOrderActivity_ViewBinding(SubscribeOrderActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is absent or the view has another type;
    // the quoted text names the field in that message.
    target.rbServiceOrderAll = Utils.findRequiredViewAsType(source, R.id.rb_service_order_all, "field 'rbServiceOrderAll'", RadioButton.class);
    target.rbServiceOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.rb_service_order_wait_pay, "field 'rbServiceOrderWaitPay'", RadioButton.class);
    target.rbServiceOrderWaitTrue = Utils.findRequiredViewAsType(source, R.id.rb_service_order_wait_true, "field 'rbServiceOrderWaitTrue'", RadioButton.class);
    target.rbServiceOrderWaitComment = Utils.findRequiredViewAsType(source, R.id.rb_service_order_wait_comment, "field 'rbServiceOrderWaitComment'", RadioButton.class);
    target.rgGroupList = Utils.findRequiredViewAsType(source, R.id.rg_group_list, "field 'rgGroupList'", RadioGroup.class);
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", ViewIndicator.class);
    target.vpServiceOrderContent = Utils.findRequiredViewAsType(source, R.id.vp_service_order_content, "field 'vpServiceOrderContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after the member is nulled.
    SubscribeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be garbage-collected once the activity is gone.
    target.rbServiceOrderAll = null;
    target.rbServiceOrderWaitPay = null;
    target.rbServiceOrderWaitTrue = null;
    target.rbServiceOrderWaitComment = null;
    target.rgGroupList = null;
    target.viewIndicator = null;
    target.vpServiceOrderContent = null;
  }
}
