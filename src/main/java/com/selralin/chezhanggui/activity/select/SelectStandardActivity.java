/*
 * Lets the user pick a car specification for one car series, then a gear option. initView reads
 * the "carClassId" extra, starts a POST to GET_NEW_CAR_MODEL__LISTS with the user's token, and
 * creates an outer adapter with no data that the success callback fills with the first result's
 * Carmodel list. Each outer row shows a displacement above a nested list of GearList entries; that
 * list's visibility follows the row's isSelect flag, which SelectStandardToggleListener flips.
 * Tapping a gear opens SelectCarTypeTwoActivity through SelectStandardItemClickListener.
 */
package com.selralin.chezhanggui.activity.select;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CarStandardVo;
import com.selralin.chezhanggui.entity.GearList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择规格
 */
public class SelectStandardActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    SelectStandardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_standard, "选择规格");
        // Same home icon as the model screen: it calls finishAllActivity before opening
        // HomeActivity.
        mIvTitleRight.setImageResource(R.drawable.come_home);
        mIvTitleRight.setVisibility(View.VISIBLE);
        setOnClickListeners(v -> {
            AppManager.getInstance().finishAllActivity();
            openActivity(HomeActivity.class);
        }, mIvTitleRight);
    }

    @Override
    protected void initView() {
        //获取传值过来的车系id
        String carId = getIntent().getStringExtra("carClassId");
        // onEasyHttpSuccess uses the adapter field, so the adapter must be assigned, a few lines
        // below, before that callback runs.
        getHttpThree(carId);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No data is passed here; rows appear only after the success callback adds to
        // adapter.mData and calls notifyDataSetChanged.
        adapter = new SelectStandardAdapter(this, null, R.layout.item_select_standard);
        mRecyclerView.setAdapter(adapter);
    }

    //选择规格
    private void getHttpThree(String id) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        // AppConfig.userVo must be set when this runs; the token and the series id are the only
        // request parameters.
        param.put("token", AppConfig.userVo.token);
        param.put("classId", id);
        // The response is parsed as a list of CarStandardVo, of which only the first element is
        // used.
        EasyHttp.doPost(mContext, ServerURL.GET_NEW_CAR_MODEL__LISTS, param, null, CarStandardVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarStandardVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<CarStandardVo>> bean) {
                // With an empty result the list is left as is, but it is still notified and the
                // loader is still dismissed. With three results, only the first one's Carmodel
                // entries are added.
                if (!bean.data.isEmpty()) {
                    adapter.mData.addAll(bean.data.get(0).Carmodel);
                }
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // On failure the loader closes and the server message is shown in a toast; the
                // list is not touched.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * 选择款式适配器
     */
    class SelectStandardAdapter extends CommonAdapter4RecyclerView<CarStandardVo.Carmodel> {

        public SelectStandardAdapter(Context context, List<CarStandardVo.Carmodel> mData, int itemLayoutId) {
            super(context, mData, itemLayoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, CarStandardVo.Carmodel item) {
            //获取该holder中的textview
            TextView v = (TextView) holder.getView(R.id.mStandardType);
            //设置汽车规格的
            v.setText(item.displacement);
            //获取选档规格的RecyclerView
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mItemRecyclerView);
            // Every bind gives the nested list a new layout manager and adapter, so a recycled row
            // never shows the previous item's gears.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            SelectStandardItemAdapter adapter = new SelectStandardItemAdapter(mContext, item.gearList, R.layout.item_select_standard_2);
            recyclerView.setAdapter(adapter);
            // Visibility comes from the model's isSelect and not from the view, so an expanded row
            // is still expanded when it scrolls back into view.
            recyclerView.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
            // The toggle listener captures this row's nested list; listeners are replaced on every
            // bind, so it controls the view now bound to this item.
            v.setOnClickListener(new SelectStandardToggleListener(this, item, recyclerView));

        }
    }


    /**
     * 选择款式适配器
     */
    class SelectStandardItemAdapter extends CommonAdapter4RecyclerView<GearList> {

        public SelectStandardItemAdapter(Context context, List<GearList> mData, int itemLayoutId) {
            super(context, mData, itemLayoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, GearList item) {
            holder.setTextViewText(R.id.mStandardType, item.gearbox);
            // The outer activity is passed along so the listener can start the next screen from
            // it.
            holder.getView(R.id.mStandardType).setOnClickListener(new SelectStandardItemClickListener(this, item, SelectStandardActivity.this));

        }
    }

}
