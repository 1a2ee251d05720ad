/*
 * Shows a paged list of goods or services fetched by POST. Sort tabs, a keyword box,
 * pull-to-refresh, load-more and a list/grid toggle drive that list. initView reads the intent
 * extras, wires the views and makes the first request. After that, every trigger either resets
 * pageNo to 0 or increments it, then calls getHttpData, which builds the parameters from the
 * current fields and search text. The shared listVersion counter lets callbacks drop responses
 * that belong to a query superseded by a newer first-page request.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ShopListAdapter;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.HideKeyboardUtil;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品或服务列表页面
public class ShopListActivity extends BaseActivity implements View.OnClickListener, PtrHandler, LoadMore.OnLoadMoreListener {

    /**
     * These extra keys double as request parameter names: getHttpData puts goodstype under
     * GOODSTYPE and typeID under TYPEID.
     */
    public static final String GOODSTYPE = "goodsType";
    public static final String TYPEID = "typeId";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search_img)
    ImageView ivSearchImg;
    @BindView(R.id.edt_search_shop)
    EditText edtSearchShop;
    @BindView(R.id.iv_select_function)
    ImageView ivSelectFunction;
    @BindView(R.id.tv_comprehensiv)
    TextView tvComprehensiv;
    @BindView(R.id.ll_comprehensiv)
    LinearLayout llComprehensiv;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.ll_classify_sales)
    LinearLayout llClassifySales;
    @BindView(R.id.tv_classify_price)
    TextView tvClassifyPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_classify_price)
    LinearLayout llClassifyPrice;
    @BindView(R.id.iv_list_switch)
    ImageView ivListSwitch;
    @BindView(R.id.rv_shop_list)
    RecyclerView rvShopList;
    private ShopListAdapter adapter;
    /**
     * True while the list uses a LinearLayoutManager and false while it uses the two-column grid.
     * It is public static, so it is shared across instances, and initView resets it to true.
     */
    public static boolean isCheang = true;
    /**
     * shot is the orderByType value sent with every request. It is null until a sort tab is
     * tapped, "" for comprehensive, and otherwise price-up, price-down or sales-num.
     */
    private String goodstype, shot, typeID, storeId,searchContent;
    private long carTypeID;
    /**
     * Tells the next getHttpData call to show the loading dialog. That call sets it back to false,
     * so only one request per user action raises the dialog.
     */
    private boolean isfreshshow = true;
    private int pageSize = 10;
    /**
     * Zero-based page index. Page 0 replaces the adapter's data and later pages append to it.
     */
    private int pageNo = 0;
    /**
     * Incremented on every page-0 request. For example, if the first load goes out as version 1
     * and the user searches (version 2) before it returns, the version-1 response is ignored on
     * arrival.
     */
    private int listVersion = 0;
    private LoadMore loadMore;//加载更多

    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;//刷新控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        goodstype = getIntent().getStringExtra(GOODSTYPE);
        typeID = getIntent().getStringExtra(TYPEID);
        storeId = getIntent().getStringExtra("repairStationId");
        // -1 when the extra is absent; carModel is sent only when this value is greater than 0.
        carTypeID = getIntent().getLongExtra("carTypeId", -1);
        searchContent=getIntent().getStringExtra("searchContent");
        edtSearchShop.setText(searchContent);
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);

        //实例化loadMore
        loadMore = new LoadMore(rvShopList);
        //加载更多监听
        loadMore.setOnLoadMoreListener(this);
        //滚动监听交给loadMore
        rvShopList.setOnScrollListener(loadMore);

        setOnClickListeners(this, ivBack, ivSearchImg, ivSelectFunction, ivListSwitch, tvSales,
                llClassifySales, ivPrice, llClassifyPrice, llComprehensiv, tvComprehensiv);
        // The adapter starts with no data; the first successful page-0 response installs its list
        // as mData.
        adapter = new ShopListAdapter(mContext, null, R.layout.item_shop_list);
        rvShopList.setLayoutManager(new LinearLayoutManager(mContext));
        rvShopList.setAdapter(adapter);
        isCheang = true;
        getHttpData();

        // Any editor action hides the keyboard and restarts from page 0 with the dialog. Returning
        // false leaves the action to the default handling as well.
        edtSearchShop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                HideKeyboardUtil.hideKeyboard(mContext,edtSearchShop);
                pageNo = 0;
                isfreshshow = true;
                getHttpData();
                return false;
            }
        });
    }

    /**
     * 网络请求数据
     */
    public void getHttpData() {
        if (isfreshshow) {
            //加载提示框
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        // Only a new first page starts a new version; load-more requests keep the current one so
        // their pages append to the same query.
        if (pageNo == 0) {
            listVersion++;
        }
        // Version and page are captured at send time so the callbacks can compare them with the
        // fields, which may change while the request is in flight.
        final int version = listVersion;
        final int requestPage = pageNo;
        Map<String, String> astr = new HashMap<>();
        //商品或服务类别
        astr.put(GOODSTYPE, goodstype);
        //分类id
        if (!TextUtils.isEmpty(typeID))
            astr.put(TYPEID, typeID);
        //维修站id
        if (!TextUtils.isEmpty(storeId))
            astr.put("storeId", storeId);


        //排序方式
        astr.put("orderByType", shot);
        //分页参数，每页数量
        astr.put("pageSize", pageSize + "");
        //分页参数，当前第pageNo页
        astr.put("pageNo", pageNo + "");
        //汽车品牌型号
        if (carTypeID > 0)
            astr.put("carModel", carTypeID + "");
        // The keyword is read from the box at send time. Refresh, sorting and load-more therefore
        // use whatever text is there, even if it was never submitted.
        if (!TextUtils.isEmpty(edtSearchShop.getText().toString().trim()))
            astr.put("keyWords", edtSearchShop.getText().toString().trim());

        EasyHttp.doPost(mContext, ServerURL.GET_GOODS_OR_SERVICE, astr, null, GoodsOrService.class, true,
                new EasyHttp.OnEasyHttpDoneListener<List<GoodsOrService>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<GoodsOrService>> listResultBean) {
                        // A stale response for an older query changes nothing, not even the
                        // refresh header or the dialog.
                        if (version != listVersion) {
                            return;
                        }
                        // For page 0 the adapter's list reference is replaced by the response list
                        // itself; later pages are appended to it.
                        if (requestPage == 0) {
                            adapter.mData.clear();
                            adapter.mData = listResultBean.data;
                        } else {
                            adapter.mData.addAll(listResultBean.data);
                        }
                        adapter.notifyDataSetChanged();
                        ptrFresh.refreshComplete();
                        // A short page marks the end. With pageSize 10, a 7-item reply stops
                        // load-more, while a full 10-item reply allows one more request, which may
                        // come back empty and then stop it.
                        if (listResultBean.data.size() == 0 || listResultBean.data.size() < pageSize) {
                            loadMore.setIsLastPage(true);
                        } else {
                            loadMore.setIsLastPage(false);
                        }

                        LoadingDialog.dismissLoadingDialog();

                    }

                    @Override
                    public void onEasyHttpFailure(int code, String errormsg) {
                        // On failure the list is kept as it was; the dialog and refresh header
                        // are cleared, and a failed later page is asked for again next time.
                        if (version == listVersion && requestPage > 0 && pageNo == requestPage) {
                            pageNo--;
                        }
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, errormsg);
                        ptrFresh.refreshComplete();
                    }
                });
    }

    /**
     * 展示PopupWIndow
     */
    private void showPopupWindowMore() {
        // Builds a drop-down menu whose four entries post HomeSelectedChangeEvent with tab index 0
        // to 3, then finish every activity except HomeActivity.
        View upView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_more, null);
        LinearLayout llGoHome= (LinearLayout) upView.findViewById(R.id.ll_more_goHome);
        LinearLayout llMore_goFind= (LinearLayout) upView.findViewById(R.id.ll_more_goFind);
        LinearLayout llMore_goShopCart= (LinearLayout) upView.findViewById(R.id.ll_more_goShopCart);
        LinearLayout llMore_goMine= (LinearLayout) upView.findViewById(R.id.ll_more_goMine);

        // A third of the screen width, sized to its content, and focusable, so it takes input
        // while shown.
        PopupWindow popupWindow = new PopupWindow(upView, BaseApplication.widthPixels/3, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        llGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(0));
                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
            }
        });
        llMore_goFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(1));
                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
            }
        });
        llMore_goShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(2));
                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
            }
        });
        llMore_goMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(3));
                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
            }
        });

        // 设置PopupWindow的背景，使点击外部区域或Back键可以dismiss弹框
        popupWindow.setBackgroundDrawable(getResources().getDrawable((R.drawable.shape_popup_bg)));
        // Anchored under the menu icon, shifted 30 pixels down.
        popupWindow.showAsDropDown(ivSelectFunction, 0, 30);
    }

    /**
     * Price sort direction toggle: true means the next price tap sorts ascending, and each tap
     * flips it.
     */
    private boolean flage = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_function:
                showPopupWindowMore();
                break;
            case R.id.ll_comprehensiv:
            case R.id.tv_comprehensiv:
                //综合排序
                pageNo = 0;
                isfreshshow = true;
                tvComprehensiv.setTextColor(mContext.getResources().getColor(R.color.colprPrimaryThree));
                tvSales.setTextColor(mContext.getResources().getColor(R.color.gray_160));
                shot = "";
                getHttpData();
                break;
            case R.id.iv_price:
            case R.id.ll_classify_price:
                //价格排序
                pageNo = 0;
                isfreshshow = true;
                ivPrice.setVisibility(View.VISIBLE);
                tvComprehensiv.setTextColor(mContext.getResources().getColor(R.color.gray_160));
                tvSales.setTextColor(mContext.getResources().getColor(R.color.gray_160));
                // The arrow icon and shot are updated together so the icon always matches the
                // order just requested.
                if (flage) {
                    ivPrice.setImageDrawable(getResources().getDrawable(R.drawable.ic_price_ascending));
                    shot = "price-up";
                    getHttpData();
                    flage = false;
                } else {
                    ivPrice.setImageDrawable(getResources().getDrawable(R.drawable.ic_price_drop));
                    shot = "price-down";
                    getHttpData();
                    flage = true;
                }
                break;
            case R.id.ll_classify_sales:
            case R.id.tv_sales:
                //销量排序
                pageNo = 0;
                isfreshshow = true;
                tvSales.setTextColor(mContext.getResources().getColor(R.color.colprPrimaryThree));
                tvComprehensiv.setTextColor(mContext.getResources().getColor(R.color.gray_160));
                shot = "sales-num";
                getHttpData();
                break;
            case R.id.iv_list_switch:
                //展示类型切换
                if (!(rvShopList.getLayoutManager() instanceof GridLayoutManager)) {
                    ivListSwitch.setImageResource(R.drawable.sousuo_type);
                    rvShopList.setLayoutManager(new GridLayoutManager(mContext, 2));
                    adapter.notifyDataSetChanged();
                    isCheang = false;
                } else {
                    ivListSwitch.setImageResource(R.drawable.ic_sousuo_type_01);
                    rvShopList.setLayoutManager(new LinearLayoutManager(mContext));
                    adapter.notifyDataSetChanged();
                    isCheang = true;
                }
                break;
            // The search icon behaves like the keyboard action: page 0, dialog shown, with the
            // current box text.
            case R.id.iv_search_img:
                pageNo = 0;
                isfreshshow = true;
                getHttpData();
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvShopList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh restarts at page 0 without setting isfreshshow, so the pull header serves as
        // the progress indicator instead of the dialog.
        pageNo = 0;
        getHttpData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failure rolls it back. The dialog is shown
        // here directly, because isfreshshow is already false after the first load.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }
}
