/*
 * Shows one after-sales return order: initView reads the return id from the intent, sets up two
 * vertical lists, and requests the order details from the server. On success, setData fills the
 * header texts and up to three proof images. The goods list then gets a new adapter built with the
 * order's return type, and the status-log list receives the order's logs through the adapter
 * created earlier with no data. A loading dialog covers the request, and a failure shows the
 * server's message.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ReturnOrderShopListAdapter;
import com.selralin.chezhanggui.adapter.ReturnSeeLogisticsAdapter;
import com.selralin.chezhanggui.entity.ReturnOrderInfo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ReturnOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_sell_name)
    TextView tvSellName;
    @BindView(R.id.rv_list)
    MyRecycleView rvList;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_return_price_type)
    TextView tvReturnPriceType;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_return_date)
    TextView tvReturnDate;
    @BindView(R.id.mrv_state_list)
    MyRecycleView mrvStateList;
    private String returnId;
    private ReturnSeeLogisticsAdapter mAdapter;
    /**
     * Public static flags, one per status log, rebuilt on every successful load; only entry 0
     * starts true. Being static, the array outlives any one instance of this screen.
     */
    public static boolean[] tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_return_order_detail, "售后订单详情");
    }

    @BindView(R.id.fm_shop_return_pic1)
    FrameLayout mFmPic1;
    @BindView(R.id.iv_shop_return_pic1)
    ImageView mIvPic1;
    @BindView(R.id.tv_shop_return_pic1)
    TextView mTvPic1;
    @BindView(R.id.fm_shop_return_pic2)
    FrameLayout mFmPic2;
    @BindView(R.id.iv_shop_return_pic2)
    ImageView mIvPic2;
    @BindView(R.id.tv_shop_return_pic2)
    TextView mTvPic2;
    @BindView(R.id.fm_shop_return_pic3)
    FrameLayout mFmPic3;
    @BindView(R.id.iv_shop_return_pic3)
    ImageView mIvPic3;
    @BindView(R.id.tv_shop_return_pic3)
    TextView mTvPic3;

    @Override
    protected void initView() {
        returnId = getIntent().getStringExtra("returnId");
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with null data so the list can be attached now; the logs are put into its mData
        // field once the response arrives.
        mAdapter = new ReturnSeeLogisticsAdapter(mContext, null, R.layout.item_see_logistics);
        mrvStateList.setLayoutManager(new LinearLayoutManager(mContext));
        mrvStateList.setAdapter(mAdapter);
        getHttpData();
    }

    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        // String concatenation turns a missing extra into the literal text "null" rather than
        // leaving the value null.
        params.put("returnId", returnId + "");
        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_INFO, params, null, ReturnOrderInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<ReturnOrderInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<ReturnOrderInfo> bean) {
                LoadingDialog.dismissLoadingDialog();
                setData(bean.data);
                // The goods adapter is built here rather than in initView because it takes both
                // the list and the return type from the response at construction.
                ReturnOrderShopListAdapter returnOrderShopListAdapter = new ReturnOrderShopListAdapter(mContext, bean.data.goodsList, R.layout.item_return_order_shop, bean.data.returnType);
                rvList.setAdapter(returnOrderShopListAdapter);
                mAdapter.mData = bean.data.logs;
                // The flags are rebuilt at the new log count before notifyDataSetChanged, so their
                // length matches mData when the list refreshes; with no logs the array is empty
                // and no entry is set.
                tag = null;
                tag = new boolean[mAdapter.mData.size()];
                if (tag.length > 0) {
                    tag[0] = true;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    public void setData(ReturnOrderInfo returnOrderInfo) {
        tvSellName.setText(returnOrderInfo.storeName);
        // Example: orderPrice 100 with orderType 1 and expressPrice 10 gives "¥:100(含运费¥10)"; any
        // other orderType shows just "¥:100".
        String price = "¥:" + returnOrderInfo.orderPrice;
        if (returnOrderInfo.orderType == 1) {
            price += "(含运费¥" + returnOrderInfo.expressPrice + ")";
        }
        tvNote.setText(price);
        // The label is fixed text, not taken from the response.
        tvReturnPriceType.setText("买家申请退款");
        tvReturnReason.setText("原因:" + returnOrderInfo.returnReason + ", " + "金额:" + returnOrderInfo.returnPrice + "元");
        tvReturnDate.setText("说明:" + returnOrderInfo.returnDescription + ",申请时间:" + returnOrderInfo.applyTime);
        // Only counts 1 to 3 have a case; with 0 or more than 3 proof pictures no frame visibility
        // changes and no image loads, so the layout's defaults stay. With 2 pictures, for example,
        // frames 1 and 2 show, frame 3 is hidden, and images 0 and 1 load.
        switch (returnOrderInfo.proofPicUrl.size()) {
            case 3:
                mFmPic3.setVisibility(View.VISIBLE);
                mFmPic2.setVisibility(View.VISIBLE);
                mFmPic1.setVisibility(View.VISIBLE);
                // Each image URL is the server's image prefix plus the relative path from the
                // response.
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(0), mIvPic1);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(1), mIvPic2);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(2), mIvPic3);
                break;
            case 2:
                mFmPic1.setVisibility(View.VISIBLE);
                mFmPic2.setVisibility(View.VISIBLE);
                mFmPic3.setVisibility(View.GONE);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(0), mIvPic1);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(1), mIvPic2);
                break;
            case 1:
                mFmPic1.setVisibility(View.VISIBLE);
                mFmPic2.setVisibility(View.GONE);
                mFmPic3.setVisibility(View.GONE);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(0), mIvPic1);
                break;
        }
    }

}
