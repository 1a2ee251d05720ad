/*
 * Shows a dialog for replying to an existing comment on a car model, using the same layout as
 * ModelCalCommentDialog. The constructor stores the car id and the comment id and attaches the
 * dialog itself as the send button's listener. A click rejects blank text or posts token, replyId,
 * content and carID to the DOCOMMENT endpoint. Success closes the dialog and broadcasts a
 * RefreshTableEvent; failure shows the server message.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ModelCarCommentReplyDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.edit_commentaries_content)
    EditText editCommentariesContent;
    @BindView(R.id.tv_commentaries_send)
    TextView tvCommentariesSend;
    private Context context;
    /**
     * This is always sent as replyId, even when it is 0, while ModelCalCommentDialog leaves the
     * field out for 0.
     */
    private long CommentID;
    private long ModelCarID;

    public ModelCarCommentReplyDialog(Context context, long ModelCarID, long CommentID) {
        super(context, R.layout.dialog_model_comment);
        this.context = context;
        this.CommentID = CommentID;
        this.ModelCarID = ModelCarID;
        initViews();
    }

    private void initViews() {
        // This dereferences the field directly, so the views must be bound by the time super
        // returns, or a NullPointerException follows.
        tvCommentariesSend.setOnClickListener(this);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Input such as "   " trims to empty, so only the toast is shown.
        if (TextUtils.isEmpty(editCommentariesContent.getText().toString().trim()))
            ToastUtil.showToastDefault(mContext, "评论不能为空");
        else
            httpData(editCommentariesContent.getText().toString().trim());
    }

    private void httpData(String content) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppConfig.userVo.token);
        map.put("replyId", String.valueOf(CommentID));
        map.put("CommentContent", content);
        map.put("carID", String.valueOf(ModelCarID));
        EasyHttp.doPost(mContext, ServerURL.DOCOMMENT, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> baseBean) {
                // The dialog is dismissed first and the broadcast comes after; on failure the
                // typed text stays for a retry.
                dismiss();
                EventBus.getDefault().post(new RefreshTableEvent());
            }

            @Override
            public void onEasyHttpFailure(int Code, String msg) {
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }
}
