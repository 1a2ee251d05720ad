/*
 * Lets the user answer a message by id. initView puts a send icon in the title bar. A tap checks
 * that the title and content are not blank, and then sendHttp posts them with the user token and
 * the mId extra. On success the screen shows a toast and closes. On failure the dialog is
 * dismissed and the server's message is shown, and the typed text stays for another try.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class MessageReplyActivity extends BaseActivity {

    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_message_replay, "回复");
    }

    @Override
    protected void initView() {
        mId = getIntent().getStringExtra("mId");
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.fasong);
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The title is checked before the content, so with both empty only the title
                // prompt appears; trim makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim()))
                    ToastUtil.showToastDefault(mContext, "请输入标题");
                else if (TextUtils.isEmpty(edtContent.getText().toString().trim()))
                    ToastUtil.showToastDefault(mContext, "请输入内容");
                else
                    sendHttp();
            }
        });
    }

    final void sendHttp() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("mId", mId);
        // The same trimmed text that passed validation is sent; the keys Title and Content are
        // capitalised while mId and token are not.
        params.put("Title", edtTitle.getText().toString().trim());
        params.put("Content", edtContent.getText().toString().trim());
        // No response class is given and result.data is never read, so only success or failure
        // matters here.
        EasyHttp.doPost(mContext, ServerURL.REPLY_MESSAGE, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "回复成功");
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

}
