/*
 * Shows knowledge-base categories, one image and name per row. A tap on a row opens that
 * category's second-level page when a user is logged in, or the login screen otherwise. Image URLs
 * are built from ServerURL.SHOW_PHOTO_TWO followed by each item's pic value.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.FindKnowledgeTwoPageActivity;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.DiagDBType;

import java.util.List;

/**
 * 百科
 */
public class NewstKnowledgeAdapter extends CommonAdapter4RecyclerView<DiagDBType> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    public NewstKnowledgeAdapter(Context context, List<DiagDBType> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, DiagDBType info) {
        // Only the row container is made clickable, and onClick reacts to this single id.
        holder.setOnClickListener(this, R.id.ll_my_fragment_function_item);
        holder.setImageViewImage(R.id.iv_myfragment_function_image, ServerURL.SHOW_PHOTO_TWO + info.pic);
        holder.setTextViewText(R.id.tv_myfragment_function_name, info.name);
    }

    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView holder) {
        switch (view.getId()) {
            case R.id.ll_my_fragment_function_item:
                // AppConfig.isLogin is read when the row is tapped, not when it is bound, so a
                // login completed after binding takes effect without a rebind.
                if (AppConfig.isLogin) {
                    Intent intent;
                    intent = new Intent(mContext, FindKnowledgeTwoPageActivity.class);
                    intent.putExtra("name", mData.get(position).name);
                    // The category id is sent as a String extra under "type", e.g. id 7 becomes
                    // "7".
                    intent.putExtra("type", mData.get(position).id + "");
                    mContext.startActivity(intent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }


}
