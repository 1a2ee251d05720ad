/*
 * Shows the goods of one plan table, loaded from the server by its bill id, and lets the user
 * select or clear all of them at once. initView reads the bill id and a GOODSQUERY extra from the
 * intent and stores the id in the "lock" preferences. Depending on that extra, it either saves the
 * passed plan name into the "name" preferences or reads a saved name back, then loads the list.
 * Each load replaces both the adapter data and goodsListVos, which the select-all request later
 * sends whole. A successful select-all posts RefreshAddressList, which comes back through onEvent
 * and reloads the list, so the activity stays registered on EventBus from onCreate until
 * onDestroy.
 */
package com.selralin.chezhanggui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.EditorAdapter;
import com.selralin.chezhanggui.entity.EditorGoodsListVo;
import com.selralin.chezhanggui.eventbus.RefreshAddressList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorPlanTableActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.tv_add_goods)
    TextView tvAddGoods;
    @BindView(R.id.tv_plan_table_content)
    TextView tvPlanTableContent;
    @BindView(R.id.re_editor)
    RecyclerView reEditor;
    //保存方案表id
    public String plantBillid;
    @BindView(R.id.tv_goods_save)
    TextView tvGoodsSave;
    @BindView(R.id.cb_shopping_future_generations)
    CheckBox cbShoppingFutureGenerations;
    @BindView(R.id.tv_future_generations)
    TextView tvFutureGenerations;
    @BindView(R.id.lainear_item)
    LinearLayout lainearItem;
    @BindView(R.id.tv_continue_add_goods)
    TextView tvContinueAddGoods;
    /**
     * Created in initView with no data; getGoodsData's success callback clears and refills its
     * mData.
     */
    private EditorAdapter adapter;
    /**
     * Reused for both the "lock" and the "name" preferences files, reassigned each time before a
     * commit.
     */
    private SharedPreferences.Editor editor;
    /**
     * Set only outside the "102" branch, from the "name" preferences, falling back to "1" when
     * nothing was saved.
     */
    private String Name;
    /**
     * Set only in the "102" branch; together with a non-empty bill id it triggers the load near
     * the end of initView.
     */
    private String plantableName;
    /**
     * Mirrors the last loaded list; getHttpisCheckedType serializes it whole as specIDList.
     */
    private List<EditorGoodsListVo> goodsListVos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_editor_plan_table, "编辑方案表");
        // Without this registration onEvent never runs; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, tvGoodsSave, tvAddGoods,tvContinueAddGoods);
        cbShoppingFutureGenerations.setOnCheckedChangeListener(this);
        plantBillid = getIntent().getStringExtra("billId");
        String stringExtra = getIntent().getStringExtra("GOODSQUERY");
        // The bill id is committed on every open, even when the extra is absent, before either
        // branch below runs.
        SharedPreferences lock = getSharedPreferences("lock", MODE_PRIVATE);
        editor = lock.edit();
        editor.putString("Billid", plantBillid);
        editor.commit();
        // With no GOODSQUERY extra neither branch runs and plantableName stays null, so nothing
        // loads until a RefreshAddressList event arrives.
        if (!TextUtils.isEmpty(stringExtra)) {
            // The "102" branch saves the passed plan name for later opens and shows only the
            // add-goods button; its list load waits until the adapter exists below.
            if (stringExtra.equals("102")) {
                plantableName = getIntent().getStringExtra("Plantable");
                SharedPreferences sp = getSharedPreferences("name", MODE_PRIVATE);
                editor = sp.edit();
                editor.putString("Name", plantableName);
                editor.commit();
                tvGoodsSave.setVisibility(View.GONE);
                lainearItem.setVisibility(View.GONE);
                tvAddGoods.setText("添加商品");
                tvAddGoods.setVisibility(View.VISIBLE);
                tvContinueAddGoods.setVisibility(View.GONE);

            } else {
                tvGoodsSave.setVisibility(View.VISIBLE);
                tvAddGoods.setVisibility(View.GONE);
                tvContinueAddGoods.setVisibility(View.VISIBLE);
                SharedPreferences view = getSharedPreferences("name", MODE_PRIVATE);
                Name = view.getString("Name", "1");
                tvPlanTableContent.setText(Name);
                getGoodsData(plantBillid);
            }
        }
        reEditor.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EditorAdapter(mContext, null, R.layout.activity_editorplan_item);
        reEditor.setAdapter(adapter);
        // True only after the "102" branch, because plantableName is assigned nowhere else.
        if (!TextUtils.isEmpty(plantableName) && !TextUtils.isEmpty(plantBillid)) {
            tvPlanTableContent.setText(plantableName);
            getGoodsData(plantBillid);
        }
    }

    /**
     * EventBus delivers each posted RefreshAddressList here by the method name onEvent, including
     * the one posted after a select-all request, and the list is reloaded for the current bill id.
     */
    public void onEvent(RefreshAddressList refreshAddressList) {
        getGoodsData(plantBillid);
    }


    /**
     * Posts the plan id with the user's token; on failure the server message is toasted and the
     * shown list stays unchanged.
     */
    private void getGoodsData(String billId) {
        Map<String, String> map = new HashMap<>();
        map.put("programID", billId);
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.PROGRAM_GOODSLIST, map, null, EditorGoodsListVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<EditorGoodsListVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<EditorGoodsListVo>> resultBean) {
                adapter.mData.clear();
                // goodsListVos is replaced on every load, so an empty response leaves it empty.
                goodsListVos = new ArrayList<>();
                if (resultBean.data.size() > 0) {
                    adapter.mData.addAll(resultBean.data);
                    goodsListVos.addAll(resultBean.data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every button finishes this activity: add and save open another screen first,
            // continue just returns to the previous one.
            case R.id.tv_add_goods://添加商品
                openActivity(AddGoodsActivity.class);
                finish();
                break;
            case R.id.tv_continue_add_goods://继续添加商品
                finish();
                break;
            case R.id.tv_goods_save://保存
                openActivity(MineSchemeTableActivity.class);
                finish();
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking sends type 3 and unchecking type 4; the label switches at once, before the
        // server answers.
        if (isChecked) {
            getHttpisCheckedType(3);
            tvFutureGenerations.setText("取消全选");

        } else {
            getHttpisCheckedType(4);
            tvFutureGenerations.setText("全选");
        }
    }

    /**
     * //3全选1 2 ，4取消全选
     */
    private void getHttpisCheckedType(int type) {
        // specIDList is the whole goods list from the last load, serialized as JSON.
        String id = JSON.toJSONString(goodsListVos);
        Map<String, String> params = new HashMap<>();
        params.put("programID", plantBillid);
        params.put("token", AppConfig.userVo.token);
        params.put("selectType", type + "");
        params.put("specIDList", id);
        // No response type is parsed; success only posts RefreshAddressList so onEvent reloads the
        // list with the server's new selection.
        EasyHttp.doPost(mContext, ServerURL.SELECT_PROGRAMGOODS, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                EventBus.getDefault().post(new RefreshAddressList());

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }


}
