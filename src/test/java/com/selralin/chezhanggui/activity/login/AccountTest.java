/*
 * Tests signing in, registering, resetting a password, an expired session and a tapped push
 * notification under Robolectric, and reads server-side records through StandIn. Before every
 * test, setUp resets app state with AppFlow.freshStart. The static helpers type into fields, click
 * and then drain the main looper, fetch verification codes, and wait for toasts. Tests move
 * between screens by following the next started activity, and they check AppConfig.isLogin,
 * AppConfig.userVo and the saved preferences. Asynchronous answers are awaited with Await.until,
 * not asserted immediately.
 */
package com.selralin.chezhanggui.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.SettingActivity;
import com.selralin.chezhanggui.obdmk.base.LoginActivityActive;
import com.selralin.chezhanggui.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and account: signing in (password, dynamic code, saved account), registering, resetting a
 * forgotten password, the prompt when the session has expired, and a tapped push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Application app;

    @Before
    public void setUp() {
        AppFlow.freshStart();
        // Kept for preferences, broadcasts and the started-activity queue.
        app = RuntimeEnvironment.getApplication();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // Waits with Await.clickGap before clicking, then idles the main looper so that work
        // posted by the click has run before the caller checks anything.
        Await.clickGap();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a verification code and returns the one the server kept. */
    static String code(Activity a, int phoneId, String phone, int buttonId) {
        type(a, phoneId, phone);
        click(a, buttonId);
        // Waits both for the server to record a code for this phone and for the phone field to
        // become disabled, so the returned code is the one this screen requested.
        Await.until(() -> StandIn.lastCode(phone) != null && !a.findViewById(phoneId).isEnabled());
        return StandIn.lastCode(phone);
    }

    static void toast(String expected) {
        try {
            Await.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // On timeout, the failure names the toast that was actually shown.
            throw new AssertionError("toast shown: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    private LoginActivity loginScreen() {
        // Reaches login as a user would: the 我的 tab in the bottom navigation, then the profile
        // photo.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        home.findViewById(R.id.iv_mine_photo).performClick();
        return AppFlow.follow(LoginActivity.class);
    }

    @Test
    public void logInFromTheMineTabKeepsTheAccountForNextTime() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        home.findViewById(R.id.iv_mine_photo).performClick();
        LoginActivity login = AppFlow.follow(LoginActivity.class);
        type(login, R.id.login_edt_account, AppFlow.ACCOUNT);
        type(login, R.id.login_edt_pwd, "000000");
        click(login, R.id.login_btn_submit);
        // A wrong password shows a toast, leaves the user signed out and keeps the login screen
        // open.
        toast("账号或密码错误");
        assertFalse(AppConfig.isLogin);
        assertFalse(login.isFinishing());

        type(login, R.id.login_edt_pwd, AppFlow.PASSWORD);
        click(login, R.id.login_btn_submit);
        Await.until(() -> AppConfig.isLogin);
        // Once signed in, the home activity built earlier shows the nickname, and login finishes
        // back to home.
        assertEquals("老张", ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());
        AppFlow.follow(HomeActivity.class);
        assertTrue(login.isFinishing());

        // A fresh login screen is prefilled with the account and password saved by the sign-in
        // above.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(AppFlow.ACCOUNT, ((EditText) again.findViewById(R.id.login_edt_account)).getText().toString());
        assertEquals(AppFlow.PASSWORD, ((EditText) again.findViewById(R.id.login_edt_pwd)).getText().toString());
    }

    @Test
    public void failedAutoLoginStillOpensHomeSignedOut() {
        PreferencesManager prefs = PreferencesManager.getInstance(app);
        // Skips the privacy dialog and lead screen and saves a password the server rejects.
        // Running the clock 4 s then lets the loading screen try to sign in automatically.
        prefs.put("need_show_privacy_policy_dialog", false);
        prefs.put("lead_key", false);
        prefs.put("account", AppFlow.ACCOUNT);
        prefs.put("password", "changed-elsewhere");
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        toast("账号或密码错误");
        assertFalse(AppConfig.isLogin);
        // The failed sign-in still moves on to home.
        AppFlow.follow(HomeActivity.class);
    }

    @Test
    public void registerWithAVerifiedPhoneThenSignIn() {
        RegisterActivity register = followFrom(loginScreen(), "注册", RegisterActivity.class);
        String phone = "13500135000";
        String code = code(register, R.id.edt_login_username, phone, R.id.btn_register_code);
        // Chooses a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(register, R.id.edt_forget_code, "000000".equals(code) ? "111111" : "000000");
        click(register, R.id.ll_register_green);
        // ll_register_green opens a dialog, and it is confirmed with btn_config before next is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_config).performClick();
        click(register, R.id.btn_register_next);
        toast("验证码错误");

        type(register, R.id.edt_forget_code, code);
        click(register, R.id.btn_register_next);
        SettinPasswordActivity password = AppFlow.follow(SettinPasswordActivity.class);
        type(password, R.id.edt_login_password, "abc123");
        type(password, R.id.edt_forget_passwordtwo, "abc123");
        click(password, R.id.btn_register_finish);
        // abc123 has 6 characters and is refused as under 8; abc12345 has exactly 8 and is
        // accepted.
        toast("密码不能少于8位");
        type(password, R.id.edt_login_password, "abc12345");
        type(password, R.id.edt_forget_passwordtwo, "abc12345");
        click(password, R.id.btn_register_finish);
        toast("注册成功");
        LoginActivity login = AppFlow.follow(LoginActivity.class);
        // The new user record holds the phone in its JSON mobile field.
        assertTrue(StandIn.records("user").contains("\"mobile\":\"" + phone + "\""));

        type(login, R.id.login_edt_account, phone);
        type(login, R.id.login_edt_pwd, "abc12345");
        click(login, R.id.login_btn_submit);
        Await.until(() -> AppConfig.isLogin);
        assertEquals(phone, AppConfig.userVo.mobile);
    }

    @Test
    public void registeringAKnownPhoneIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A phone the server already knows passes the code step. It is refused only at the
        // password step, and that screen stays open.
        String code = code(register, R.id.edt_login_username, AppFlow.ACCOUNT, R.id.btn_register_code);
        type(register, R.id.edt_forget_code, code);
        click(register, R.id.ll_register_green);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_config).performClick();
        click(register, R.id.btn_register_next);
        SettinPasswordActivity password = AppFlow.follow(SettinPasswordActivity.class);
        type(password, R.id.edt_login_password, "abc12345");
        type(password, R.id.edt_forget_passwordtwo, "abc12345");
        click(password, R.id.btn_register_finish);
        toast("该手机号已注册");
        assertFalse(password.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        ForgetPasswordActivity forget = followFrom(loginScreen(), "忘记密码", ForgetPasswordActivity.class);
        String code = code(forget, R.id.edt_login_username, AppFlow.ACCOUNT, R.id.btn_register_code);
        type(forget, R.id.edt_forget_code, code);
        click(forget, R.id.btn_register_next);
        FindPwdSettinPasswordActivity reset = AppFlow.follow(FindPwdSettinPasswordActivity.class);
        type(reset, R.id.edt_login_password, "newpass88");
        type(reset, R.id.edt_forget_passwordtwo, "newpass8");
        click(reset, R.id.btn_register_finish);
        // The confirmation newpass8 lacks the final 8 of newpass88, so the mismatch toast shows.
        toast("两次密码输入不一致");
        type(reset, R.id.edt_forget_passwordtwo, "newpass88");
        click(reset, R.id.btn_register_finish);
        toast("完成");
        LoginActivity login = AppFlow.follow(LoginActivity.class);
        type(login, R.id.login_edt_account, AppFlow.ACCOUNT);
        type(login, R.id.login_edt_pwd, "newpass88");
        click(login, R.id.login_btn_submit);
        // Only the new password is typed, so signing in proves the reset took effect.
        Await.until(() -> AppConfig.isLogin);
    }

    @Test
    public void dynamicCodeLoginOpensHome() {
        LoginActivityActive active = followFrom(loginScreen(), "短信验证码登录", LoginActivityActive.class);
        String code = code(active, R.id.login_edt_account, AppFlow.ACCOUNT, R.id.login_txt_yzm);
        // Same different-code choice as in registration, so the first attempt is refused.
        type(active, R.id.login_edt_pwd, "000000".equals(code) ? "111111" : "000000");
        click(active, R.id.login_btn_submit);
        toast("验证码错误");
        assertFalse(AppConfig.isLogin);
        type(active, R.id.login_edt_pwd, code);
        click(active, R.id.login_btn_submit);
        Await.until(() -> AppConfig.isLogin);
        assertEquals("老张", AppConfig.userVo.userNickname);
        AppFlow.follow(HomeActivity.class);
        assertTrue(active.isFinishing());
    }

    /** The prompts for a lost session the app has shown so far. */
    private static List<Dialog> prompts() {
        // Filters every dialog shown so far, not just the latest, so a repeated prompt counts as a
        // second entry. String.valueOf turns a null message into a string that does not match.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "登录已失效，请重新登录".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                .collect(Collectors.toList());
    }

    /** Runs the app's clock while its home pages keep asking the server every 10 s. */
    private static void poll(int seconds) {
        // Steps in 10 s slices and lets replies settle with Await.quiet after each. For 30 s that
        // is three slices (i = 0, 10, 20), and for 10 s one slice.
        for (int i = 0; i < seconds; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Await.quiet();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredSessionAsksOnceToSignInAgain() {
        AppFlow.startSignedIn();
        StandIn.reset(); // the server forgets the session
        poll(30);
        // Three polling rounds all fail, yet the prompt appears only once.
        assertEquals(1, prompts().size());
        ((AlertDialog) prompts().get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConfig.isLogin);
        // The saved password is cleared to "", not removed; the default "x" would reveal a missing
        // key.
        assertEquals("", PreferencesManager.getInstance(app).get("password", "x"));
        LoginActivity login = AppFlow.follow(LoginActivity.class);
        // Drains the started intents so that later checks see only new ones.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the other screens that heard of it started
        }

        // signed out, a screen that needs a session sends none: the home screen opens the login
        Robolectric.buildActivity(SettingActivity.class).setup().pause().stop().destroy();
        // Scans the newly started intents until one targets LoginActivity; other screens may be
        // started alongside it.
        Await.until(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                    return true;
                }
            }
            return false;
        });

        // signed in again, the one home screen comes forward; the next lost session asks again
        type(login, R.id.login_edt_pwd, AppFlow.PASSWORD);
        click(login, R.id.login_btn_submit);
        Await.until(() -> AppConfig.isLogin);
        Intent back = shadowOf(app).getNextStartedActivity();
        // The intent back to home resolves to a singleTask activity, so the existing home comes
        // forward instead of a second one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, back.resolveActivityInfo(app.getPackageManager(), 0).launchMode);
        StandIn.reset();
        poll(10);
        // the poll's answer may still be on its way
        Await.until(() -> prompts().size() >= 2);
        // Exactly two: the first prompt was not repeated, and the second was shown once.
        assertEquals(2, prompts().size());
    }

    @Test
    public void tappedPushNotificationOpensHome() {
        // The action is JPush's opened-notification broadcast, with the app's package as its
        // category.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is started with FLAG_ACTIVITY_CLEAR_TOP, and no other activity follows it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Clicks the link text anywhere in the login window and returns the activity that click
     * starts.
     */
    private static <T extends Activity> T followFrom(LoginActivity login, String link, Class<T> next) {
        AppFlow.clickText(login.getWindow().getDecorView(), link);
        return AppFlow.follow(next);
    }
}
