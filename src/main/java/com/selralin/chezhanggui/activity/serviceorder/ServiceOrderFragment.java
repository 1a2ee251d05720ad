/*
 * Loads service orders of one status, page by page, into a RecyclerView, with pull-to-refresh for
 * the first page and scroll-triggered loading for later ones. pageNo is the shared state. Refresh
 * and the three EventBus events reset it to 0, and onLoadMore increments it. getHttpData sends it
 * and keeps a copy, so the reply either replaces or appends to the adapter's rows. The fragment
 * registers on the default EventBus in onCreate and unregisters in onDestroy, so refresh events
 * reach it for its whole lifetime, not only while its tab is visible.
 */
package com.selralin.chezhanggui.activity.serviceorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ServiceOrderListAdapter;
import com.selralin.chezhanggui.entity.GoodsOrderListItem;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.eventbus.ReservationSubmitEventBus;
import com.selralin.chezhanggui.eventbusentity.RefreshServiceOrderListEvent;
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

public class ServiceOrderFragment extends BaseFragment implements PtrHandler, LoadMore.OnLoadMoreListener {

    /**
     * Bundle key written by newInstance and read back in initView.
     */
    private static final String ORDER_STATUS = "orderStatus";

    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;
    @BindView(R.id.ptr_common_list)
    PtrClassicFrameLayout ptrFresh;

    private ServiceOrderListAdapter adapter;
    private LoadMore loadMore;

    /**
     * Status code taken from the arguments; 0 sends no status filter.
     */
    private int orderStatus;
    /**
     * Zero-based index of the page most recently requested.
     */
    private int pageNo = 0;

    /**
     * The status travels in the arguments bundle, so a fragment the framework recreates keeps the
     * same status.
     */
    public static ServiceOrderFragment newInstance(int orderStatus) {
        ServiceOrderFragment fragment = new ServiceOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_STATUS, orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recyclerview);
        // Pairs with the unregister in onDestroy; this EventBus finds the onEvent methods below by
        // their name and parameter type.
        EventBus.getDefault().register(this);
    }

    /**
     * Each of these events restarts at page 0, so the reply replaces the list instead of being
     * appended.
     */
    public void onEvent(RefreshServiceOrderListEvent event) {
        pageNo = 0;
        getHttpData();
    }

    public void onEvent(ReservationSubmitEventBus event) {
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
        // With no bundle orderStatus stays 0, the unfiltered case; a bundle without the key gives
        // -1.
        if (bundle != null)
            orderStatus = bundle.getInt(ORDER_STATUS, -1);

        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvCommonList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore watches scrolling and calls onLoadMore, so the same object is both the scroll
        // listener and the trigger.
        rvCommonList.setOnScrollListener(loadMore);
        rvCommonList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data; the first successful page-0 reply supplies the list.
        adapter = new ServiceOrderListAdapter(mContext, null, R.layout.item_service_order_list);
        rvCommonList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        // Sent as text, e.g. "2" for the third page.
        map.put("pageNo", "" + pageNo);
        // For status 0 the key is left out entirely, so the server gets no status filter.
        if (orderStatus != 0)
            map.put("orderStatus", String.valueOf(orderStatus));
        // pageNo can change before the reply arrives (another refresh or load-more), so the branch
        // below uses the page this request actually asked for.
        final int requestPage = pageNo;
        EasyHttp.doPost(mContext, ServerURL.SERVICE_ORDER_LIST, map, null, GoodsOrderListItem.class, true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsOrderListItem>>() {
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
                // A reply shorter than 10 rows is taken as the last page: 7 rows stops further
                // load-more, while exactly 10 allows another request.
                if (result.data.size() == 0 || result.data.size() < 10) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // Undoes the increment from onLoadMore so the next scroll asks for the same page
                // again; pageNo never goes below 0.
                if (pageNo > 0) {
                    pageNo--;
                }
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
                if (ptrFresh != null) {
                    ptrFresh.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so that getHttpData sends the next page number.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down may start only when the list is already scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvCommonList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh always restarts at page 0, so the reply replaces the current rows.
        pageNo = 0;
        getHttpData();
    }
}
