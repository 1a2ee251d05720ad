/*
 * Offers two ways to add a car: by type, which opens CarTypeBuyActivity, or by VIN, which opens
 * AllCarPartIndexActivity. A "CLASS" extra it received is passed on to either screen. The activity
 * is registered on EventBus from onCreate until onDestroy and finishes itself when a
 * CloseCarTypeEventBus arrives, such as the one AddCarTypeActivity posts after a successful add.
 */
package com.selralin.chezhanggui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.eventbus.CloseCarTypeEventBus;
import com.selralin.chezhanggui.utils.SingleClick;

import de.greenrobot.event.EventBus;

/**
 * 新增车型：选择按车型或按VIN添加
 */
public class AddCarTypeChooseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_add_car_type_choose_type)
    LinearLayout llType;
    @BindView(R.id.ll_add_car_type_choose_vin)
    LinearLayout llVin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_car_type_choose, "新增车型");
        // Registration is paired with the unregister in onDestroy, so the destroyed activity stops
        // receiving events.
        EventBus.getDefault().register(this);
    }

    /**
     * greenrobot EventBus delivers posted CloseCarTypeEventBus events to this method by its
     * onEvent name and parameter type.
     */
    public void onEvent(CloseCarTypeEventBus event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, llType, llVin);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        Intent intent = new Intent();
        // The CLASS extra is forwarded unchanged, and only when present, to whichever screen is
        // opened.
        if(getIntent().hasExtra("CLASS")){
            intent.putExtra("CLASS", getIntent().getSerializableExtra("CLASS"));
        }
        switch (v.getId()) {
            case R.id.ll_add_car_type_choose_type:
                intent.setComponent(new ComponentName(AddCarTypeChooseActivity.this, CarTypeBuyActivity.class));
                startActivity(intent);
                break;
            case R.id.ll_add_car_type_choose_vin:
                intent.setComponent(new ComponentName(AddCarTypeChooseActivity.this, AllCarPartIndexActivity.class));
                startActivity(intent);
                break;
        }
    }
}
