/*
 * Shows a car's purchasing-requisition list. initView reads selectCar, carId and typeId from the
 * launching Intent, shows the car name and posts typeId, minus its last character, to the
 * type-list endpoint. On success, getHttpData fills the adapter with the returned fList and
 * rebuilds threeId, a comma-joined string of every third-level ID found under fList, then sList,
 * then tList. The confirm button passes threeId, carId and selectCar on to
 * AccessoriesMatchListActivity. The tab row opens a popup over fList, and a non-empty selection
 * there runs getHttpData again.
 */
package com.selralin.chezhanggui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.activity.AccessoriesMatchListActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.adapter.PurchasingRequisitionListAdapter;
import com.selralin.chezhanggui.entity.AllType;
import com.selralin.chezhanggui.entity.Flist;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.PurchasingRequistionPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 采购需求列表
 */

public class PurchasingRequisitionListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.ll_select_three_tab)
    LinearLayout llSelectThreeTab;
    /**
     * Created in initView with null data; getHttpData later clears and refills its mData list.
     */
    PurchasingRequisitionListAdapter adapter;
    String selectCar;
    String carId;
    String typeId;
    /**
     * Rebuilt from scratch on each successful load; a comma follows every appended ID, so a
     * non-empty value always ends with a comma.
     */
    StringBuffer threeId;
    /**
     * Holds the fList from the latest successful response; the tab popup is built from this list.
     */
    List<Flist> fList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_purchasing_requisition_list,"采购需求清单");

    }

    @Override
    protected void initView() {
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.come_home);
        // Title-bar icon handler: calls AppManager's finishAllActivity and then opens
        // HomeActivity.
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                AppManager.getInstance().finishAllActivity();
                openActivity(HomeActivity.class);
            }
        });
        selectCar = getIntent().getStringExtra("selectCar");
        carId = getIntent().getStringExtra("carId");
        typeId = getIntent().getStringExtra("typeId");
        tvCarName.setText(selectCar);
        getHttpData(typeId);
        setOnClickListeners(this,btnTrue,llSelectThreeTab);
        adapter = new PurchasingRequisitionListAdapter(mContext, null, R.layout.item_purchasing_requisition);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }
    final void getHttpData(String bigType) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        // Drops the last character of bigType, so a trailing-comma list such as "3,5," is sent as
        // "3,5"; onClick trims threeId the same way.
        params.put("typeId", bigType.substring(0, bigType.length() - 1));
        EasyHttp.doPost(mContext, ServerURL.GET_TALL_TYPE_LIST, params, null, AllType.class, false,
                new EasyHttp.OnEasyHttpDoneListener<AllType>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<AllType> result) {
                        // Clearing first keeps the list showing only the latest response rather
                        // than appending to earlier results.
                        adapter.mData.clear();
                        LoadingDialog.dismissLoadingDialog();
                        fList = result.data.fList;
                        adapter.mData.addAll(result.data.fList);
                        adapter.notifyDataSetChanged();
                        // Walks all three levels in order; for example, tList IDs 7 and 9 under a
                        // single sList give "7,9,".
                        threeId = new StringBuffer();
                        for (int i = 0; i < fList.size(); i++) {
                            for (int m = 0; m < fList.get(i).sList.size(); m++) {
                                for (int s = 0; s < fList.get(i).sList.get(m).tList.size(); s++) {
                                    threeId.append(fList.get(i).sList.get(m).tList.get(s).ID + ",");
                                }
                            }
                        }
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String errorMessage) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, errorMessage);
                    }
                });
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_true:
                Intent intent = new Intent(PurchasingRequisitionListActivity.this, AccessoriesMatchListActivity.class);
                // Strips the trailing comma, so "7,9," is passed on as "7,9".
                intent.putExtra("typeId", threeId.substring(0, threeId.length() - 1));
                intent.putExtra("carId", carId);
                intent.putExtra("selectCar", selectCar);
                startActivity(intent);
                break;
            case R.id.ll_select_three_tab:
                PurchasingRequistionPopup purchasingRequistionPopup
                        = new PurchasingRequistionPopup(mContext, fList, llSelectThreeTab);
                purchasingRequistionPopup.show();
                // Empty selections are ignored; any other selection reloads the list through
                // getHttpData, which trims one character from it just as it does for the initial
                // typeId.
                purchasingRequistionPopup.setOnSelectListInferface(new PurchasingRequistionPopup.OnSelectListInferface() {
                    @Override
                    public void selectList(String selectTypeId) {
                        if (!TextUtils.isEmpty(selectTypeId)) {
                            getHttpData(selectTypeId);
                        }
                    }
                });
            default:break;
        }
    }
}
