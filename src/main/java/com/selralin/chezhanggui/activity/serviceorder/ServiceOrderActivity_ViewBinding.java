/*
 * Connects the two views of ServiceOrderActivity by id and clears them again on unbind. Each
 * lookup throws an exception naming the field if the id is missing or the view has another type.
 * unbind can succeed only once; a second call throws IllegalStateException.
 */
package com.selralin.chezhanggui.activity.serviceorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ServiceOrderActivity_ViewBinding implements Unbinder {
  private ServiceOrderActivity target;

  @UiThread
  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target) {
    // The decor view is the root of the whole window, so both ids from the content layout are
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpServiceOrderContent = Utils.findRequiredViewAsType(source, R.id.vp_service_order_content, "field 'vpServiceOrderContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.tabLayout = null;
    target.vpServiceOrderContent = null;
  }
}
