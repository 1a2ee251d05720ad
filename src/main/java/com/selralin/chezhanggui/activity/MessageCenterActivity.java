/*
 * Shows the message-center menu and routes taps. One click handler serves the back arrow, the
 * title-bar right slot and two list rows: it opens the inbox, the sent box or a new private
 * message, or closes the screen. The matching binding class fills in the four views before the
 * click wiring uses them.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_inbox)
    LinearLayout llInbox;
    @BindView(R.id.ll_send_message_box)
    LinearLayout llSendMessageBox;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.fm_title_right)
    FrameLayout fmTitleRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

    }

    @Override
    protected void initView() {


        // The activity itself is the listener for all four views, so any view added here also
        // needs a case in onClick.
        setOnClickListeners(this, ivTitleBack, fmTitleRight, llInbox, llSendMessageBox);


    }


    @SingleClick
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_inbox:
                openActivity(GetMessageBoxActivity.class);
                break;
            case R.id.ll_send_message_box:
                openActivity(SendMessageBoxActivity.class);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.fm_title_right:
                openActivity(WritePrivateMessageActivity.class);
                break;
        }
    }
}
