/*
 * Shows a member's vehicle-care log. On start it loads the vehicle list, picks the entry flagged
 * isDefault == 1, then fetches that car's log summary and detail rows for the chosen date range.
 * The selected vehicle is kept in memberVehicleDefault, and the search, add and edit actions all
 * require it. Vehicle choice and record entry happen in other screens started for a result
 * (request codes 500 and 501); onActivityResult passes their outcome to setMemberVehicleDefault or
 * refreshOilRecord. The loading dialog is opened by getHttpData or by getOilRecord with refresh
 * true, and it is closed in the record request's callbacks.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.CarMaintainDtlAdapter;
import com.selralin.chezhanggui.entity.MemberVehicleList;
import com.selralin.chezhanggui.entity.OilRecord;
import com.selralin.chezhanggui.entity.OilRecordDtl;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.DateUtils;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.selectdate.DatePicker;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CarmaintainActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_car_maintain_car_type)
    TextView tvCarType;
    @BindView(R.id.ll_car_maintain_car_type)
    LinearLayout llCarType;

    @BindView(R.id.tv_car_maintain_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_car_maintain_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_car_maintain_search)
    TextView tvSearch;

    @BindView(R.id.tv_car_maintain_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_car_maintain_engine_no)
    TextView tvEngineNo;
    @BindView(R.id.tv_car_maintain_vin)
    TextView tvVin;
    @BindView(R.id.tv_car_maintain_count)
    TextView tvCount;
    @BindView(R.id.tv_car_maintain_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_car_maintain_present_km)
    TextView tvPresentKm;
    @BindView(R.id.tv_car_maintain_oil_fee)
    TextView tvOilFee;

    @BindView(R.id.tv_car_maintain_add)
    TextView tvAdd;

    /**
     * Created with no rows; getOilRecord fills its mData list in place and then notifies it.
     */
    private CarMaintainDtlAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Null until a vehicle is chosen or a default one is found; a null value makes search, add and
     * edit show the "choose a car type" toast instead of acting.
     */
    @Nullable
    public MemberVehicleList memberVehicleDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_car_maintain,"养车记录");
    }

    @Override
    protected void initView() {
        // One listener serves all five clickable views, and onClick tells them apart by view id.
        setOnClickListeners(this,llCarType,tvStartTime,tvEndTime,tvSearch,tvAdd);

        rvList.setLayoutManager(new LinearLayoutManager(this));

        adapter=new CarMaintainDtlAdapter(this,null,R.layout.item_car_maintain_dtl);

        rvList.setAdapter(adapter);

        // Runs after the adapter is attached, because the chained record request writes into the
        // views and into adapter.mData.
        getHttpData();
    }

    @SingleClick//若为需要防止连续点击请加该注解防止重复点击
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_car_maintain_car_type://车型选择
                Intent intent=new Intent(CarmaintainActivity.this,CarTypeManageActivity.class);
                intent.putExtra("result",true);
                // Request code 500 is matched in onActivityResult, which reads the chosen
                // MemberVehicleList from the "result" extra.
                startActivityForResult(intent,500);
                break;
            case R.id.tv_car_maintain_start_time://开始时间选择
                showDatePicker(tvStartTime);
                break;
            case R.id.tv_car_maintain_end_time://截止时间选择
                showDatePicker(tvEndTime);
                break;
            case R.id.tv_car_maintain_search://查询
                if (memberVehicleDefault == null) {
                    ToastUtil.showToastDefault(mContext,"请选择车型");
                    return ;
                }
                // Searches the current car again with the dates now in the two fields; refresh
                // true opens the loading dialog.
                getOilRecord(memberVehicleDefault.carId,true);
                break;
            case R.id.tv_car_maintain_add://添加记录
                if (memberVehicleDefault == null) {
                    ToastUtil.showToastDefault(mContext,"请选择车型");
                    return ;
                }
                Intent intent1=new Intent(CarmaintainActivity.this,CarRecordActivity.class);
                intent1.putExtra("carId",memberVehicleDefault.carId);
                // Code 501 is shared with editOilRecordDtl, so any successful save reloads the
                // list.
                startActivityForResult(intent1,501);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and the current selection and list stay as they
        // are.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 500://车型选择回调
                    if (data!=null) {
                        MemberVehicleList result = (MemberVehicleList) data.getSerializableExtra("result");
                        // refresh is true because this path has not opened a dialog yet; choosing
                        // the car already selected returns early and does not reload.
                        setMemberVehicleDefault(result, true);
                    }
                    break;
                case 501://添加成功 回调
                    refreshOilRecord();
                    break;
            }
        }
    }

    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String,String> params=new HashMap<>();
        params.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.VEHICLE_LIST, params, null, MemberVehicleList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<MemberVehicleList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<MemberVehicleList>> resultBean) {
                MemberVehicleList result = null;
                // An empty list, or one with no entry whose isDefault is 1, leaves result null.
                if (resultBean.data.size()>0){
                    for(MemberVehicleList item:resultBean.data){
                        if (item.isDefault == 1){
                            result = item;
                            break;
                        }
                    }
                }
                // A false return means no record request was started, so the dialog opened above
                // is closed here. A true return leaves it to getOilRecord's callbacks, which is
                // why refresh is false in that call.
                if (!setMemberVehicleDefault(result,false)){
                    LoadingDialog.dismissLoadingDialog();
                }
            }

            @Override
            public void onEasyHttpFailure(int status, String msg) {
                ToastUtil.showToastDefault(mContext,msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    /**
     * 车型选择
     * @param data
     */
    private boolean setMemberVehicleDefault(@Nullable MemberVehicleList data , boolean refresh) {
        // Cars are compared by carId, so picking the same car keeps the current dates and rows.
        if (data!=null && memberVehicleDefault != null && data.carId == memberVehicleDefault.carId) {
            return false;
        }
        if (data == null && memberVehicleDefault == null) {
            return false;
        }
        memberVehicleDefault = data;
        // Clearing both dates means the first load for a newly chosen car sends empty fromDate and
        // toDate.
        tvStartTime.setText("");
        tvEndTime.setText("");

        if (data != null) {
            tvCarType.setText(data.brandName+data.carSeriesName+data.carTypeName);
            getOilRecord(data.carId,refresh);
            return true;
        }
        // Reached when data is null but a car was selected: the selection is cleared, the views
        // are left unchanged, and no request is made.
        return false;
    }

    /**
     * 油耗查询
     * @param carId
     * @param refresh
     */
    private void getOilRecord(int carId,boolean refresh) {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        // The check runs before any dialog is shown. If it fails, the request is skipped and the
        // toast says the start date may not be later than the end date.
        if (!DateUtils.checkAfter(startTime,endTime,"yyyy-MM-dd")) {
            ToastUtil.showToastDefault(this,"起始日期不能晚于截止日期");
            return ;
        }

        // Callers pass false when a dialog they opened is still showing, so only one dialog is
        // open at a time.
        if(refresh) {
            LoadingDialog.showLoadingDialog(mContext);
        }
        HashMap<String,String> params=new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("carId",String.valueOf(carId));
        params.put("fromDate",startTime);
        params.put("toDate",endTime);

        EasyHttp.doPost(mContext, ServerURL.CARMAINTENNANCE_CARLOG_LIST, params, null, OilRecord.class,false,new EasyHttp.OnEasyHttpDoneListener<OilRecord>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<OilRecord> resultBean) {
                OilRecord result = resultBean.data;

                tvBuyTime.setText(result.buyYear);
                tvEngineNo.setText(result.engineNO);
                tvVin.setText(result.vin);
                tvCount.setText(String.valueOf(result.count));
                tvTotalAmount.setText(String.valueOf(result.totalamount));
                tvPresentKm.setText(String.valueOf(result.presentKM));

                // A null oilFee is shown as "-", while the other numbers are always shown through
                // String.valueOf.
                String oilFee = result.oilFee == null ? "-":String.valueOf(result.oilFee);
                tvOilFee.setText(oilFee);

                // The rows are replaced in place; a null detail list leaves the list empty.
                adapter.mData.clear();
                if (result.oilRecordDtl!=null) {
                    adapter.mData.addAll(result.oilRecordDtl);
                }
                adapter.notifyDataSetChanged();

                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int status, String msg) {
                ToastUtil.showToastDefault(mContext,msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    /**
     * 选择日期
     * @param tv
     */
    private void showDatePicker(final TextView tv) {
        DatePicker picker = new DatePicker(this);
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so January (0) is passed as 1. The range runs from five
        // years back to today, and today is preselected.
        picker.setRangeStart(cal.get(Calendar.YEAR) - 5, cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE) , cal.get(Calendar.HOUR_OF_DAY));
        picker.setRangeEnd(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE) , cal.get(Calendar.HOUR_OF_DAY));
        picker.setSelectedItem(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE),cal.get(Calendar.HOUR_OF_DAY));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The text is what getOilRecord later reads as fromDate or toDate and checks
                // against the "yyyy-MM-dd" pattern.
                tv.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }

    /**
     * 刷新记录
     */
    public void refreshOilRecord() {
        // With no car chosen there is nothing to reload, so it returns without a message.
        if (memberVehicleDefault==null) {
            return;
        }
        getOilRecord(memberVehicleDefault.carId,true);
    }

    /**
     * 编辑
     * @param oilRecordDtl
     */
    public void editOilRecordDtl(OilRecordDtl oilRecordDtl) {
        if (memberVehicleDefault == null) {
            ToastUtil.showToastDefault(mContext,"请选择车型");
            return ;
        }
        Intent intent1=new Intent(CarmaintainActivity.this,CarRecordActivity.class);
        intent1.putExtra("carId",memberVehicleDefault.carId);
        // Opens the same screen as "add" but with the row attached; code 501 makes a successful
        // save refresh the list.
        intent1.putExtra("OilRecordDtl",oilRecordDtl);
        startActivityForResult(intent1,501);
    }
}
