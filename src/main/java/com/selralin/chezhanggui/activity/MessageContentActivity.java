/*
 * Shows one message in detail and offers a reply. The mId and tag extras chosen by the caller
 * decide the request: tag SendMessage loads the message from the sent box, and any other value
 * loads it from the inbox. getHttpData posts mId and the user token, then fills the bound text
 * views from the returned MessageVo and labels the account as recipient or sender. The reply
 * button passes the same mId on to MessageReplyActivity.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.MessageVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class MessageContentActivity extends BaseActivity {
    /**
     * 标题
     */
    @BindView(R.id.tv_title_1)
    TextView tvTitle_1;
    @BindView(R.id.tv_get_message_account)
    TextView tvGetMessageAccount;
    @BindView(R.id.tv_send_date)
    TextView tvSendDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_send_content)
    TextView tvSendContent;
    @BindView(R.id.tv_send_get_type)
    TextView tvSendGetType;
    /**
     * Message id from the intent; initView reads it, and both the detail request and the reply
     * button reuse it.
     */
    String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_message_content, "消息内容");
    }

    @Override
    protected void initView() {
        mId = getIntent().getStringExtra("mId");

        // Comparing with the literal first keeps this false, not a crash, when the tag extra is
        // absent; such a message is treated as received.
        if ("SendMessage".equals(getIntent().getStringExtra("tag"))) {

            getHttpData("send");
        } else {
            mTvTitleRight.setVisibility(View.VISIBLE);
            getHttpData("get");
        }
        // The text and listener are set in both branches, but the button is only made visible for
        // received messages.
        mTvTitleRight.setText("回复");
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, MessageReplyActivity.class);
                intent.putExtra("mId", mId);
                startActivity(intent);
            }
        });
    }


    public void getHttpData(String tag) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("mId", mId);
        // Requires AppConfig.userVo to be non-null before this screen opens.
        params.put("token", AppConfig.userVo.token);

        String path;
        if ("send".equals(tag))
            path = ServerURL.GET_SEND_MESSAGE_INFO;
        else
            path = ServerURL.GET_ACCEPT_MESSAGE_INFO;

        EasyHttp.doPost(mContext, path, params, null, MessageVo.class, false, new EasyHttp.OnEasyHttpDoneListener<MessageVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<MessageVo> result) {

                // With no data the views keep their layout text, but the loading dialog is still
                // dismissed below.
                if (result.data != null) {

                    tvTitle_1.setText(result.data.title);

                    if ("send".equals(tag)) {
                        tvGetMessageAccount.setText(result.data.toMemberName);
                        tvSendGetType.setText("收件人");
                    } else {
                        tvGetMessageAccount.setText(result.data.fromName);
                        tvSendGetType.setText("发件人");
                    }
                    tvSendDate.setText(result.data.billDate);
                    // replyStatus 0 shows "not replied"; every other value, such as 1, shows
                    // "replied".
                    tvState.setText(result.data.replyStatus == 0 ? "未回复" : "已回复");
                    tvSendContent.setText(result.data.messageBody);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);

            }
        });

    }
}
