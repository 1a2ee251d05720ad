/*
 * Takes a brand id from the intent, fetches that brand's car series and shows them as
 * single-select tags. Tapping a tag opens SelectStandardActivity with the series id.
 * secondTypeLists holds the same entries as the tag adapter, so a tag's position maps straight to
 * its series. The title's right icon leaves the flow for HomeActivity.
 */
package com.selralin.chezhanggui.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.entity.CarClassList;
import com.selralin.chezhanggui.entity.ClassList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarSeriesActivity extends BaseActivity {

    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.ll_two_type)
    LinearLayout llTwoType;
    /**
     * Filled from the same group the tags are built from, so tag position i is entry i here.
     */
    List<ClassList> secondTypeLists = new ArrayList<>();
    TagAdapter twoTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_car_series, "选择车系");
        mIvTitleRight.setImageResource(R.drawable.come_home);
        mIvTitleRight.setVisibility(View.VISIBLE);
        // Finishes the activities tracked by AppManager before opening HomeActivity.
        setOnClickListeners(view -> {
            AppManager.getInstance().finishAllActivity();
            openActivity(HomeActivity.class);
        }, mIvTitleRight);
    }

    @Override
    protected void initView() {
        // Only one tag can be selected at a time.
        idFlowlayout.setMaxSelectCount(1);
        // The id comes from SelectBrandActivity as a string extra and is sent as brandId.
        getHttpTwoType(getIntent().getStringExtra("carBrandId"));

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(SelectCarSeriesActivity.this, SelectStandardActivity.class);
                // Returning true marks the tap as handled.
                intent.putExtra("carClassId", secondTypeLists.get(position).carClassID + "");
                startActivity(intent);
                return true;
            }
        });
    }

    private void getHttpTwoType(String brandid) {

        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", AppConfig.userVo.token);
        param.put("brandId", brandid);
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_CLASS_LIST, param, null, CarClassList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarClassList>>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<List<CarClassList>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // An empty response leaves the flow layout without an adapter.
                if (resultBean.data.isEmpty()) {
                    return;
                }
                // Only the first group of the response is used; any later groups are ignored.
                secondTypeLists.addAll(resultBean.data.get(0).ClassList);
                twoTypeAdapter = new TagAdapter<ClassList>(resultBean.data.get(0).ClassList) {
                    @Override
                    public View getView(FlowLayout parent, int position, ClassList s) {
                        // Each tag is inflated without attaching, so the flow layout adds it
                        // itself.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                idFlowlayout, false);
                        tv.setText(s.carClassName);
                        return tv;
                    }
                };
                idFlowlayout.setAdapter(twoTypeAdapter);
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                // On failure, no tags are shown and the server message appears as a toast.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);
            }
        });

    }

}
