/*
 * Lets the user file a goods return request for one order. initView loads the order by the
 * "orderId" intent extra and fills the store name, the price and the goods list. The user picks a
 * reason in RefundDialog, which comes back through EventBus to onEvent, then enters an amount and
 * can attach photos. On apply, the photos are uploaded one after another and their returned URLs
 * collected, then the request is posted as JSON. Success broadcasts a refresh event and closes the
 * screen. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ApplyRefundPhotoAdapter;
import com.selralin.chezhanggui.adapter.ShopApplyReturnOrChangeShopAdapter;
import com.selralin.chezhanggui.entity.GoodsOrderInfo;
import com.selralin.chezhanggui.entity.RefundVo;
import com.selralin.chezhanggui.entity.ReturnItem;
import com.selralin.chezhanggui.entity.ReturnRequest;
import com.selralin.chezhanggui.eventbus.RefreshShopOrderAllListEventBus;
import com.selralin.chezhanggui.eventbus.RefundDialogEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.photolib.PhotoPagerActivity;
import com.selralin.chezhanggui.photolib.PhotoPickerActivity;
import com.selralin.chezhanggui.photolib.utils.PhotoPickerIntent;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MoneyInputEditText;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.RefundDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopApplyReturnOrChangeShopActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_apply_refund_servicename)
    TextView mTvServiceName;
    @BindView(R.id.ll_apply_refund_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_apply_refund_type)
    TextView mTvType;
    @BindView(R.id.ll_apply_refund_cause)
    LinearLayout mLlCause;
    @BindView(R.id.tv_apply_refund_cause)
    TextView mTvCause;
    @BindView(R.id.edt_apply_refund_money)
    MoneyInputEditText mEdtMoney;
    @BindView(R.id.edt_apply_refund_remark)
    EditText mEdtRemark;
    @BindView(R.id.gv_photo_list)
    GridView gridView;
    @BindView(R.id.btn_apply_refund_apply)
    Button mBtnApply;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;

    /**
     * Handles only the apply button and the reason row, the two views that initView gives this
     * listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply_refund_apply:
                // Checks run in order: reason, then amount, then order. mTvCause is written in
                // this class only by onEvent, together with refundVo, so a non-empty cause lets
                // doSubmitPost read refundVo.id. goodsOrderInfo stays null while the order load is
                // pending or after it failed.
                if (TextUtils.isEmpty(mTvCause.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请选择退货原因");
                } else if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入退货金额");
                } else if (goodsOrderInfo == null) {
                    ToastUtil.showToastDefault(mContext, "获取订单信息失败!");
                } else {
                    submitApply();
                }
                break;
            case R.id.ll_apply_refund_cause:
                // The reason list is rebuilt before each dialog is shown. The dialog's choice
                // arrives later in onEvent, not as a return value.
                setSelectData();
                new RefundDialog(mContext, refundVos).show();
                break;
        }
    }

    private void submitApply() {
        // Clears URLs from an earlier attempt so a retry after a failed upload does not send
        // duplicates. The loading dialog stays up until doSubmitPost's callback runs or an upload
        // fails.
        imageHttpsPaths.clear();
        LoadingDialog.showLoadingDialog(mContext);
        if (imagePaths.isEmpty()) {
            doSubmitPost();
        } else
            upDatePhoto(0);
    }

    /**
     * Builds the return request from the loaded order, the chosen reason, the form fields and the
     * uploaded URLs. It must run after every photo upload has finished, because proofPicUrl is the
     * imageHttpsPaths list itself.
     */
    private void doSubmitPost() {
        ReturnRequest returnRequest = new ReturnRequest();
        returnRequest.orderId = goodsOrderInfo.orderId;
        // returnType is always 1 on this screen.
        returnRequest.returnType = 1;
        returnRequest.returnReason = refundVo.id;
        returnRequest.returnDescription = mEdtRemark.getText().toString();
        // Double.parseDouble turns the amount text into a number, for example "12.5" into 12.5.
        returnRequest.returnAmount = Double.parseDouble(mEdtMoney.getText().toString());
        returnRequest.proofPicUrl = imageHttpsPaths;
        List<ReturnItem> returnItems = new ArrayList<>();
        // Indexes goodsList and adapter.mData with the same i; getHttpData makes them the same
        // list. An empty returnNum means the whole quantity: goodsNum 3 with returnNum "" gives
        // count 3, while returnNum "1" gives 1.
        for (int i = 0; i < goodsOrderInfo.goodsList.size(); i++) {
            ReturnItem returnItem = new ReturnItem();
            if (TextUtils.isEmpty(adapter.mData.get(i).returnNum))
                returnItem.count = adapter.mData.get(i).goodsNum;
            else
                returnItem.count = Integer.parseInt(adapter.mData.get(i).returnNum);
            returnItem.orderLineId = goodsOrderInfo.goodsList.get(i).orderLineId;
            returnItems.add(returnItem);
        }
        returnRequest.returnGoods = returnItems;
        // fastjson serializes the whole request, which travels as the "data" form field next to
        // the user's token.
        String json = JSON.toJSONString(returnRequest);
        HashMap<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        param.put("data", json);
        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_CREATE, param, null, null, false,
                new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> t) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, "提交申请");
                        // Lets subscribers of RefreshShopOrderAllListEventBus reload before this
                        // screen closes.
                        EventBus.getDefault().post(new RefreshShopOrderAllListEventBus());
                        finish();
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        // On failure the screen stays open with its inputs, so the user can submit
                        // again.
                        ToastUtil.showToastOnce(mContext, msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                imagePaths.clear();
                imageHttpsPaths.clear();
                try {
                    // Null data or a missing extra makes this line throw; the catch then leaves
                    // the list empty.
                    imagePaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                } catch (Exception e) {
                    e.printStackTrace();
                    imagePaths.clear();
                }
                gridAdapter.setMaxCount(3);
                // gridAdapter shares the imagePaths list, so notifying it redraws the grid with
                // the new selection.
                gridAdapter.notifyDataSetChanged();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uploads imagePaths[index] as the multipart part "photoFile". On success it chains to the
     * next index, which keeps imageHttpsPaths in the same order as imagePaths. With two photos,
     * index 0 stores its URL and, since 0 < 1, uploads index 1. Index 1 stores its URL and, since
     * 1 < 1 is false, submits. Any failure stops the chain, so nothing is submitted.
     */
    private void upDatePhoto(final int index) {
        Map<String, File> files = new HashMap<>();
        files.put("photoFile", new File(imagePaths.get(index)));
        EasyHttp.doPost(mContext, ServerURL.UP_IMAGE, null, files, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<String> t) {
                imageHttpsPaths.add(t.data);
                if (index < imagePaths.size() - 1)
                    upDatePhoto(index + 1);
                else
                    doSubmitPost();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    /**
     * Built over imagePaths and 3 in initGridViewDate.
     */
    ApplyRefundPhotoAdapter gridAdapter;
    /**
     * Local file paths of the chosen photos; imageHttpsPaths below holds the server URLs returned
     * by upload.
     */
    final ArrayList<String> imagePaths = new ArrayList<>();
    /*图片http路径*/
    private final ArrayList<String> imageHttpsPaths = new ArrayList<>();

    private void initGridViewDate() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at getMaxPosition() - 1 opens the picker with a limit of 3 and the
                // camera enabled. Any other cell opens the pager at that position over imagePaths.
                if (position == gridAdapter.getMaxPosition() - 1) {
                    Intent intent = new Intent(mContext, PhotoPickerActivity.class);
                    PhotoPickerIntent.setPhotoCount(intent, 3);
                    PhotoPickerIntent.setShowCamera(intent, true);
                    startActivityForResult(intent, 201);
                } else {
                    Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", imagePaths);
                    startActivityForResult(intent, 201);
                }
            }
        });
        gridAdapter = new ApplyRefundPhotoAdapter(mContext, imagePaths, 3);
        gridView.setAdapter(gridAdapter);
    }

    /**
     * goodsOrderInfo is set only by a successful getHttpData. refundVo is null until a reason is
     * chosen in the dialog.
     */
    private GoodsOrderInfo goodsOrderInfo;
    private ShopApplyReturnOrChangeShopAdapter adapter;
    private List<RefundVo> refundVos;
    private RefundVo refundVo;

    //接收dialog结果
    public void onEvent(RefundDialogEventBus event) {
        refundVo = event.refundVo;
        mTvCause.setText(refundVo.name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_apply_returnorchange_shop, "申请退货");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The recycler adapter starts with null data, and getHttpData runs last because its
        // callback writes adapter.mData.
        setOnClickListeners(this, mLlCause, mBtnApply);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopApplyReturnOrChangeShopAdapter(mContext, null, R.layout.item_apply_refund_or_change_shop);
        rvList.setAdapter(adapter);
        initGridViewDate();
        getHttpData();
    }

    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        param.put("orderId", getIntent().getStringExtra("orderId"));
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_INFO, param, null, GoodsOrderInfo.class, false,
                new EasyHttp.OnEasyHttpDoneListener<GoodsOrderInfo>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<GoodsOrderInfo> t) {
                        LoadingDialog.dismissLoadingDialog();
                        // A null data payload closes the screen. A transport failure keeps it open
                        // with goodsOrderInfo null, so apply then shows the load-failure toast.
                        if (t.data != null) {
                            goodsOrderInfo = t.data;
                            mTvServiceName.setText(goodsOrderInfo.storeName);
                            if (goodsOrderInfo.orderPrice != null) {
                                tv_refund_money.setText(goodsOrderInfo.orderPrice.toString());
                            }

                            // From here on, adapter.mData and goodsOrderInfo.goodsList are one
                            // list, which doSubmitPost relies on to pair return counts with
                            // orderLineIds.
                            adapter.mData = goodsOrderInfo.goodsList;
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastOnce(mContext, "获取订单信息失败!");
                            finish();
                        }
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastOnce(mContext, msg);
                    }
                });
    }

    /**
     * Builds twelve fixed reasons, ids 11 through 21 plus 50 for "其他". The chosen id is sent as
     * returnReason. The local refundVo shadows the field, so this method leaves the selection
     * unchanged.
     */
    private void setSelectData() {
        refundVos = new ArrayList<>();
        RefundVo refundVo = new RefundVo();
        refundVo.id = 11;
        refundVo.name = "商品需要维修";
        refundVos.add(refundVo);

        RefundVo refundVo1 = new RefundVo();
        refundVo1.id = 12;
        refundVo1.name = "收到的商品破损";
        refundVos.add(refundVo1);

        RefundVo refundVo2 = new RefundVo();
        refundVo2.id = 13;
        refundVo2.name = "商品错发/漏发";
        refundVos.add(refundVo2);

        RefundVo refundVo3 = new RefundVo();
        refundVo3.id = 14;
        refundVo3.name = "收到假货";
        refundVos.add(refundVo3);

        RefundVo refundVo4 = new RefundVo();
        refundVo4.id = 15;
        refundVo4.name = "退运费";
        refundVos.add(refundVo4);

        RefundVo refundVo5 = new RefundVo();
        refundVo5.id = 16;
        refundVo5.name = "收到的商品不符";
        refundVos.add(refundVo5);

        RefundVo refundVo6 = new RefundVo();
        refundVo6.id = 17;
        refundVo6.name = "发票问题";
        refundVos.add(refundVo6);

        RefundVo refundVo7 = new RefundVo();
        refundVo7.id = 18;
        refundVo7.name = "商品质量问题";
        refundVos.add(refundVo7);

        RefundVo refundVo8 = new RefundVo();
        refundVo8.id = 19;
        refundVo8.name = "七天无理由退货";
        refundVos.add(refundVo8);

        RefundVo refundVo9 = new RefundVo();
        refundVo9.id = 20;
        refundVo9.name = "未按约定时间发货";
        refundVos.add(refundVo9);

        RefundVo refundVo10 = new RefundVo();
        refundVo10.id = 21;
        refundVo10.name = "未收到货";
        refundVos.add(refundVo10);

        RefundVo refundVo12 = new RefundVo();
        refundVo12.id = 50;
        refundVo12.name = "其他";
        refundVos.add(refundVo12);
    }
}
