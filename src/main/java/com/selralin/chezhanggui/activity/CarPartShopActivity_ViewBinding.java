/*
 * Connects eleven views of the CarPartShopActivity layout to fields of that activity, and later
 * clears them. A constructor must run first. It finds each view by resource id under a root view
 * and stores it, cast to the expected class, in the matching field. unbind() sets the same fields
 * back to null and drops the activity reference, and it may be called only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.NoScrollViewPager;

public class CarPartShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind(), which is how a repeated unbind()
   * is detected.
   */
  private CarPartShopActivity target;

  @UiThread
  public CarPartShopActivity_ViewBinding(CarPartShopActivity target) {
    // The window's decor view is the search root, so each id may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPartShopActivity_ViewBinding(CarPartShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name goes into that error message.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    // The three tab buttons come from ids numbered one to three, in the order shop, service,
    // store.
    target.rbShopTabShop = Utils.findRequiredViewAsType(source, R.id.rb_shop_tab_one, "field 'rbShopTabShop'", RadioButton.class);
    target.rbShopTabService = Utils.findRequiredViewAsType(source, R.id.rb_shop_tab_two, "field 'rbShopTabService'", RadioButton.class);
    target.rbShopTabStore = Utils.findRequiredViewAsType(source, R.id.rb_shop_tab_three, "field 'rbShopTabStore'", RadioButton.class);
    target.rgShopTabGroupList = Utils.findRequiredViewAsType(source, R.id.rg_shop_tab_group_list, "field 'rgShopTabGroupList'", RadioGroup.class);
    target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.no_scroll_viewpager, "field 'noScrollViewpager'", NoScrollViewPager.class);
    target.ivShopShot = Utils.findRequiredViewAsType(source, R.id.iv_shop_shot, "field 'ivShopShot'", ImageView.class);
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
    target.tvShopLable = Utils.findRequiredViewAsType(source, R.id.tv_shop_lable, "field 'tvShopLable'", TextView.class);
    target.ivScreeningStore = Utils.findRequiredViewAsType(source, R.id.iv_screening_store, "field 'ivScreeningStore'", ImageView.class);
    target.llScreeningStore = Utils.findRequiredViewAsType(source, R.id.ll_screening_store, "field 'llScreeningStore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPartShopActivity target = this.target;
    // The target is cleared before the fields, so a second call fails here and does not touch the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.rbShopTabShop = null;
    target.rbShopTabService = null;
    target.rbShopTabStore = null;
    target.rgShopTabGroupList = null;
    target.noScrollViewpager = null;
    target.ivShopShot = null;
    target.llFrame = null;
    target.tvShopLable = null;
    target.ivScreeningStore = null;
    target.llScreeningStore = null;
  }
}
