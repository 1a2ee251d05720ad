/*
 * Dialog for writing a reply to a comment. The send button checks the typed text and posts it with
 * the comment id, the article id and the user's token. On success it broadcasts a table refresh
 * event and closes. On failure it stays open and shows the server's message.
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

public class RevertCommentariesDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.edit_commentaries_content)
    EditText editCommentariesContent;
    @BindView(R.id.tv_commentaries_send)
    TextView tvCommentariesSend;

    private Context context;
    /**
     * Both ids are sent unchanged as the replyId and articleID request fields. The constructor's
     * commentID becomes replyId.
     */
    private long replyId;
    private long articleID;

    public RevertCommentariesDialog(Context context, long commentID, long articleID) {
        super(context, R.layout.dialog_revert_commentaries_item);
        this.context = context;
        this.replyId = commentID;
        this.articleID = articleID;
        // Runs after the superclass constructor because the send view must already be bound here,
        // otherwise setting its listener would fail.
        initViews();

    }

    private void initViews() {
        tvCommentariesSend.setOnClickListener(this);
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // The trimmed text decides both validity and what is sent: "   " is rejected with a toast
        // and no request, while "  ok " is sent as "ok".
        if (TextUtils.isEmpty(editCommentariesContent.getText().toString().trim())) {
            ToastUtil.showToastDefault(mContext, "回复内容不能为空!");
            return;
        }
        gethttp(editCommentariesContent.getText().toString().trim());
    }

    private void gethttp(String content) {
        Map<String, String> params = new HashMap<String, String>();
        // AppConfig.userVo must be non-null here, or reading the token throws before any request
        // is made.
        params.put("token", AppConfig.userVo.token);
        params.put("replyId", String.valueOf(replyId));
        params.put("articleID", String.valueOf(articleID));
        params.put("CommentContent", content);

        EasyHttp.doPost(mContext, ServerURL.ARTICLE_DOCOMMENT, params, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> body) {
                // Only a successful post fires the refresh event and closes the dialog; on failure
                // the typed reply stays in place so it can be resent.
                EventBus.getDefault().post(new RefreshTableEvent());
                dismiss();
            }

            @Override
            public void onEasyHttpFailure(int errCode, String errMsg) {
                ToastUtil.showToastDefault(mContext,errMsg);
            }
        });
    }
}
