/*
 * Loads one page at a time of appointment orders for a single status, taken from newInstance's
 * arguments, into a RecyclerView with pull-to-refresh and load-more on scroll. pageNo is the
 * shared cursor: refresh and RefreshSubscribeOrderListEvent reset it to 0, load-more increments
 * it, and getHttpData posts it with the token and the status. The response callback applies data
 * only if its page still equals pageNo, replacing the list for page 0 and appending otherwise. A
 * page with fewer than 10 items is marked as the last page. The fragment registers with EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.selralin.chezhanggui.activity.subscribeorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.SubscribeOrderListAdapter;
import com.selralin.chezhanggui.entity.AppointmentListItem;
import com.selralin.chezhanggui.eventbusentity.RefreshSubscribeOrderListEvent;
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

/**
 * 功能: 预约订单列表Fragment
 */
public class SubscribeOrderFragment extends BaseFragment implements PtrHandler, LoadMore.OnLoadMoreListener {


    /**
     * Bundle key for the status value; the request parameter has the same name but is written out
     * separately.
     */
    private static final String ORDER_STATUS = "orderStatus";
    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;
    @BindView(R.id.ptr_common_list)
    PtrClassicFrameLayout ptrFresh;

    private SubscribeOrderListAdapter adapter;
    private LoadMore loadMore;

    /**
     * Zero-based page of the latest request; only the response for this page is applied.
     */
    private int pageNo = 0;
    /**
     * Read from the arguments in initView; it stays 0 if there are no arguments.
     */
    private int orderStatus;

    /**
     * newInstance创建带参数的Fragment
     */
    public static SubscribeOrderFragment newInstance(int param1) {

        // Passing the status through arguments lets it survive the system recreating the fragment.
        SubscribeOrderFragment fragment = new SubscribeOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_STATUS, param1);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recyclerview);
        // Registered for the fragment's whole life, so refresh events also reach pages that are
        // offscreen.
        EventBus.getDefault().register(this);
    }

    /**
     * 刷新预约订单列表事件
     */
    public void onEvent(RefreshSubscribeOrderListEvent event) {
        // Restarts at the first page, so the response replaces the list instead of appending to
        // it.
        pageNo = 0;
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to -1 if the bundle lacks the key.
            orderStatus = bundle.getInt(ORDER_STATUS, -1);
        }

        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvCommonList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore watches scrolling and calls onLoadMore when more rows are wanted.
        rvCommonList.setOnScrollListener(loadMore);
        rvCommonList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the first page-0 response sets mData.
        adapter = new SubscribeOrderListAdapter(mContext, null, R.layout.item_subscribe_order_list);
        rvCommonList.setAdapter(adapter);
    }

    /**
     * 获取预约订单列表
     */
    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("pageNo", pageNo + "");
        params.put("orderStatus",(orderStatus+""));
        // Captures the requested page so that a late response can be matched against pageNo.
        final int requestPage = pageNo;

        EasyHttp.doPost(mContext, ServerURL.APPOINTMENT_LIST, params, null, AppointmentListItem.class, true, new EasyHttp.OnEasyHttpDoneListener<List<AppointmentListItem>>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<List<AppointmentListItem>> result) {

                // Drops stale responses, e.g. page 2 arriving after a pull-to-refresh has reset
                // pageNo to 0.
                if (requestPage != pageNo) {
                    return;
                }
                // Page 0 replaces the list with the response's list; any later page appends to it.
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
                // Fewer than 10 items means no further pages: 7 items stop load-more, and 10 items
                // allow it.
                if (result.data.size() == 0 || result.data.size() < 10) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String errorMsg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);
                // Undoes onLoadMore's increment only if this request is still the latest, so the
                // same page is retried; e.g. page 3 fails, pageNo returns to 2, and the next load
                // asks for page 3 again.
                if (requestPage == pageNo && pageNo > 0) {
                    pageNo--;
                }
                ptrFresh.refreshComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; the failure handler rolls it back.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the list is scrolled to its top, checking rvCommonList rather
        // than the passed content view.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvCommonList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 0;
        getHttpData();
    }
}
