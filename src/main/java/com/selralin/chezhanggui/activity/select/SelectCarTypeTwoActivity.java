/*
 * Shows the car models for one gear option chosen on the specification screen. onCreate sets the
 * titled layout and a home icon that calls AppManager's finishAllActivity and then opens
 * HomeActivity. initView reads the serialized GearList passed under "carType" and hands its CModel
 * list to a one-line-per-item adapter. Tapping a model name goes through
 * SelectCarTypeTwoItemClickListener, which opens the parts shop for that model.
 */
package com.selralin.chezhanggui.activity.select;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CModel;
import com.selralin.chezhanggui.entity.GearList;

import java.util.List;

/**
 * 选择车型
 */
public class SelectCarTypeTwoActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    SelectCarTypeTwoNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_car_type_two, "选择车型");
        // The right title icon is hidden by default in this layout path and is shown only after
        // its image is set here.
        mIvTitleRight.setImageResource(R.drawable.come_home);
        mIvTitleRight.setVisibility(View.VISIBLE);
        setOnClickListeners(v -> {
            AppManager.getInstance().finishAllActivity();
            openActivity(HomeActivity.class);
        }, mIvTitleRight);
    }

    @Override
    protected void initView() {
        //获取传过来的数据
        GearList carType = (GearList) getIntent().getSerializableExtra("carType");
        //初始化
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // initView needs the "carType" extra to hold a GearList, because the adapter is built over
        // its CModel list as is, so the screen lists exactly the models of that one gear option.
        adapter = new SelectCarTypeTwoNewAdapter(this, carType.CModel, R.layout.item_select_car_type_two_new);
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * 车型列表适配器
     */
    class SelectCarTypeTwoNewAdapter extends CommonAdapter4RecyclerView<CModel> {

        public SelectCarTypeTwoNewAdapter(Context context, List<CModel> mData, int itemLayoutId) {
            super(context, mData, itemLayoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, CModel model) {
            // A new listener holding this row's model is attached on every bind, so a recycled row
            // opens the model it currently shows.
            holder.setTextViewText(R.id.mName, model.NAME);
            holder.getView(R.id.mName).setOnClickListener(new SelectCarTypeTwoItemClickListener(this, model));
        }
    }



}
