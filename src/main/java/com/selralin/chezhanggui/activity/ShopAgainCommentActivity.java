/*
 * Lets the user add a follow-up review to an order passed in as a GoodsOrderListItem extra.
 * initView shows one adapter row per order line. The comment button collects each line's
 * commentContent with its orderLineId, turns them into JSON and posts them with the order id and
 * the user's token. On success it posts refresh events for the shop order list and the service
 * order list and finishes; on failure it stays open and shows the server message.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ShopAgainCommentAdapter;
import com.selralin.chezhanggui.entity.ExtraCommentItem;
import com.selralin.chezhanggui.entity.GoodsOrderListItem;
import com.selralin.chezhanggui.entity.OrderLineItem;
import com.selralin.chezhanggui.eventbus.RefreshShopOrderAllListEventBus;
import com.selralin.chezhanggui.eventbusentity.RefreshServiceOrderListEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopAgainCommentActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_comment)
    Button btnComment;

    /**
     * Set from the intent in initView and read again in againComment; both use its goodsList
     * without a null check, so callers must supply the extra.
     */
    private GoodsOrderListItem goodsOrderListItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_shop_again_comment, "追加评价");
    }

    @Override
    protected void initView() {
        goodsOrderListItem = (GoodsOrderListItem) getIntent().getSerializableExtra("GoodsOrderListItem");

        // isService is false when the caller leaves the extra out, and it is only passed on to the
        // adapter.
        boolean isService = getIntent().getBooleanExtra("isService", false);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same goodsList that againComment later reads, so whatever
        // commentContent those objects hold at tap time is what gets sent.
        rvList.setAdapter(new ShopAgainCommentAdapter(mContext, goodsOrderListItem.goodsList, R.layout.item_shop_again_comment, isService));
        setOnClickListeners(this,btnComment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment:
                againComment();
                break;

        }
    }

    /**
     * 追加评论
     */
    private void againComment() {
        LoadingDialog.showLoadingDialog(mContext);
        // One entry per order line, including lines whose commentContent is empty or null.
        List<ExtraCommentItem> data = new ArrayList<ExtraCommentItem>();
        for (OrderLineItem orderLineItem : goodsOrderListItem.goodsList) {
            ExtraCommentItem cm = new ExtraCommentItem();
            cm.content = orderLineItem.commentContent;
            cm.orderLineId = orderLineItem.orderLineId;
            data.add(cm);
        }
        String comments = JSON.toJSONString(data);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", AppConfig.userVo.token);
        param.put("orderId", "" + goodsOrderListItem.orderId);
        param.put("comments", comments);
        // The false flag goes with a listener typed Object; the reply body is not read, only
        // success or failure.
        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_EVALUATE_EXTRA, param, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                ToastUtil.showToastDefault(mContext, "追加评价成功");
                LoadingDialog.dismissLoadingDialog();
                //刷新订单
                EventBus.getDefault().post(new RefreshShopOrderAllListEventBus());
                //刷新维保订单
                EventBus.getDefault().post(new RefreshServiceOrderListEvent(1));
                finish();
            }

            // The screen stays open on failure, so the user can press the comment button again.
            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }


}
