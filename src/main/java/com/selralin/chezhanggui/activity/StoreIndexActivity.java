/*
 * Shows one store's home page: a header with banner, logo, name, credit rating and favourite star,
 * above a paged list of the store's goods that can be searched, sorted and shown as a list or a
 * two-column grid. initView reads the Store passed in the intent into the static store field and
 * fills the header from it. getInfoData then refreshes the header from the server, while
 * getHttpData loads the first page. getHttpData reads the shared fields pageNo, pageSize and
 * sortkey and the search box, so each trigger (pull to refresh, load more, search, sort buttons)
 * first sets pageNo and sortkey and then calls it. Clicks pass through onClickAdvice, which asks
 * SingleClickAspect whether to drop a rapid repeat, before onClickBody dispatches on the view id.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.StoreIndexAdapter;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.entity.StoreInfoVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.HideKeyboardUtil;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.TelPhoneDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*
店铺首页
 */
public class StoreIndexActivity extends BaseActivity implements View.OnClickListener, PtrHandler, LoadMore.OnLoadMoreListener {
    /**
     * Set from the intent in initView and read by getInfoData, getHttpData, setFavourite and the
     * static onClickBody, so it must be assigned before any of them runs.
     */
    public static Store store;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.image_class_ification)
    ImageView imageClassIfication;
    @BindView(R.id.image_store_phone)
    ImageView imageStorePhone;
    @BindView(R.id.edt_search_text)
    EditText edtSearchText;
    @BindView(R.id.iv_search_img)
    ImageView ivSearchImg;
    @BindView(R.id.tv_comprehensiv)
    TextView tvComprehensiv;
    @BindView(R.id.ll_classify_sales)
    LinearLayout llClassifySales;
    @BindView(R.id.ll_classify_price)
    LinearLayout llClassifyPrice;
    @BindView(R.id.iv_list_switch)
    ImageView ivListSwitch;
    @BindView(R.id.re_litem)
    RecyclerView reLitem;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_favourite_star)
    ImageView ivFavouriteStar;
    @BindView(R.id.iv_store_img)
    ImageView ivStoreImg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_classify_price)
    TextView tvClassifyPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.rb_store_star)
    RatingBar rbStoreStar;
    @BindView(R.id.fl_shore_bg)
    FrameLayout flShoreBg;
    @BindView(R.id.ll_comprehensiv)
    LinearLayout llComprehensiv;
    @BindView(R.id.ll_store_favourter)
    LinearLayout llStoreFavourter;


    LoadMore loadMore;
    /**
     * Picks the next price order: true makes the next price click sort "price-up", false makes it
     * "price-down", and each price click flips it, so the first click after opening sorts
     * ascending.
     */
    private boolean flage = true;
    /**
     * True while the list uses a LinearLayoutManager and false in the two-column grid; onClickBody
     * keeps it in step with the layout manager, and initView resets it to true.
     */
    public static boolean isCheang = true;
    private StoreIndexAdapter storeIndexAdapter;
    /**
     * Sent as the page size and compared with the returned item count to decide whether the last
     * page has been reached.
     */
    private int pageSize = 10;
    /**
     * Zero-based page index; 0 makes a response replace the list, any higher value makes it
     * append.
     */
    int pageNo = 0;
    /**
     * Null or empty leaves the sortkey parameter out of the request; otherwise one of "sales-num",
     * "price-up" or "price-down", set by the sort buttons.
     */
    private String sortkey;

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("StoreIndexActivity.java", StoreIndexActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.StoreIndexActivity", "android.view.View", "v", "", "void"), 284);
    }

    @Override
    public void onClick(View v) {
        // The join point carries this activity and the clicked view as its one argument, which
        // onClickAdvice finds again through getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /* 防止快速重复点击 */
    private static void onClickAdvice(StoreIndexActivity activity, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Looks for the first View among the join point's arguments and runs the click body only
        // when the aspect's isDoubleClick flag is set or isFastDoubleClick reports that this click
        // is not too soon after the last one; a click that fails both tests is dropped without any
        // feedback.
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        while (i < length) {
            Object view = args[i];
            if (view instanceof View) {
                if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                        || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick((View) view)) {
                    onClickBody(activity, v, proceedingJoinPoint);
                    // Clearing isDoubleClick after each handled click means a set flag lets only
                    // one click bypass the fast-click test.
                    SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
                }
                return;
            } else {
                i++;
            }
        }
        // Reached only when no argument is a View, for example when onClick receives null; the
        // body then runs without any fast-click check.
        onClickBody(activity, v, proceedingJoinPoint);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_index);
        HideKeyboardUtil.hideKeyboard(mContext, edtSearchText);
    }

    @Override
    protected void initView() {
        // Routes the header, sort and layout controls through this activity's onClick, and so
        // through the fast-click filter; the search icon gets its own listener further down.
        setOnClickListeners(this, llStoreFavourter, ivTitleBack, imageClassIfication, imageStorePhone,
                tvComprehensiv, llComprehensiv, ivPrice, tvSales, llClassifySales, llClassifyPrice, ivListSwitch);
        // The intent must carry a Store under "storeInfo"; every line below and every request
        // method dereference store.
        store = (Store) getIntent().getSerializableExtra("storeInfo");

       // The request's success handler writes the same header views as the lines below, so the
       // intent's values appear first and are overwritten by whichever update runs last.
       getInfoData();
        if (store.banner != null) {
            BaseApplication.imageLoader.displayImage(ServerURL.SHOW_PHOTO_TWO + store.banner, ivBg, true);
        }
        if (store.storeLogo != null) {
            BaseApplication.imageLoader.displayImage(ServerURL.SHOW_PHOTO_TWO + store.storeLogo, ivStoreImg);
        }
        if (store.name != null) {
            tvStoreName.setText(store.name);
        }
        rbStoreStar.setRating(store.storeCredit);
        // Only isCollect == 1 shows the star selected; the star's selected state is what
        // onClickBody and setFavourite later treat as the current favourite state.
        if (store.isCollect==1) {
            ivFavouriteStar.setSelected(true);
        } else {
            ivFavouriteStar.setSelected(false);
        }

        /******下拉刷新********/
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);

        /******上拉加载******/
        loadMore = new LoadMore(reLitem);
        // LoadMore watches the list's scrolling and reports back through onLoadMore; getHttpData
        // tells it through setIsLastPage whether more pages remain.
        loadMore.setOnLoadMoreListener(this);
        reLitem.setOnScrollListener(loadMore);
        storeIndexAdapter = new StoreIndexAdapter(mContext, null, R.layout.item_store_index);
        reLitem.setLayoutManager(new LinearLayoutManager(mContext));
        reLitem.setAdapter(storeIndexAdapter);
        // The layout manager was just set to linear, so the static flag is reset to match.
        isCheang = true;

        // pageNo is still 0 here, so this response replaces the list.
        getHttpData();

        ivSearchImg.setOnClickListener(new SearchClickListener(this));
        edtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action restarts from page 0 with the current search text; returning
                // false leaves the event unconsumed so default handling still runs.
                pageNo = 0;
                getHttpData();
                HideKeyboardUtil.hideKeyboard(mContext, edtSearchText);
                return false;
            }
        });

    }

    /* 搜索按钮：从第一页重新搜索 */
    static class SearchClickListener implements View.OnClickListener {
        /**
         * Join point description for this listener's own onClick, built once in the static block
         * below.
         */
        private static JoinPoint.StaticPart onClickJoinPoint;
        final StoreIndexActivity activity;

        static {
            Factory factory = new Factory("StoreIndexActivity.java", SearchClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.StoreIndexActivity$1", "android.view.View", "v", "", "void"), 154);
        }

        SearchClickListener(StoreIndexActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        /* 防止快速重复点击 */
        private static void onClickAdvice(SearchClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // Same fast-click filter as the activity's onClickAdvice, applied to the search icon.
            Object[] args = proceedingJoinPoint.getArgs();
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object view = args[i];
                if (view instanceof View) {
                    if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                            || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick((View) view)) {
                        onClickBody(listener, v, proceedingJoinPoint);
                        SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
                    }
                    return;
                } else {
                    i++;
                }
            }
            onClickBody(listener, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }

        private static void onClickBody(SearchClickListener listener, View v, JoinPoint joinPoint) {
            // Resetting to page 0 makes the search results replace the list instead of appending
            // to it.
            listener.activity.pageNo = 0;

            listener.activity.getHttpData();
            HideKeyboardUtil.hideKeyboard(listener.activity.mContext, listener.activity.edtSearchText);
        }
    }

    /**
     * Reloads the header from the server for store.storeId; the token is added only when AppConfig
     * holds user info, otherwise the request is sent without it.
     */
    public void getInfoData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("storeId", "" + store.storeId);
        if (!AppConfig.userInfoIsEmpty())
            param.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_STORE_INFO, param, null, StoreInfoVo.class, false, new EasyHttp.OnEasyHttpDoneListener<StoreInfoVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<StoreInfoVo> result) {
                // Each text or image field is applied only when non-null, so a missing value keeps
                // what initView already showed.
                if (result.data.getBanner() != null) {
                    BaseApplication.imageLoader.displayImage(ServerURL.SHOW_PHOTO_TWO + result.data.getBanner(), ivBg, true);
                }
                if (result.data.getStoreLogo() != null) {
                    BaseApplication.imageLoader.displayImage(ServerURL.SHOW_PHOTO_TWO + result.data.getStoreLogo(), ivStoreImg);
                }
                if (result.data.getName() != null) {
                    tvStoreName.setText(result.data.getName());
                }
                rbStoreStar.setRating(result.data.getStoreCredit());
                // As in initView, only 1 selects the star.
                if (result.data.getIsCollect()==1) {
                    ivFavouriteStar.setSelected(true);
                } else {
                    ivFavouriteStar.setSelected(false);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }


    /**
     * Requests one page of the store's goods; the keyword is the trimmed search text and is sent
     * only when non-empty, so "  oil " is sent as "oil" and "   " sends no kw at all.
     */
    final void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        param.put("storeId", "" + store.storeId);
        param.put("pageSize", "" + pageSize);
        param.put("pageNo", "" + pageNo);
        param.put("type", "1");
        if (!TextUtils.isEmpty(edtSearchText.getText().toString().trim())) {
            param.put("kw", edtSearchText.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(sortkey)) {
            param.put("sortkey", sortkey);
        }

        EasyHttp.doPost(mContext, ServerURL.STORE_HOMEPAGE_GET_INFO, param, null, GoodsOrService.class, true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsOrService>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<GoodsOrService>> result) {
                // Page 0 swaps the adapter's list for the response; later pages append to it, and
                // the whole list is then redrawn.
                if (pageNo == 0) {
                    storeIndexAdapter.mData.clear();
                    storeIndexAdapter.mData = result.data;
                } else {
                    storeIndexAdapter.mData.addAll(result.data);
                }
                storeIndexAdapter.notifyDataSetChanged();
                // Ends the pull-to-refresh indicator, covering responses started by
                // onRefreshBegin.
                ptrFresh.refreshComplete();
                // With pageSize 10, a response of 10 items keeps loading enabled, while 7 or 0
                // items mark the last page.
                if (result.data.size()==0||result.data.size()<pageSize) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();

            }

            @Override
            public void onEasyHttpFailure(int errorCode, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
                ptrFresh.refreshComplete();
                // A failed load-more steps back, so the same page is asked for again next time.
                if (pageNo > 0) {
                    pageNo--;
                }


            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request; the failure handler steps it back, so a
        // failed request for page 2 leaves pageNo at 1.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down refresh is allowed only when reLitem itself cannot scroll further up, tested
        // on the RecyclerView rather than on the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, reLitem, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 0 with the current keyword and sortkey, so the response
        // replaces the list.
        pageNo = 0;
        getHttpData();
    }

    /**
     * Dispatches a click that passed the fast-click filter by view id; ids not listed here do
     * nothing.
     */
    private static void onClickBody(StoreIndexActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.ll_store_favourter) {
            // A user who is not logged in is sent to the login screen instead of changing the
            // favourite.
            if (AppConfig.isLogin == true) {
                // A selected star sends 1 and an unselected one sends 0; setFavourite's success
                // handler treats a selected star as a removal and flips the star either way.
                if (activity.ivFavouriteStar.isSelected() == true) {
                    activity.setFavourite(1);
                } else {
                    activity.setFavourite(0);
                }
            } else {
                activity.openActivity(LoginActivity.class);
            }
        } else if (view.getId() == R.id.iv_title_back) {
            activity.finish();
        } else if (view.getId() == R.id.image_class_ification) {
            // Opens the store's category screen, passing the store id as a string under "StorId".
            Intent intent = new Intent(activity.mContext, StoreClassActivity.class);
            intent.putExtra("StorId", "" + store.storeId);
            activity.mContext.startActivity(intent);
        } else if (view.getId() == R.id.image_store_phone) {
            // Shows a dialog built with the store's phone number.
            TelPhoneDialog client = new TelPhoneDialog(activity.mContext, store.telPhone);
            client.show();
        } else if (view.getId() == R.id.tv_comprehensiv || view.getId() == R.id.ll_comprehensiv) {
            // Comprehensive order: sortkey null leaves the parameter out, and the comprehensive
            // label is highlighted while the sales label is greyed.
            activity.pageNo = 0;
            activity.tvComprehensiv.setTextColor(activity.mContext.getResources().getColor(R.color.colprPrimaryThree));
            activity.tvSales.setTextColor(activity.mContext.getResources().getColor(R.color.gray_160));
            activity.sortkey = null;
            activity.getHttpData();

        } else if (view.getId() == R.id.tv_sales || view.getId() == R.id.ll_classify_sales) {
            activity.pageNo = 0;
            activity.tvSales.setTextColor(activity.mContext.getResources().getColor(R.color.colprPrimaryThree));
            activity.tvComprehensiv.setTextColor(activity.mContext.getResources().getColor(R.color.gray_160));
            // Sorts by sales from page 0 and highlights the sales label.
            activity.sortkey = "sales-num";
            activity.getHttpData();

        } else if (view.getId() == R.id.ll_classify_price || view.getId() == R.id.iv_price) {
            activity.pageNo = 0;
            // Shows the price arrow, greys both other labels and alternates direction: the first
            // click shows the ascending icon and sends "price-up" with flage turning false, the
            // next sends "price-down" and sets flage back to true.
            activity.ivPrice.setVisibility(View.VISIBLE);
            activity.tvComprehensiv.setTextColor(activity.mContext.getResources().getColor(R.color.gray_160));
            activity.tvSales.setTextColor(activity.mContext.getResources().getColor(R.color.gray_160));
            if (activity.flage) {
                activity.ivPrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_price_ascending));
                activity.sortkey = "price-up";
                activity.getHttpData();
                activity.flage = false;
            } else {
                activity.ivPrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_price_drop));
                activity.sortkey = "price-down";
                activity.getHttpData();
                activity.flage = true;
            }


        } else if (view.getId() == R.id.iv_list_switch) {
            // Switches between a two-column grid and a single-column list and redraws the current
            // items; pageNo and the loaded data stay as they are.
            if (!(activity.reLitem.getLayoutManager() instanceof GridLayoutManager)) {
                activity.ivListSwitch.setImageResource(R.drawable.sousuo_type);
                activity.reLitem.setLayoutManager(new GridLayoutManager(activity.mContext, 2));
                activity.storeIndexAdapter.notifyDataSetChanged();
                isCheang = false;
            } else {
                activity.ivListSwitch.setImageResource(R.drawable.ic_sousuo_type_01);
                activity.reLitem.setLayoutManager(new LinearLayoutManager(activity.mContext));
                activity.storeIndexAdapter.notifyDataSetChanged();
                isCheang = true;

            }
        }

    }

    /**
     * Sends collectType as chosen by onClickBody, 1 when the star is selected and 0 otherwise; the
     * token is read without a check, so callers reach this only when logged in.
     */
    private void setFavourite(int collectType) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("storeId", "" + store.storeId);
        param.put("token", AppConfig.userVo.token);
        param.put("collectType", "" + collectType);
        EasyHttp.doPost(mContext, ServerURL.STORE_HOME_PAGE_COLLECT, param, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                // On success the star is flipped from its current state rather than set from the
                // response, and the toast names the change that was made.
                if (ivFavouriteStar.isSelected() == true) {
                    ivFavouriteStar.setSelected(false);
                    ToastUtil.showToastDefault(mContext, "取消收藏成功");
                } else {
                    ToastUtil.showToastDefault(mContext, "收藏成功");
                    ivFavouriteStar.setSelected(true);
                }
                LoadingDialog.dismissLoadingDialog();

            }

            @Override
            public void onEasyHttpFailure(int errorCode, String msg) {
                // On failure the star keeps its state, so it still shows the favourite state from
                // before the request.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }
}
