/*
 * Displays the detail page of one goods item or service, identified by the goodsId and specId
 * intent extras. After the layout is set, initView posts two requests: one for the item detail and
 * one for its evaluation list. The detail response is stored in goodsOrService and drives the
 * banner, the price and store views, and every click action. Until that response arrives the buy
 * and cart buttons are disabled and the click handlers return early. Favourite toggles post a
 * change and then refetch the detail, so the icons always show the server's state.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.bkim.IMHelper;
import com.selralin.chezhanggui.entity.EvaluateInfo;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.entity.Pictures;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.BaseUIListener;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.banner.HYViewPager;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.SelectShopOrServerModelDialog;
import com.selralin.chezhanggui.view.dialog.ShareDialog;
import com.selralin.chezhanggui.view.dialog.TelPhoneDialog;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for most of its bound views; initView registers it through
 * setOnClickListeners.
 */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_shop_lianximaijia)
    LinearLayout llShopLianximaijia;
    @BindView(R.id.image_im_chat)
    ImageView imageImChat;
    @BindView(R.id.tv_shop_sai)
    TextView tvShopSai;
    /**
     * Holds the last detail response. It stays null until getHttpData succeeds, so each handler
     * that reads it (onClick, the phone icon, setFavouriteStore) checks for null first. A later
     * refetch replaces it.
     */
    @Nullable
    GoodsOrService goodsOrService;
    @BindView(R.id.v_nodes)
    View v_nodes;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.iv_company_name)
    TextView ivCompanyName;
    @BindView(R.id.iv_company_type)
    TextView ivCompanyType;
    @BindView(R.id.iv_favourite_company)
    ImageView ivFavouriteCompany;
    @BindView(R.id.tv_nodes)
    TextView tv_nodes;
    @BindView(R.id.ll_shop_company_detail)
    LinearLayout llShopCompanyDetail;
    @BindView(R.id.iv_shop_user_photo)
    ImageView ivShopUserPhoto;
    /**
     * Starts from the intent extra, where both 0 and a missing extra become 1. setBaseData then
     * overwrites it with the server's goodsType.
     */
    private int goodsType;
    private String goodsId;
    private String specId;
    /**
     * Holds the first entry of the evaluation list, used only to fill the single comment preview.
     */
    private EvaluateInfo mEvaluateInfo;
    @BindView(R.id.ll_shop_shoucan)
    LinearLayout llShopShoucan;
    @BindView(R.id.tv_shop_repertory)
    TextView tvShopRepertory;
    @BindView(R.id.tv_shop_old_price)
    TextView tvShopOldPrice;
    @BindView(R.id.tv_shop_show_price)
    TextView tvShopShowPrice;
    @BindView(R.id.banner)
    HYViewPager banner;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.ll_shop_share)
    LinearLayout llShopShare;
    @BindView(R.id.tv_shop_buy)
    TextView tvShopBuy;
    @BindView(R.id.tv_shop_comment_number)
    TextView tvShopCommentNumber;
    @BindView(R.id.tv_shop_more_comment)
    TextView tvShopMoreComment;
    @BindView(R.id.ll_shop_shopDetail)
    LinearLayout mLlShopDetail;
    @BindView(R.id.tv_shop_user_name)
    TextView tvShopUserName;
    @BindView(R.id.tv_shop_comment_content)
    TextView tvShopCommentContent;
    @BindView(R.id.ll_oe_code_line)
    LinearLayout llOeCodeLine;
    @BindView(R.id.tv_oe_code_line)
    TextView tvOeCodeLine;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_shop_applicable_models)
    LinearLayout llShopApplicationModels;
    @BindView(R.id.ll_add_company_to_table)
    LinearLayout llAddCompanyToTable;
    @BindView(R.id.ll_add_company_favourte)
    LinearLayout llAddCompanyFavourte;
    @BindView(R.id.iv_favourite_shop)
    ImageView ivFavouriteShop;
    @BindView(R.id.TV_shop_add_shopcar)
    TextView TVShopAddShopcar;
    @BindView(R.id.tv_work_price)
    TextView tvWorkPrice;
    @BindView(R.id.tv_material_price)
    TextView tvMaterialPrice;


    @SingleClick
    @Override
    public void onClick(View view) {
        // Every action below reads the detail or only makes sense once it has loaded, so taps
        // before the first successful detail response are ignored.
        if (goodsOrService == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_shop_more_comment:
                Intent moreCommentIntent = new Intent(ShopDetailActivity.this, MoreCommentActivity.class);
                moreCommentIntent.putExtra("goodsId", goodsId);
                startActivity(moreCommentIntent);
                break;
            case R.id.ll_shop_shopDetail:
                Intent shopDetailIntent = new Intent(ShopDetailActivity.this, ShopDetailWebDetailActivity.class);
                shopDetailIntent.putExtra("goodsId", goodsId);
                startActivity(shopDetailIntent);
                break;
            case R.id.ll_shop_company_detail:
                Intent companySalesIntent = new Intent(ShopDetailActivity.this, StoreIndexActivity.class);
                companySalesIntent.putExtra("storeInfo", goodsOrService.storeInfo);
                startActivity(companySalesIntent);
                break;
            case R.id.ll_add_company_to_table:
                // Each gated action sends a logged-out user to LoginActivity instead of performing
                // the action.
                if (AppConfig.isLogin) {
                    Intent intent = new Intent(ShopDetailActivity.this, SelectProjectTableActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    intent.putExtra("specId", specId);
                    startActivity(intent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_shop_shoucan:
                if (AppConfig.isLogin) {
                    // The goods collect state from the last detail response picks the request: 1
                    // cancels the favourite, and any other value adds it.
                    if (goodsOrService.isCollect == 1) {
                        setCancleFavourites();
                    } else {
                        setFavourites();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_shop_share:
                // When the detail has no url, the dialog is built without a link.
                if (TextUtils.isEmpty(goodsOrService.url)) {
                    new ShareDialog(this).show();
                } else {
                    new ShareDialog(this, goodsOrService.url).show();
                }
                break;
            case R.id.ll_shop_applicable_models:
                if (AppConfig.isLogin) {
                    Intent applicienModelIntent = new Intent(ShopDetailActivity.this, ApplicableModelActivity.class);
                    applicienModelIntent.putExtra("GoodsID", goodsId);
                    startActivity(applicienModelIntent);
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
            case R.id.tv_shop_buy:
                if (AppConfig.isLogin) {
                   new SelectShopOrServerModelDialog(ShopDetailActivity.this, goodsOrService).show();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.TV_shop_add_shopcar:
                // Unlike the other gated cases, this checks for stored user info and a non-null
                // token rather than AppConfig.isLogin. It opens the same spec selection dialog as
                // the buy button.
                if (!AppConfig.userInfoIsEmpty()) {
                    if (AppConfig.userVo.token != null) {
                        new SelectShopOrServerModelDialog(ShopDetailActivity.this, goodsOrService).show();
                    } else {
                        openActivity(LoginActivity.class);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.image_im_chat:
                if (AppConfig.isLogin) {
                    // Opens a chat with the store's member code, passed as a string, using the
                    // current user's token, user code and avatar.
                    IMHelper.OpenChat(this, AppConfig.userVo.token, String.valueOf(goodsOrService.storeInfo.memberCode), AppConfig.userVo.userCode, AppConfig.userVo.avatar);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_add_company_favourte:
                if (AppConfig.isLogin) {
                    setFavouriteStore();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the ids before the layout is set because the title, and the requests started
        // later, depend on them.
        specId = getIntent().getStringExtra("specId");
        goodsType = getIntent().getIntExtra("goodsType", 1);
        // An extra value of 0 is treated the same as goods (1).
        if (goodsType==0){
            goodsType=1;
        }
        goodsId = getIntent().getStringExtra("goodsId");
        // Type 1 gets the goods title. Any other type gets the service title and hides the
        // add-to-table row, since that row applies only to goods.
        if (goodsType == 1) {
            setContentViewWithDefaultTitle(R.layout.activity_shop_detail, "商品详情");
        } else {
            setContentViewWithDefaultTitle(R.layout.activity_shop_detail, "服务详情");
            llAddCompanyToTable.setVisibility(View.GONE);
        }
        // Records a browsing footprint only for logged-in users, because the request needs their
        // token.
        if (AppConfig.isLogin) {
            setFootprint(goodsId);
        }

    }

    @Override
    protected void initView() {
        // Buy and add-to-cart stay disabled until getHttpData succeeds, because their dialogs need
        // goodsOrService.
        TVShopAddShopcar.setEnabled(false);
        tvShopBuy.setEnabled(false);

        mIvTitleRight.setVisibility(View.VISIBLE);
        // The title bar's right icon becomes an animated phone image that opens a call dialog with
        // the store's phone number.
        Glide.with(mContext).load(R.drawable.phone_01).asGif().into(mIvTitleRight);
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (goodsOrService == null) {
                    return;
                }
                new TelPhoneDialog(mContext, goodsOrService.storeInfo.telPhone).show();
            }
        });

        setOnClickListeners(this, mLlShopDetail, tvShopMoreComment, llAddCompanyToTable, llShopCompanyDetail, llAddCompanyFavourte, llShopShare, llShopShoucan, llShopLianximaijia, TVShopAddShopcar, tvShopBuy, imageImChat, llShopApplicationModels);

        // The two requests run independently, and each one shows and dismisses the loading dialog
        // on its own.
        getHttpData();
        getHttpCommentNumber();
        // setFlags replaces the whole flag set, so the paint ends up with both anti-aliasing and
        // strike-through, which crosses out the old price.
        tvShopOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvShopOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Fetches the evaluation list only to show how many entries it has and to preview the first
     * one. It does not page through the list.
     */
    private void getHttpCommentNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        LoadingDialog.showLoadingDialog(mContext);
        EasyHttp.doPost(mContext, ServerURL.GET_EVALUATE_LIST, map, null, EvaluateInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<EvaluateInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<EvaluateInfo>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // For example, a list of 3 entries shows the count 3 and previews entry 0. A null
                // or empty list hides the preview views and relabels the more-comments link.
                if (resultBean.data != null && resultBean.data.size() != 0) {
                    tvShopCommentNumber.setText(textNotIsEmpty("商品评价:  (" + resultBean.data.size() + ")"));
                    mEvaluateInfo = resultBean.data.get(0);
                    if (resultBean.data.size() > 0) {
                        DisplayImageOptions options = null;
                        // Converts a 15dp corner radius to pixels, so the reviewer's avatar
                        // appears rounded on any screen density.
                        int radius = DisplayUtils.dp2px(15, mContext);
                        options = new DisplayImageOptions.Builder()
                                .displayer(new RoundedBitmapDisplayer(radius))
                                .build();
                        // The avatar is loaded only when a picture path exists, which avoids
                        // requesting the bare image base URL.
                        if (mEvaluateInfo.avatarPicture != null) {
                            BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + mEvaluateInfo.avatarPicture, ivShopUserPhoto, options);//显示网络图片
                        }
                        tvShopUserName.setText(textNotIsEmpty(mEvaluateInfo.memberCode));
                        tvShopCommentContent.setText(textNotIsEmpty(mEvaluateInfo.commentInfo));
                    }
                } else {

                    ivShopUserPhoto.setVisibility(View.GONE);
                    tvShopUserName.setVisibility(View.GONE);
                    tvShopCommentContent.setVisibility(View.GONE);
                    tvShopMoreComment.setText("暂无评价");
                }
            }

            @Override
            public void onEasyHttpFailure(int failCode, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, message);
            }
        });
    }

    /**
     * Also serves as the refresh after each favourite change. Each call replaces goodsOrService
     * and re-renders the page.
     */
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        // The token is sent only when user info exists; without it the request still carries the
        // specId and goodsId.
        if (!AppConfig.userInfoIsEmpty()) {
            map.put("token", AppConfig.userVo.token);
        }
        map.put("specId", specId);
        map.put("goodsId", goodsId);
        EasyHttp.doPost(mContext, ServerURL.GET_GOODS_OR_SERVICE_EDTL, map, null, GoodsOrService.class, false, new EasyHttp.OnEasyHttpDoneListener<GoodsOrService>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<GoodsOrService> resultBean) {
                // Enables the buttons before rendering, so buy and cart become usable as soon as a
                // detail object is held.
                TVShopAddShopcar.setEnabled(true);
                tvShopBuy.setEnabled(true);
                goodsOrService = resultBean.data;
                setBanner(goodsOrService.pictures);
                setBaseData(goodsOrService);
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int failCode, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }

        });
    }

    /**
     * Fills the title, prices, type-specific rows, store card and favourite icons from one detail
     * object. Type 1 shows the goods rows and type 2 shows the service rows. For any other type,
     * the views handled by those two branches keep their previous state.
     */
    private void setBaseData(GoodsOrService goodsOrService)
    {

        tvShopTitle.setText(textNotIsEmpty(goodsOrService.name));
        // When the current and old prices are equal, only one price is shown and the old price is
        // hidden but keeps its space. For example, showPrice 12.5 with showOldPrice 15 shows
        // "¥12.50" plus a struck-out original price of "¥15.00".
        if (goodsOrService.showPrice==goodsOrService.showOldPrice) {
            tvShopShowPrice.setText(textNotIsEmpty("¥" + String.format("%.2f", goodsOrService.showPrice)));
            tvShopOldPrice.setVisibility(View.INVISIBLE);
        }else {
            tvShopShowPrice.setText(textNotIsEmpty("¥" + String.format("%.2f", goodsOrService.showPrice)));
            tvShopOldPrice.setText(textNotIsEmpty("原价:  " + "¥" + String.format("%.2f", goodsOrService.showOldPrice)));
        }
        // The server's type takes precedence over the intent extra, and the title is reset to
        // match it.
        goodsType = goodsOrService.goodsType;
        if (goodsType == 1) {
            tvShopRepertory.setText(textNotIsEmpty("库存:  " + goodsOrService.showAmount));
            tvShopSai.setText(textNotIsEmpty("进销存库存值:  " + goodsOrService.qty));
            tvShopRepertory.setVisibility(View.VISIBLE);
            tvShopSai.setVisibility(View.VISIBLE);
            mTvTitleName.setText("商品详情");
        } else {
            tvShopRepertory.setVisibility(View.GONE);
            tvShopSai.setVisibility(View.GONE);
            mTvTitleName.setText("服务详情");
        }
        if (goodsOrService.goodsType == 1) {
            tvWorkPrice.setVisibility(View.GONE);
            tvMaterialPrice.setVisibility(View.GONE);
            llOeCodeLine.setVisibility(View.VISIBLE);
            tvOeCodeLine.setText(goodsOrService.oECode);
            tv_nodes.setText("商品备注:  " + (goodsOrService.notes == null ? "" : goodsOrService.notes));
            tv_nodes.setVisibility(View.VISIBLE);
            v_nodes.setVisibility(View.VISIBLE);
            // The applicable models row is shown only when an OE code exists, because that page
            // depends on the goods having one.
            if (TextUtils.isEmpty(goodsOrService.oECode)) {
                llShopApplicationModels.setVisibility(View.GONE);
            } else {
                llShopApplicationModels.setVisibility(View.VISIBLE);
            }
        } else {
            if (goodsOrService.goodsType == 2) {
                llOeCodeLine.setVisibility(View.GONE);
                tvWorkPrice.setVisibility(View.VISIBLE);
                tvMaterialPrice.setVisibility(View.VISIBLE);
                tv_nodes.setVisibility(View.GONE);
                v_nodes.setVisibility(View.GONE);
                // Both service fees are formatted with two decimals, so a labour cost of 80
                // renders as "¥80.00".
                tvWorkPrice.setText(String.format("人工费: ¥%.2f", goodsOrService.laborCost));
                tvMaterialPrice.setText(String.format("服务费: ¥%.2f", goodsOrService.materialCost));
                llShopApplicationModels.setVisibility(View.GONE);
            }
        }
        BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + goodsOrService.storeInfo.storeLogo, ivCompanyLogo);//显示网络图片
        ivCompanyName.setText(textNotIsEmpty(goodsOrService.storeInfo.name));
        ivCompanyType.setText(textNotIsEmpty("店铺性质: " + goodsOrService.storeInfo.storeType));
        // The selected state on the two favourite icons mirrors the server flags, where 1 means
        // collected.
        if (goodsOrService.storeInfo.isCollect == 1) {
            ivFavouriteCompany.setSelected(true);
        } else {
            ivFavouriteCompany.setSelected(false);
        }
        if (goodsOrService.isCollect == 1) {
            ivFavouriteShop.setSelected(true);
        } else {
            ivFavouriteShop.setSelected(false);
        }
    }

    /**
     * Returns the placeholder "空" for null or empty text, so views never stay blank. Strings built
     * by concatenation are never empty, so for those the placeholder never applies.
     */
    public String textNotIsEmpty(String message)
    {
        if (!TextUtils.isEmpty(message)) {
            return message;
        } else {
            return "空";
        }
    }

    /**
     * Creates one stretched ImageView per picture and hands the list to the banner with
     * auto-scrolling turned off.
     */
    private void setBanner(List<Pictures> pictures) {
        ArrayList<ImageView> views = new ArrayList<>();
        // Inside the loop the name banner refers to the Pictures element; after the loop it refers
        // to the bound HYViewPager field again.
        for (Pictures banner : pictures) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + banner.picture, imageView, true);//显示网络图片
            views.add(imageView);
        }
        banner.setCanAUTO(false);
        banner.setMarkerLocal(1002);
        banner.setViews(views, true);
    }

    //取消收藏
    private void setCancleFavourites() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("specId", specId);
        map.put("token", AppConfig.userVo.token);
        map.put("type", "1");
        EasyHttp.doPost(mContext, ServerURL.HANDLE_GOODS_COLLECT_GOODS, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "取消收藏成功");
                getHttpData();

            }

            @Override
            public void onEasyHttpFailure(int failCode, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }

        });
    }

    //收藏商店
    private void setFavouriteStore() {
        // The store id and current state come from the detail, so nothing is sent before it has
        // loaded.
        if (goodsOrService == null) {
            return;
        }
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("storeId", goodsOrService.storeInfo.storeId + "");
        map.put("token", AppConfig.userVo.token);
        // Sends collectType 0 when the store is not collected and 1 otherwise. The server flag is
        // passed through as the requested action.
        map.put("collectType", (goodsOrService.storeInfo.isCollect == 0 ? 0 : 1) + "");

        EasyHttp.doPost(mContext, ServerURL.STORE_HOMEPAGE_COLLECT, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // goodsOrService is not refetched until getHttpData returns, so the message still
                // reflects the state before the request. For example, isCollect 0 shows the
                // collected message.
                ToastUtil.showToastDefault(mContext, (goodsOrService.storeInfo.isCollect == 0 ? "收藏成功" : "取消收藏"));
                getHttpData();
            }

            @Override
            public void onEasyHttpFailure(int failCode, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    //收藏商品
    private void setFavourites() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("specId", specId);
        map.put("token", AppConfig.userVo.token);
        map.put("type", "0");
        EasyHttp.doPost(mContext, ServerURL.HANDLE_GOODS_COLLECT_GOODS, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "收藏成功");
                getHttpData();
            }

            @Override
            public void onEasyHttpFailure(int failCode, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    /**
     * 足迹添加
     *
     * @param goodsId 商品
     */
    private void setFootprint(String goodsId) {
        // A fire-and-forget record. Success is ignored, and only a failure message is shown to the
        // user.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.BROWSE_HISTORY_ADD, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpFailure(int failCode, String message) {
                ToastUtil.showToastDefault(mContext, message);
            }

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards only this request code to the Tencent SDK, which reports the share outcome
        // through BaseUIListener.
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share result
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUIListener(this));
        }
    }
}
