/*
 * Copies sixteen views of the repair station detail layout into RepairStationDetailActivity's
 * fields, finding each by resource id under a source view, and nulls them all again in unbind().
 * The one-argument constructor searches the activity window's decor view, so the layout must
 * already be set when it runs. unbind() may run only once.
 */
package com.selralin.chezhanggui.activity.repairstation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class RepairStationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which both drops the reference to the activity and marks this binding as
   * used.
   */
  private RepairStationDetailActivity target;

  @UiThread
  public RepairStationDetailActivity_ViewBinding(RepairStationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairStationDetailActivity_ViewBinding(RepairStationDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another class. Removing or retyping one of these views in the layout therefore
    // fails here rather than leaving a null field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_repairstation_detail_name, "field 'mTvName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_repairstation_detail_star, "field 'mRatingBar'", RatingBar.class);
    target.mTvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_repairstation_detail_commentNum, "field 'mTvCommentNumber'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_repairstation_detail_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_repairstation_detail_address, "field 'mTvAddress'", TextView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_repairstation_detail_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_repairstation_detail_phone, "field 'mTvPhone'", TextView.class);
    target.mTvStoreMain = Utils.findRequiredViewAsType(source, R.id.tv_repairstation_detail_storemain, "field 'mTvStoreMain'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_repairstation_detail_time, "field 'mTvTime'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_repairstation_detail_description, "field 'mTvDescription'", TextView.class);
    target.mRvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_repairstation_detail_recommend_list, "field 'mRvRecommendList'", RecyclerView.class);
    // Share and favorite are bound as LinearLayout containers, so the activity's field types must
    // accept a LinearLayout.
    target.mCbShare = Utils.findRequiredViewAsType(source, R.id.ll_repairstation_detail_share, "field 'mCbShare'", LinearLayout.class);
    target.mCBFavorite = Utils.findRequiredViewAsType(source, R.id.ll_repairstation_detail_favorite, "field 'mCBFavorite'", LinearLayout.class);
    target.mBtnInstantGo = Utils.findRequiredViewAsType(source, R.id.btn_repairstation_detail_instantGo, "field 'mBtnInstantGo'", Button.class);
    target.ivStorePicture = Utils.findRequiredViewAsType(source, R.id.iv_store_picture, "field 'ivStorePicture'", ImageView.class);
    target.ivFavouriteCompany = Utils.findRequiredViewAsType(source, R.id.iv_favourite_company, "field 'ivFavouriteCompany'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairStationDetailActivity target = this.target;
    // The first call clears target, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor has to be nulled here too, so the views can be
    // released even while the activity object is still reachable.
    target.mTvName = null;
    target.mRatingBar = null;
    target.mTvCommentNumber = null;
    target.mLlAddress = null;
    target.mTvAddress = null;
    target.mLlPhone = null;
    target.mTvPhone = null;
    target.mTvStoreMain = null;
    target.mTvTime = null;
    target.mTvDescription = null;
    target.mRvRecommendList = null;
    target.mCbShare = null;
    target.mCBFavorite = null;
    target.mBtnInstantGo = null;
    target.ivStorePicture = null;
    target.ivFavouriteCompany = null;
  }
}
