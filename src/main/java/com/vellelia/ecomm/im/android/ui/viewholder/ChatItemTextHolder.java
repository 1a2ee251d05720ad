/*
 * Shows TEXT and FILE chat messages in one TextView, whose layout and id depend on isLeft.
 * bindData styles plain text as black or white with no click action, and shows file names as
 * underlined blue text whose click goes to TextClickListener.
 */
package com.vellelia.ecomm.im.android.ui.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellelia.ecomm.im.android.R;
import com.vellelia.ecomm.im.android.model.LocalMessage;

/**
 * 文本消息
 */
public class ChatItemTextHolder extends ChatItemHolder {

    public ChatItemTextHolder(Context context, ViewGroup parent, boolean isLeft) {
        super(context, parent, isLeft);
    }


    private TextView contentView;

    public void initView() {
        super.initView();
        if (isLeft) {
            View layout = View.inflate(getContext(), R.layout.bkim_chat_item_left_text_layout, null);
            conventLayout.addView(layout);
            contentView = (TextView) itemView.findViewById(R.id.chat_left_text_tv_content);
        } else {
            View layout = View.inflate(getContext(), R.layout.bkim_chat_item_right_text_layout, null);
            conventLayout.addView(layout);
            contentView = (TextView) itemView.findViewById(R.id.chat_right_text_tv_content);
        }
        // Attached here for every message, but bindData removes it again for TEXT messages, so
        // only FILE rows stay clickable.
        contentView.setOnClickListener(new TextClickListener(this));
    }


    @Override
    public void bindData(Object data) {
        super.bindData(data);

        final LocalMessage message = (LocalMessage)data;
        String type = message.getType();
        if("TEXT".equals(type)){
            // setFlags(0) clears every paint flag, including an underline left by a FILE message
            // shown earlier in this view.
            contentView.getPaint().setFlags(0);
            int textColorId = isLeft ? android.R.color.black : android.R.color.white;
            contentView.setTextColor( getContext().getResources().getColor(textColorId));
            contentView.setText(message.getData().toString());
            contentView.setOnClickListener(null);
        }else if("FILE".equals(type)){
            // Message data must be a JSONObject here; a missing fileName gives null, which setText
            // shows as empty text.
            JSONObject jdata =  (JSONObject)message.getData();
            String name = jdata.getString("fileName");
            contentView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            contentView.setTextColor( getContext().getResources().getColor(R.color.bkim_common_blue));
            contentView.setText( name);
            // Each branch sets flags, color and listener together so a reused view never mixes
            // styles; types other than TEXT and FILE change nothing.
            contentView.setOnClickListener(new TextClickListener(this));
        }

    }
}
