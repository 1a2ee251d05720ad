/*
 * Shows a server-paged list of program tables that can be picked against a car-part list passed in
 * through the intent, with pull-to-refresh, scroll-triggered paging and a button that opens
 * NewProjectListActivity. initView wires the refresh header and the LoadMore scroll listener to
 * this class and runs the first fetch; each path then reaches getHttpData, which posts the shared
 * pageNo. The reply either replaces the adapter data (page 0) or appends to it. A
 * RefreshTableEvent on the EventBus, registered in onCreate and unregistered in onDestroy,
 * restarts from page 0.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.VinSelectProjectTableAdapter;
import com.selralin.chezhanggui.entity.CarPartVo;
import com.selralin.chezhanggui.entity.ProgramInfo;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinSelectProjectTableActivity extends BaseActivity implements PtrHandler, LoadMore.OnLoadMoreListener {

    @BindView(R.id.rv_projet_table_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    @BindView(R.id.tv_new_project_table)
    TextView tvNewProjectTable;
    /**
     * Scroll listener that calls onLoadMore near the end of the list; its last-page flag is set
     * after each successful fetch.
     */
    LoadMore loadMore;

    VinSelectProjectTableAdapter adapter;
    /**
     * Zero-based page index sent to the server; 0 means replace the list, higher values append.
     */
    private int pageNo = 0;
    private static final int pageSize = 10;
    ArrayList<CarPartVo> carPartVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_project_table, "选择方案表");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Reads the car-part list from the "carPart" bundle extra and hands it to the adapter with
        // the server rows.
        carPartVoList = (ArrayList<CarPartVo>) getIntent().getBundleExtra("carPart").getSerializable("carPartVoList");
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore gets scroll events from the list, which is how onLoadMore fires.
        rvList.setOnScrollListener(loadMore);
        adapter = new VinSelectProjectTableAdapter(mContext, null, R.layout.item_project_table, carPartVoList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        tvNewProjectTable.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                openActivity(NewProjectListActivity.class);
            }
        });
        getHttpData();
    }

    /**
     * Makes getHttpData show the loading dialog on the first fetch and after a RefreshTableEvent,
     * but not on pull-to-refresh, where the header already shows progress.
     */
    boolean isfreshshow = true;

    public void getHttpData() {

        if (isfreshshow) {
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map<String, String> map = new HashMap();
        map.put("pageSize", pageSize + "");
        map.put("pageNo", pageNo + "");
        map.put("type", 0 + "");
        map.put("token", AppConfig.userVo.token);
        // Captures the page at request time, so the reply is applied to the page it asked for even
        // if pageNo changes meanwhile.
        final int requestPage = pageNo;

        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_GET_LIST, map, null, ProgramInfo.class,
                true, new EasyHttp.OnEasyHttpDoneListener<List<ProgramInfo>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<ProgramInfo>> resultBean) {
                        if (requestPage == 0) {
                            // Empties the old list before replacing the reference with the new
                            // page 0 rows.
                            adapter.mData.clear();
                            adapter.mData = resultBean.data;
                        } else {
                            adapter.mData.addAll(resultBean.data);
                        }
                        adapter.notifyDataSetChanged();
                        ptrFresh.refreshComplete();

                        // A full page means more may follow, e.g. 10 rows keeps paging on, while 7
                        // or 0 rows marks the last page.
                        if (resultBean.data.size() != 0 && resultBean.data.size() >= pageSize) {
                            loadMore.setIsLastPage(false);
                        } else {
                            loadMore.setIsLastPage(true);
                        }
                        LoadingDialog.dismissLoadingDialog();
                    }

                    @Override
                    public void onEasyHttpFailure(int errorId, String errorPrompt) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, errorPrompt);
                        // Rolls back the increment from onLoadMore so the next scroll asks for the
                        // same page again, but only if no newer request has moved pageNo.
                        if (requestPage > 0 && requestPage == pageNo) {
                            pageNo--;
                        }
                        if (ptrFresh != null) {
                            ptrFresh.refreshComplete();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull-down only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 0;
        getHttpData();
    }

    /**
     * 刷新表格
     */
    public void onEvent(RefreshTableEvent event) {
        pageNo = 0;
        isfreshshow = true;
        getHttpData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
