/*
 * Butter Knife binding for ShopFragment. The constructor finds each of the nine views in source by
 * id, checks its type and assigns it to the matching fragment field. unbind sets those fields back
 * to null and clears target, so it can run only once per binding.
 */
package com.selralin.chezhanggui.fragment.carstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.ViewIndicator;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rbShopAll = Utils.findRequiredViewAsType(source, R.id.rb_shop_all, "field 'rbShopAll'", RadioButton.class);
    target.rbShopSetCar = Utils.findRequiredViewAsType(source, R.id.rb_shop_set_car, "field 'rbShopSetCar'", RadioButton.class);
    target.rbShopShopCar = Utils.findRequiredViewAsType(source, R.id.rb_shop_shop_car, "field 'rbShopShopCar'", RadioButton.class);
    target.rgGroupList = Utils.findRequiredViewAsType(source, R.id.rg_group_list, "field 'rgGroupList'", RadioGroup.class);
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", ViewIndicator.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.rv_shop_type_list, "field 'listview'", RecyclerView.class);
    target.edtSearchText = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtSearchText'", EditText.class);
    target.ivSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    target.frameLayoutGroup = Utils.findRequiredViewAsType(source, R.id.frame_layout_group, "field 'frameLayoutGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes the check above catch a repeated
    // call.
    this.target = null;

    target.rbShopAll = null;
    target.rbShopSetCar = null;
    target.rbShopShopCar = null;
    target.rgGroupList = null;
    target.viewIndicator = null;
    target.listview = null;
    target.edtSearchText = null;
    target.ivSearchImg = null;
    target.frameLayoutGroup = null;
  }
}
