/*
 * Lets the user file a refund for one goods order. initView sets up the two lists and fetches the
 * order named by the "orderId" extra, then shows its store name, total price and goods lines.
 * Tapping the reason row opens RefundDialog, and the chosen reason comes back through EventBus
 * into onEvent. Submitting checks the inputs, uploads each selected photo, and once every upload
 * has returned a URL, posts one JSON return request. imagePaths and imageHttpsPaths are shared by
 * the photo picker result, the uploads and the final request.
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
import com.selralin.chezhanggui.adapter.ApplyRefundAdapter;
import com.selralin.chezhanggui.adapter.ApplyRefundPhotoAdapter;
import com.selralin.chezhanggui.entity.GoodsOrderInfo;
import com.selralin.chezhanggui.entity.RefundVo;
import com.selralin.chezhanggui.entity.ReturnItem;
import com.selralin.chezhanggui.entity.ReturnRequest;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.eventbus.RefreshShopOrderAllListEventBus;
import com.selralin.chezhanggui.eventbus.RefundDialogEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.photolib.PhotoPagerActivity;
import com.selralin.chezhanggui.photolib.PhotoPickerActivity;
import com.selralin.chezhanggui.photolib.utils.PhotoPickerIntent;
import com.selralin.chezhanggui.utils.SingleClick;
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

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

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
    GridView gridView;//网格显示缩略图控件
    @BindView(R.id.btn_apply_refund_apply)
    Button mBtnApply;
    //退款原因
    private List<RefundVo> refundVos;
    /**
     * Reason last chosen in RefundDialog; only onEvent sets it, and its id becomes returnReason in
     * doSubmitPost.
     */
    private RefundVo refundVo;
    //订单详情
    private GoodsOrderInfo goodsOrderInfo;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ApplyRefundAdapter adapter;
    //订单总价
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    /**
     * Local paths of the selected photos; the same list object is given to gridAdapter and to the
     * preview intent, and onActivityResult clears and refills it in place.
     */
    final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * URLs returned by the upload call, one per finished upload; when its size reaches
     * imagePaths.size(), every upload is done and the request is sent.
     */
    private final ArrayList<String> imageHttpsPaths = new ArrayList<>();
    ApplyRefundPhotoAdapter gridAdapter;//显示已加载图片的适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_apply_refund, "申请退款");
        // Registration must stay in place until onDestroy so that onEvent can receive the dialog's
        // choice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //订单选择退款类型返回
    public void onEvent(RefundDialogEventBus bus) {
        refundVo = bus.refundVo;
        mTvCause.setText(refundVo.name);
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, mLlCause, mBtnApply);
        //初始化列表
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; getHttpData fills mData once the order arrives.
        adapter = new ApplyRefundAdapter(mContext, null, R.layout.item_apply_refund);
        rvList.setAdapter(adapter);
        //初始化图片选择列表
        initGridViewDate();
        //获取订单详情
        getHttpData();
    }

    /**
     * 初始化图片选择列表
     */
    private void initGridViewDate() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position getMaxPosition() - 1 opens the picker, limited to 3 photos
                // with the camera shown; any other tile opens the preview at that index. Both use
                // request code 201, so onActivityResult takes SELECTED_PHOTOS from either screen.
                if (position == gridAdapter.getMaxPosition() - 1) {
                    //跳转到 拍照界面
                    Intent intent = new Intent(mContext, PhotoPickerActivity.class);
                    PhotoPickerIntent.setPhotoCount(intent, 3);
                    PhotoPickerIntent.setShowCamera(intent, true);
                    startActivityForResult(intent, 201);
                } else {
                    //跳转到 预览图片界面
                    Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", imagePaths);
                    startActivityForResult(intent, 201);
                }
            }
        });
        //显示已加载的图片的适配器
        gridAdapter = new ApplyRefundPhotoAdapter(mContext, imagePaths, 3);
        gridView.setAdapter(gridAdapter);
    }

    /**
     * Posts the token and the order id from the intent. When data is present it fills the header,
     * the price and the goods list. When data is null the screen shows a toast and closes. A
     * network failure only shows a toast and leaves goodsOrderInfo null, which the submit button
     * checks.
     */
    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderId", getIntent().getStringExtra("orderId"));
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_INFO, params, null, GoodsOrderInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<GoodsOrderInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<GoodsOrderInfo> bean) {
                LoadingDialog.dismissLoadingDialog();
                if (bean.data != null) {
                    goodsOrderInfo = bean.data;
                    mTvServiceName.setText(goodsOrderInfo.storeName);
                    // When orderPrice is null, the total text is left as the layout set it.
                    if (goodsOrderInfo.orderPrice != null) {
                        tv_refund_money.setText(goodsOrderInfo.orderPrice.toString());
                    }
                    // Replaces the adapter's list directly, so notifyDataSetChanged is needed to
                    // redraw it.
                    adapter.mData = goodsOrderInfo.goodsList;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastOnce(mContext, "获取订单信息失败!");
                    finish();
                }
            }

            @Override
            public void onEasyHttpFailure(int errorNo, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, msg);
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_apply_refund_cause:
                // The reason list is rebuilt on each tap before it is handed to the dialog.
                setSelectData();
                RefundDialog dialog = new RefundDialog(mContext, refundVos);
                dialog.show();
                break;
            case R.id.btn_apply_refund_apply:
                // The checks run in order: order loaded, then reason chosen, then amount entered.
                // The first one that fails shows its toast and stops.
                if (goodsOrderInfo == null) {
                    ToastUtil.showToastDefault(mContext, "获取订单信息失败!");
                    return;
                }
                if (TextUtils.isEmpty(mTvCause.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请选择退款原因");
                    return;
                }
                if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入退款金额");
                    return;
                }
                submitApply();
                break;
        }
    }

    //退货申请
    private void submitApply() {
        // Cleared first so that URLs from an earlier attempt do not count toward the completion
        // check in upDatePhoto.
        imageHttpsPaths.clear();
        if (imagePaths.isEmpty()) {
            doSubmitPost();
        } else {
            // Every upload is started at once. The request goes out later from the success
            // callback of whichever upload finishes last.
            for (String imagePath : imagePaths) {
                upDatePhoto(imagePath);
            }
        }
    }

    private void doSubmitPost() {
        ReturnRequest returnRequest = new ReturnRequest();
        returnRequest.orderId = goodsOrderInfo.orderId;
        // returnType is fixed at 2 for every request from this screen.
        returnRequest.returnType = 2;
        returnRequest.returnReason = refundVo.id;
        returnRequest.returnDescription = mEdtRemark.getText().toString();
        // The amount is sent as typed; for example "12.50" becomes 12.5.
        double money = Double.parseDouble(mEdtMoney.getText().toString());
        returnRequest.returnAmount = money;
        returnRequest.proofPicUrl = imageHttpsPaths;
        List<ReturnItem> returnItems = new ArrayList<>();
        // Builds one ReturnItem for each order line with that line's full goodsNum, so every line
        // of the order is included at its whole quantity.
        for (int i = 0; i < goodsOrderInfo.goodsList.size(); i++) {
            ReturnItem returnItem = new ReturnItem();
            returnItem.count = goodsOrderInfo.goodsList.get(i).goodsNum;
            returnItem.orderLineId = goodsOrderInfo.goodsList.get(i).orderLineId;
            returnItems.add(returnItem);
        }
        returnRequest.returnGoods = returnItems;
        // The whole request is serialized with fastjson into a single "data" parameter sent next
        // to the token.
        String data = JSON.toJSONString(returnRequest);
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("data", data);
        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_CREATE, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "提交申请");
                // The two refresh events let the cart and order list screens reload, and then this
                // screen closes.
                EventBus.getDefault().post(new RefreshShopCarEventBus());
                EventBus.getDefault().post(new RefreshShopOrderAllListEventBus());
                finish();
            }

            @Override
            public void onEasyHttpFailure(int errorNo, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; others are ignored, including the call to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                //清理数据
                imagePaths.clear();
                // Previously uploaded URLs are discarded because the photo set may have changed.
                imageHttpsPaths.clear();
                // If data is null or carries no SELECTED_PHOTOS list, addAll throws. The catch
                // then leaves imagePaths empty instead of crashing.
                try {
                    imagePaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                } catch (Exception e) {
                    e.printStackTrace();
                    imagePaths.clear();
                }
                gridAdapter.setMaxCount(3);
                gridAdapter.notifyDataSetChanged();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //上传照片
    private void upDatePhoto(String imagePath) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, File> file = new HashMap<>();
        file.put("photoFile", new File(imagePath));
        EasyHttp.doPost(mContext, ServerURL.UP_IMAGE, null, file, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<String> bean) {
                LoadingDialog.dismissLoadingDialog();
                imageHttpsPaths.add(bean.data);
                // Example: with 3 photos selected, the first two successes give sizes 1 and 2, and
                // the third gives 3 == 3, which triggers doSubmitPost.
                if (imageHttpsPaths.size() == imagePaths.size()) {
                    //上传全部完毕 请求网络
                    doSubmitPost();
                }
            }

            @Override
            public void onEasyHttpFailure(int errorNo, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    //设置退款原因
    private void setSelectData() {
        refundVos = new ArrayList<>();
        RefundVo refundVo1 = new RefundVo();
        refundVo1.id = 1;
        refundVo1.name = "拍错了/定单信息错误";
        refundVos.add(refundVo1);
        RefundVo refundVo2 = new RefundVo();
        refundVo2.id = 2;
        refundVo2.name = "未按约定时间发货";
        refundVos.add(refundVo2);
        RefundVo refundVo3 = new RefundVo();
        refundVo3.id = 3;
        refundVo3.name = "缺货";
        refundVos.add(refundVo3);
        RefundVo refundVo4 = new RefundVo();
        refundVo4.id = 4;
        refundVo4.name = "不想要了";
        refundVos.add(refundVo4);
        RefundVo refundVo5 = new RefundVo();
        refundVo5.id = 50;
        refundVo5.name = "其他";
        refundVos.add(refundVo5);
    }
}
