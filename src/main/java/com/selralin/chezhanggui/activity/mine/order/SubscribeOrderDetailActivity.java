/*
 * Shows the detail of one appointment order. initView reads the order id from the launching
 * intent. getOrderDetailData posts that id with the user's token to the appointment info endpoint.
 * A successful reply is stored in mAppointmentListItemVo and copied into the bound text views by
 * setOrderDetailData. A missing id or an empty reply closes the screen after a toast, a network
 * failure only shows the server message, and no request is sent unless a user is logged in.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.AppointmentListItem;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

/*
 *预约详情
 */

public class SubscribeOrderDetailActivity extends BaseActivity {
    /**
     * Comes from the "orderId" intent extra; a null or empty value never reaches the request.
     */
    private String mOrderId;
    @BindView(R.id.tv_subscribeorder_detail_date)
    TextView mTvDate;
    @BindView(R.id.tv_subscribeorder_detail_contact)
    TextView mTvContact;
    @BindView(R.id.tv_subscribeorder_detail_contactNo)
    TextView mTvContactNo;
    @BindView(R.id.tv_subscribeorder_detail_storeName)
    TextView mTvStoreName;
    @BindView(R.id.tv_subscribeorder_detail_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_subscribeorder_detail_carName)
    TextView mTvCarName;
    @BindView(R.id.tv_subscribeorder_detail_status)
    TextView mTvStatus;
    @BindView(R.id.tv_subscribeorder_detail_orderNo)
    TextView mTvOrderNo;


    /**
     * Stays null until a reply carries data; setOrderDetailData reads it without a null check, so
     * it must only run after this is assigned.
     */
    AppointmentListItem mAppointmentListItemVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_subscribe_order_detail, "预约详情");
        // setElevation exists from API 21 on; setting it to 0 removes the toolbar's shadow on
        // those versions, and older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            mToolBar.setElevation(0);
        }
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        // TextUtils.isEmpty covers both an absent extra (null) and an empty string.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil.showToastOnce(mContext, "订单id传递错误");
            finish();
        } else {
            getOrderDetailData();
        }
    }

    private void setOrderDetailData() {
        mTvContact.setText(mAppointmentListItemVo.contact);
        mTvContactNo.setText(mAppointmentListItemVo.contactNo);
        mTvStoreName.setText(mAppointmentListItemVo.storeName);
        mTvRemark.setText(mAppointmentListItemVo.note);
        mTvCarName.setText(mAppointmentListItemVo.carName);
        // Appends an hour marker to the date; a null date would show as the text "null" followed
        // by the marker.
        mTvDate.setText(mAppointmentListItemVo.date + "时");
        mTvOrderNo.setText(mAppointmentListItemVo.orderNo);
        // Only -10, 10 and 40 set a label; any other status leaves the status view with whatever
        // text the layout gave it.
        switch (mAppointmentListItemVo.orderStatus) {
            case -10:
                mTvStatus.setText("已取消");
                break;
            case 10:
                mTvStatus.setText("已预约");
                break;
            case 40:
                mTvStatus.setText("已完成");
                break;

        }
    }

    private void getOrderDetailData() {
        // When nobody is logged in, or the user info is empty, nothing is sent and no loading
        // dialog appears, so the fields stay as laid out.
        if (AppConfig.isLogin && !AppConfig.userInfoIsEmpty()) {
            LoadingDialog.showLoadingDialog(mContext);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("token", AppConfig.userVo.token);
            paramsMap.put("orderId", mOrderId);
            // The false flag is paired with a listener typed to a single AppointmentListItem,
            // while the station request passes true with a List listener.
            EasyHttp.doPost(mContext, ServerURL.APPOINTMENT_INFO, paramsMap, null, AppointmentListItem.class, false, new EasyHttp.OnEasyHttpDoneListener<AppointmentListItem>() {
                @Override
                public void onEasyHttpSuccess(ResultBean<AppointmentListItem> resultBean) {
                    LoadingDialog.dismissLoadingDialog();
                    // A success without data is handled like an error: the screen closes, because
                    // there is nothing to show.
                    if (resultBean.data != null) {
                        mAppointmentListItemVo = resultBean.data;
                        setOrderDetailData();
                    } else {
                        ToastUtil.showToastOnce(mContext, "获取预约订单详情失败");
                        finish();
                    }
                }

                @Override
                public void onEasyHttpFailure(int code, String message) {
                    LoadingDialog.dismissLoadingDialog();
                    // On failure the activity stays open with empty fields and only the message is
                    // shown.
                    ToastUtil.showToastOnce(mContext, message);
                }
            });
        }
    }

}
