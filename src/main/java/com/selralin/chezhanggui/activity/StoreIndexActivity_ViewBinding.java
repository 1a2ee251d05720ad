/*
 * Looks up each view of the store index screen by its resource id and stores it in the matching
 * field of a StoreIndexActivity, then clears those fields again on unbind. The one-argument
 * constructor searches the activity's window decor view. The two-argument constructor searches any
 * root it is given, so a caller that inflates the layout elsewhere can pass that root instead.
 * Binding must happen after the layout is set, because every lookup is required, and unbind may
 * run only once for each binding object.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StoreIndexActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value marks the binding as
   * already cleared.
   */
  private StoreIndexActivity target;

  @UiThread
  public StoreIndexActivity_ViewBinding(StoreIndexActivity target) {
    // Delegates to the main constructor with the decor view as the search root, so the activity's
    // content view must already be inflated before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreIndexActivity_ViewBinding(StoreIndexActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's helper throws an IllegalStateException naming the
    // quoted field when the id is absent from the layout or the view is not of the given class.
    // Renaming an id or changing a widget type in the layout must therefore be matched here.
    target.ivStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", ImageView.class);
    target.rbStoreStar = Utils.findRequiredViewAsType(source, R.id.rb_store_star, "field 'rbStoreStar'", RatingBar.class);
    target.llStoreFavourter = Utils.findRequiredViewAsType(source, R.id.ll_store_favourter, "field 'llStoreFavourter'", LinearLayout.class);
    target.flShoreBg = Utils.findRequiredViewAsType(source, R.id.fl_shore_bg, "field 'flShoreBg'", FrameLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivFavouriteStar = Utils.findRequiredViewAsType(source, R.id.iv_favourite_star, "field 'ivFavouriteStar'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.ivSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    target.edtSearchText = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtSearchText'", EditText.class);
    target.imageClassIfication = Utils.findRequiredViewAsType(source, R.id.image_class_ification, "field 'imageClassIfication'", ImageView.class);
    target.imageStorePhone = Utils.findRequiredViewAsType(source, R.id.image_store_phone, "field 'imageStorePhone'", ImageView.class);
    target.tvComprehensiv = Utils.findRequiredViewAsType(source, R.id.tv_comprehensiv, "field 'tvComprehensiv'", TextView.class);
    target.llComprehensiv = Utils.findRequiredViewAsType(source, R.id.ll_comprehensiv, "field 'llComprehensiv'", LinearLayout.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.llClassifyPrice = Utils.findRequiredViewAsType(source, R.id.ll_classify_price, "field 'llClassifyPrice'", LinearLayout.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.llClassifySales = Utils.findRequiredViewAsType(source, R.id.ll_classify_sales, "field 'llClassifySales'", LinearLayout.class);
    target.reLitem = Utils.findRequiredViewAsType(source, R.id.re_litem, "field 'reLitem'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
    target.tvClassifyPrice = Utils.findRequiredViewAsType(source, R.id.tv_classify_price, "field 'tvClassifyPrice'", TextView.class);
    target.ivListSwitch = Utils.findRequiredViewAsType(source, R.id.iv_list_switch, "field 'ivListSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreIndexActivity target = this.target;
    // A second unbind call on the same binding object fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so this object stops holding the
    // activity and any later unbind hits the check above.
    this.target = null;

    // Every field set in the constructor is reset so the activity stops referencing its views; a
    // field added to the constructor needs a matching line here.
    target.ivStoreImg = null;
    target.rbStoreStar = null;
    target.llStoreFavourter = null;
    target.flShoreBg = null;
    target.ivBg = null;
    target.ivFavouriteStar = null;
    target.tvStoreName = null;
    target.ivTitleBack = null;
    target.ivSearchImg = null;
    target.edtSearchText = null;
    target.imageClassIfication = null;
    target.imageStorePhone = null;
    target.tvComprehensiv = null;
    target.llComprehensiv = null;
    target.ivPrice = null;
    target.llClassifyPrice = null;
    target.tvSales = null;
    target.llClassifySales = null;
    target.reLitem = null;
    target.ptrFresh = null;
    target.tvClassifyPrice = null;
    target.ivListSwitch = null;
  }
}
