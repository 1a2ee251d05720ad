/*
 * Shows the shops for one OE code, taken from the "oeCode" and "Name" intent extras, as a paged
 * list from the server. The list supports a keyword search, three sort tabs, pull-to-refresh and
 * load-more. initView wires the listeners and sends the first request. Each trigger then sets
 * pageNo, and sometimes shot or isfreshshow, before calling getHttpData. Its callback replaces or
 * extends the adapter's data, tells LoadMore whether another page exists and switches between the
 * list and the empty frame. requestSeq makes sure only the newest request's reply changes this
 * shared state; a popup menu posts a tab index to HomeActivity.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.OECodeShopListAdapter;
import com.selralin.chezhanggui.entity.OemShopVoPage;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.utils.HideKeyboardUtil;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.ViewIndicator;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for view clicks, sort-tab changes, pull-to-refresh (PtrHandler)
 * and load-more, so every path that loads data ends in getHttpData.
 */
public class OECodeShopListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, PtrHandler, LoadMore.OnLoadMoreListener {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.edt_search_shop) EditText edtSearchShop;
    @BindView(R.id.iv_search_img) ImageView ivSearchImg;
    @BindView(R.id.iv_select_function) ImageView ivSelectFunction;
    @BindView(R.id.rb_composite_sort) RadioButton rbCompositeSort;
    @BindView(R.id.rb_price_before) RadioButton rbPriceBefore;
    @BindView(R.id.rb_sales_volume) RadioButton rbSalesVolume;
    @BindView(R.id.rg_group_list) RadioGroup rgGroupList;
    @BindView(R.id.view_indicator) ViewIndicator viewIndicator;
    @BindView(R.id.ptr_fresh) PtrClassicFrameLayout ptrFresh;
    @BindView(R.id.rv_shop_list) RecyclerView rvShopList;
    @BindView(R.id.ll_no_search_frame) LinearLayout llNoSearchFrame;
    @BindView(R.id.tv_refresh) TextView tvRefresh;

    /**
     * Public and static, and reset to 0 on each initView; nothing in this class reads it.
     */
    public static int frameType;
    int offSet;//开始的偏移量
    /**
     * Set in setIndicator; it serves both as the indicator's width and as the step between the
     * three tab positions in onCheckedChanged.
     */
    int distance;//两个tab相距的距离
    OECodeShopListAdapter adapter;

    LoadMore loadMore;
    private static final int pageSize = 10;//分页pageSize
    /**
     * Zero-based. A reply for page 0 replaces the list and any higher page appends to it;
     * onLoadMore raises it and a failed request rolls it back.
     */
    private int pageNo = 0;
    /**
     * Each getHttpData call takes the next number, and its callbacks act only if no newer request
     * has started since.
     */
    private int requestSeq = 0;//最近一次请求的序号
    /**
     * When true, the next getHttpData shows the loading dialog and clears it, so a search, sort or
     * reload shows the dialog once.
     */
    boolean isfreshshow = true;//页面第一次为true
    String OEName;//oe编码分类名称
    String oeCode;
    String shot = "";// 排序: ""综合(默认), price-up 价格升序, sales-num 销量
    /**
     * Comes from the "TagID" extra; only the value "104" changes the request, by adding
     * isAssembly=1.
     */
    private String flag;//跳转的类型

    /**
     * 过滤快速重复点击: 只有不是快速重复点击时才执行点击事件
     */
    private static void runSingleClick(View view, Runnable action) {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // The action runs when the view is null, when the aspect's isDoubleClick flag is already
        // set, or when isFastDoubleClick reports this click as not fast; otherwise the click is
        // dropped.
        if (view == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            action.run();
            // The flag is cleared only after an action has run, so it lets through at most one
            // later click.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    @Override
    public void onClick(final View view) {
        runSingleClick(view, new Runnable() {
            @Override
            public void run() {
                // Clicks from views other than these four do nothing.
                switch (view.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.iv_search_img://搜索
                        // A search restarts at page 0 with the current sort tab and the keyword in
                        // the box.
                        pageNo = 0;
                        isfreshshow = true;
                        getHttpData();
                        break;
                    case R.id.iv_select_function:
                        showPopupWindowMore();
                        break;
                    case R.id.tv_refresh:
                        pageNo = 0;
                        isfreshshow = true;
                        // The keyword is cleared before reloading, so the request lists every shop
                        // for this OE code under the current sort.
                        edtSearchShop.setText("");
                        getHttpData();
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oecode_shop_list);
    }

    @Override
    protected void initView() {
        oeCode = getIntent().getStringExtra("oeCode");
        OEName = getIntent().getStringExtra("Name");
        flag = getIntent().getStringExtra("TagID");
        // finish() does not return from this method, so it returns explicitly when either
        // extra is missing.
        if (TextUtils.isEmpty(oeCode) || TextUtils.isEmpty(OEName)) {
            finish();
            return;
        }
        ptrFresh.setPtrHandler(this);
        //设置最后一次刷新的标记
        ptrFresh.setLastUpdateTimeRelateObject(this);
        // LoadMore listens to the list's scrolling and calls onLoadMore; getHttpData's callback
        // tells it through setIsLastPage whether more pages exist.
        loadMore = new LoadMore(rvShopList);
        loadMore.setOnLoadMoreListener(this);
        rvShopList.setOnScrollListener(loadMore);

        setOnClickListeners(this, ivBack, ivSearchImg, tvRefresh, ivSelectFunction);
        // The adapter starts with null data; the first successful page-0 reply swaps in the
        // server's list.
        adapter = new OECodeShopListAdapter(mContext, null, R.layout.item_oem_shop_list, oeCode);
        rvShopList.setLayoutManager(new LinearLayoutManager(mContext));

        rvShopList.setAdapter(adapter);
        rgGroupList.setOnCheckedChangeListener(this);
        setIndicator();
        frameType = 0;
        // The first load happens here with isfreshshow still true, so it shows the loading dialog.
        getHttpData();
        edtSearchShop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                pageNo = 0;
                isfreshshow = true;
                HideKeyboardUtil.hideKeyboard(mContext, edtSearchShop);
                getHttpData();
                // Returning false leaves the editor's default action handling in place; any IME
                // action starts a new search from page 0.
                return false;
            }
        });
    }

    private void setIndicator() {
        offSet = DisplayUtils.dp2px(0, mContext);
        //屏幕宽度/3-offSet-偏离距离
        distance = DisplayUtils.getScreenWidth(mContext) / 3 - offSet - DisplayUtils.dp2px(8, mContext);
        int indicatorHeight = DisplayUtils.dp2px(2, mContext);
        ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
        layoutParams.width = distance;
        layoutParams.height = indicatorHeight;
        viewIndicator.setLayoutParams(layoutParams);
    }

    public void getHttpData() {
        if (isfreshshow) {
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("OECode", oeCode);
        map.put("Name", OEName);
        // The trimmed keyword is always sent, even when empty.
        map.put("keyword", edtSearchShop.getText().toString().trim());
        // The composite tab leaves shot empty, so no sortkey is sent for it.
        if (!TextUtils.isEmpty(shot)) {
            map.put("sortkey", shot);
        }
        if ("104".equals(flag))
            map.put("isAssembly", "1");
        map.put("pageSize", pageSize + "");
        map.put("pageNo", pageNo + "");
        // The number is captured for this request's callbacks before the POST is sent.
        final int seq = ++requestSeq;
        EasyHttp.doPost(mContext, ServerURL.EXPAND_SORT_GOODS, map, null, OemShopVoPage.class, true,
                new EasyHttp.OnEasyHttpDoneListener<List<OemShopVoPage>>() {

                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<OemShopVoPage>> resultBean) {
                        // A reply that arrives after a newer request has started is ignored, so an
                        // old sort or page cannot overwrite newer results.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (pageNo == 0) {

                            // The old list is cleared and then replaced by the reply's list
                            // object; later pages append to that object.
                            adapter.mData.clear();
                            adapter.mData = resultBean.data;
                        } else {
                            adapter.mData.addAll(resultBean.data);
                        }
                        adapter.notifyDataSetChanged();
                        if (ptrFresh != null)
                            ptrFresh.refreshComplete();
                        // A short page ends paging: with pageSize 10, a reply of 7 items marks the
                        // last page, while a reply of exactly 10 leaves load-more on.
                        if (resultBean.data.size() == 0 || resultBean.data.size() < pageSize) {
                            loadMore.setIsLastPage(true);
                        } else

                            loadMore.setIsLastPage(false);
                        // Visibility follows the whole list, not this page, so an empty later page
                        // keeps the earlier rows on screen.
                        if (adapter.mData.size() > 0) {
                            rvShopList.setVisibility(View.VISIBLE);
                            llNoSearchFrame.setVisibility(View.GONE);
                        } else {
                            rvShopList.setVisibility(View.GONE);
                            llNoSearchFrame.setVisibility(View.VISIBLE);
                        }
                        LoadingDialog.dismissLoadingDialog();
                    }

                    @Override
                    public void onEasyHttpFailure(int errCode, String errorBean) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // This undoes onLoadMore's increment. If page 3 fails, pageNo goes back to
                        // 2, so the next scroll asks for page 3 again.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, errorBean);
                        // The pull header is stopped on failure as well, so a failed
                        // pull-to-refresh does not stay spinning.
                        ptrFresh.refreshComplete();
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_composite_sort:
                rbCompositeSort.setChecked(true);
                // Tab n spans offSet + n*distance to offSet + (n+1)*distance. With distance 336
                // and offSet 0, the price tab runs from 336 to 672.
                viewIndicator.setLayout(offSet + distance * 0 + distance * 0, viewIndicator.getTop(),
                        offSet + distance * 1 + distance * 0, viewIndicator.getBottom());
                shot = "";
                break;
            case R.id.rb_price_before:
                rbPriceBefore.setChecked(true);
                viewIndicator.setLayout(offSet + distance * 0 + distance * 1, viewIndicator.getTop(),
                        offSet + distance * 2 + distance * 0, viewIndicator.getBottom());
                shot = "price-up";
                break;
            case R.id.rb_sales_volume:
                rbSalesVolume.setChecked(true);
                viewIndicator.setLayout(offSet + distance * 0 + distance * 2, viewIndicator.getTop(),
                        offSet + distance * 3 + distance * 0, viewIndicator.getBottom());
                shot = "sales-num";
                break;
        }
        // Any tab change shows the dialog and reloads from page 0 with the new sortkey.
        isfreshshow = true;
        pageNo = 0;
        getHttpData();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        // The dialog is shown directly because isfreshshow is already false here; the callbacks
        // dismiss it whether the request succeeds or fails.
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The list is checked as the content, so a pull starts a refresh only when the list is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvShopList, header);
    }

    /**
     * 更多菜单弹窗
     */
    private void showPopupWindowMore() {

        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popup_select_more, null);

        LinearLayout ll_more_goHome = (LinearLayout) contentView.findViewById(R.id.ll_more_goHome);
        LinearLayout ll_more_goFind = (LinearLayout) contentView.findViewById(R.id.ll_more_goFind);
        LinearLayout ll_more_goShopCart = (LinearLayout) contentView.findViewById(R.id.ll_more_goShopCart);
        LinearLayout ll_more_goMine = (LinearLayout) contentView.findViewById(R.id.ll_more_goMine);

        // The popup is one third of BaseApplication.widthPixels wide, and the last argument makes
        // it focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, BaseApplication.widthPixels / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 设置按钮的点击事件
        ll_more_goHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runSingleClick(v, new Runnable() {
                    @Override
                    public void run() {
                        // Each menu item posts its own index (0 to 3) on EventBus's default bus
                        // and then calls finishOtherActivity with HomeActivity.
                        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(0));
                        AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                    }
                });
            }
        });
        ll_more_goFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runSingleClick(v, new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(1));
                        AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                    }
                });
            }
        });
        ll_more_goShopCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                runSingleClick(v, new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(2));
                        AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                    }
                });
            }
        });
        ll_more_goMine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                runSingleClick(v, new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(3));
                        AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                    }
                });
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_popup_bg));

        // The popup opens under the menu button, shifted 30 px down.
        popupWindow.showAsDropDown(ivSelectFunction, 0, 30);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // isfreshshow is not set here, so a pull-to-refresh shows only the pull header, not the
        // loading dialog.
        pageNo = 0;
        getHttpData();
    }

}
