/*
 * Lets the user search goods for a plan table, check items in the results and save the checked
 * ones. The plan id is read from the "lock" shared preferences. The search key, category and store
 * name come from intent extras. getGoodsData posts these with the shared page counter and fills or
 * extends the adapter; load-more and RefreshAddressList events run the same search again. Saving
 * joins the BILLDTLID values of the checked items into a comma list and posts it. On success it
 * opens EditorPlanTableActivity for the same plan and closes this screen.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.GoodsQueryAdapter;
import com.selralin.chezhanggui.entity.EditorGoodsListVo;
import com.selralin.chezhanggui.eventbus.RefreshAddressList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsQueryActivity extends BaseActivity implements View.OnClickListener, LoadMore.OnLoadMoreListener {
    @BindView(R.id.re_goods_query)
    RecyclerView reGoodsQuery;
    private GoodsQueryAdapter adapter;
    private String goodskey;
    /**
     * Items requested per page; a shorter page marks the end of the list.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * Zero-based page index. Page 0 replaces the list and higher pages append to it.
     */
    private int pageNo = 0;
    private List<EditorGoodsListVo> goodsListVos;
    private LoadMore loadMore;
    @BindView(R.id.linerar_item_show)
    LinearLayout linerarItemShow;
    @BindView(R.id.but_save)
    Button butSave;

    /**
     * plantBillid is read from preferences in initView; typeID and storeName come from the intent.
     */
    private String plantBillid, storeName, typeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_goods_query, "添加商品");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        SharedPreferences preferences = getSharedPreferences("lock", MODE_PRIVATE);
        // A missing preference yields an empty string, which the requests below report with a
        // toast.
        plantBillid = preferences.getString("Billid", "");
        setOnClickListeners(this, butSave);
        goodskey = getIntent().getStringExtra("GoodsKey");
        typeID = getIntent().getStringExtra("TypeID"); //品类ID
        storeName = getIntent().getStringExtra("StoreName");//门店名称
        reGoodsQuery.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsQueryAdapter(mContext, null, R.layout.goods_quey_item);
        reGoodsQuery.setAdapter(adapter);
        // Without a "GoodsKey" extra no search is made, and onLoadMore also requests nothing.
        if (goodskey != null) {
            getGoodsData(goodskey);
        }
        // LoadMore calls onLoadMore when scrolling reaches the end, unless it has been marked as
        // the last page.
        loadMore = new LoadMore(reGoodsQuery);
        loadMore.setOnLoadMoreListener(this);
        reGoodsQuery.setOnScrollListener(loadMore);

    }

    private void getGoodsData(String goods) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        // An empty plan id only shows a toast; the request is still sent, without programID.
        if (!TextUtils.isEmpty(plantBillid)) {
            param.put("programID", plantBillid);
        } else {
            ToastUtil.showToastDefault(mContext, "方案表ID为空");
        }
        param.put("token", AppConfig.userVo.token);
        param.put("searchType", "1");  //搜索
        param.put("goodsName", goods);
        param.put("storeName", storeName);
        // typeID is optional and is sent only when the extra was present.
        if (typeID != null) {
            param.put("typeID", typeID);
        }
        param.put("pageSize", PAGE_SIZE + "");
        param.put("pageNo", pageNo + "");
        EasyHttp.doPost(mContext, ServerURL.PROGRAM_GOODSLIST, param, null, EditorGoodsListVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<EditorGoodsListVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<EditorGoodsListVo>> o) {
                LoadingDialog.dismissLoadingDialog();
                // 首页重新加载时先清掉旧数据
                if (pageNo == 0) {
                    adapter.mData.clear();
                }
                // An empty first page clears the list and hides the item area; an empty later page
                // keeps what is shown and steps back to the last page that had data.
                if (o.data.size() > 0) {
                    adapter.mData.addAll(o.data);
                    linerarItemShow.setVisibility(View.VISIBLE);
                } else if (pageNo == 0) {
                    adapter.mData.clear();
                    linerarItemShow.setVisibility(View.GONE);
                } else {
                    pageNo--;
                }
                adapter.notifyDataSetChanged();
                // For example, a page of 10 items keeps load-more on, while 4 or 0 items mark the
                // last page.
                loadMore.setIsLastPage(o.data.size() < PAGE_SIZE);
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });

    }

    /**
     * EventBus calls this for RefreshAddressList posts; it reloads from the first page with the
     * same search key.
     */
    public void onEvent(RefreshAddressList refreshAddressList) {

        //这里处理接收到的消息
        pageNo = 0;
        getGoodsData(goodskey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //界面销毁时取消注册
        EventBus.getDefault().unregister(this);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Only the save button is registered with this listener.
        if (view.getId() == R.id.but_save) {
            AveSplanTable();
        }

    }

    /**
     * 保存方案表
     */
    private void AveSplanTable() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        if (!TextUtils.isEmpty(plantBillid)) {
            map.put("programID", plantBillid);
        } else {
            ToastUtil.showToastDefault(mContext, "方案表ID为空");
        }
        StringBuilder goodsIdListBuilder = new StringBuilder();
        // Only checked rows count. For example, checked ids 5 and 9 give "5,9", and no checked
        // rows give an empty string.
        for (EditorGoodsListVo vo : adapter.mData) {
            if (vo.isChecked()) {
                // A comma goes before every id except the first, so the list has no leading or
                // trailing comma.
                if (goodsIdListBuilder.length() != 0) {
                    goodsIdListBuilder.append(',');
                }
                goodsIdListBuilder.append(vo.getBILLDTLID());
            }
        }
        map.put("specIDs", goodsIdListBuilder.toString());
        LoadingDialog.showLoadingDialog(mContext);
        // No result type is parsed here; only success or failure matters.
        EasyHttp.doPost(mContext, ServerURL.SAVE_PROGRAMGOODS, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> o) {
                LoadingDialog.dismissLoadingDialog();
                // Navigates only when a plan id exists. It passes the id as "billId" with the
                // "GOODSQUERY" extra, then finishes this activity so Back does not return here.
                if (!TextUtils.isEmpty(plantBillid)) {
                    Intent intent = new Intent(mContext, EditorPlanTableActivity.class);
                    intent.putExtra("GOODSQUERY", "101");
                    intent.putExtra("billId", plantBillid);
                    mContext.startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToastDefault(mContext, "方案表ID为空");
                }

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                // On failure the screen and the current selection stay as they are.
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request; the success callback lowers it again if that
        // page comes back empty.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        if (goodskey != null) {
            getGoodsData(goodskey);
        }
    }
}
