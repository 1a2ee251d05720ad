/*
 * Shows one return order and lets the user send its goods back by courier. initView reads returnId
 * from the intent, wires the apply button and the company row, and requests the order's details.
 * The reply fills the goods list through an adapter, and fills the text and proof pictures through
 * setData. The company row opens a picker screen; the picked name arrives as an
 * ExpressageTypeEvent and replaces the company label. Submitting checks the company and tracking
 * number, posts them with returnId, and on success broadcasts a RefundOrderEventBus and closes the
 * screen.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ExpressageTypeListActivity;
import com.selralin.chezhanggui.adapter.ReturnOrderShopListAdapter;
import com.selralin.chezhanggui.entity.ReturnOrderInfo;
import com.selralin.chezhanggui.eventbus.ExpressageTypeEvent;
import com.selralin.chezhanggui.eventbus.RefundOrderEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ShopReturnApplyActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_shop_return_company)
    LinearLayout mLlCompany;
    @BindView(R.id.tv_shop_return_company)
    TextView mTvCompany;
    @BindView(R.id.edt_shop_return_Num)
    EditText mEdtNumber;
    @BindView(R.id.tv_shop_return_cause)
    TextView mTvCause;
    @BindView(R.id.tv_shop_return_explain)
    TextView mTvExplain;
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
    @BindView(R.id.tv_shop_return_companyName)
    TextView mTvCompanyName;

    @BindView(R.id.btn_shop_return_apply)
    Button mBtnApply;
    @BindView(R.id.tv_return_goods_type)
    TextView tvReturnGoodsType;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;

    /**
     * Id of the return order, taken from the launching intent's "returnId" extra; both requests
     * send it, and it stays null if the extra is absent.
     */
    private String returnId;

    @Override
    protected void initView() {
        returnId = getIntent().getStringExtra("returnId");
        setOnClickListeners(this, mBtnApply, mLlCompany);

        getHttpData();
        rvGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shop_return_apply://提交申请
                // No company counts as chosen while the label still reads this prompt; any other
                // text, such as a name set by onEvent, passes.
                if (mTvCompany.getText().toString().equals("请选择快递公司")) {
                    ToastUtil.showToastDefault(mContext, "请选择快递公司");
                    return;
                }
                // Whitespace-only input is not empty for TextUtils.isEmpty, so it passes this
                // check.
                if (TextUtils.isEmpty(mEdtNumber.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请填写快递单号");
                    return;
                }
                summit();
                break;
            case R.id.ll_shop_return_company://选择快递公司
                openActivity(ExpressageTypeListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_shop_return_apply, "商品寄回");
        // Registering here and unregistering in onDestroy bound the span in which onEvent can
        // receive the picker's result.
        EventBus.getDefault().register(this);
    }

    //选择快递公司
    public void onEvent(ExpressageTypeEvent event) {
        // The picked name becomes the label text, which both the prompt check in onClick and the
        // submitted expressCompany read.
        mTvCompany.setText(event.expressageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //快递公司寄回申请
    private void summit(){
        LoadingDialog.showLoadingDialog(mContext);
        // The body carries the session token, the return id, the shown company name and the typed
        // tracking number, all as strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("returnId",returnId);
        map.put("expressCompany", mTvCompany.getText().toString());
        map.put("expressNo", mEdtNumber.getText().toString());
        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_SEND_BACK, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "申请成功");
                // Screens registered for RefundOrderEventBus are told of the change before this
                // one closes.
                EventBus.getDefault().post(new RefundOrderEventBus());
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // The dialog is closed and the error shown; the screen stays open with its input,
                // so the user can submit again.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * 获取退货单的详情
     */
    public void getHttpData() {

        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String,String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("returnId", returnId);
        // The reply is parsed into ReturnOrderInfo; its data field feeds both the goods adapter
        // and setData.
        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_INFO, map, null, ReturnOrderInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<ReturnOrderInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<ReturnOrderInfo> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // The adapter receives the goods, the row layout and also returnType, so the rows
                // are built with the order's return type at hand.
                ReturnOrderShopListAdapter returnOrderShopListAdapter = new ReturnOrderShopListAdapter(mContext,resultBean.data.goodsList,R.layout.item_return_order_shop,resultBean.data.returnType);
                rvGoodsList.setAdapter(returnOrderShopListAdapter);
                setData(resultBean.data);
            }

            @Override
            public void onEasyHttpFailure(int i, String s) {
                LoadingDialog.dismissLoadingDialog();
              ToastUtil.showToastDefault(mContext,s);
            }
        });
    }

    /**
     * 给页面填充数据
     */
    private void setData(ReturnOrderInfo returnOrderInfo) {
        // Type 1 labels a return request and type 3 an exchange request; any other value leaves
        // the label as it was.
        switch (returnOrderInfo.returnType) {
            case 1:
                tvReturnGoodsType.setText(" 退货申请");
                break;
            case 3:
                tvReturnGoodsType.setText(" 换货申请");
                break;
        }
        // Example: reason "X" and price 20 give "原因:X ,金额:20元" (reason, then amount in yuan).
        mTvCause.setText("原因:" + returnOrderInfo.returnReason +" ,金额:" + returnOrderInfo.returnPrice + "元");
        mTvExplain.setText("说明:" + returnOrderInfo.returnDescription + ",时间:"+  returnOrderInfo.applyTime);
        // proofPicUrl must not be null. Sizes 1 to 3 show that many frames, hide the rest, and
        // load each path with the ServerURL.IMAGE prefix; with 2 pictures, frames 1 and 2 show and
        // frame 3 is hidden. A size of 0 or above 3 leaves every frame's visibility untouched and
        // loads no picture.
        switch (returnOrderInfo.proofPicUrl.size()) {
            case 1:
                mFmPic1.setVisibility(View.VISIBLE);
                mFmPic2.setVisibility(View.GONE);
                mFmPic3.setVisibility(View.GONE);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(0), mIvPic1);
                break;
            case 2:
                mFmPic1.setVisibility(View.VISIBLE);
                mFmPic2.setVisibility(View.VISIBLE);
                mFmPic3.setVisibility(View.GONE);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(0), mIvPic1);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(1), mIvPic2);
                break;
            case 3:
                mFmPic1.setVisibility(View.VISIBLE);
                mFmPic2.setVisibility(View.VISIBLE);
                mFmPic3.setVisibility(View.VISIBLE);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(0), mIvPic1);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(1), mIvPic2);
                BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + returnOrderInfo.proofPicUrl.get(2), mIvPic3);
                break;
        }
        // The store name goes into the view bound as mTvCompanyName.
        mTvCompanyName.setText(returnOrderInfo.storeName);
    }
}
