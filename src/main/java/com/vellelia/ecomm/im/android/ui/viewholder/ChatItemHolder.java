/*
 * Builds one chat row from a shared layout and places it by side. The constructor inflates the row
 * and calls initView, which finds the avatar and content views. For the user's own messages,
 * initView moves the avatar after the content and loads the account's avatar image. Subclasses
 * extend initView to add their content views and bindData to fill them; bindData here only stores
 * the message they read.
 */
package com.vellelia.ecomm.im.android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellelia.ecomm.im.android.R;
import com.vellelia.ecomm.im.android.instance.ClientInstance;
import com.vellelia.ecomm.im.android.model.LocalMessage;
import com.vellelia.ecomm.im.android.utils.ImageHelper;

/**
 * 聊天消息的一行：头像与内容区（conventLayout）。isLeft 为对方的消息，靠左；自己的消息靠右并显示自己的头像。
 * 子类在 initView 中把各类消息的内容视图加进 conventLayout，在 bindData 中填入消息
 */
public class ChatItemHolder extends RecyclerView.ViewHolder {

    protected boolean isLeft;
    protected LocalMessage message;
    protected ViewGroup conventLayout;
    protected ImageView avatarView;
    private final Context context;

    public ChatItemHolder(Context context, ViewGroup parent, boolean isLeft) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The layout
        // root must be a LinearLayout, since initView casts it.
        super(LayoutInflater.from(context).inflate(R.layout.bkim_chat_item_layout, parent, false));
        this.context = context;
        this.isLeft = isLeft;
        // This runs from the constructor, so a subclass override runs before that subclass's own
        // field initializers; it can rely only on the fields set above.
        initView();
    }

    public void initView() {
        LinearLayout root = (LinearLayout) itemView;
        avatarView = itemView.findViewById(R.id.bkim_chat_item_avatar);
        conventLayout = itemView.findViewById(R.id.bkim_chat_item_content);
        root.setGravity(isLeft ? Gravity.START : Gravity.END);
        if (!isLeft) {
            // 自己的消息：头像放到内容的右边
            root.removeView(avatarView);
            root.addView(avatarView);
            // Only rows for the user's own messages load an avatar here, and only when the account
            // has one.
            String avatar = ClientInstance.getInstance().getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImageHelper.getImageInstance(context).displayImage(ClientInstance.getImgUrl(avatar), avatarView);
            }
        }
    }

    public void bindData(Object data) {
        // The cast throws ClassCastException unless the adapter passes a LocalMessage or null.
        message = (LocalMessage) data;
    }

    public Context getContext() {
        return context;
    }
}
