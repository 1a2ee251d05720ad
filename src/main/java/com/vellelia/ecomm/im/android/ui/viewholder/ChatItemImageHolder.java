/*
 * Shows an image chat message. initView inflates the image layout into the shared content
 * container, shows a looping loading animation and attaches an ImageClickListener. bindData builds
 * the file URL from the upload base, the message's fileUrl and the token captured at init, then
 * hands that URL to ImageHelper to load into the same ImageView.
 */
package com.vellelia.ecomm.im.android.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.vellelia.ecomm.im.android.R;
import com.vellelia.ecomm.im.android.instance.ClientInstance;
import com.vellelia.ecomm.im.android.model.LocalMessage;
import com.vellelia.ecomm.im.android.utils.ImageHelper;

public class ChatItemImageHolder extends ChatItemHolder {

    private AnimationDrawable aniDraw;
    private ImageView contentView;

    String token;

    public ChatItemImageHolder(Context context, ViewGroup parent, boolean isLeft) {
        super(context, parent, isLeft);

    }

    @Override
    public void initView() {
        // Read once per holder, before the layout exists, so URLs built later in bindData and
        // ImageClickListener keep this value even if the client token changes.
        token = "?t="+ClientInstance.getInstance().getClientToken();
        super.initView();
        View layout = View.inflate(getContext(), R.layout.bkim_chat_item_image_layout, null);
        conventLayout.addView(layout);
        contentView = (ImageView) itemView.findViewById(R.id.chat_item_image_view);
        Drawable loadingAnimDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bkim_loading_image_file);
        contentView.setImageDrawable(loadingAnimDrawable);
        // The drawable resource must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        aniDraw = (AnimationDrawable) loadingAnimDrawable;
        aniDraw.start();
        contentView.setOnClickListener(new ImageClickListener(this));
    }


    @Override
    public void bindData(Object data) {
        super.bindData(data);
        final LocalMessage message = (LocalMessage)data;
        if ("IMAGE".equals(message.getType())) {
            JSONObject jdata =  (JSONObject)message.getData();
            String fileUrl = jdata.getString("fileUrl");
            String url = ClientInstance.getInstance().getFileUploadUrl() + fileUrl+token;
            // Resetting to the spinner first replaces any image left from an earlier bind while
            // the new one loads; non-IMAGE messages skip this and keep the current drawable.
            Drawable animationDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bkim_loading_image_file);
            contentView.setImageDrawable(animationDrawable);
            aniDraw = (AnimationDrawable) animationDrawable;
            aniDraw.start();

            ImageHelper.getImageInstance(getContext()).displayImage(url, contentView);
        }

    }
}
