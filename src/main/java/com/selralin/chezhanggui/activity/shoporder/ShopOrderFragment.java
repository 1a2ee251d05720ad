/*
 * Loads goods orders of one status, page by page, into a RecyclerView, with pull-to-refresh for
 * the first page and scroll-triggered loading for later ones. pageNo is the shared state. Refresh
 * and the two EventBus events reset it to 0, and onLoadMore increments it. getHttpData sends it,
 * together with the status, and keeps a copy, so the reply either replaces or appends to the
 * adapter's rows. Registration on the default EventBus lasts from onCreate to onDestroy, so
 * refresh events reach even a tab that is not visible.
 */
package com.selralin.chezhanggui.activity.shoporder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ShopOrderListAdapter;
import com.selralin.chezhanggui.entity.GoodsOrderListItem;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.eventbus.RefreshShopOrderAllListEventBus;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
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

public class ShopOrderFragment extends BaseFragment implements PtrHandler, LoadMore.OnLoadMoreListener {

    /**
     * Bundle key written by newInstance and read back in initView.
     */
    private static final String ORDER_STATUS = "orderStatus";

    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;
    @BindView(R.id.ptr_common_list)
    PtrClassicFrameLayout ptrFresh;

    private ShopOrderListAdapter adapter;
    private LoadMore loadMore;

    /**
     * Status code from the arguments; it is always sent to the server, including -1.
     */
    private int orderStatus;
    /**
     * Zero-based index of the page most recently requested.
     */
    private int pageNo = 0;

    public static ShopOrderFragment newInstance(int orderStatus) {
        ShopOrderFragment fragment = new ShopOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_STATUS, orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recyclerview);
        // Pairs with the unregister in onDestroy; the onEvent methods below are matched by their
        // name and parameter type.
        EventBus.getDefault().register(this);
    }

    /**
     * Both events restart at page 0, so the reply replaces the list rather than extending it.
     */
    public void onEvent(RefreshShopOrderAllListEventBus event) {
        pageNo = 0;
        getHttpData();
    }

    public void onEvent(RefreshShopCarEventBus event) {
        pageNo = 0;
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // With no bundle orderStatus stays 0 and is sent as "0"; a bundle without the key gives
        // -1.
        if (bundle != null)
            orderStatus = bundle.getInt(ORDER_STATUS, -1);

        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvCommonList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore observes scrolling and calls onLoadMore when more rows are wanted.
        rvCommonList.setOnScrollListener(loadMore);
        rvCommonList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data; a successful page-0 reply installs the list.
        adapter = new ShopOrderListAdapter(mContext, null, R.layout.item_shop_order_list);
        rvCommonList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("pageNo", "" + pageNo);
        // Sent for every status, so the server itself must interpret -1 for the "all" tab.
        map.put("orderStatus", String.valueOf(orderStatus));
        // Keeps the page this request asked for, since pageNo may change before the reply arrives.
        final int requestPage = pageNo;
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_LIST, map, null, GoodsOrderListItem.class, true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsOrderListItem>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<GoodsOrderListItem>> result) {
                // Page 0 replaces the rows with the reply; any later page appends to them.
                if (requestPage == 0) {
                    adapter.mData.clear();
                    adapter.mData = result.data;
                } else {
                    adapter.mData.addAll(result.data);
                }
                adapter.notifyDataSetChanged();
                if (ptrFresh != null) {
                    ptrFresh.refreshComplete();
                }
                // Fewer than 10 rows ends paging: a reply of 4 rows marks the last page, and a
                // reply of 10 allows one more request.
                if (result.data.size() == 0 || result.data.size() < 10) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                // Rolls back the increment from onLoadMore so the next scroll retries the same
                // page; page 0 stays at 0.
                if (pageNo > 0) {
                    pageNo--;
                }
                ToastUtil.showToastDefault(mContext, msg);
                if (ptrFresh != null) {
                    ptrFresh.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that getHttpData sends the next page.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh may start only when the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvCommonList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 0, so the reply replaces the current rows.
        pageNo = 0;
        getHttpData();
    }
}
