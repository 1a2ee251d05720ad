/*
 * Shows a dialog where the user writes a comment on a car model and posts it to the DOCOMMENT
 * endpoint, either as a new comment or as a reply to an existing one. The constructor stores the
 * car id and an optional reply id, then wires the send button. A click checks the trimmed text
 * and, if it is not blank, builds a form map and posts it. On success the dialog closes and a
 * RefreshTableEvent goes out on the event bus; on failure the server message is shown and the
 * dialog stays open with the text intact.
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

public  class ModelCalCommentDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.edit_commentaries_content)
    EditText editCommentariesContent;
    @BindView(R.id.tv_commentaries_send)
    TextView tvCommentariesSend;
    private Context context;
    private long carTypeId;
    /**
     * Zero means a top-level comment; any other value adds a replyId field to the request.
     */
    private long replyId = 0;

    public ModelCalCommentDialog(Context context, long carTypeId) {
        super(context, R.layout.dialog_model_comment);
        this.context = context;
        this.carTypeId = carTypeId;
        initViews();
    }

    /**
     * The reply id comes before the car type id here, while ModelCarCommentReplyDialog takes the
     * car id first, so swapped arguments would still compile.
     */
    public ModelCalCommentDialog(Context context, long replyId,long carTypeId) {
        super(context, R.layout.dialog_model_comment);
        this.context = context;
        this.carTypeId = carTypeId;
        this.replyId = replyId;
        initViews();
    }

    /**
     * This runs right after super, so the bound views must already be set when the base
     * constructor returns.
     */
    private void initViews() {
        setOnClickListeners(this, tvCommentariesSend);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Whitespace-only input counts as empty: "  " trims to "", so only the toast appears and
        // no request is sent.
        if (TextUtils.isEmpty(editCommentariesContent.getText().toString().trim()))
            ToastUtil.showToastDefault(mContext, "请输入你对车型的评论!");
        else
            commentariesSendHttp(editCommentariesContent.getText().toString().trim());
    }

    private void commentariesSendHttp(String content) {
        Map<String, String> map = new HashMap<String, String>();
        // This reads the logged-in user's token from global config, so userVo must be set before a
        // send is attempted.
        map.put("token", AppConfig.userVo.token);
        map.put("CommentContent", content);
        map.put("carID", String.valueOf(carTypeId));
        // Only sent when this dialog replies to an existing comment
        if (0 != replyId)
            map.put("replyId", String.valueOf(replyId));


        EasyHttp.doPost(mContext, ServerURL.DOCOMMENT, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> baseBean) {
                // The dialog is dismissed before the broadcast, so subscribers reload once it is
                // gone.
                dismiss();
                EventBus.getDefault().post(new RefreshTableEvent());
            }

            @Override
            public void onEasyHttpFailure(int Code, String msg) {
                // On failure the dialog is not dismissed, so the user can edit and send again.
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }
}
