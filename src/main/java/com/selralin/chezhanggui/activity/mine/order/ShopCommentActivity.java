/*
 * Lets the user rate and review each goods line of one order and submit every line in one request.
 * The isService extra picks service scores or goods scores. A photo-picker result applies to the
 * line index from the last ShopCommentEventBus event. Each chosen photo is uploaded at once, and
 * its returned URL is stored in photoPaths under that index. On publish, comment() turns each line
 * and its URLs into a CommentItem, posts them as JSON, and on success broadcasts a refresh event
 * for the order type before closing.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ShopCommentAdapter;
import com.selralin.chezhanggui.entity.CommentItem;
import com.selralin.chezhanggui.entity.GoodsOrderListItem;
import com.selralin.chezhanggui.entity.OrderLineItem;
import com.selralin.chezhanggui.eventbus.RefreshShopOrderAllListEventBus;
import com.selralin.chezhanggui.eventbus.ShopCommentEventBus;
import com.selralin.chezhanggui.eventbusentity.RefreshServiceOrderListEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopCommentActivity extends BaseActivity implements View.OnClickListener {
    // 是否使用服务评价，默认使用商品评价
    private boolean isService;
    // 是否匿名评价
    @BindView(R.id.cb_service_comment_anonymity)
    CheckBox mCbAnonymity;
    @BindView(R.id.btn_service_comment_publish)
    Button mBtnPublish;
    @BindView(R.id.mrv_comment_list)
    RecyclerView mrvCommentList;

    private ShopCommentAdapter adapter;
    private GoodsOrderListItem goodsOrderListItem;
    /**
     * Line index that the next photo result belongs to; only onEvent changes it, so it holds the
     * index from the last ShopCommentEventBus event.
     */
    private int position;
    /**
     * Uploaded image URLs keyed by line index. A line with no successful upload has no entry, so
     * comment() sends null imgUrls for it.
     */
    private LinkedHashMap<Integer,List<String>> photoPaths = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_shop_comment, "评价");
        // Paired with the unregister in onDestroy so the bus stops delivering to, and holding, a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type, so it must stay public
     * with this signature.
     */
    public void onEvent(ShopCommentEventBus event) {
        position = event.position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The intent must carry a GoodsOrderListItem extra, since its goodsList is used straight
        // away below.
        goodsOrderListItem = (GoodsOrderListItem) getIntent().getSerializableExtra("GoodsOrderListItem");
        isService = getIntent().getBooleanExtra("isService", false);
        // The adapter gets the same goodsList instance that comment() later reads ratings and text
        // from.
        adapter = new ShopCommentAdapter(this,goodsOrderListItem.goodsList,R.layout.item_comment_item,isService);
        mrvCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        mrvCommentList.setAdapter(adapter);
        setOnClickListeners(this, mBtnPublish);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_service_comment_publish:
                comment();
                break;
        }
    }

    private void comment() {
        LoadingDialog.showLoadingDialog(mContext);
        List<CommentItem> comments = new ArrayList<>();
        for (int i = 0; i < goodsOrderListItem.goodsList.size(); i++){
            OrderLineItem orderLineItem = goodsOrderListItem.goodsList.get(i);
            CommentItem commentItem = new CommentItem();
            commentItem.orderLineId = orderLineItem.orderLineId;
            commentItem.rank = orderLineItem.commentType;
            commentItem.content = orderLineItem.commentContent;
            commentItem.imgUrls = photoPaths.get(i);
            // Service orders send the five service scores and goods orders the four goods scores;
            // the other set stays unset.
            if (isService){
                commentItem.scoreTech = orderLineItem.scoreTech;
                commentItem.scoreServService = orderLineItem.scoreServService;
                commentItem.scoreMaterial = orderLineItem.scoreMaterial;
                commentItem.scoreExpense = orderLineItem.scoreExpense;
                commentItem.scoreEnvironment = orderLineItem.scoreEnvironment;
            }else{
                commentItem.scoreDesc = orderLineItem.scoreDesc;
                commentItem.scoreService = orderLineItem.scoreService;
                commentItem.scoreSpeed = orderLineItem.scoreSpeed;
                commentItem.scoreLogistics = orderLineItem.scoreLogistics;
            }
            comments.add(commentItem);
        }
        Map<String,String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("orderId", goodsOrderListItem.orderId+"");
        // All lines go as one JSON array in a single form parameter, so they are submitted
        // together.
        params.put("comments", JSON.toJSONString(comments));

        EasyHttp.doPost(mContext, ServerURL.GOODS_ORDER_EVALUATE, params, null,
                Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> bean) {
                        ToastUtil.showToastDefault(mContext,"评价成功");
                        LoadingDialog.dismissLoadingDialog();
                        if (isService) {
                            EventBus.getDefault().post(new RefreshServiceOrderListEvent(1));
                        } else {
                            EventBus.getDefault().post(new RefreshShopOrderAllListEventBus());
                        }
                        finish();
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String message) {
                        ToastUtil.showToastDefault(mContext, message);
                        LoadingDialog.dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled. The picked paths replace the current line's
        // photoUrl, and each one is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                goodsOrderListItem.goodsList.get(position).photoUrl = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // One list is shared by every upload in this batch, so each success appends to it
                // and the line's photoPaths entry grows to hold all returned URLs.
                List<String> list = new ArrayList<>();
                for (String photo : goodsOrderListItem.goodsList.get(position).photoUrl) {
                    upDatePhoto(photo,list);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        adapter.notifyDataSetChanged();
    }
    }

    private void upDatePhoto(String photo, List<String> list) {
        LoadingDialog.showLoadingDialog(mContext,"加载中...");
        // position is copied now because the upload finishes later; a new event in between would
        // otherwise file the URL under another line.
        final int linePosition = position;
        // 需要上传的图片文件
        Map<String,File> photoFiles = new HashMap<>();
        // 单图上传
        photoFiles.put("photoFile",new File(photo));
        EasyHttp.doPost(mContext, ServerURL.UP_IMAGE, null, photoFiles, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<String> bean) {
                LoadingDialog.dismissLoadingDialog();
                // URLs are added in the order the success callbacks run, and a failed upload is
                // simply absent.
                list.add(bean.data);
                photoPaths.put(linePosition,list);
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String message) {
                ToastUtil.showToastDefault(mContext, message);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }
}
