/*
 * Shows one repair station. onCreate reads the station id and sets the layout. initView prepares
 * the recommendation list and click handling, then starts getHeepData. That request stores the
 * first returned StationInfo in mStationInfoVo, and setHttpData fills the views from it. Taps on
 * the address, phone, favorite and instant-go views do nothing until that object exists, and
 * favorite and instant-go send users who are not logged in to LoginActivity. Toggling the favorite
 * posts to the collect endpoint and then reloads the whole station, so the icon follows the server
 * state. QQ share results arriving in onActivityResult are handed to the Tencent SDK.
 */
package com.selralin.chezhanggui.activity.repairstation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.LocationMapActivity;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.RepairStationRecommendListRvAdapter;
import com.selralin.chezhanggui.entity.StationInfo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.BaseUIListener;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MeasureLinearLayoutManager;
import com.selralin.chezhanggui.view.dialog.CallDialog;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.ShareDialog;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;

/*
 *店铺详情
 */

public class RepairStationDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_favourite_company)
    ImageView ivFavouriteCompany;
    @BindView(R.id.iv_store_picture)
    ImageView ivStorePicture;

    @BindView(R.id.tv_repairstation_detail_address)
    TextView mTvAddress;
    @BindView(R.id.tv_repairstation_detail_storemain)
    TextView mTvStoreMain;
    @BindView(R.id.tv_repairstation_detail_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_repairstation_detail_time)
    TextView mTvTime;
    @BindView(R.id.tv_repairstation_detail_description)
    TextView mTvDescription;
    @BindView(R.id.tv_repairstation_detail_name)
    TextView mTvName;
    @BindView(R.id.tv_repairstation_detail_commentNum)
    TextView mTvCommentNumber;

    @BindView(R.id.ratingBar_repairstation_detail_star)
    RatingBar mRatingBar;

    @BindView(R.id.ll_repairstation_detail_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_repairstation_detail_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_repairstation_detail_favorite)
    LinearLayout mCBFavorite;
    @BindView(R.id.ll_repairstation_detail_share)
    LinearLayout mCbShare;

    @BindView(R.id.btn_repairstation_detail_instantGo)
    Button mBtnInstantGo;

    @BindView(R.id.rv_repairstation_detail_recommend_list)
    RecyclerView mRvRecommendList;


    /**
     * A value of -1 means the intent carried no "repairStationId" extra.
     */
    private long mRepairStationId;

    /**
     * Null until the first successful load, and replaced by each reload; the click guards depend
     * on that null.
     */
    StationInfo mStationInfoVo;

    /**
     * Created empty in initView; its data is replaced whenever a reply includes recommendations.
     */
    RepairStationRecommendListRvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any launch without the extra gets -1 and is rejected below, as is an explicit id of -1.
        mRepairStationId = getIntent().getLongExtra("repairStationId", -1);
        if (mRepairStationId == -1) {
            ToastUtil.showToastOnce(mContext, "店铺id传递错误");
            finish();
        } else {
            // The layout is set only for a usable id; a rejected id finishes without it.
            setContentViewWithDefaultTitle(R.layout.activity_repair_station_detail, "维修站详情");
        }
    }

    @Override
    protected void initView() {
        // The adapter starts with null data, so the list is empty until setHttpData assigns mData.
        mAdapter = new RepairStationRecommendListRvAdapter(mContext, null, R.layout.item_repairstation_recommend_list);
        mRvRecommendList.setLayoutManager(new MeasureLinearLayoutManager(mContext));
        mRvRecommendList.setAdapter(mAdapter);
        // All five views route to the single onClick below, which switches on the view id.
        setOnClickListeners(this, mLlAddress, mLlPhone, mBtnInstantGo, mCbShare, mCBFavorite);
        getHeepData();
    }

    @Override
    public void onClick(View view) {
        // Only the instant-go branch uses this intent; the address branch builds its own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_repairstation_detail_address:
                // Ignores the tap before station data has loaded, because the coordinates are not
                // known yet.
                if (mStationInfoVo == null) break;
                Intent intent1 = new Intent(this, LocationMapActivity.class);
                intent1.putExtra("Lat", mStationInfoVo.lat);
                intent1.putExtra("Lng", mStationInfoVo.lng);
                startActivity(intent1);
                break;
            case R.id.ll_repairstation_detail_phone:
                if (mStationInfoVo == null) break;
                CallDialog mCallDialog = new CallDialog(mContext, mStationInfoVo.storePhoneNum);
                mCallDialog.show();
                break;
            case R.id.ll_repairstation_detail_favorite:
                if (mStationInfoVo == null) break;
                // Checks only the login flag; setFavouriteStore then reads AppConfig.userVo.token.
                if (AppConfig.isLogin) {
                    setFavouriteStore();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_repairstation_detail_share:
                // Sharing needs no station data, so it works even before the load finishes.
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.show();
                break;
            case R.id.btn_repairstation_detail_instantGo:
                if (mStationInfoVo == null) break;
                if (AppConfig.isLogin) {
                    intent.setClass(mContext, ReservationActivity.class);
                    intent.putExtra("ReservationStoreId", mStationInfoVo.storeId);
                    startActivity(intent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    private void setHttpData() {
        // The image URL is the SHOW_PHOTO_TWO prefix followed directly by the storePicture path.
        BaseApplication.imageLoader.displayImage(ServerURL.SHOW_PHOTO_TWO + mStationInfoVo.storePicture, ivStorePicture, true);
        mTvName.setText(mStationInfoVo.name);
        mRatingBar.setRating(mStationInfoVo.storecredit);
        mTvCommentNumber.setText("用户评价(" + mStationInfoVo.evacount + ")");
        // Province, city, county and street are joined with no separators.
        mTvAddress.setText(mStationInfoVo.provincename + mStationInfoVo.cityname + mStationInfoVo.countyname + mStationInfoVo.address);
        mTvPhone.setText(mStationInfoVo.storePhoneNum);
        mTvStoreMain.setText(mStationInfoVo.storemain);
        mTvTime.setText(mStationInfoVo.businesshours);
        mTvDescription.setText(mStationInfoVo.description);
        // When a reply has no recommendations, the adapter keeps the list from the previous load.
        if (mStationInfoVo.recommenedGoodsInfo != null) {
            mAdapter.mData = mStationInfoVo.recommenedGoodsInfo;
            mAdapter.notifyDataSetChanged();
        }
        // 0 shows the icon unselected; any other value, not only 1, shows it selected.
        if (mStationInfoVo.isCollect == 0){
            ivFavouriteCompany.setSelected(false);
        }else {
            ivFavouriteCompany.setSelected(true);
        }
    }

    private void getHeepData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> paramsMap = new HashMap<>();
        // The long id is sent as its decimal text, for example 25 becomes "25".
        paramsMap.put("storeId", "" + mRepairStationId);
        // The token is optional, so guests can load the station; it is added only when user info
        // exists.
        if (!AppConfig.userInfoIsEmpty()) {
            paramsMap.put("token", AppConfig.userVo.token);
        }
        // The true flag is paired with a listener typed to List<StationInfo>; only element 0 of
        // that list is used.
        EasyHttp.doPost(mContext, ServerURL.STATION_GET_STATION_INFO, paramsMap, null, StationInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<StationInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<StationInfo>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // An empty or null list just closes the dialog; no message appears and the views
                // stay unfilled.
                if (resultBean.data != null && resultBean.data.size() > 0) {
                    mStationInfoVo = resultBean.data.get(0);
                    setHttpData();
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, message);
            }
        });
    }

    private void setFavouriteStore() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("storeId", "" + mStationInfoVo.storeId);
        paramsMap.put("token", AppConfig.userVo.token);
        // For example, isCollect 0 sends "0", while isCollect 1, or any other nonzero value, sends
        // "1".
        paramsMap.put("collectType", (mStationInfoVo.isCollect == 0 ? 0 : 1) + "");
        EasyHttp.doPost(mContext, ServerURL.STORE_HOMEPAGE_COLLECT, paramsMap, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // The toast is chosen from the pre-request isCollect, since mStationInfoVo is not
                // updated until the reload returns.
                ToastUtil.showToastDefault(mContext, mStationInfoVo.isCollect == 0 ? "收藏成功" : "取消收藏");
                // Reloading fetches the new isCollect, which setHttpData turns into the icon
                // state.
                getHeepData();
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                LoadingDialog.dismissLoadingDialog();
                // On failure no reload happens, so the icon keeps its previous state.
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share result
        if (requestCode == 10103) {
            // Hands the result to the Tencent SDK with a BaseUIListener built for this activity;
            // other request codes only reach the base class.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    new BaseUIListener(RepairStationDetailActivity.this));
        }
    }
}
