/*
 * Shows red-packet coupons in a RecyclerView, each with store name, scope label, amount, spending
 * threshold and validity dates, on alternating background colours. The adapter registers itself as
 * the click and long-click handler for every row. Tapping the claim button posts the row's billId
 * with the user token to REDPAPER_GET and, on success, broadcasts a RefreshRedBagEventBus.
 * Long-pressing the row fetches that row's store by storeId and opens StoreIndexActivity with it.
 * Each request shows a loading dialog first and dismisses it in both the success and failure
 * callbacks.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.baselibrary.util.Utils;
import com.selralin.chezhanggui.entity.RedpaperList;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.eventbus.RefreshRedBagEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedBagAdapter extends CommonAdapter4RecyclerView<RedpaperList>
        implements ListenerWithPosition.OnClickWithPositionListener, ListenerWithPosition.OnLongClickWithPositionListener {
    /**
     * Pixel width of six zeros at 20sp, applied to every amount view so the amount column lines up
     * across rows.
     */
    private int width;
    /**
     * False unless the four-argument constructor passes true; it decides whether the claim button
     * is visible on every row.
     */
    private boolean isGet = false;

    public RedBagAdapter(Context context, List<RedpaperList> datas, int type) {
        super(context, datas, type);
        Paint paint = new Paint();
        paint.setTextSize(Utils.sp2px(20, context));
        float measureText = paint.measureText("000000");
        // Adding 1 makes up for the int cast dropping the fraction, e.g. a measured 123.6 becomes
        // 124 rather than 123.
        width = (int) measureText + 1;
    }

    public RedBagAdapter(Context context, List<RedpaperList> datas, int type, boolean getBag) {
        this(context, datas, type);
        isGet = getBag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View getView = mView.findViewById(R.id.tv_bag_user_money);
        View lookView = mView.findViewById(R.id.tv_bag_user_get);
        // Done once per created view rather than per bind, since isGet and width are the same for
        // every row.
        if (isGet) {
            lookView.setVisibility(View.VISIBLE);
        } else {
            lookView.setVisibility(View.GONE);
        }
        // A height of -1 is MATCH_PARENT, so the amount view fills its parent vertically at the
        // fixed measured width.
        getView.setLayoutParams(new LinearLayout.LayoutParams(width, -1));
        return viewHolder;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, final RedpaperList list) {
        // The handlers registered on each bind receive the row position, which onClick and
        // onLongClick use to index mData.
        holder.setOnClickListener(this, R.id.tv_bag_user_get);
        holder.setOnLongClickListener(this, R.id.ll_red_bag_item);
        holder.setTextViewText(R.id.tv_bag_company_name, list.storeName);
        // Types 10, 20 and 30 mean usable storewide, limited to a category, or limited to specific
        // goods.
        switch (list.redpaperType) {
            case 10:
                holder.setTextViewText(R.id.tv_bag_user_width, "全场通用");
                break;
            case 20:
                holder.setTextViewText(R.id.tv_bag_user_width, "指定分类");
                break;
            case 30:
                holder.setTextViewText(R.id.tv_bag_user_width, "指定商品");
                break;
        }
        // Fewer decimals as the amount grows keep the text within the fixed width: 5 shows as
        // 5.00, 45.5 as 45.5, 250 as 250, and anything above 99999 as 99999+.
        if (list.amount < 10) {
            holder.setTextViewText(R.id.tv_bag_user_money, String.format("%.2f", list.amount));
        } else if (list.amount < 100) {
            holder.setTextViewText(R.id.tv_bag_user_money, String.format("%.1f", list.amount));
        } else {
            if (list.amount > 99999) {
                holder.setTextViewText(R.id.tv_bag_user_money, "99999+");
            } else {
                holder.setTextViewText(R.id.tv_bag_user_money, String.format("%.0f", list.amount));
            }
        }
        // The pattern groups thousands and keeps at most two decimals, so a limit of 1500 reads
        // 满1,500元使用.
        holder.setTextViewText(R.id.tv_bag_user_bast_down, "满" + new DecimalFormat("##,###,###.##").format(list.lowerLimit) + "元使用");
        holder.setTextViewText(R.id.tv_bag_user_tiaojian, "使用期限: " + list.validDateFrom + "到" + list.validDateTo);
        // Even and odd positions alternate between the two red-packet colours.
        if (holder.position % 2 == 0) {
            holder.getView(R.id.ll_red_bag_money).setBackgroundResource(R.color.hongbao_1);
        } else {
            holder.getView(R.id.ll_red_bag_money).setBackgroundResource(R.color.hongbao_2);
        }


    }

    @Override
    public void onClick(View v, int position, Object obj) {
        switch (v.getId()) {
            case R.id.tv_bag_user_get:
                // The string form of the row's billId is sent as the redpaperID parameter.
                getHttpRedPaperGet(mData.get(position).billId + "");
                break;
        }
    }

    private void getStoreInfo(long storeId) {
        // The dialog is closed in both callbacks below, whichever way the request ends.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId + "");
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_STORE_INFO_BY_ID, params, null, Store.class, false, new EasyHttp.OnEasyHttpDoneListener<Store>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Store> result) {
                LoadingDialog.dismissLoadingDialog();
                Intent intent = new Intent(mContext, StoreIndexActivity.class);
                // The Store parsed from the response is passed whole as the "storeInfo" extra.
                intent.putExtra("storeInfo", result.data);
                mContext.startActivity(intent);
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });

    }


    private void getHttpRedPaperGet(String redpaperID) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<String, String>();
        params.put("redpaperID", redpaperID);
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.REDPAPER_GET, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "领取成功");
                //发送广播通知列表,领取红包接口一旦请求成功就刷新可用红包和不可用红包列表
                EventBus.getDefault().post(new RefreshRedBagEventBus());
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    @Override
    public void onLongClick(View v, int position, Object obj) {
        switch (v.getId()) {
            case R.id.ll_red_bag_item:
                // Long-pressing a row opens the store named by that row's storeId.
                getStoreInfo(mData.get(position).storeId);
                break;
        }
    }
}
