/*
 * Connects the return-order detail screen to its layout: the constructor looks up sixteen views by
 * id in the given root and writes them into the activity's fields. These are the order text
 * fields, the two lists, and three proof-picture slots each made of a frame, an image and a text
 * view. unbind() nulls every one of them again and can run only once per binding.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MyRecycleView;

public class ReturnOrderDetailActivity_ViewBinding implements Unbinder {
  private ReturnOrderDetailActivity target;

  @UiThread
  public ReturnOrderDetailActivity_ViewBinding(ReturnOrderDetailActivity target) {
    // The decor view is the root of the whole window, so lookups reach views anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnOrderDetailActivity_ViewBinding(ReturnOrderDetailActivity target, View source) {
    this.target = target;

    target.tvSellName = Utils.findRequiredViewAsType(source, R.id.tv_sell_name, "field 'tvSellName'", TextView.class);
    // Both lists are looked up as MyRecycleView, so the layout must declare that view type at
    // these ids or the type check fails.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecycleView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvReturnPriceType = Utils.findRequiredViewAsType(source, R.id.tv_return_price_type, "field 'tvReturnPriceType'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvReturnDate'", TextView.class);
    target.mrvStateList = Utils.findRequiredViewAsType(source, R.id.mrv_state_list, "field 'mrvStateList'", MyRecycleView.class);
    // The three picture slots are bound in order 1, 2, 3, each as frame, image, then label;
    // setData in the activity relies on the frame and image of each slot.
    target.mFmPic1 = Utils.findRequiredViewAsType(source, R.id.fm_shop_return_pic1, "field 'mFmPic1'", FrameLayout.class);
    target.mIvPic1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_return_pic1, "field 'mIvPic1'", ImageView.class);
    target.mTvPic1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_pic1, "field 'mTvPic1'", TextView.class);
    target.mFmPic2 = Utils.findRequiredViewAsType(source, R.id.fm_shop_return_pic2, "field 'mFmPic2'", FrameLayout.class);
    target.mIvPic2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_return_pic2, "field 'mIvPic2'", ImageView.class);
    target.mTvPic2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_pic2, "field 'mTvPic2'", TextView.class);
    target.mFmPic3 = Utils.findRequiredViewAsType(source, R.id.fm_shop_return_pic3, "field 'mFmPic3'", FrameLayout.class);
    target.mIvPic3 = Utils.findRequiredViewAsType(source, R.id.iv_shop_return_pic3, "field 'mIvPic3'", ImageView.class);
    target.mTvPic3 = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_pic3, "field 'mTvPic3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOrderDetailActivity target = this.target;
    // A second call finds the target already cleared and throws instead of nulling fields on an
    // activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSellName = null;
    target.rvList = null;
    target.tvNote = null;
    target.tvReturnPriceType = null;
    target.tvReturnReason = null;
    target.tvReturnDate = null;
    target.mrvStateList = null;
    target.mFmPic1 = null;
    target.mIvPic1 = null;
    target.mTvPic1 = null;
    target.mFmPic2 = null;
    target.mIvPic2 = null;
    target.mTvPic2 = null;
    target.mFmPic3 = null;
    target.mIvPic3 = null;
    target.mTvPic3 = null;
  }
}
