/*
 * Lists the comments of an article, binding each comment's avatar, author name, post time, praise
 * count and content, an optional quoted reply, and a nested list of child replies. Taps on the
 * avatar, like and report areas reach onClick, which looks up the comment by position and then
 * either opens a reply dialog or posts to the praise endpoint. Both network calls send the comment
 * id with the token from AppConfig.userVo. A successful like posts RefreshTableEvent on the
 * default EventBus, and every failure toasts the server message.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ReviewListActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ChilDlistListVo;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.dialog.RevertCommentariesDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RevieWListAdapter extends CommonAdapter4RecyclerView<ChilDlistListVo> implements ListenerWithPosition.OnClickWithPositionListener {


    /**
     * Reassigned on every convert call, so it only refers to the right row within the call that
     * set it.
     */
    LinearLayout hidesFloor;

    @Override
    public void convert(CommonHolder4RecyclerView holder, final ChilDlistListVo item) {
        // Taps on these views reach onClick below together with the row position.
        holder.setOnClickListener(this, R.id.layout_like, R.id.layout_report, R.id.layout_hides_floor, R.id.iv_mine_photo);
        hidesFloor = (LinearLayout) holder.getView(R.id.layout_hides_floor);
        holder.setImageViewImage(R.id.iv_mine_photo, ServerURL.IMAGE + item.AVATARPICTURE);
        holder.setTextViewText(R.id.tv_comment_me, item.BNAME);
        holder.setTextViewText(R.id.tv_revive_time, "发表于" + item.TIME);
        holder.setTextViewText(R.id.tv_give_like_number, String.valueOf(item.PRAISENUM));
        holder.setTextViewText(R.id.tv_comment_content, item.CCONTENT);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linear_cccon_item);
        // The quoted-reply block is shown only when both the quoted content and the quoted name
        // are non-null and non-empty. Visibility is set in both branches because holders are
        // recycled.
        if (item.CCCONTENT == null || item.CCCONTENT.length() == 0 || item.BBNAME == null || item.BBNAME.length() == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            holder.setTextViewText(R.id.tv_bb_name, item.BBNAME + " :");
            holder.setTextViewText(R.id.tv_ccco_ntent, item.CCCONTENT);
            linearLayout.setVisibility(View.VISIBLE);
        }
        MyRecycleView reChildList = (MyRecycleView) holder.getView(R.id.re_chie_list);
        // A fresh layout manager and child adapter are created on every bind, so no child items
        // carry over from the row a recycled holder showed before.
        reChildList.setLayoutManager(new LinearLayoutManager(mContext));
        List list = new ArrayList<>();
        final ChilDlistAdapter adapter = new ChilDlistAdapter(mContext, null, R.layout.layout_chil_dlist_itme);
        reChildList.setAdapter(adapter);
        // More than two replies collapse to the first two and show the expander, e.g. 5 replies
        // show 2 until the expander is tapped. Two or fewer are shown in full with the expander
        // hidden, and with none the new child adapter stays empty.
        if (item.CHILDLIST.size() > 2) {
            hidesFloor.setVisibility(View.VISIBLE);
            list.add(item.CHILDLIST.get(0));
            list.add(item.CHILDLIST.get(1));
            adapter.mData.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            hidesFloor.setVisibility(View.GONE);
            if (item.CHILDLIST.size() != 0) {
                adapter.mData.clear();
                adapter.mData.addAll(item.CHILDLIST);
                adapter.notifyDataSetChanged();
            }
        }
        // the row's own expander, since the field points at the last bound row
        final LinearLayout floor = hidesFloor;
        // Expanding swaps in this row's full reply list and hides this row's expander.
        hidesFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.mData.clear();
                adapter.mData.addAll(item.CHILDLIST);
                adapter.notifyDataSetChanged();
                floor.setVisibility(View.GONE);
            }
        });
    }

    public RevieWListAdapter(Context c, List<ChilDlistListVo> data, int layoutId) {
        super(c, data, layoutId);

    }

    @Override
    public void onClick(View v, int position, Object item) {
        switch (v.getId()) {
            case R.id.iv_mine_photo://回复
                // Opens the reply dialog for the tapped comment, tied to the article id held
                // statically by ReviewListActivity.
                new RevertCommentariesDialog(mContext, mData.get(position).BILLDTLID, ReviewListActivity.articleInfo.billid).show();
                break;
            case R.id.layout_report://举报
                getHttpReport(mData.get(position).BILLDTLID);
                break;
            case R.id.layout_like://点赞
                getHttpLike(mData.get(position).BILLDTLID);
                break;
        }
    }

    /**
     * Reports a comment through the same praise endpoint as a like, told apart by praise set to
     * -1. Success only shows a toast and posts no refresh event.
     */
    private void getHttpReport(long BILLDTLID) {
        Map<String, String> map = new HashMap<>();
        map.put("commentid", String.valueOf(BILLDTLID));
        map.put("token", AppConfig.userVo.token);
        map.put("praise", "-1");
        EasyHttp.doPost(mContext, ServerURL.ARTICLE_DOPRAISE, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                ToastUtil.showToastDefault(mContext, "举报成功!");
            }

            @Override
            public void onEasyHttpFailure(int state, String message) {
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    /**
     * Likes a comment by posting without a praise parameter. On success a RefreshTableEvent is
     * posted for subscribers to act on.
     */
    private void getHttpLike(long BILLDTLID) {
        Map<String, String> map = new HashMap<>();
        map.put("commentid", String.valueOf(BILLDTLID));
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.ARTICLE_DOPRAISE, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                EventBus.getDefault().post(new RefreshTableEvent());
            }

            @Override
            public void onEasyHttpFailure(int state, String message) {
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }
}
