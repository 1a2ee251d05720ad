/*
 * Shows a paged list of ProgramInfo records fetched by POST, with pull-to-refresh at the top and
 * load-more on scroll. pageNo is the shared cursor: a pull or a RefreshTableEvent resets it to 0,
 * onLoadMore advances it, and every path ends in getHttpData, which sends its current value. A
 * page-0 reply replaces the adapter's rows, later pages append, and each reply's size tells
 * LoadMore whether the end is reached.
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
import com.selralin.chezhanggui.adapter.AppSchemeTableAdapter;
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

public class APPSchemeTableFragment extends BaseFragment implements PtrHandler, LoadMore.OnLoadMoreListener {
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    AppSchemeTableAdapter adapter;
    LoadMore loadMore;
    /**
     * Zero-based page sent as "pageNo". It is changed before the request and rolled back if the
     * request fails.
     */
    private int pageNo = 0;
    /**
     * Rows asked for per page. A reply shorter than this marks the last page.
     */
    private static final int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_scheme_table);
        // Paired with the unregister in onDestroy so the default bus stops calling this fragment
        // once it is destroyed.
        EventBus.getDefault().register(this);

    }

    /**
     * EventBus calls this for each posted RefreshTableEvent. It reloads from page 0, so the list
     * is rebuilt rather than extended.
     */
    public void onEvent(RefreshTableEvent event){
        pageNo=0;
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
        // LoadMore watches the list's scrolling and calls onLoadMore, the listener set just above.
        rvList.setOnScrollListener(loadMore);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AppSchemeTableAdapter(mContext, null, R.layout.item_app_scheme_table);
        rvList.setAdapter(adapter);

        getHttpData();
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize + "");
        map.put("pageNo", pageNo + "");
        map.put("type", "1");
        map.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_GET_LIST, map, null,ProgramInfo.class,true
                ,new EasyHttp.OnEasyHttpDoneListener<List<ProgramInfo>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<ProgramInfo>> resultBean) {
                        // Page 0 drops the old rows and takes the reply list as the adapter's
                        // list. Any other page appends, so pages 0 and 1 of 10 rows each leave 20
                        // rows.
                        if (pageNo == 0) {
                            adapter.mData.clear();
                            adapter.mData = resultBean.data;
                        } else
                            adapter.mData.addAll(resultBean.data);
                        adapter.notifyDataSetChanged();

                        if (ptrFresh != null)
                            ptrFresh.refreshComplete();
                        // With 7 rows and pageSize 10 the last page is set and scrolling stops
                        // asking for more. With exactly 10 rows more loading stays enabled.
                        if (resultBean.data.size() == 0 || resultBean.data.size() < pageSize)
                            loadMore.setIsLastPage(true);
                        else
                            loadMore.setIsLastPage(false);
                        LoadingDialog.dismissLoadingDialog();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        // Undoes onLoadMore's increment so a retry asks for the same page. For
                        // example, pageNo goes from 2 to 3, the request fails, and it returns to
                        // 2. Page 0 stays 0.
                        if (pageNo > 0)
                            pageNo--;
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext,msg);
                        ptrFresh.refreshComplete();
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
        // A pull starts only when checkContentCanBePulledDown reports the RecyclerView at its top.
        // rvList is checked instead of the content argument.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset before the request so the success callback replaces the rows instead of appending.
        pageNo = 0;
        getHttpData();
    }
}
