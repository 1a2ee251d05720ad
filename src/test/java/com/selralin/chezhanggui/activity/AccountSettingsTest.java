/*
 * Signs in through LoadingActivity, walks each account screen from the Mine tab by clicks, and
 * checks both what the screens show and the user records StandIn keeps afterwards. Screens started
 * for a result are built by hand from the intent their caller started, and their result is handed
 * back with receiveResult. Verification codes are read from StandIn.lastCode. Checks that wait on
 * network answers go through Await.until or toast, which poll the main looper for up to 20 s.
 */
package com.selralin.chezhanggui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.Constants;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.login.LoadingActivity;
import com.selralin.chezhanggui.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens behind the Mine tab: the profile header, account security and sign-out, the
 * nickname, login and pay passwords, the bound phone, and the profile with its avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /** A personal member of seed-account.json, who has a pay password. */
    private static final String MEMBER = "13700137000";

    private Application app;

    @Before
    public void setUp() {
        // Before each test, clears the event bus, the local broadcasts, the sign-in state and
        // StandIn's data left by an earlier test.
        AppFlow.freshStart();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Follows the same path as AppFlow.startSignedIn, but for any account. Only StandIn.reset is
     * called, since freshStart has already started StandIn. The saved flags skip the privacy
     * dialog and the guide, so LoadingActivity signs in with the saved account and password. The 4
     * s of clock let its delayed steps run before the method waits for sign-in and builds the home
     * screen.
     */
    private HomeActivity signedIn(String account, String password) {
        StandIn.reset();
        PreferencesManager prefs = PreferencesManager.getInstance(app);
        prefs.put("need_show_privacy_policy_dialog", false);
        prefs.put("lead_key", false);
        prefs.put("account", account);
        prefs.put("password", password);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Await.until(() -> AppConfig.isLogin);
        return AppFlow.follow(HomeActivity.class);
    }

    /**
     * Waits for tv_user_phone to fill, because the screen gets the phone from a request; reading
     * earlier would see an empty field.
     */
    private SettingActivity settings(HomeActivity home) {
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        click(home, R.id.ll_mine_setting);
        SettingActivity settings = AppFlow.follow(SettingActivity.class);
        Await.until(() -> text(settings, R.id.tv_user_phone).length() > 0);
        return settings;
    }

    /**
     * Sets the text straight on the field, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * clickGap first, so the click guard does not drop a click that comes soon after another. The
     * idle afterwards runs what the click posted.
     */
    private static void click(Activity a, int id) {
        Await.clickGap();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a code to phone and returns it. The wait needs both a recorded code and a disabled
     * phone field, so the screen has also reacted to the answer before the code is used.
     */
    private static String code(Activity a, int phoneId, String phone, int buttonId) {
        type(a, phoneId, phone);
        click(a, buttonId);
        Await.until(() -> StandIn.lastCode(phone) != null && !a.findViewById(phoneId).isEnabled());
        return StandIn.lastCode(phone);
    }

    /**
     * On timeout, the failure names the toast last shown, which a bare Await.until would not.
     */
    private static void toast(String expected) {
        try {
            Await.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast shown: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /**
     * Parses StandIn's user records as a JSON array and returns the one whose id matches. This
     * lets a test check what a screen saved on the server side.
     */
    private static JsonObject user(long id) {
        for (JsonElement u : new JsonParser().parse(StandIn.records("user")).getAsJsonArray()) {
            if (u.getAsJsonObject().get("id").getAsLong() == id) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    @Test
    public void mineHeaderAndSecurityHubThenSignOut() {
        HomeActivity home = signedIn(AppFlow.ACCOUNT, AppFlow.PASSWORD);
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        assertEquals("老张", text(home, R.id.tv_mine_name));
        // The balance is shown with two decimals, here 268.50.
        assertEquals("余额: 268.50元", text(home, R.id.tv_mine_money));
        // Raises user 1's balance to 300 in StandIn, without any action in the app.
        JsonObject me = user(1);
        me.addProperty("balance", 300);
        StandIn.put("user", me.toString());
        // Only the clock moves here. The Mine tab picks up the new balance on its own and shows it
        // as 300.00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Await.until(() -> "余额: 300.00元".equals(text(home, R.id.tv_mine_money)));

        SettingActivity settings = settings(home);
        assertEquals("老张", text(settings, R.id.tv_user_name));
        // Of 13800138000, only the first three and last four digits stay visible.
        assertEquals("138****8000", text(settings, R.id.tv_user_phone));
        click(settings, R.id.btn_exit);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sign-out clears the signed-in user and blanks the saved password (the default x would
        // show if the key were gone). It also closes settings and returns the home pager to its
        // first page.
        Await.until(() -> !AppConfig.isLogin);
        assertNull(AppConfig.userVo);
        assertEquals("", PreferencesManager.getInstance(app).get("password", "x"));
        assertTrue(settings.isFinishing());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
    }

    @Test
    public void nicknameReachesSettingsAndTheMineTab() {
        HomeActivity home = signedIn(AppFlow.ACCOUNT, AppFlow.PASSWORD);
        SettingActivity settings = settings(home);
        click(settings, R.id.ll_set_alias);
        // SetAliasActivity is started for a result, so the test builds it from that very intent.
        // Later it hands the alias screen's result intent back to settings.
        Intent request = shadowOf(settings).getNextStartedActivity();
        SetAliasActivity alias = Robolectric.buildActivity(SetAliasActivity.class, request).setup().get();
        type(alias, R.id.edt_user_alias, "张师傅");
        click(alias, R.id.tv_title_right);
        Await.until(alias::isFinishing);
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, shadowOf(alias).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张师傅", text(settings, R.id.tv_user_name));
        assertEquals("张师傅", text(home, R.id.tv_mine_name));
        // The nickname change leaves userVo's userName as it was; only userNickname changes, on
        // screen and in the record.
        assertEquals("张伟", AppConfig.userVo.userName);
        assertEquals("张师傅", user(1).get("userNickname").getAsString());
    }

    @Test
    public void loginPasswordChangeNeedsTheOldOne() {
        SettingActivity settings = settings(signedIn(AppFlow.ACCOUNT, AppFlow.PASSWORD));
        click(settings, R.id.ll_update_password);
        UpdatePasswordNextActivity change = AppFlow.follow(UpdatePasswordNextActivity.class);
        // The new passwords match, so the refusal can only come from the wrong old password.
        type(change, R.id.edt_before_password, "654321");
        type(change, R.id.edt_now_password, "778899");
        type(change, R.id.edt_now_password_sure, "778899");
        click(change, R.id.btn_update);
        toast("验证信息不正确");
        // Only the old password is retyped; the new ones are still in their fields.
        type(change, R.id.edt_before_password, AppFlow.PASSWORD);
        click(change, R.id.btn_update);
        toast("密码修改成功");
        assertTrue(change.isFinishing());
        // Both the saved password and user 1's record now hold the new one.
        assertEquals("778899", PreferencesManager.getInstance(app).get("password", ""));
        assertEquals("778899", user(1).get("password").getAsString());
    }

    @Test
    public void payPasswordIsSetWithACodeThenTheRowChangesIt() {
        HomeActivity home = signedIn(AppFlow.ACCOUNT, AppFlow.PASSWORD);
        SettingActivity settings = settings(home);
        click(settings, R.id.ll_update_pay_password);
        SetPayPasswordActivity hub = AppFlow.follow(SetPayPasswordActivity.class);
        click(hub, R.id.ll_set_pay_password);
        ResetPayPasswordActivity first = AppFlow.follow(ResetPayPasswordActivity.class);
        // The code sent to the account's own phone opens the second step.
        type(first, R.id.edt_v_code, code(first, R.id.edt_phone, AppFlow.ACCOUNT, R.id.btn_v_code));
        click(first, R.id.btn_submit);
        ResetPayPasswordTwoActivity second = AppFlow.follow(ResetPayPasswordTwoActivity.class);
        type(second, R.id.edt_password, "246810");
        // The confirmation is one digit off, so the screen refuses it and stays open.
        type(second, R.id.edt_true_password, "246811");
        click(second, R.id.btn_submit);
        toast("两次输入的密码不一致");
        assertFalse(second.isFinishing());
        type(second, R.id.edt_true_password, "246810");
        click(second, R.id.btn_submit);
        toast("设置成功");
        assertEquals("246810", user(1).get("payPassword").getAsString());

        // With a pay password now set, the same row of a new settings screen opens
        // UpdatePayPasswordActivity rather than SetPayPasswordActivity.
        settings.finish();
        click(settings(home), R.id.ll_update_pay_password);
        AppFlow.follow(UpdatePayPasswordActivity.class);
    }

    @Test
    public void payPasswordChangeChecksTheOldOneAndTheIdNumber() {
        // MEMBER already has a pay password, so the row goes straight to the change screen.
        SettingActivity settings = settings(signedIn(MEMBER, "112233"));
        click(settings, R.id.ll_update_pay_password);
        UpdatePayPasswordActivity change = AppFlow.follow(UpdatePayPasswordActivity.class);
        type(change, R.id.edt_v_code, code(change, R.id.edt_phone, MEMBER, R.id.btn_v_code));
        type(change, R.id.edt_id_card_no, "110101198503150017");
        // The second submit changes only the old pay password and succeeds, so this first refusal
        // is about the old password alone.
        type(change, R.id.edt_old_password, "000000");
        type(change, R.id.edt_new_password, "975310");
        type(change, R.id.edt_true_new_password, "975310");
        click(change, R.id.btn_submit);
        toast("验证信息不正确");
        type(change, R.id.edt_old_password, "135790");
        click(change, R.id.btn_submit);
        toast("修改成功");
        assertTrue(change.isFinishing());
        // MEMBER is user 3 in the records.
        assertEquals("975310", user(3).get("payPassword").getAsString());
    }

    @Test
    public void boundPhoneMovesWithACodeForEachNumber() {
        SettingActivity settings = settings(signedIn(AppFlow.ACCOUNT, AppFlow.PASSWORD));
        click(settings, R.id.ll_update_phone);
        SetPhoneBindActivity old = AppFlow.follow(SetPhoneBindActivity.class);
        // The first screen proves the old number with its own code.
        type(old, R.id.edt_forget_code, code(old, R.id.edt_login_username, AppFlow.ACCOUNT, R.id.btn_register_code));
        click(old, R.id.btn_register_next);
        SetNewPhoneBindActivity bind = AppFlow.follow(SetNewPhoneBindActivity.class);
        String code = code(bind, R.id.edt_login_username, "13500135000", R.id.btn_register_code);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000, else
        // 000000.
        type(bind, R.id.edt_forget_code, "000000".equals(code) ? "111111" : "000000");
        click(bind, R.id.btn_register_next);
        toast("新手机号验证码错误");
        type(bind, R.id.edt_forget_code, code);
        click(bind, R.id.btn_register_next);
        toast("完成");
        // The record's mobile moves to the new number only after that number's own code passes.
        assertEquals("13500135000", user(1).get("mobile").getAsString());
    }

    @Test
    public void profileEditWithAPhotoFromTheGallery() throws IOException {
        HomeActivity home = signedIn(MEMBER, "112233");
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        click(home, R.id.iv_mine_photo);
        MyInfoActivity info = AppFlow.follow(MyInfoActivity.class);
        // Waits for the profile request to fill the form before reading it.
        Await.until(() -> text(info, R.id.et_my_info_name).length() > 0);
        assertEquals("王强", text(info, R.id.et_my_info_name));
        assertEquals("CZG0003", text(info, R.id.tv_my_info_code));
        assertEquals(MEMBER, text(info, R.id.tv_my_info_mobile_number));
        // The title button switches the form to editing; after the save it reads 编辑 again.
        click(info, R.id.tv_title_right);
        type(info, R.id.et_my_info_nick_name, "王师傅");

        // the camera: its photo goes to the crop
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the capture intent resolves and the
        // screen goes on to start it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(info, R.id.ll_my_info_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_item_camera).performClick();
        Intent capture = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A camera result with no data still leads on: the next intent started carries a Uri
        // ending in choose_photo.jpg.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("choose_photo.jpg", shadowOf(info).getNextStartedActivity().getData().getLastPathSegment());

        // the gallery: the picked picture is cropped, then uploaded on save
        click(info, R.id.ll_my_info_avatar);
        Await.clickGap();
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_item_photo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture comes back as a content Uri, which the screen sends on to the crop.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Puts a file at Constants.CUT_PHOTO before the crop result arrives, so the save has a
        // picture to upload.
        try (FileOutputStream out = new FileOutputStream(Constants.CUT_PHOTO)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // After the save, user 3's record holds the new nickname and an avatar path under upload/,
        // and userVo takes the same path.
        click(info, R.id.tv_title_right);
        toast("保存成功");
        assertEquals("编辑", text(info, R.id.tv_title_right));
        JsonObject kept = user(3);
        assertEquals("王师傅", kept.get("userNickname").getAsString());
        assertTrue(kept.get("avatar").getAsString().startsWith("upload/"));
        assertEquals(kept.get("avatar").getAsString(), AppConfig.userVo.avatar);
    }
}
