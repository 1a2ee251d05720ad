/*
 * Runs the booking form for one store. initView reads the store id and optional prebook goods and
 * order data from the launching intent, then requests the saved contact name and phone and the
 * user's vehicle list, filling the form from the first contact and the vehicle flagged as default.
 * onClick opens a date-hour picker, starts the vehicle chooser under request 502 (answered in
 * onActivityResult), or validates the form and calls submit(). On success submit() posts a
 * ReservationSubmitEventBus on the default EventBus and closes the screen. memberVehicleList links
 * the vehicle text on screen to the carId that is sent.
 */
package com.selralin.chezhanggui.activity.repairstation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.CarTypeManageActivity;
import com.selralin.chezhanggui.entity.MemberVehicleList;
import com.selralin.chezhanggui.entity.StoreStation;
import com.selralin.chezhanggui.entity.repairstation.MemberInfo;
import com.selralin.chezhanggui.eventbus.ReservationSubmitEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.selectdate.DatePicker;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 预约界面
* */
public class ReservationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys for the launching screen. initView reads all four, and the service name
     * stored under "prebookGoodsName" is prefilled into the note.
     */
    public static final String RESERVATIONSSERVICE = "prebookGoodsName";
    public static final String PREBOOKGOODSID = "prebookGoodsID";
    public static final String PREBOOKORDERID = "prebookOrderID";
    public static final String RESERVATIONSTOREID = "ReservationStoreId";

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_note)
    EditText edtNote;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.ll_select_car_type)
    LinearLayout llSelectCarType;
    @BindView(R.id.btn_reservation_submit)
    Button btnReservationSubmit;

    /**
     * Store being booked. -1 means the extra was absent, and the screen then closes before any
     * request is made.
     */
    private long mStoreId;
    private String prebookGoodsID;//预约商品id
    private String prebookOrderID;//订单id
    private String prebookGoodsName;//预约商品名字


    /**
     * Vehicle whose carId is submitted. It stays null until the default vehicle arrives from the
     * server or the user picks one through request 502.
     */
    MemberVehicleList memberVehicleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_reservation, "预约服务");
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, llSelectTime, llSelectCarType, btnReservationSubmit);
        // 获取店铺id
        mStoreId = getIntent().getLongExtra(RESERVATIONSTOREID, -1);

        prebookGoodsID = getIntent().getStringExtra(PREBOOKGOODSID);
        prebookOrderID = getIntent().getStringExtra(PREBOOKORDERID);
        // The check runs before the network calls, so a missing store id never reaches the server.
        // The return keeps initView from continuing after finish().
        if (mStoreId == -1) {
            ToastUtil.showToastOnce(mContext, "店铺id错误");
            finish();
            return;
        }

        String reservationsService = getIntent().getStringExtra(RESERVATIONSSERVICE);
        // A passed service name fills the note and is kept as prebookGoodsName, which submit()
        // sends only when an order id exists.
        if (!TextUtils.isEmpty(reservationsService)) {
            edtNote.setText(reservationsService);
            prebookGoodsName = reservationsService;
        }
        //获取联系人信息
        getMombeerInfo();
        //默认车型数据
        getDefaultCarTypeData();
    }

    // 获取已经填好联系人 电话
    private void getMombeerInfo() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> parmas = new HashMap<>();
        parmas.put("storeId", mStoreId + "");
        parmas.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.GET_BEFORE_APPOINTMENT_INFO, parmas, null, MemberInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<MemberInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<MemberInfo>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // With no saved contact, the name and phone fields are left for the user to type.
                // When several entries come back, only the first is used.
                if (resultBean.data.isEmpty()) {
                    return;
                }
                String memberName = resultBean.data.get(0).memberName;
                String mobileNum = resultBean.data.get(0).mobileNum;
                edtName.setText(memberName);
                edtPhone.setText(mobileNum);

            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, error);
            }
        });

    }

    // 快速重复点击由 SingleClickAspect 织入此方法进行过滤
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_time:
                DatePicker picker = new DatePicker(this, 3);
                Calendar c = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the +1 that gives the picker months 1 to 12.
                // The range starts at the current hour of today.
                picker.setRangeStart(c.get(Calendar.YEAR), (c.get(Calendar.MONTH) + 1), c.get(Calendar.DAY_OF_MONTH), c.get(c.HOUR_OF_DAY));//初始开始时间为当前时间
                //结束
                int year = c.get(Calendar.YEAR);
                // Adding 7 is the zero-based month plus one, plus six, so the range ends six
                // months ahead. December gives 11+7=18; 18/12=1 and 18%12=6, so the end becomes
                // June of next year. June gives 12; 12%12 is 0, so no carry happens and the end
                // stays December of this year.
                int monthOfYear = c.get(Calendar.MONTH) + 7;
                if (monthOfYear / 12 > 0 && monthOfYear % 12 > 0) {//超出一年情况下的进位
                    year = year + 1;
                    monthOfYear = monthOfYear - 12;
                }
                // The end keeps today's day of the month, with 24 as the last hour.
                picker.setRangeEnd(year, monthOfYear, c.get(Calendar.DAY_OF_MONTH), 24);
                picker.setSelectedItem(c.get(Calendar.YEAR), (c.get(Calendar.MONTH) + 1), c.get(Calendar.DAY_OF_MONTH), c.get(c.HOUR_OF_DAY));
                // The chosen value exists only as tvTime's text, and submit() reads it back from
                // there.
                picker.setOnDatePickListener((DatePicker.OnYearMonthDayHourPickListener) (year1, month, day, hour) -> tvTime.setText(year1 + "-" + month + "-" + day + " " + hour + "时"));
                picker.show();
                break;
            case R.id.ll_select_car_type:
                Intent intent = new Intent(this, CarTypeManageActivity.class);
                intent.putExtra("result", true);
                // 502 must match the request code checked in onActivityResult.
                startActivityForResult(intent, 502);
                break;
            case R.id.btn_reservation_submit:

                // Fields are checked in the order name, phone, time, vehicle, and the first empty
                // one gets a toast and stops the submit. In this class tvCarType only receives
                // text where memberVehicleList is assigned, which submit() needs for carId.
                if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入姓名");
                } else if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入联系电话");
                } else if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请选择时间");

                } else if (TextUtils.isEmpty(tvCarType.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请选择车型");

                } else {
                    submit();
                }
                break;
        }
    }

    /*
    * 发送预约给服务器
    * */
    private void submit() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> parmas = new HashMap<>();

        parmas.put("storeId", mStoreId + "");
        parmas.put("contactName", edtName.getText().toString().trim());
        parmas.put("contactPhone", edtPhone.getText().toString().trim());
        // Drops the 时 suffix, so an hour shown as "14时" is sent as "14". The picker zero-pads
        // month, day and hour ("09").
        parmas.put("prebookDate", tvTime.getText().toString().replace("时", ""));
        parmas.put("carId", memberVehicleList.carId + "");
        parmas.put("remark", edtNote.getText().toString().trim() + "");
        parmas.put("token", AppConfig.userVo.token);
        // The three prebook values are sent only when an order id was passed in. The goods id and
        // the name are not checked on their own.
        if(!TextUtils.isEmpty(prebookOrderID)) {
            parmas.put("prebookGoodsID", prebookGoodsID);
            parmas.put("prebookOrderID", prebookOrderID);
            parmas.put("prebookGoodsName", prebookGoodsName);

        }

        EasyHttp.doPost(mContext, ServerURL.MAKEPRE_BOOK_ORDER, parmas, null, StoreStation.class, true, new EasyHttp.OnEasyHttpDoneListener<List<StoreStation>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<StoreStation>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "预约成功");
                // The event lets subscribers on the default EventBus react to the new booking
                // before this screen finishes.
                EventBus.getDefault().post(new ReservationSubmitEventBus());
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                // On failure the form stays open with its input, so the user can submit again.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, error);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 502 that carries data replaces the vehicle. A
        // cancelled chooser keeps the previous or default vehicle.
        if (resultCode == RESULT_OK && requestCode == 502) {
            if (data != null) {
                memberVehicleList = (MemberVehicleList) data.getSerializableExtra("result");
                // Brand, series and type names are joined without separators, matching the text
                // set for the default vehicle.
                tvCarType.setText(memberVehicleList.brandName + memberVehicleList.carSeriesName + memberVehicleList.carTypeName);
            }
        }


    }


    /*
    *  从网路上获取车型数据
    * */

    public void getDefaultCarTypeData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.VEHICLE_LIST, params, null, MemberVehicleList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<MemberVehicleList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<MemberVehicleList>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                for (int i = 0; i < resultBean.data.size(); i++) {
                    MemberVehicleList carData = resultBean.data.get(i);
                    // Each vehicle flagged isDefault == 1 overwrites the one before it, so if
                    // several are flagged the last one wins. If none is flagged, the vehicle text
                    // stays empty and the user must choose one before submitting.
                    if (carData.isDefault == 1) {
                        memberVehicleList = carData;
                        tvCarType.setText(carData.brandName + carData.carSeriesName + carData.carTypeName);
                    }
                }


            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                ToastUtil.showToastDefault(mContext, error);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }
}
