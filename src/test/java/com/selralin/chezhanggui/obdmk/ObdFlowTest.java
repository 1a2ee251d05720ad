/*
 * Robolectric tests that go through the OBD module as a user would: from the home menu item
 * through the OBD password login to the hub, then car choice, the remote GPRS check with its
 * report and log, and the trips tab. clickMenu and clickItem do the taps on the paged home menu
 * and on list rows. AppFlow.follow takes up the activity each tap starts, and Await.until waits
 * for work the screens finish later. The tests share state through SharedPreferenceManager keys
 * (useraccount, userpwd, carid, carlabel, cartype) and through what StandIn records or is given
 * with put.
 */
package com.selralin.chezhanggui.obdmk;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorletec.application.MyApplication;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.entity.MenuInfo;
import com.selralin.chezhanggui.obdmk.base.LoginActivity;
import com.selralin.chezhanggui.obdmk.base.LoginActivityActive;
import com.selralin.chezhanggui.obdmk.main.AddReport;
import com.selralin.chezhanggui.obdmk.main.ChooseCarActivity;
import com.selralin.chezhanggui.obdmk.main.DataFlow;
import com.selralin.chezhanggui.obdmk.main.HotViewActivity;
import com.selralin.chezhanggui.obdmk.main.IndexActivity2;
import com.selralin.chezhanggui.obdmk.main.ReportDetail;
import com.selralin.chezhanggui.obdmk.main.ReportList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The OBD module as the app opens it: the home screen's 爱车健康 item, the OBD password login,
 * the hub and what its screens fetch from the OBD API.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdFlowTest {

    /** Pages the home menu to the page that holds the item, brings its row into view and taps it. */
    private static void clickMenu(HomeActivity home, String name) {
        ViewPager pages = home.findViewById(R.id.vp_home_function_list);
        // The pager has no page views until its adapter has been laid out, so the loop would
        // otherwise find nothing.
        Await.until(() -> pages.getChildCount() > 0);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            // Jumps to the page without the scroll animation, and the idle lays the page out.
            pages.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pages.getChildCount(); i++) {
                GridView grid = (GridView) pages.getChildAt(i);
                // The pager keeps the pages next to the current one as children too. Only the grid
                // whose left edge equals the scroll offset is on screen, so the other grids are
                // skipped.
                for (int at = 0; grid.getLeft() == pages.getScrollX() && at < grid.getAdapter().getCount(); at++) {
                    if (name.equals(((MenuInfo) grid.getAdapter().getItem(at)).name)) {
                        // Scrolls the row into view so that findText finds a laid-out child view
                        // that holds the name.
                        grid.setSelection(at);
                        shadowOf(Looper.getMainLooper()).idle();
                        clickItem(AppFlow.findText(grid, name));
                        return;
                    }
                }
            }
        }
        // Reached only when no visible grid on any page lists the name.
        fail("no menu item " + name);
    }

    /** Clicks the list or grid row that holds the view. */
    static void clickItem(View view) {
        // Climbs until the direct parent is the AdapterView. A view outside any list or grid
        // climbs to the window's root, whose parent is not a View, and the cast then fails.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        Await.clickGap();
        // The row's position comes from the list itself, so it is right even when the list has
        // been scrolled.
        list.performItemClick(view, list.getPositionForView(view), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeItemSignsInToObdAndOpensTheHub() {
        HomeActivity home = AppFlow.startSignedIn();
        clickMenu(home, "爱车健康");
        LoginActivity login = AppFlow.follow(LoginActivity.class);
        View form = login.getWindow().getDecorView();
        // a look at the SMS login and back: the password form's button takes taps again
        AppFlow.clickText(form, "短信验证码登录");
        // Pausing and then resuming the login around the SMS screen's finish plays a return to the
        // password form.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        AppFlow.follow(LoginActivityActive.class).finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        assertTrue(login.findViewById(R.id.login_btn_submit).isClickable());
        ((EditText) login.findViewById(R.id.login_edt_account)).setText(AppFlow.ACCOUNT);
        ((EditText) login.findViewById(R.id.login_edt_pwd)).setText("000000");
        // First a wrong password: the error text shows and the OBD sign-in flag stays false.
        AppFlow.clickText(login.findViewById(R.id.login_btn_submit), "登录");
        Await.until(() -> AppFlow.findText(form, "登陆失败，账号或密码错误！") != null);
        assertFalse(AppConfig.waiisLogin);

        ((EditText) login.findViewById(R.id.login_edt_pwd)).setText(AppFlow.PASSWORD);
        AppFlow.clickText(login.findViewById(R.id.login_btn_submit), "登录");
        Await.until(() -> AppConfig.waiisLogin);
        IndexActivity2 hub = AppFlow.follow(IndexActivity2.class);
        // After a good login the password, user name and user id are stored where the OBD screens
        // read them.
        assertEquals(AppFlow.PASSWORD, SharedPreferenceManager.getString("userpwd", ""));
        assertEquals("张伟", SharedPreferenceManager.getString("username", ""));
        assertEquals(AppFlow.ACCOUNT, MyApplication.getString("userid"));
        // index_others opens the menu that holds 查看数据流.
        hub.findViewById(R.id.index_others).performClick();
        AppFlow.clickText(hub.getWindow().getDecorView(), "查看数据流");
        AppFlow.follow(DataFlow.class);
        // signed in to OBD now: the home item opens the hub at once
        clickMenu(home, "爱车健康");
        AppFlow.follow(IndexActivity2.class);
    }

    /** What the OBD login leaves in the OBD store: the shop account and password. */
    private static void signedIn() {
        // Called by the tests that skip the login. The password login test signs in through the
        // screens instead.
        StandIn.start();
        StandIn.reset();
        SharedPreferenceManager.setString("useraccount", AppFlow.ACCOUNT);
        SharedPreferenceManager.setString("userpwd", AppFlow.PASSWORD);
    }

    @Test
    public void checkWithoutACarChoosesOneFirst() {
        signedIn();
        // turned on its side, the hub keeps its two pages, once each
        ActivityController<IndexActivity2> turned = Robolectric.buildActivity(IndexActivity2.class).setup().recreate();
        IndexActivity2 hub = turned.get();
        assertEquals(2, hub.getSupportFragmentManager().getFragments().size());
        AppFlow.clickText(hub.getWindow().getDecorView(), "开始检测");
        ChooseCarActivity choose = AppFlow.follow(ChooseCarActivity.class);
        View rows = choose.findViewById(R.id.alert_listview);
        Await.until(() -> AppFlow.findText(rows, "大众【GPRS】【京A12345】") != null);
        // the car whose device type the app does not name (日产, type 4) is not offered
        assertEquals(3, ((ListView) rows).getAdapter().getCount());
        clickItem(AppFlow.findText(rows, "大众【GPRS】【京A12345】"));
        // Picking a car stores its id, plate and device type, then restarts the hub on page 0
        // through the selindex extra.
        assertEquals("1", SharedPreferenceManager.getString("carid", ""));
        assertEquals("京A12345", SharedPreferenceManager.getString("carlabel", ""));
        assertEquals("GPRS", SharedPreferenceManager.getString("cartype", ""));
        assertEquals(0, AppFlow.follow(IndexActivity2.class).getIntent().getIntExtra("selindex", -1));
    }

    @Test
    public void remoteCheckThenReportAndItsLog() {
        signedIn();
        // The values the car choice would store for a GPRS car, so the check fetches its codes
        // without a car list or Bluetooth.
        SharedPreferenceManager.setString("carid", "1");
        SharedPreferenceManager.setString("carlabel", "京A12345");
        SharedPreferenceManager.setString("cartype", "GPRS");
        IndexActivity2 hub = Robolectric.buildActivity(IndexActivity2.class).setup().get();
        View root = hub.getWindow().getDecorView();
        AppFlow.clickText(root, "开始检测");
        // The chassis code is waited for, and the 11 s idle lets the timed check finish before the
        // lists are read.
        Await.until(() -> ObdBluetoothTest.codes(hub, R.id.mylistview_dipan).contains("左前轮速传感器电路故障"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("P0171=系统过稀（1排）;P0301=检测到1缸失火;", ObdBluetoothTest.codes(hub, R.id.mylistview_dongli));

        AppFlow.clickText(root, "填写报告");
        AddReport report = AppFlow.follow(AddReport.class);
        View form = report.getWindow().getDecorView();
        // Each system row of the report starts as 异常 when the check found codes for it, and as 正常
        // otherwise.
        assertEquals("异常", ((TextView) report.findViewById(R.id.txt_donglixitong)).getText().toString());
        assertEquals("正常", ((TextView) report.findViewById(R.id.txt_dianqixitong)).getText().toString());
        AppFlow.clickText(form, "提交");
        // Submitting before phone, plate and mileage are filled only shows a toast, and the form
        // stays open.
        assertEquals("电话,车牌,里程不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edt_dianhua)).setText(AppFlow.ACCOUNT);
        ((EditText) report.findViewById(R.id.edt_chepai)).setText("京A12345");
        ((EditText) report.findViewById(R.id.edt_licheng)).setText("57800");
        // Opens the choice dialog for the air-conditioning row. 异常 there takes a reason, which the
        // row then shows with it.
        report.findViewById(R.id.txt_kongtiao).performClick();
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppFlow.clickText(choice, "异常");
        ((EditText) choice.findViewById(R.id.edt_choose_reason)).setText("制冷不足");
        AppFlow.clickText(choice, "确定");
        AppFlow.clickText(form, "提交");
        Await.until(report::isFinishing);
        // The record under carTest is the '&'-joined field list. Fields left untouched go in as
        // their placeholder texts, 点击选择日期 and 点击选择.
        assertTrue(StandIn.records("carTest").contains("13800138000&57800&点击选择日期&点击选择日期&点击选择&异常(原因：制冷不足)&"));

        AppFlow.clickText(root, "故障日志");
        ReportList log = AppFlow.follow(ReportList.class);
        ListView days = log.findViewById(R.id.listview_error_diary);
        // Waits for three rows, then opens the third one (position 2, id 2).
        Await.until(() -> days.getAdapter() != null && days.getAdapter().getCount() == 3);
        days.performItemClick(null, 2, 2);
        ReportDetail detail = AppFlow.follow(ReportDetail.class);
        assertEquals("57800", ((TextView) detail.findViewById(R.id.txt_zonglicheng)).getText().toString());
        assertEquals("异常(原因：制冷不足)", ((TextView) detail.findViewById(R.id.txt_kongtiao)).getText().toString());

        // checked again once the chassis fault is mended and a new one shows: only the codes reported now
        StandIn.put("gprsCode", "{\"id\": 2, \"vehicle_id\": \"1\", \"atdtcno\": \"U0100\", \"gettime\": \"2025-03-16 09:12:00\"}");
        hub.findViewById(R.id.beijingjianbian).performClick();
        AppFlow.clickText(root, "开始检测");
        Await.until(() -> ObdBluetoothTest.codes(hub, R.id.mylistview_dianqi).contains("与发动机控制模块通讯中断"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The chassis list, which had C0035 before, is empty after the second check.
        assertEquals("", ObdBluetoothTest.codes(hub, R.id.mylistview_dipan));
        assertEquals("P0171=系统过稀（1排）;P0301=检测到1缸失火;", ObdBluetoothTest.codes(hub, R.id.mylistview_dongli));
    }

    @Test
    public void logOfACarWithoutReportsSaysSo() {
        signedIn();
        // Started straight from an intent with a plate that has no reports, so the empty-log tip
        // must show.
        ReportList log = Robolectric.buildActivity(ReportList.class,
                new Intent().putExtra("carlabel", "京B67890")).setup().get();
        Await.until(() -> log.findViewById(R.id.tips).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tripsOfADayPageByPageAndTheirTrack() {
        signedIn();
        SharedPreferenceManager.setString("carid", "1");
        IndexActivity2 hub = Robolectric.buildActivity(IndexActivity2.class).setup().get();
        View root = hub.getWindow().getDecorView();
        ((TabLayout) hub.findViewById(R.id.index_tab_below)).getTabAt(1).select();
        // today has no trips
        Await.until(() -> AppFlow.findText(root, "暂无行车数据") != null);
        WebView charts = hub.findViewById(R.id.my_webview);
        // The charts page is loaded with the stored car id and the account as its query.
        assertTrue(shadowOf(charts).getLastLoadedUrl().endsWith("/API/TestEcharts/index.html?vehicle_id=1&user_name=13800138000"));

        // The date label shows today's date as yyyy-MM-dd, and tapping it opens the date picker.
        AppFlow.clickText(root, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, as in Calendar.
        picker.updateDate(2025, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> AppFlow.findText(root, "27.1km") != null);
        // the trip's start and end rows, with the addresses of the places nearest its ends
        Await.until(() -> AppFlow.findText(root, "到达地点：上海市浦东新区世纪大道1号附近") != null);
        assertNotNull(AppFlow.findText(root, "开始地点：上海市黄浦区人民大道附近"));
        // The hours shown for the day's driving.
        assertEquals("0.7Hour", ((TextView) hub.findViewById(R.id.jiashihour)).getText().toString());
        // Each 下一页 loads one more trip. The third page has none and gives a toast instead.
        AppFlow.clickText(root, "下一页");
        Await.until(() -> AppFlow.findText(root, "13.5km") != null);
        AppFlow.clickText(root, "下一页");
        Await.until(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));

        AppFlow.clickText(root, "查看全部足迹");
        HotViewActivity track = AppFlow.follow(HotViewActivity.class);
        ViewGroup map = track.findViewById(R.id.mMapView);
        // the start and end markers of the second trip
        assertEquals(2, ((ViewGroup) map.getChildAt(0)).getChildCount());
        // The track screen gets the picked day as the first entry of its dataList extra.
        assertEquals("2025-03-15", track.getIntent().getStringArrayListExtra("dataList").get(0));
    }
}
