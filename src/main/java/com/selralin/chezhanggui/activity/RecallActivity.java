/*
 * Lists recall notices for one car model whose id and name arrive as intent extras. initView shows
 * the model name and posts the id to the server, then installs a RecyclerView adapter that starts
 * with no data. The success callback appends the returned list to the adapter and refreshes it. A
 * loading dialog covers the request and is dismissed on both success and failure.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.RecallListAdapter;
import com.selralin.chezhanggui.entity.RecallListVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecallActivity extends BaseActivity {


    @BindView(R.id.tv_car_type_name)
    TextView tvCarTypeName;
    @BindView(R.id.re_recall_list)
    RecyclerView reRecallList;
    private RecallListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_recall, "召回公告");
    }

    @Override
    protected void initView() {
        String mCarModelID = getIntent().getStringExtra("CarID");
        String mCarModelName = getIntent().getStringExtra("CarName");
        // If either extra is missing, no request is made and the list stays empty.
        if (mCarModelID != null && mCarModelName != null) {
            tvCarTypeName.setText(mCarModelName);
            getHttpData(mCarModelID);
        }
        reRecallList.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are added later, through adapter.mData, when the request returns.
        adapter = new RecallListAdapter(mContext, null, R.layout.activity_recall_list_item);
        reRecallList.setAdapter(adapter);
    }

    private void getHttpData(String mCarModelID) {
        Map<String, String> map = new HashMap<>();
        map.put("carModelId", mCarModelID);
        LoadingDialog.showLoadingDialog(mContext);
        // Passes true with a listener typed to List<RecallListVo>; the details screen passes false
        // with a single-object listener.
        EasyHttp.doPost(mContext, ServerURL.ALLCAR, map, null, RecallListVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<RecallListVo>>() {


            @Override
            public void onEasyHttpSuccess(ResultBean<List<RecallListVo>> data) {
                // An empty result changes nothing. A non-empty one is appended, so a second load
                // would add rows instead of replacing them.
                if (data.data.size() > 0) {
                    adapter.mData.addAll(data.data);
                    adapter.notifyDataSetChanged();
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String errorInfo) {
                // The dialog is dismissed before the server's error text is shown as a toast.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorInfo);
            }
        });
    }
}
