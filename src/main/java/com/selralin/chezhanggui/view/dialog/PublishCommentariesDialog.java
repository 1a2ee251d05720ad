/*
 * Shows a dialog for posting a comment on an article to the ARTICLE_DOCOMMENT endpoint. A click on
 * the send button checks the trimmed text, then shows a loading dialog and posts token, content
 * and article id. Both callbacks hide the loading dialog. On success it shows a toast, posts a
 * CommentariesRefreshEventBus and a RefreshTableEvent, and closes this dialog; on failure it shows
 * the server message and leaves the dialog open. Unlike the car-model comment dialogs, it uses its
 * own layout.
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
import com.selralin.chezhanggui.eventbus.CommentariesRefreshEventBus;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PublishCommentariesDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.edit_commentaries_content)
    EditText editCommentariesContent;
    @BindView(R.id.tv_commentaries_send)
    TextView tvCommentariesSend;
    private Context context;
    /**
     * This value goes out as the articleID form field.
     */
    private long billID;

    public PublishCommentariesDialog(Context context, long billID) {
        super(context, R.layout.dialog_publish_commentaries_layout);
        this.context = context;
        this.billID = billID;
        initviews();
    }

    private void initviews() {
        tvCommentariesSend.setOnClickListener(this);
    }

    private void commentariesSendHttp(String content) {
        // The loading dialog is shown before the request is built, and each callback below must
        // dismiss it, or it would stay on screen.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppConfig.userVo.token);
        map.put("CommentContent", content);
        map.put("articleID", String.valueOf(billID));
        EasyHttp.doPost(mContext, ServerURL.ARTICLE_DOCOMMENT, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> baseBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "评论成功!");
                // Both events are posted before dismiss(), so subscribers hear of the new comment
                // while this dialog is still showing.
                EventBus.getDefault().post(new CommentariesRefreshEventBus());
                EventBus.getDefault().post(new RefreshTableEvent());
                dismiss();
            }

            @Override
            public void onEasyHttpFailure(int Code, String msg) {
                // The loading dialog is hidden on failure too; only this dialog stays open,
                // keeping the typed text.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Only the send button has this listener attached, so there is a single case and any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.tv_commentaries_send:
                if (TextUtils.isEmpty(editCommentariesContent.getText().toString().trim()))
                    ToastUtil.showToastDefault(mContext, "请输入你的评论!");
                else
                    commentariesSendHttp(editCommentariesContent.getText().toString().trim());
                break;
        }
    }
}
