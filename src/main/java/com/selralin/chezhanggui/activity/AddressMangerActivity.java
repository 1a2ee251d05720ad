/*
 * Shows the signed-in user's saved shipping addresses and offers a button to add a new one. The
 * list is fetched with the user's token when the view is set up. It is fetched again whenever a
 * RefreshAddressList event arrives on EventBus, and each fetch replaces the adapter's rows. The
 * integer extra "address" is read from the launching intent and passed unchanged to the adapter.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.AddressMangerAdapter;
import com.selralin.chezhanggui.entity.AddressList;
import com.selralin.chezhanggui.eventbus.RefreshAddressList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class AddressMangerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @BindView(R.id.btn_address_add)
    Button btnAddressAdd;

    AddressMangerAdapter adapter;

    /**
     * Value of the "address" intent extra, 0 when absent; in this class only the adapter uses it.
     */
    private int addressFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_address_manager, "管理收货地址");
        // Must stay paired with the unregister in onDestroy, or refresh events keep reaching a
        // destroyed screen.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        addressFlag = intent.getIntExtra("address", 0);
        setOnClickListeners(this, btnAddressAdd);
        adapter = new AddressMangerAdapter(this, null, R.layout.item_address, addressFlag);
        rvAddressList.setLayoutManager(new LinearLayoutManager(mContext));
        rvAddressList.setAdapter(adapter);
        getHttpData();
    }

    /**
     * Any RefreshAddressList event triggers a full refetch; the event's contents are not read.
     */
    public void onEvent(RefreshAddressList data) {
        getHttpData();
    }

    private void getHttpData() {
        HashMap<String, String> map = new HashMap<>();
        // Requires AppConfig.userVo to be set; with no user object this line throws before any
        // request is sent.
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.ADDRESS_LIST, map, null, AddressList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<AddressList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<AddressList>> result) {
                // Clearing first makes each refetch replace the list instead of appending
                // duplicates.
                adapter.mData.clear();
                adapter.mData.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {

            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_address_add: {
                // Coming back from this screen does not refetch on its own; the list changes only
                // when a RefreshAddressList event arrives.
                openActivity(AddAddressActivity.class);
                break;
            }
        }
    }
}
