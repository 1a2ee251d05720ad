/*
 * Both methods that open a session run the same login step. That step initialises the shared
 * client instance with the IM server addresses and then logs in. clearIM logs that same instance
 * out.
 */
package com.selralin.chezhanggui.bkim;

import android.app.Activity;
import android.content.Intent;

import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.UserVo;
import com.vellelia.ecomm.im.android.activity.SearchFriendPopupActivity;
import com.vellelia.ecomm.im.android.instance.ClientInstance;

/**
 * 应用与 IM（com.vellelia.ecomm.im.android）之间的入口：登录后以用户的令牌、编码与头像建立 IM 会话，退出登录时清除。
 * 本工程中 IM 的界面只有查找并添加好友（SearchFriendPopupActivity），消息入口打开该界面
 */
public class IMHelper {

    /**
     * 以当前用户建立 IM 会话；未登录（userVo 为 null）时不做任何事
     */
    public static void onLogin(Activity activity, UserVo userVo) {
        if (userVo == null) {
            return;
        }
        login(userVo.token, userVo.userCode, userVo.avatar);
    }

    /**
     * 与 peerMemberCode 对应的用户（如店铺）联系
     */
    public static void OpenChat(Activity activity, String token, String peerMemberCode, String userCode, String avatar) {
        // Logs in with the given credentials before showing the IM screen, so a session exists
        // even if onLogin never ran.
        login(token, userCode, avatar);
        startMessager(activity);
    }

    public static void startMessager(Activity activity) {
        activity.startActivity(new Intent(activity, SearchFriendPopupActivity.class));
    }

    public static void clearIM() {
        ClientInstance.getInstance().logout();
    }

    private static void login(String token, String userCode, String avatar) {
        ClientInstance client = ClientInstance.getInstance();
        // init runs on every login and always before client.login, so the server addresses are set
        // even for the first session.
        client.init(ServerURL.IM_SERVER_URL, ServerURL.IM_HOST_SERVER_URL);
        client.login(token, userCode, avatar);
    }
}
