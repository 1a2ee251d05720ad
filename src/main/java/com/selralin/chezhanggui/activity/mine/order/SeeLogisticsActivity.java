/*
 * Shows the delivery details of one order. It reads an order id from the launching Intent and
 * posts it, with the user's token, to the order-logistics endpoint. From the reply it fills the
 * header rows and a list of tracking entries. initView starts the request and then creates the
 * adapter. The success callback later writes the reply's logs into that adapter and rebuilds the
 * shared static tag array.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.SeeLogisticsAdapter;
import com.selralin.chezhanggui.entity.LogisticsVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

/**
 * 物流详情
 */
public class SeeLogisticsActivity extends BaseActivity {

    @BindView(R.id.ll_logistics_trackingNo)     //快递单号
    LinearLayout mLlTrackingNo;
    @BindView(R.id.tv_logistics_trackingNo)
    TextView mTvTrackingNo;
    @BindView(R.id.ll_logistics_expressCompany)     //快递公司
    LinearLayout mLlExpressCompany;
    @BindView(R.id.tv_logistics_expressCompany)
    TextView mTvExpressCompany;
    @BindView(R.id.ll_logistics_driverName)     //司机
    LinearLayout mLlDriverName;
    @BindView(R.id.tv_logistics_driverName)
    TextView mTvDriverName;
    @BindView(R.id.ll_logistics_driverCarNo)
    LinearLayout mLlDriverCarNo;
    @BindView(R.id.tv_logistics_driverCarNo)
    TextView mTvDriverCarNo;
    @BindView(R.id.ll_logistics_status)
    LinearLayout mLlStatus;
    @BindView(R.id.tv_logistics_status)
    TextView mTvStatus;
    @BindView(R.id.rv_logistics_detail)
    RecyclerView mRvDetail;

    private String mOrderId;        //订单id
    LogisticsVo mLogisticsVo;       //物流详情信息
    SeeLogisticsAdapter adapter;
    /**
     * Holds one flag per log entry of the latest reply, with only the first set to true. It is
     * public and static, so it can be read from outside this class, and it stays null until a
     * reply with data arrives.
     */
    public static boolean[] tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_logistics, "物流详情");
    }

    @Override
    protected void initView() {
        // The id comes from the "orderId" extra. If it is absent or empty, a toast is shown and
        // the screen closes before any request is sent. The return then skips the rest of setup,
        // so no adapter is created.
        mOrderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil.showToastOnce(mContext, "订单id传递错误");
            finish();
            return;
        }

        seeLogistics();

        //设置adapter


        adapter = new SeeLogisticsAdapter(mContext, null, R.layout.item_see_logistics);

        mRvDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mRvDetail.setAdapter(adapter);

    }

    //设置物流信息
    private void setLogistics() {
        // Type 2 hides the tracking-number row and fills the company, driver and car rows. Type 3
        // hides both driver rows and fills the tracking number and company. Any other value sets
        // no text and hides nothing. The status row is never filled here.
        switch (mLogisticsVo.expressType) {
            case 2:
                mLlTrackingNo.setVisibility(View.GONE);
                mTvExpressCompany.setText(mLogisticsVo.expressName);
                // Joins the name and phone with one space, for example "Li 138…". A null field is
                // printed as the text "null" by string concatenation.
                mTvDriverName.setText(mLogisticsVo.driverName + " " + mLogisticsVo.driverPhone);
                mTvDriverCarNo.setText(mLogisticsVo.driverCarNo);
                break;
            case 3:     //快递
                mLlDriverName.setVisibility(View.GONE);
                mLlDriverCarNo.setVisibility(View.GONE);
                mTvTrackingNo.setText(mLogisticsVo.trackingNo);
                mTvExpressCompany.setText(mLogisticsVo.expressCompany);
                break;
        }

    }

    //查看物流详情
    private void seeLogistics() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        // Sends the form fields as a map: the current user's token and the order id.
        map.put("token", AppConfig.userVo.token);
        map.put("orderId", mOrderId);

        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_LOGISTICS, map, null, LogisticsVo.class, false, new EasyHttp.OnEasyHttpDoneListener<LogisticsVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<LogisticsVo> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // A reply without data leaves the screen as it was, with the dialog already
                // dismissed.
                if (resultBean.data != null) {
                    mLogisticsVo = resultBean.data;
                    setLogistics();
                    adapter.mData = resultBean.data.logs;
                    tag = null;
                    // Makes one flag per entry, so three logs give {true, false, false}. With zero
                    // logs the array is empty, and the length check avoids writing index 0.
                    tag = new boolean[adapter.mData.size()];
                    if (tag.length > 0) {
                        tag[0] = true;
                    }
                    // Redraw the list only after mData and tag both match the new reply.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                // On failure the dialog is closed and the message passed to the callback is shown
                // as a toast.
                ToastUtil.showToastOnce(mContext, msg);
            }
        });
    }

}
