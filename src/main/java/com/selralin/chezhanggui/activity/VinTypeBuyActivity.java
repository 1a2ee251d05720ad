/*
 * Lets the user look up car models by VIN and shows the matches. The VIN can be typed, filled in
 * by the server's default VIN, or read by the OCR camera screen. initView starts three requests:
 * the ad banner, the recent-and-hot list shown in rvList, and the default VIN. A search swaps
 * rvList for the result list myRvList. If the server finds no match, it shows a link to the manual
 * car-type screen instead. The ads list kept in bandList is shared with bannerClick, which maps a
 * banner page back to its ad.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kernal.smartvision.ocr.CameraActivity;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.RecycleInfoListAdapter;
import com.selralin.chezhanggui.adapter.VinTypeBuyAdapter;
import com.selralin.chezhanggui.entity.AdvertiseVo;
import com.selralin.chezhanggui.entity.BeforeList;
import com.selralin.chezhanggui.entity.SearchVinShop;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.banner.HYViewPager;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过Vin码购买
 */
public class VinTypeBuyActivity extends BaseActivity implements View.OnClickListener, HYViewPager.OnBannerClick {

    @BindView(R.id.fm_title_left)
    FrameLayout fmTitleLeft;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.rv_serach)
    RelativeLayout rvSerach;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.image_vin)
    ImageView imageVin;
    @BindView(R.id.my_rv_list)
    MyRecycleView myRvList;
    @BindView(R.id.tv_no_find_show_text)
    TextView noFindShowText;
    @BindView(R.id.ll_no_find_show)
    LinearLayout llnoFindShowText;
    @BindView(R.id.tv_bread_name)
    TextView tvBreadName;
    @BindView(R.id.banner)
    HYViewPager mBanner;
    @BindView(R.id.tv_close_adv)
    TextView tvCloseAdv;
    @BindView(R.id.fl_adv)
    FrameLayout flAdv;
    /**
     * Adapter for rvList. Its mData holds history entries followed by hot entries, filled by
     * getHttpData.
     */
    VinTypeBuyAdapter Hotadapter;
    /**
     * Adapter for myRvList, holding the car models of the first CARLIST entry returned by a VIN
     * search.
     */
    RecycleInfoListAdapter adapter;
    /**
     * Full ad list from the server, including entries without a picture. It stays null until the
     * ad request returns a non-empty list.
     */
    List<AdvertiseVo> bandList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vin_type_buy);
    }

    @Override
    protected void initView() {
        // Each of the three requests started here shows the loading dialog and dismisses it in its
        // own success or failure callback.
        getHttpAVD();
        setOnClickListeners(this, rvSerach, fmTitleLeft, imageVin, noFindShowText, tvCloseAdv);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters start with null data and are filled later from the network callbacks.
        Hotadapter = new VinTypeBuyAdapter(mContext, null, R.layout.item_vin_type);
        rvList.setAdapter(Hotadapter);
        rvList.setVisibility(View.VISIBLE);

        //检索列表
        myRvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecycleInfoListAdapter(mContext, null, R.layout.item_home_waste_list);
        myRvList.setAdapter(adapter);

        edtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same rule as the search button in onClick: empty input shows a toast, no stored
                // user opens login, and otherwise the trimmed VIN is searched.
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入VIN码");
                } else if (!AppConfig.userInfoIsEmpty()) {
                    getSearchVin(edtTitle.getText().toString().trim());
                } else {
                    openActivity(LoginActivity.class);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        edtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clears the server-filled default VIN on the first focus, then resets the flag so
                // later focus changes keep the typed text.
                if (needClearSearchText && hasFocus) {
                    edtTitle.setText("");
                    needClearSearchText = false;
                }
            }
        });
        getHttpData();
        mBanner.setOnBannerClick(this);
        // Runs last, so needClearSearchText is only set once the default VIN request succeeds.
        getDefaultVinCode();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fm_title_left:
                finish();
                break;
            case R.id.rv_serach:
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入VIN码");
                } else if (!AppConfig.userInfoIsEmpty()) {
                    getSearchVin(edtTitle.getText().toString().trim());
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            //跳转到手动选车型
            case R.id.tv_no_find_show_text:
                Intent intent = new Intent(mContext, CarTypeBuyActivity.class);
                // Passes this activity's class so the manual selection screen knows where it was
                // opened from; finish then removes this screen from the back stack.
                intent.putExtra("CLASS", getClass());
                mContext.startActivity(intent);
                finish();
                break;
            case R.id.image_vin:
                //车辆架号OCR
                Intent mIntent = new Intent(VinTypeBuyActivity.this, CameraActivity.class);
                // Request code 2001 is matched in onActivityResult, which also requires result
                // code 2001.
                startActivityForResult(mIntent, 2001);
                break;
            case R.id.tv_close_adv:
                // Hides the ad frame for the rest of this screen's life, since the banner is only
                // requested once in initView.
                flAdv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索VIN
     */
    private void getSearchVin(String strV) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> paramsMap = new HashMap<>();  //请求网络参数
        paramsMap.put("token", AppConfig.userVo.token);
        paramsMap.put("vinCode", strV);

        // On a non-null result, the search results replace the recent-and-hot list and the
        // not-found panel.
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_MODEL_LIST, paramsMap, null, SearchVinShop.class, false, new EasyHttp.OnEasyHttpDoneListener<SearchVinShop>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<SearchVinShop> resultBean) {

                LoadingDialog.dismissLoadingDialog();
                if (resultBean.data != null) {
                    tvBreadName.setVisibility(View.VISIBLE);
                    myRvList.setVisibility(View.VISIBLE);
                    llnoFindShowText.setVisibility(View.GONE);
                    rvList.setVisibility(View.GONE);
                    adapter.mData.clear();
                    // Only the first CARLIST entry is used: its brand and series names are joined
                    // into the heading and its Carmodel list fills the adapter.
                    tvBreadName.setText(resultBean.data.CARLIST.get(0).brandName + resultBean.data.CARLIST.get(0).seriesName);
                    adapter.mData.addAll(resultBean.data.CARLIST.get(0).Carmodel);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msgFailure) {
                // Failure code 2006 is handled as no match. It shows the not-found panel and hides
                // every list and the heading; other codes just toast the message.
                if (code == 2006) {
                    llnoFindShowText.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    myRvList.setVisibility(View.GONE);
                    tvBreadName.setVisibility(View.GONE);

                    SpannableStringBuilder strBuilder = new SpannableStringBuilder("没找到?可自行直接选车");
                    ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#4E6FFC"));
                    // Span indices 7 to 11, end exclusive, colour the last four characters of the
                    // eleven-character text.
                    strBuilder.setSpan(fcs1, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noFindShowText.setText(strBuilder);
                    LoadingDialog.dismissLoadingDialog();
                } else {
                    LoadingDialog.dismissLoadingDialog();
                    ToastUtil.showToastDefault(mContext, msgFailure);
                }
            }
        });

    }

    //最近检索与常用
    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> paramsMap = new HashMap<>();  //请求网络参数
        paramsMap.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_BEFORE_LIST, paramsMap, null, BeforeList.class, false, new EasyHttp.OnEasyHttpDoneListener<BeforeList>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<BeforeList> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // Resetting both counts to 0 first means a missing or empty list leaves its count
                // at 0 instead of a stale value.
                Hotadapter.mData.clear();
                Hotadapter.historyListCount = 0;
                Hotadapter.hotList = 0;
                List beForLists = new ArrayList<>();
                if (resultBean.data.HistoryList != null && resultBean.data.HistoryList.size() > 0) {
                    beForLists.addAll(resultBean.data.HistoryList);
                    // The counts mark where history ends and hot entries begin. For example, 3
                    // history and 5 hot items give mData indices 0–2 as history and 3–7 as hot.
                    Hotadapter.historyListCount = resultBean.data.HistoryList.size();
                }
                if (resultBean.data.HotList != null && resultBean.data.HotList.size() > 0) {
                    beForLists.addAll(resultBean.data.HotList);
                    Hotadapter.hotList = resultBean.data.HotList.size();
                }
                Hotadapter.mData.addAll(beForLists);
                Hotadapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int code, String msgFailure) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msgFailure);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2001 && resultCode == 2001) {
            if (data != null) {
                String strVin = data.getStringExtra("recogResult");
                // Strips the "车架号:" label from the OCR result, so "车架号:X" becomes "X", before the
                // text is put in the search box.
                edtTitle.setText(strVin.replace("车架号:", ""));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getHttpAVD() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> paramsMap = new HashMap<>();  //请求网络参数
        paramsMap.put("token", AppConfig.userVo.token);
        // Unlike the other requests, this passes true and uses a listener typed for
        // List<AdvertiseVo>.
        EasyHttp.doPost(mContext, ServerURL.GET_ADV_BANNER, paramsMap, null, AdvertiseVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<AdvertiseVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<AdvertiseVo>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                if (resultBean.data != null && resultBean.data.size() > 0) {
                    setBanner(resultBean.data);
                    // bannerClick looks up the ad by its page among the ads in this list that have a picture.
                    bandList = resultBean.data;
                    flAdv.setVisibility(View.VISIBLE);
                } else {
                    flAdv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msgFailure) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msgFailure);
            }
        });
    }

    /**
     * Builds one page per non-null ad that has a Picture. Ads without one are skipped, so page
     * indices can differ from list indices.
     */
    private void setBanner(List<AdvertiseVo> advertiseVoList) {
        ArrayList<ImageView> list = new ArrayList<>();
        for (AdvertiseVo advertiseVo : advertiseVoList
                ) {
            if (advertiseVo != null) {
                if (advertiseVo.Picture != null) {
                    ImageView banner = new ImageView(mContext);
                    banner.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The image URL is ServerURL.IMAGE followed by the ad's Picture path.
                    BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + advertiseVo.Picture, banner, true);
                    list.add(banner);
                }
            }
        }

        mBanner.setMarkerLocal(1002);
        mBanner.setViews(list, true);
    }

    @Override
    public void bannerClick(int pos) {
        AdvertiseVo advertiseVo = null;
        // pos is only decremented for ads that have a picture. For a list [A without picture, B,
        // C] and pos 1, A is skipped, B takes pos from 1 to 0, and C matches at 0.
        for (AdvertiseVo vo : bandList) {
            if (vo != null && vo.Picture != null && pos-- == 0) {
                advertiseVo = vo;
                break;
            }
        }
        // Returns silently when no ad matches the page index.
        if (advertiseVo == null) {
            return;
        }

        Intent intent = new Intent(this, ShopDetailActivity.class);
        // Goods and spec ids are sent as strings, while goodsType is sent as the int 1.
        intent.putExtra("goodsId", String.valueOf(advertiseVo.RecommendGoodsID));
        intent.putExtra("specId", String.valueOf(advertiseVo.SpceID));
        intent.putExtra("goodsType", 1);
        startActivity(intent);
    }

    /**
     * True only between a successful default-VIN fill and the next time the search box gains
     * focus.
     */
    private boolean needClearSearchText = false;

    //获取默认vin
    private void getDefaultVinCode() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> paramsMap = new HashMap<>();  //请求网络参数
        paramsMap.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_DEFAULT_VIN_CODE, paramsMap, null, String.class, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<String> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                if (resultBean.data != null) {
                    // A null data field leaves the box and the flag unchanged.
                    edtTitle.setText(resultBean.data);
                    needClearSearchText = true;
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msgFailure) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msgFailure);
            }
        });
    }
}
