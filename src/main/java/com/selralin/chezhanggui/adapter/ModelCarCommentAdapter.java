/*
 * Binds each top-level car-model comment into a row with the author's avatar, name, time, like
 * count, text, an optional quoted reply and a nested list of child comments. If a comment has more
 * than two children, only the first two are shown and the hides-floor layout appears; its click
 * listener receives this adapter, the row's child adapter and the row's item. Taps on like, report
 * and avatar come back through onClick with the row position, which indexes mData. Like and report
 * post to the same praise endpoint, with report adding praise=-1. A successful like broadcasts a
 * RefreshTableEvent; the avatar opens a reply dialog.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ModelCarCommentActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ChilCommentVo;
import com.selralin.chezhanggui.entity.ChilDlistListVo;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.dialog.ModelCarCommentReplyDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型评论adapter
 */

public class ModelCarCommentAdapter extends CommonAdapter4RecyclerView<ChilDlistListVo> implements ListenerWithPosition.OnClickWithPositionListener{
    /**
     * Overwritten on every convert call, so it holds the hides-floor view of whichever row was
     * bound last; it is only read within convert, right after being assigned.
     */
    LinearLayout hidesFloor;
    public ModelCarCommentAdapter(Context context, List<ChilDlistListVo> commentList, int itemLayoutId) {
        super(context, commentList, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ChilDlistListVo chilDlistListVo) {
        // onClick has no case for layout_hides_floor; that layout gets its own listener at the end
        // of convert.
        holder.setOnClickListener(ModelCarCommentAdapter.this,R.id.layout_like,R.id.layout_report,R.id.layout_hides_floor,R.id.iv_mine_photo);

        hidesFloor = (LinearLayout) holder.getView(R.id.layout_hides_floor);
        holder.setImageViewImage(R.id.iv_mine_photo,ServerURL.IMAGE+chilDlistListVo.AVATARPICTURE);
        holder.setTextViewText(R.id.tv_comment_me,chilDlistListVo.BNAME);
        holder.setTextViewText(R.id.tv_revive_time,"发表于" + chilDlistListVo.TIME);
        holder.setTextViewText(R.id.tv_give_like_number,String.valueOf(chilDlistListVo.PRAISENUM));
        holder.setTextViewText(R.id.tv_comment_content,chilDlistListVo.CCONTENT);
        LinearLayout cccontentLayout = (LinearLayout)holder.getView(R.id.linear_cccon_item);
        // The quoted block needs both CCCONTENT and BBNAME to be non-empty, so a reply text with
        // no name stays hidden. Visibility is set in both branches so that a recycled row never
        // keeps the previous item's state.
        if(chilDlistListVo.CCCONTENT ==null || chilDlistListVo.CCCONTENT.length()==0 ||
                chilDlistListVo.BBNAME ==null || chilDlistListVo.BBNAME.length()==0){

            cccontentLayout.setVisibility(View.GONE);
        }else{
            holder.setTextViewText(R.id.tv_bb_name,chilDlistListVo.BBNAME + " :");
            holder.setTextViewText(R.id.tv_ccco_ntent,chilDlistListVo.CCCONTENT);
            cccontentLayout.setVisibility(View.VISIBLE);
        }

        // A new layout manager and child adapter are made on every bind, so child rows never carry
        // over from a recycled row.
        MyRecycleView listView = (MyRecycleView) holder.getView(R.id.re_chie_list);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        List<ChilCommentVo> hidenChildrenList = new ArrayList<>();
        ModeCarChilDlistAdapter chilDlistAdapter = new ModeCarChilDlistAdapter(mContext,null,R.layout.layout_chil_dlist_itme);
        listView.setAdapter(chilDlistAdapter);

        // For example, 5 children show items 0 and 1 with the floor visible; exactly 2 show both
        // with the floor gone; 0 leaves the child adapter empty. CHILDLIST must be non-null here.
        if(chilDlistListVo.CHILDLIST.size()>2){
            hidesFloor.setVisibility(View.VISIBLE);
            hidenChildrenList.add(chilDlistListVo.CHILDLIST.get(0));
            hidenChildrenList.add(chilDlistListVo.CHILDLIST.get(1));
            chilDlistAdapter.mData.addAll(hidenChildrenList);
            chilDlistAdapter.notifyDataSetChanged();
        }else{
            hidesFloor.setVisibility(View.GONE);
            if(chilDlistListVo.CHILDLIST.size() !=0){
                chilDlistAdapter.mData.clear();
                chilDlistAdapter.mData.addAll(chilDlistListVo.CHILDLIST);
                chilDlistAdapter.notifyDataSetChanged();
            }
        }

        // Set last, after the visibility choice, so the listener sees the same child adapter and
        // item that were just bound.
        hidesFloor.setOnClickListener(new ModelCarCommentHidesFloorClickListener(this, chilDlistAdapter, chilDlistListVo));

    }
    @Override
    public void onClick(View v, int position, Object object) {

        switch (v.getId()){
            case R.id.layout_like:
                //喜欢
                getHttpLike(mData.get(position).BILLDTLID);
                break;
            case R.id.layout_report:
                //举报
                getHttpReport(mData.get(position).BILLDTLID);
                break;
            case R.id.iv_mine_photo:
                //点击照片 回复评论
                ModelCarCommentReplyDialog dialog=new ModelCarCommentReplyDialog(mContext, ModelCarCommentActivity.carType.carTypeId,
                        mData.get(position).BILLDTLID);
                dialog.show();
                break;
        }

    }
    //举报评论
    private void getHttpReport(long commentID) {

        Map<String, String> map = new HashMap<>();
        map.put("commentid",String.valueOf(commentID));
        map.put("token",AppConfig.userVo.token);
        map.put("praise","-1");

        EasyHttp.doPost(mContext, ServerURL.CAR_DOPRAISE, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> objectResultBean) {
                ToastUtil.showToastDefault(mContext,"举报成功!");
            }

            @Override
            public void onEasyHttpFailure(int i, String errorMsg) {
                ToastUtil.showToastDefault(mContext, errorMsg);
            }
        });
    }
    //点赞评论
    private void  getHttpLike(long commentID){
        Map<String, String> map = new HashMap<>();
        map.put("commentid",String.valueOf(commentID));
        map.put("token",AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.CAR_DOPRAISE, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> objectResultBean) {
                EventBus.getDefault().post(new RefreshTableEvent());
            }

            @Override
            public void onEasyHttpFailure(int i, String errorMsg) {
                ToastUtil.showToastDefault(mContext, errorMsg);
            }
        });

    }


}
