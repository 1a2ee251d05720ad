/*
 * Lists payment records of one type between two dates in a vertical list. newInstance stores the
 * type key and date strings as arguments, onCreate copies them into fields, and getHttpData posts
 * them with the user token and adds the returned log entries to the adapter.
 */
package com.selralin.chezhanggui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.TransactionRecordDetailFragmentAdapter;
import com.selralin.chezhanggui.entity.PayInfo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易记录
 */
public class TransactionRecordDetailFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    TransactionRecordDetailFragmentAdapter adapter;

    int key;
    String startData;
    String endData;

    /**
     * Arguments are required because onCreate reads them without a null check, so the fragment
     * must be created through this method.
     */
    public static Fragment newInstance(int key, String startData, String endData) {
        Fragment fragment = new TransactionRecordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        bundle.putString("startData", startData);
        bundle.putString("endData", endData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_transaction_record_detail);

        key = getArguments().getInt("key");
        startData = getArguments().getString("startData");
        endData = getArguments().getString("endData");
    }

    @Override
    protected void initView() {
        adapter = new TransactionRecordDetailFragmentAdapter(mContext, null, R.layout.item_transaction_record_detail);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", key + "");
        // String concatenation turns a null date into the text "null", so both time parameters are
        // always present in the map.
        params.put("startTime", startData + "");
        params.put("endTime", endData + "");
        params.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.GET_PAY_INFO, params, null, PayInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<PayInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<PayInfo> result) {
                // Appends to any rows the adapter already holds; nothing is cleared first, so each
                // call adds its entries after the existing ones.
                adapter.mData.addAll(result.data.eLog);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }
}
