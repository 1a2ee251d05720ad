/*
 * Loads the user's schemes into a list page by page, with pageNo as the shared cursor. A refresh
 * or a RefreshTableEvent resets pageNo to 0, reaching the list's end advances it, and each request
 * sends it along with the user's token. The response replaces the adapter's rows when pageNo is 0,
 * appends them otherwise, and tells LoadMore whether another page exists. A failure steps pageNo
 * back so the same page is requested again.
 */
package com.selralin.chezhanggui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.MySchemeTableAdapter;
import com.selralin.chezhanggui.entity.ProgramInfo;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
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
 * 我的方案（采购方案表第一页）：用户自己的方案，下拉刷新、上滑分页，每页 pageSize 条。
 * 与平台方案（APPSchemeTableFragment）的区别只在请求的 type 为 "0"。
 */
public class MySchemeTableFragment extends BaseFragment implements PtrHandler, LoadMore.OnLoadMoreListener {
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    MySchemeTableAdapter adapter;
    LoadMore loadMore;
    /**
     * Starts at 0, the value sent by the first request made after the view is created.
     */
    private int pageNo = 0;
    private static final int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_scheme_table);
        // Registered in onCreate and released in onDestroy, so it follows the fragment's lifetime
        // rather than its view's.
        EventBus.getDefault().register(this);
    }

    /**
     * 删除、编辑或新建方案后从第一页重新加载
     */
    public void onEvent(RefreshTableEvent event) {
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
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvList);
        loadMore.setOnLoadMoreListener(this);
        rvList.setOnScrollListener(loadMore);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MySchemeTableAdapter(mContext, null, R.layout.item_my_scheme_table);
        rvList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        // With no logged-in user nothing is requested, so the list stays as it is and no loading
        // dialog appears.
        if (AppConfig.userInfoIsEmpty()) {
            return;
        }
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize + "");
        map.put("pageNo", pageNo + "");
        map.put("type", "0");
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_GET_LIST, map, null, ProgramInfo.class, true,
                new EasyHttp.OnEasyHttpDoneListener<List<ProgramInfo>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<ProgramInfo>> resultBean) {
                        // Page 0 replaces the rows and later pages append to them; after a pull
                        // refresh, for example, the old 25 rows are cleared before the new 10 are
                        // added.
                        if (pageNo == 0) {
                            adapter.mData.clear();
                        }
                        adapter.mData.addAll(resultBean.data);
                        adapter.notifyDataSetChanged();
                        ptrFresh.refreshComplete();
                        // A short page marks the end. With pageSize 10, a reply of 7 rows stops
                        // further loading, while exactly 10 rows allow one more request, even if
                        // that one comes back empty.
                        loadMore.setIsLastPage(resultBean.data.size() < pageSize);
                        LoadingDialog.dismissLoadingDialog();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        // Undoes the increment from onLoadMore so the next scroll requests the
                        // same page; page 0 is never decremented below zero.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                        ptrFresh.refreshComplete();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull refresh restarts from the first page, whatever page scrolling had reached.
        pageNo = 0;
        getHttpData();
    }
}
