package com.selralin.chezhanggui.obdmk;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lorletec.application.MyApplication;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.base.LoginActivity;
import com.selralin.chezhanggui.obdmk.main.DataFlow;
import com.selralin.chezhanggui.obdmk.main.IndexActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The OBD module as the app opens it: the home screen's 爱车健康 item, the OBD password login,
 * the hub and what its screens fetch from the OBD API.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdFlowTest {

    /** Signed in to the shop, taps 爱车健康 and signs in to OBD. */
    static IndexActivity2 openHub() {
        HomeActivity home = AppFlow.startSignedIn();
        View root = home.getWindow().getDecorView();
        Await.until(() -> AppFlow.findText(root, "爱车健康") != null);
        clickItem(AppFlow.findText(root, "爱车健康"));
        LoginActivity login = AppFlow.follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_edt_account)).setText(AppFlow.ACCOUNT);
        ((EditText) login.findViewById(R.id.login_edt_pwd)).setText("000000");
        AppFlow.clickText(login.getWindow().getDecorView(), "登录");
        Await.until(() -> AppFlow.findText(login.getWindow().getDecorView(), "登陆失败，账号或密码错误！") != null);
        assertFalse(AppConfig.waiisLogin);

        ((EditText) login.findViewById(R.id.login_edt_pwd)).setText(AppFlow.PASSWORD);
        AppFlow.clickText(login.getWindow().getDecorView(), "登录");
        Await.until(() -> AppConfig.waiisLogin);
        return AppFlow.follow(IndexActivity2.class);
    }

    /** Clicks the list or grid row that holds the view. */
    static void clickItem(View view) {
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        Await.clickGap();
        list.performItemClick(view, list.getPositionForView(view), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeItemSignsInToObdAndOpensTheHub() {
        IndexActivity2 hub = openHub();
        assertEquals(AppFlow.PASSWORD, SharedPreferenceManager.getString("userpwd", ""));
        assertEquals("张伟", SharedPreferenceManager.getString("username", ""));
        assertEquals(AppFlow.ACCOUNT, MyApplication.getString("userid"));
        View root = hub.getWindow().getDecorView();
        hub.findViewById(R.id.index_others).performClick();
        AppFlow.clickText(root, "查看数据流");
        AppFlow.follow(DataFlow.class);
    }
}
