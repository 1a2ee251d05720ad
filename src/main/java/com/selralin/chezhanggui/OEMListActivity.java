/*
 * Shows a paged, pull-to-refresh list of OEM records fetched from the server, with a keyword
 * search box. initView reads the intent extras that choose the query mode: "103" queries by car
 * type and optional class, and any other value queries by the CLASSIFY assembly extra. It then
 * wires the refresh header and the LoadMore scroll listener and loads page 0. The first load,
 * pull-down, load-more, the search key and the search button all set pageNo and call getHttpData.
 * Its callback replaces the adapter list on page 0 and appends to it otherwise.
 */
package com.selralin.chezhanggui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.adapter.OEMListAdapter;
import com.selralin.chezhanggui.entity.OemDataVoPage;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OEMListActivity extends BaseActivity implements PtrHandler, LoadMore.OnLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fm_title_left)
    FrameLayout fmTitleLeft;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.rv_serach)
    RelativeLayout rvSerach;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    @BindView(R.id.image_vin)
    ImageView imageVin;
    @BindView(R.id.rv_no_shop)
    RelativeLayout rvNoShop;

    /**
     * Query mode taken from the "TagID" extra, compared with "103" in initView and getHttpData and
     * also handed to the adapter.
     */
    private String Flage;
    /**
     * Defaults to -1 when the extra is absent; it is sent as the "car" parameter only in "103"
     * mode.
     */
    private long carTypeID;

    OEMListAdapter adapter;
    LoadMore loadMore;
    String goodstype, typeID;
    /**
     * When true, the next getHttpData shows the loading dialog and clears the flag, so only the
     * first request after a reset shows it.
     */
    boolean isfreshshow = true;
    /**
     * Zero-based page index sent to the server; 0 makes the response replace the list, and any
     * higher value appends to it.
     */
    int pageNo = 0;
    /**
     * Also the last-page threshold: a response with fewer items than this marks the list as
     * finished.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oemlist);
    }

    @Override
    protected void initView() {
        Flage = getIntent().getStringExtra("TagID");
        carTypeID = getIntent().getLongExtra("carTypeId", -1);
        // Only in "103" mode do goods type, type id and a starting search text come from the
        // intent.
        if (Flage.equals("103")) {
            goodstype = getIntent().getStringExtra("goodsType");
            typeID = getIntent().getStringExtra("typeId");
            String value = getIntent().getStringExtra("searchContent");
            if (!TextUtils.isEmpty(value)) {
                edtTitle.setText(value);
            }
        }
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);

        loadMore = new LoadMore(rvList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore receives the list's scroll events and reports back through onLoadMore.
        rvList.setOnScrollListener(loadMore);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with null data; the first page-0 response assigns its list.
        adapter = new OEMListAdapter(this, null, R.layout.item_oem_list, Flage);
        rvList.setAdapter(adapter);
        getHttpData();
        rvSerach.setOnClickListener(new OEMListSearchClickListener(this));
        edtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action restarts the search from page 0 with the loading dialog.
                // Returning false leaves the default IME handling in place.
                adapter.mData.clear();
                pageNo = 0;
                isfreshshow = true;
                getHttpData();
                return false;
            }
        });
        fmTitleLeft.setOnClickListener(new OEMListBackClickListener(this));
    }

    void getHttpData() {
        if (isfreshshow) {
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map<String, String> params = new HashMap<>();
        // Example: TagID "103", carTypeId 5, typeId "12", text " brake " gives car=5, class=12,
        // keyword=brake, pageSize=10, pageNo=0.
        if (Flage.equals("103")) {
            params.put("car", String.valueOf(carTypeID));
            if (!TextUtils.isEmpty(typeID)) {
                params.put("class", "" + typeID);
            }
        } else {
            params.put("assembly", getIntent().getStringExtra("CLASSIFY"));
        }
        params.put("keyword", edtTitle.getText().toString().trim());

        // The token is added only when user info exists and its token is non-empty.
        if (!AppConfig.userInfoIsEmpty()) {
            if (!TextUtils.isEmpty(AppConfig.userVo.token)) {
                params.put("token", AppConfig.userVo.token);
            }
        }
        params.put("pageSize", "" + pageSize);
        params.put("pageNo", "" + pageNo);

        EasyHttp.doPost(this, ServerURL.SET_SEARCH_CONDITION, params, null, OemDataVoPage.class, true, new EasyHttp.OnEasyHttpDoneListener<List<OemDataVoPage>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<OemDataVoPage>> data) {
                if (pageNo == 0) {
                    adapter.mData.clear();
                    // Page 0 adopts the response list object itself, so later pages append into
                    // that same list.
                    adapter.mData = data.data;
                } else {
                    adapter.mData.addAll(data.data);
                }
                adapter.notifyDataSetChanged();
                if (ptrFresh != null) {
                    ptrFresh.refreshComplete();
                }

                // Example: 10 items leaves paging open and 7 marks the last page. A full final
                // page costs one more request, which returns empty.
                if (data.data.size() == 0 || data.data.size() < pageSize) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();
                // Toggles between the empty-state view and the refreshable list, based on the
                // whole accumulated list.
                if (adapter.mData == null || adapter.mData.size() == 0) {
                    rvNoShop.setVisibility(View.VISIBLE);
                    ptrFresh.setVisibility(View.GONE);
                } else {
                    rvNoShop.setVisibility(View.GONE);
                    ptrFresh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // Rolls back the load-more increment, so the next load-more asks for the same page
                // again.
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
        // Load-more shows the dialog itself on every call, whatever isfreshshow holds.
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the RecyclerView is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-down reloads page 0 without the loading dialog, because isfreshshow is already
        // false after the first request.
        pageNo = 0;
        getHttpData();
    }
}
