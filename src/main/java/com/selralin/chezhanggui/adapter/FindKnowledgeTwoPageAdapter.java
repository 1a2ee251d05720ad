/*
 * Lists articles with their title, date, a favourite button and the car classes they apply to.
 * Tapping the row opens the article detail, tapping the car classes opens a dialog that lists
 * them, and tapping the favourite button calls the add or cancel endpoint. The button text, set in
 * convert from isfav, decides which call is made. A successful call flips isfav on the item and
 * calls notifyDataSetChanged so that convert rewrites the text, which keeps the text and the data
 * in step.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.KnowledgeDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ArticleInfo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.DateUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.CarclassDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现->文章二级页
 */
public class FindKnowledgeTwoPageAdapter extends CommonAdapter4RecyclerView<ArticleInfo> implements
        ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public FindKnowledgeTwoPageAdapter(Context context, List<ArticleInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView viewHolder, ArticleInfo data) {
        // All three views share this handler, which tells them apart by view id.
        viewHolder.setOnClickListener(FindKnowledgeTwoPageAdapter.this, R.id.ll_item, R.id.tv_favourite, R.id.tv_car_class_content);
        viewHolder.setTextViewText(R.id.tv_title, data.articletitle);
        //设置按钮的文本
        TextView tvFavourite = (TextView) viewHolder.getView(R.id.tv_favourite);
        // Any positive isfav counts as favourited; zero or a negative value shows "收藏".
        if (data.isfav > 0) {//已收藏
            tvFavourite.setText("已收藏");
        } else {
            tvFavourite.setText("收藏");
        }
        // billdate goes through DateUtils.getYMD before it is shown.
        viewHolder.setTextViewText(R.id.tv_date, DateUtils.getYMD(data.billdate));
        //车型分类
        if (!data.carclass.isEmpty()) {
            // A single class is shown as it is. Several classes are joined with " , " and no
            // trailing separator, so ["A","B","C"] becomes "A , B , C".
            if (data.carclass.size() == 1) {
                viewHolder.setTextViewText(R.id.tv_car_class_content, data.carclass.get(0));
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.carclass.size(); i++) {
                    sb.append(data.carclass.get(i));
                    if (i < data.carclass.size() - 1) {
                        sb.append(" , ");
                    }
                }
                viewHolder.setTextViewText(R.id.tv_car_class_content, sb.toString());
            }
            // The row is set visible again on each bind because a recycled row may have been
            // hidden for an item with no classes.
            viewHolder.setViewVisibility(R.id.ll_car_class, View.VISIBLE);
        } else {
            //没有车型分类，隐藏掉车型分类布局
            viewHolder.setViewVisibility(R.id.ll_car_class, View.GONE);
        }
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView viewHolder) {
        switch (v.getId()) {
            case R.id.ll_item: {//查看文章详情
                Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                intent.putExtra("artId", mData.get(position).billid);
                mContext.startActivity(intent);
            }
            break;
            case R.id.tv_favourite:
                TextView tvFavourite = (TextView) viewHolder.getView(R.id.tv_favourite);
                String favourite = tvFavourite.getText().toString();
                // Only the exact text "收藏" starts an add; any other text, including "已收藏", starts
                // a cancel.
                if (favourite.equals("收藏")) {//收藏
                    setFavourite(mData.get(position).billid, position);
                } else {//已经收藏了，改为取消收藏
                    cancelFavourite(mData.get(position).billid, position);
                }
                break;
            case R.id.tv_car_class_content: {//车型分类
                // The dialog receives the item's class list itself, not the joined text.
                CarclassDialog dialog = new CarclassDialog(mContext, mData.get(position).carclass);
                dialog.show();
            }
            break;
        }

    }

    /**
     * 取消文章收藏
     *
     * @param artId
     */
    private void cancelFavourite(long artId, final int pos) {
        // The token requires a logged-in user, and the article's billid is sent as artId. Neither
        // this call nor setFavourite shows a loading dialog.
        final Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("artId", "" + artId);
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_CANCEL_FAULT_FAVOURITES,
                map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                        //操作成功
                        ToastUtil.showToastDefault(mContext, "取消收藏成功");
                        // Setting isfav back to 0 makes the rebound button read "收藏" again, so the
                        // next tap adds the favourite.
                        mData.get(pos).isfav = 0;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String errorMsg) {
                        //操作失败
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.showToastDefault(mContext, "没有捕获到错误信息");
                        } else {
                            ToastUtil.showToastDefault(mContext, errorMsg);
                        }
                    }
                });
    }

    /**
     * 文章收藏
     *
     * @param artId
     */
    private void setFavourite(long artId, final int pos) {
        // Works the same way as cancelFavourite but calls the add endpoint and sets the opposite
        // state.
        final Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("artId", "" + artId);
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_ADDFAULT_FAVOURITES,
                map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                        //操作成功
                        ToastUtil.showToastDefault(mContext, "收藏成功");
                        // Setting isfav to 1 makes convert show "已收藏", so the next tap cancels.
                        mData.get(pos).isfav = 1;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String errorMsg) {
                        //操作失败
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.showToastDefault(mContext, "没有捕获到错误信息");
                        } else {
                            ToastUtil.showToastDefault(mContext, errorMsg);
                        }
                    }
                });
    }
}
