/*
 * Drives the message center's inbox, outbox and private-message screens, plus the chat part's
 * friend search and chat rows. Results are checked through toasts and through the message and
 * friend records that StandIn.records returns as JSON text. A screen that hands a result to
 * another is joined by hand: the finished screen's result intent is passed on with receiveResult,
 * because Robolectric does not deliver activity results between built activities. The chat rows
 * are made directly from their view holders and bound to LocalMessage objects. Each test starts
 * from a cleared sign-in state.
 */
package com.selralin.chezhanggui.activity.repair;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.GetMessageBoxActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.MessageCenterActivity;
import com.selralin.chezhanggui.activity.MessageContentActivity;
import com.selralin.chezhanggui.activity.MessageReplyActivity;
import com.selralin.chezhanggui.activity.SelectContactActivity;
import com.selralin.chezhanggui.activity.SendMessageBoxActivity;
import com.selralin.chezhanggui.activity.SettingActivity;
import com.selralin.chezhanggui.activity.WritePrivateMessageActivity;
import com.vellelia.ecomm.im.android.activity.FileActivity;
import com.vellelia.ecomm.im.android.activity.ImageActivity;
import com.vellelia.ecomm.im.android.activity.SearchFriendPopupActivity;
import com.vellelia.ecomm.im.android.model.LocalMessage;
import com.vellelia.ecomm.im.android.ui.viewholder.ChatItemImageHolder;
import com.vellelia.ecomm.im.android.ui.viewholder.ChatItemTextHolder;
import com.vellelia.ecomm.im.android.utils.BKIMConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static com.selralin.chezhanggui.activity.repair.DiscoverTest.row;
import static com.selralin.chezhanggui.activity.repair.RepairStationTest.root;
import static com.selralin.chezhanggui.activity.repair.RepairStationTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Private and platform messages of the message center; the chat part's friend search and its
 * message rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void signedOut() {
        // Clears the static sign-in fields, so a test that signed in leaves no user behind for the
        // next.
        Await.quiet();
        AppConfig.isLogin = false;
        AppConfig.userVo = null;
    }

    /**
     * Blocks until the latest toast equals the text. text must not be null, since equals is called
     * on it.
     */
    static void toast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inboxMessageIsReadAndAnswered() {
        HomeActivity home = AppFlow.startSignedIn();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        AppFlow.clickText(root(home), "消息中心");
        MessageCenterActivity center = AppFlow.follow(MessageCenterActivity.class);
        AppFlow.clickText(root(center), "收件箱");
        GetMessageBoxActivity inbox = AppFlow.follow(GetMessageBoxActivity.class);
        waitText(inbox, "五一保养套餐上线");
        ((TabLayout) inbox.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitText(inbox, "周末一起去洗车吗");
        AppFlow.clickText(root(inbox), "周末一起去洗车吗");
        MessageContentActivity content = AppFlow.follow(MessageContentActivity.class);
        waitText(content, "周六上午十点在四川北路那家店见？");
        assertNotNull(AppFlow.findText(root(content), "娜娜"));
        // The message detail shows the sender and the unanswered state before any reply.
        assertNotNull(AppFlow.findText(root(content), "未回复"));

        // tv_title_right on the detail opens the reply screen, and iv_title_right on the reply
        // screen sends it.
        content.findViewById(R.id.tv_title_right).performClick();
        MessageReplyActivity reply = AppFlow.follow(MessageReplyActivity.class);
        ((EditText) reply.findViewById(R.id.edt_title)).setText("好的");
        ((EditText) reply.findViewById(R.id.edt_content)).setText("周六十点见");
        reply.findViewById(R.id.iv_title_right).performClick();
        toast("回复成功");
        // After success the reply screen finishes. The stored reply goes to member 2 with the
        // typed title and body, and a record with readState and replyStatus both 1 is present.
        assertTrue(reply.isFinishing());
        String messages = StandIn.records("message");
        assertTrue(messages.contains("\"toMemberID\":2,\"toMemberName\":\"娜娜\",\"title\":\"好的\",\"messageBody\":\"周六十点见\""));
        assertTrue(messages.contains("\"readState\":1,\"replyStatus\":1}"));
    }

    @Test
    public void privateMessageGoesToAContactAndLeavesTheOutbox() {
        AppFlow.startSignedIn();
        // The message center is built directly, so the private-message path does not go through
        // the home tabs.
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        AppFlow.clickText(root(center), "写私信");
        WritePrivateMessageActivity write = AppFlow.follow(WritePrivateMessageActivity.class);
        write.findViewById(R.id.tv_get_message_account).performClick();
        SelectContactActivity select = AppFlow.follow(SelectContactActivity.class);
        ((EditText) select.findViewById(R.id.et_search)).setText("CZG0002");
        AppFlow.clickText(root(select), "搜索");
        waitText(select, "(会员)CZG0002");
        AppFlow.clickText(root(select), "(会员)CZG0002");
        // The contact screen's result is handed to the write screen by hand, which then shows the
        // chosen code as recipient.
        shadowOf(write).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("CZG0002", ((TextView) write.findViewById(R.id.tv_get_message_account)).getText().toString());
        ((EditText) write.findViewById(R.id.edt_title)).setText("洗车改期");
        ((EditText) write.findViewById(R.id.edt_content)).setText("改到周日上午");
        write.findViewById(R.id.iv_title_right).performClick();
        toast("发送成功");
        // The sent record carries sender id 1 and recipient id 2.
        assertTrue(StandIn.records("message").contains("\"fromMemberID\":1,\"fromName\":\"老张\",\"toMemberID\":2"));

        AppFlow.clickText(root(center), "发件箱");
        SendMessageBoxActivity outbox = AppFlow.follow(SendMessageBoxActivity.class);
        ((TabLayout) outbox.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitText(outbox, "洗车改期");
        // A long press on an outbox row asks for confirmation; the positive button deletes the
        // message and its record.
        row(root(outbox), "保养店推荐").performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        assertFalse(StandIn.records("message").contains("保养店推荐"));
    }

    /** The home screen's messages open the chat part's user search, where a user is added as a friend. */
    @Test
    public void chatFindsAUserByCodeAndAddsThem() {
        HomeActivity home = AppFlow.startSignedIn();
        // The message button on the home title opens the chat part's user search.
        home.findViewById(R.id.fm_title_right_message).performClick();
        SearchFriendPopupActivity search = AppFlow.follow(SearchFriendPopupActivity.class);
        ((EditText) search.findViewById(R.id.et_friend_id)).setText("CZG0002");
        search.findViewById(R.id.iv_search).performClick();
        waitText(search, "娜娜");
        AppFlow.clickText(root(search), "添加好友");
        waitText(search, "添加成功");
        String friends = StandIn.records("friend");
        // The friend record holds the found member's name and memberId 1, the id the signed-in
        // sender also carries in messages.
        assertTrue(friends.contains("\"Name\":\"娜娜\"") && friends.contains("\"memberId\":1"));
    }

    /**
     * The chat rows, built as a chat list builds them (the tree holds no chat screen): an image
     * opens the picture, a file downloads, both from the messager's file store on port 7778.
     */
    @Test
    public void chatRowsOpenTheirPictureAndFile() {
        HomeActivity home = AppFlow.startSignedIn();
        // A bare FrameLayout, attached to no window, serves as the parent the holders are created
        // against.
        FrameLayout list = new FrameLayout(home);
        // This is the fastjson JSONObject, and the same object is the payload of both the image
        // and the file message.
        JSONObject picture = new JSONObject();
        picture.put("fileUrl", "chat/1001.png");
        picture.put("fileName", "保养单.png");
        ChatItemImageHolder image = new ChatItemImageHolder(home, list, true);
        image.bindData(new LocalMessage("IMAGE", picture));
        image.itemView.findViewById(R.id.chat_item_image_view).performClick();
        Intent shown = shadowOf(home).getNextStartedActivity();
        // The picture URL is the file store path plus fileUrl, with the user's token as t. It
        // therefore needs the userVo that startSignedIn sets.
        assertEquals("http://www.appvendor.example:7778/boke-messager/file/chat/1001.png?t=" + AppConfig.userVo.token,
                shown.getStringExtra(BKIMConstants.IMAGE_URL));
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, shown).setup().get();
        assertNotNull(AppFlow.findText(root(viewer), "保养单.png"));

        // A FILE message is bound to the text holder. Its click starts FileActivity, which is then
        // built from that intent and reports 下载完成.
        ChatItemTextHolder file = new ChatItemTextHolder(home, list, false);
        file.bindData(new LocalMessage("FILE", picture));
        Await.clickGap();
        file.itemView.findViewById(R.id.chat_right_text_tv_content).performClick();
        FileActivity download = Robolectric.buildActivity(FileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitText(download, "下载完成");
    }

    @Test
    public void messageRulesAndErrors() {
        HomeActivity home = AppFlow.startSignedIn();
        WritePrivateMessageActivity write = Robolectric.buildActivity(WritePrivateMessageActivity.class).setup().get();
        // The title is checked before the recipient: an empty form gets 请输入标题, and a form with a
        // title but no recipient gets 请选择收件人账号.
        write.findViewById(R.id.iv_title_right).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edt_title)).setText("你好");
        Await.clickGap();
        write.findViewById(R.id.iv_title_right).performClick();
        assertEquals("请选择收件人账号", ShadowToast.getTextOfLatestToast());

        // A sent message shows its recipient and offers no reply
        Intent sent = new Intent(home, MessageContentActivity.class);
        // mId is a string extra; the tag SendMessage makes the detail show the recipient and hide
        // the reply button.
        sent.putExtra("mId", "4");
        sent.putExtra("tag", "SendMessage");
        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class, sent).setup().get();
        waitText(content, "收件人");
        assertNotNull(AppFlow.findText(root(content), "娜娜"));
        assertEquals(android.view.View.GONE, content.findViewById(R.id.tv_title_right).getVisibility());

        // Deleting a platform message of the inbox
        GetMessageBoxActivity inbox = Robolectric.buildActivity(GetMessageBoxActivity.class).setup().get();
        waitText(inbox, "账户安全提醒");
        row(root(inbox), "账户安全提醒").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        assertFalse(StandIn.records("message").contains("账户安全提醒"));

        // The chat search: an unknown code; a friend added twice
        SearchFriendPopupActivity search = Robolectric.buildActivity(SearchFriendPopupActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_friend_id)).setText("CZG9999");
        search.findViewById(R.id.iv_search).performClick();
        waitText(search, "没有找到该用户");
        // Two rounds with the same code: round 0 adds the friend, and round 1 finds the existing
        // friend and gets 对方已经是您的好友. The code is typed again each round.
        for (int i = 0; i < 2; i++) {
            ((EditText) search.findViewById(R.id.et_friend_id)).setText("CZG0002");
            Await.clickGap();
            search.findViewById(R.id.iv_search).performClick();
            waitText(search, "添加好友");
            AppFlow.clickText(root(search), "添加好友");
            waitText(search, i == 0 ? "添加成功" : "对方已经是您的好友");
        }

        // Signing out in the settings ends the chat session too: the search goes without a token
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_exit).performClick();
        // Signing out needs the alert's positive button. isLogin turns false asynchronously, hence
        // the wait before searching.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> !AppConfig.isLogin);
        Await.clickGap();
        // The search screen built earlier is reused after signing out and now answers 请先登录.
        search.findViewById(R.id.iv_search).performClick();
        waitText(search, "请先登录");
    }
}
