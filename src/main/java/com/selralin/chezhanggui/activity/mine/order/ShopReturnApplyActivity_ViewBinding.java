/*
 * Binds the return-apply screen's views. The constructor finds each id under a root view and
 * assigns it to the matching activity field, and unbind releases those references. The binding
 * keeps its link to the activity from construction until unbind, which may run only once.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopReturnApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ShopReturnApplyActivity target;

  @UiThread
  public ShopReturnApplyActivity_ViewBinding(ShopReturnApplyActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReturnApplyActivity_ViewBinding(ShopReturnApplyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or its view
    // has a different class, so the layout must provide every one of these ids with a matching
    // view type.
    target.mLlCompany = Utils.findRequiredViewAsType(source, R.id.ll_shop_return_company, "field 'mLlCompany'", LinearLayout.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_company, "field 'mTvCompany'", TextView.class);
    target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edt_shop_return_Num, "field 'mEdtNumber'", EditText.class);
    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_cause, "field 'mTvCause'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_explain, "field 'mTvExplain'", TextView.class);
    target.mFmPic1 = Utils.findRequiredViewAsType(source, R.id.fm_shop_return_pic1, "field 'mFmPic1'", FrameLayout.class);
    target.mIvPic1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_return_pic1, "field 'mIvPic1'", ImageView.class);
    target.mTvPic1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_pic1, "field 'mTvPic1'", TextView.class);
    target.mFmPic2 = Utils.findRequiredViewAsType(source, R.id.fm_shop_return_pic2, "field 'mFmPic2'", FrameLayout.class);
    target.mIvPic2 = Utils.findRequiredViewAsType(source, R.id.iv_shop_return_pic2, "field 'mIvPic2'", ImageView.class);
    target.mTvPic2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_pic2, "field 'mTvPic2'", TextView.class);
    target.mFmPic3 = Utils.findRequiredViewAsType(source, R.id.fm_shop_return_pic3, "field 'mFmPic3'", FrameLayout.class);
    target.mIvPic3 = Utils.findRequiredViewAsType(source, R.id.iv_shop_return_pic3, "field 'mIvPic3'", ImageView.class);
    target.mTvPic3 = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_pic3, "field 'mTvPic3'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_shop_return_companyName, "field 'mTvCompanyName'", TextView.class);
    // The apply button is checked against Button, and the list below against RecyclerView, while
    // the picture frames and images use FrameLayout and ImageView.
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_shop_return_apply, "field 'mBtnApply'", Button.class);
    target.tvReturnGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_type, "field 'tvReturnGoodsType'", TextView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReturnApplyActivity target = this.target;
    // Reached on a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the activity from retaining views after unbinding; each field
    // reads null afterwards.
    target.mLlCompany = null;
    target.mTvCompany = null;
    target.mEdtNumber = null;
    target.mTvCause = null;
    target.mTvExplain = null;
    target.mFmPic1 = null;
    target.mIvPic1 = null;
    target.mTvPic1 = null;
    target.mFmPic2 = null;
    target.mIvPic2 = null;
    target.mTvPic2 = null;
    target.mFmPic3 = null;
    target.mIvPic3 = null;
    target.mTvPic3 = null;
    target.mTvCompanyName = null;
    target.mBtnApply = null;
    target.tvReturnGoodsType = null;
    target.rvGoodsList = null;
  }
}
