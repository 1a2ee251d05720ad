/*
 * Lists the replies under an article comment, showing each reply's name and content. Tapping a
 * reply opens RevertCommentariesDialog so the user can answer it, passing the reply's BILLDTLID
 * together with the article billid read from the static ReviewListActivity.articleInfo.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ReviewListActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ChilCommentVo;
import com.selralin.chezhanggui.view.dialog.RevertCommentariesDialog;

import java.util.List;

public class ChilDlistAdapter extends CommonAdapter4RecyclerView<ChilCommentVo> implements ListenerWithPosition.OnClickWithPositionListener {
    public ChilDlistAdapter(Context context, List<ChilCommentVo> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ChilCommentVo chilCommentVo) {
        // The listener is registered with the row's position, which onClick uses to find the reply
        // in mData.
        holder.setOnClickListener(this, R.id.item_child_comment);
        holder.setTextViewText(R.id.tv_comment_me, chilCommentVo.getNAME());
        holder.setTextViewText(R.id.tv_comment_content, chilCommentVo.getCOMMENTCONTENT());

    }

    @Override
    public void onClick(View view, int position, Object o) {
        switch (view.getId()) {
            case R.id.item_child_comment:
                // Reads ReviewListActivity.articleInfo statically, so that activity must have set
                // it before a reply is tapped; when the billid string is empty, only an error is
                // logged.
                if (!TextUtils.isEmpty(String.valueOf(ReviewListActivity.articleInfo.billid))) {
                    new RevertCommentariesDialog(mContext, mData.get(position).getBILLDTLID(), ReviewListActivity.articleInfo.billid).show();
                }else{
                    Log.e(">>>>>>>>>>>>>>>>>>>","文章评论的ID为空");
                }
                break;
            default:
                break;
        }
    }
}
