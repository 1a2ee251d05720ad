/*
 * Robolectric tests for the car, fleet, application, invitation and fleet-driver screens, written
 * like the bus tests. Screens are opened through Fleet, driven by view id or visible text, awaited
 * with Await.until, and checked against both the views and the records StandIn keeps. Some tests
 * rewrite those records with StandIn.put partway through, either to make the server refuse a
 * request or to carry data across a fresh sign-in. The private helpers below shorten the typing,
 * picker, date and dialog steps.
 */
package com.lorletec;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.bluetooth.R;
import com.lorletec.myteam.CreateTemTeamActivity;
import com.lorletec.myteam.MyTeamDetailActivity;
import com.lorletec.myteam.MyTeamSearchResult;
import com.lorletec.myteam.MyTeamerActivity;
import com.lorletec.myteam.MyTeamerSearchActivity;
import com.lorletec.myteam.MyTemTeamDetailActivity;
import com.lorletec.myteam.MyteamActivity;
import com.lorletec.owncars.AddOwnCarActivity;
import com.lorletec.owncars.ChangeObdActivity;
import com.lorletec.owncars.OwnCarInfoActivity;
import com.lorletec.owncars.OwncarsActivity;
import com.lorletec.owncars.SearchCarActivity;
import com.lorletec.owncars.SelectCarTypeActivity;
import com.lorletec.pleaseinfo.PleaseInfoActivity;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.teamsiji.TeamSijiActivity;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My cars, fleets and their members, applications and invitations, fleet drivers. */
@RunWith(RobolectricTestRunner.class)
public class CarsTeamTest {

    /**
     * Replaces the text of the EditText with the given id; the cast throws if the view is another
     * type.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Opens a picker from a form field, clicks the row with the given text in the picker's list,
     * and hands the picker's result back to the form. The field is then filled as a user's pick
     * would fill it.
     */
    private static void pick(Activity form, int field, Class<? extends Activity> picker, String row, int list) {
        Fleet.click(form, field);
        Activity shown = AppFlow.follow(picker);
        Fleet.clickRow(shown.findViewById(list), row);
        Fleet.returnResult(form, shown);
    }

    /**
     * Taps a date field and accepts the date the picker offers.
     */
    private static void date(Activity form, int field) {
        Fleet.click(form, field);
        Fleet.confirmDate();
    }

    @Test
    public void bindsACarWithItsLicencePhotoAndShowsItInTheList() {
        OwncarsActivity cars = Fleet.open("我的车辆", OwncarsActivity.class);
        // The default account's existing car must already be listed before a new one is added.
        Fleet.position(cars.findViewById(R.id.owncars_listview), "京B67890");
        Fleet.click(cars, R.id.owncars_addcar_btn);
        AddOwnCarActivity form = AppFlow.follow(AddOwnCarActivity.class);
        pick(form, R.id.owncars_addcar_carpinpai, SearchCarActivity.class, "大众", R.id.country_lvcountry);
        pick(form, R.id.owncars_addcar_cartype, SelectCarTypeActivity.class, "小型轿车", R.id.select_car_list);
        pick(form, R.id.owncars_addcar_machtype, SelectCarTypeActivity.class, "GPRS", R.id.select_car_list);
        pick(form, R.id.owncars_addcar_carxinghao, SelectCarTypeActivity.class, "帕萨特 2020款 330TSI", R.id.select_car_list);
        type(form, R.id.owncars_addcar_vin, "1M8GDM9AXKP042788");
        type(form, R.id.owncars_addcar_pailiang, "2.0");
        type(form, R.id.owncars_addcar_machnum, "OBD200001");
        type(form, R.id.owncars_addcar_simnum, "1440000200001");
        type(form, R.id.owncars_addcar_licheng, "12000");
        type(form, R.id.owncars_addcar_chepai, "京C20240");
        type(form, R.id.owncars_addcar_fadongji, "EA888A1234");
        date(form, R.id.owncars_addcar_xubao);
        date(form, R.id.owncars_addcar_baoyang);
        date(form, R.id.owncars_addcar_nianjian);
        date(form, R.id.owncars_addcar_year);
        date(form, R.id.owncars_addcar_buydate);
        // Storage permissions are granted before the upload click so no permission request
        // interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fleet.click(form, R.id.owncar_btn_uploadimg);
        // The second item of the source dialog leads to the camera, as the intent check below
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers RESULT_OK with a null data intent.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        Fleet.click(form, R.id.owncar_addcar_btn_next);
        // After saving, a new car list screen opens and must include the new plate.
        OwncarsActivity again = Fleet.next(OwncarsActivity.class);
        Fleet.position(again.findViewById(R.id.owncars_listview), "京C20240");
        // The stored licence photo path must start with upload/.
        assertTrue(StandIn.records("vehicle").contains("\"driving_license_photo\":\"upload/"));
    }

    @Test
    public void carDetailShowsTheSimAndVinOfTheSecondAccountsCar() {
        // Signs in with the second account, whose car list holds this plate.
        OwncarsActivity cars = Fleet.openAs("13900139000", "654321", "2", "我的车辆", OwncarsActivity.class);
        Fleet.clickRow(cars.findViewById(R.id.owncars_listview), "沪C24680");
        OwnCarInfoActivity info = AppFlow.follow(OwnCarInfoActivity.class);
        // The VIN arrives asynchronously, so the wait keys on it before the SIM number is read.
        Await.until(() -> "LHGFC1650M8000003".equals(((TextView) info.findViewById(R.id.owncar_detail_vinnum)).getText().toString()));
        assertEquals("1440000000003", ((TextView) info.findViewById(R.id.owncar_detail_simnum)).getText().toString());
    }

    @Test
    public void carDetailChangesItsObdAndUnbindsWithTheTextedCode() {
        OwncarsActivity cars = Fleet.open("我的车辆", OwncarsActivity.class);
        Fleet.clickRow(cars.findViewById(R.id.owncars_listview), "京A12345");
        OwnCarInfoActivity info = AppFlow.follow(OwnCarInfoActivity.class);
        Await.until(() -> "WVWZZZ3CZLE000001".equals(((TextView) info.findViewById(R.id.owncar_detail_vinnum)).getText().toString()));
        Fleet.click(info, R.id.owncar_info_changeobd);
        ChangeObdActivity obd = AppFlow.follow(ChangeObdActivity.class);
        pick(obd, R.id.owncars_changecar_machtype, SelectCarTypeActivity.class, "蓝牙", R.id.select_car_list);
        type(obd, R.id.owncars_changecar_machnum, "BT300001");
        type(obd, R.id.owncars_changecar_simnum, "1440000300001");
        // the car passes to another member meanwhile: the server refuses, and the screen stays
        String car = StandIn.records("vehicle").replaceAll("(?s).*?(\\{[^{}]*\"京A12345\"[^{}]*\\}).*", "$1");
        // Stores that object with another member id, so the car no longer belongs to the signed-in
        // member.
        StandIn.put("vehicle", car.replace("\"memberId\":1,", "\"memberId\":2,"));
        Fleet.click(obd, R.id.owncar_changecar_btn_sure);
        // The refusal shows as a toast, and the screen must stay open.
        Await.until(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(obd.isFinishing());
        // Putting the saved object back lets the same submit succeed.
        StandIn.put("vehicle", car);
        Fleet.click(obd, R.id.owncar_changecar_btn_sure);
        Await.until(obd::isFinishing);
        assertTrue(StandIn.records("vehicle").contains("\"equipment_number\":\"BT300001\""));

        Fleet.click(info, R.id.owncar_info_unbindcar);
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppFlow.clickText(popup, "获取验证码");
        Await.until(() -> StandIn.lastCode("13800138000") != null);
        ((TextView) popup.findViewById(R.id.yanzheng_code)).setText("000000".equals(StandIn.lastCode("13800138000")) ? "1" : "000000");
        AppFlow.clickText(popup, "确定");
        // The wrong code must be refused with this toast.
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.yanzheng_code)).setText(StandIn.lastCode("13800138000"));
        // Clicks confirm on each poll until the detail screen finishes, so an early click that
        // does not finish it is retried.
        Await.until(() -> {
            AppFlow.clickText(popup, "确定");
            return info.isFinishing();
        });
        // The unbound plate must no longer appear in the vehicle records.
        assertFalse(StandIn.records("vehicle").contains("\"license_plate_number\":\"京A12345\""));
    }

    /**
     * Clicks the button with the given text in the most recent dialog.
     */
    private static void confirm(String word) {
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
    }

    @Test
    public void managerSeesCompanyAndTemporaryFleetsAndAsksToJoinAFoundOne() {
        MyteamActivity teams = Fleet.open("我的车队", MyteamActivity.class);
        ListView list = teams.findViewById(R.id.myteam_listview);
        Fleet.position(list, "顺达物流车队");
        Fleet.click(teams, R.id.txt_myteam_temteam);
        // The list swaps its adapter when the temporary tab loads. Waiting on the adapter type
        // keeps the next lookup from reading the company rows.
        Await.until(() -> list.getAdapter() instanceof com.lorletec.adapter.MyTemTeamAdapter);
        Fleet.position(list, "五一出游车队");
        Fleet.click(teams, R.id.txt_myteam_comteam);
        type(teams, R.id.et_search_myteam, "华运");
        Fleet.click(teams, R.id.iv_search_myteam);
        MyTeamSearchResult found = AppFlow.follow(MyTeamSearchResult.class);
        // Clicks the join button inside the found fleet's row, which then asks for a car.
        Fleet.clickInRow(found.findViewById(R.id.myteam_searchresult_listview), "华运公司车队", "申请加入");
        CarChooseActivity car = AppFlow.follow(CarChooseActivity.class);
        Fleet.clickRow(car.findViewById(R.id.list), "京A12345");
        // Returns the chosen car to the search result screen, after which the application is
        // expected to succeed.
        Fleet.returnResult(found, car);
        Await.until(() -> "申请成功！".equals(ShadowToast.getTextOfLatestToast()));
        String kept = StandIn.records("application");
        // The application must tie fleet id 4 to vehicle id 1.
        assertTrue(kept, kept.contains("\"fleet_id\":\"4\"") && kept.contains("\"application_vehicle_id\":\"1\""));
    }

    @Test
    public void driverAsksToQuitHisCompanyFleet() throws Exception {
        // Signs in with a different account and the third argument 1.
        MyteamActivity teams = Fleet.openAs("13700137000", "112233", "1", "我的车队", MyteamActivity.class);
        Fleet.clickRow(teams.findViewById(R.id.myteam_listview), "顺达物流车队");
        MyTeamDetailActivity detail = AppFlow.follow(MyTeamDetailActivity.class);
        // Waits until the detail shows the fleet's car before acting.
        Await.until(() -> "京A88888".equals(((TextView) detail.findViewById(R.id.txt_myteam_detail_teamcarlabel)).getText().toString()));
        Fleet.click(detail, R.id.myteam_detail_application_exit);
        // Accepts the quit confirmation in the latest dialog.
        confirm("确认");
        Await.until(() -> "申请成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The new application record must carry these aim and status values.
        assertTrue(StandIn.records("application").contains("\"aim\":\"3\",\"status\":\"1\""));

        // the fleet's manager signs in (the app starts afresh; the server keeps the application)
        org.json.JSONArray kept = new org.json.JSONArray(StandIn.records("application"));
        String application = kept.get(kept.length() - 1).toString();
        PleaseInfoActivity inbox = Fleet.open("申请邀请信息", PleaseInfoActivity.class);
        // The application is put back after the inbox opens and before its applications tab is
        // clicked.
        StandIn.put("application", application);
        Fleet.click(inbox, R.id.txt_pleaseinfo_temteam);
        // the invitations stay on screen until the applications come
        Await.until(() -> {
            // position throws AssertionError while the row is absent. That error is caught and
            // counted as not yet, so polling continues.
            try {
                return Fleet.position(inbox.findViewById(R.id.please_info_listview), "王强(13700137000)申请退出【顺达物流车队】。") >= 0;
            } catch (AssertionError reloading) {
                return false;
            }
        });
    }

    @Test
    public void managerDissolvesHisTemporaryFleet() {
        MyteamActivity teams = Fleet.open("我的车队", MyteamActivity.class);
        Fleet.click(teams, R.id.txt_myteam_temteam);
        ListView list = teams.findViewById(R.id.myteam_listview);
        Await.until(() -> list.getAdapter() instanceof com.lorletec.adapter.MyTemTeamAdapter);
        Fleet.clickRow(list, "五一出游车队");
        MyTemTeamDetailActivity detail = AppFlow.follow(MyTemTeamDetailActivity.class);
        Await.until(() -> "五一出游车队".equals(((TextView) detail.findViewById(R.id.txt_mytemteam_detail_teamname)).getText().toString()));
        // One tap dissolves the fleet: the screen closes and the fleet name must be gone from the
        // records.
        Fleet.click(detail, R.id.mytemteam_teamers_off);
        Await.until(detail::isFinishing);
        assertFalse(StandIn.records("fleet").contains("五一出游车队"));
    }

    @Test
    public void fleetMembersAreListedAndAPlayerIsInvited() {
        MyteamActivity teams = Fleet.open("我的车队", MyteamActivity.class);
        Fleet.clickRow(teams.findViewById(R.id.myteam_listview), "顺达物流车队");
        MyTeamDetailActivity detail = AppFlow.follow(MyTeamDetailActivity.class);
        Fleet.click(detail, R.id.myteam_teamers_cdcy);
        MyTeamerActivity members = AppFlow.follow(MyTeamerActivity.class);
        // the fleet's manager may remove a member
        assertEquals(View.VISIBLE, Fleet.rowView(members.findViewById(R.id.myteam_teamer_list), "王强")
                .findViewById(R.id.img_myteam_teamer_delete).getVisibility());
        Fleet.click(members, R.id.title_img_findcar_right);
        MyTeamerSearchActivity search = AppFlow.follow(MyTeamerSearchActivity.class);
        type(search, R.id.et_searchteamer_myteam, "李娜");
        ListView players = search.findViewById(R.id.myteamer_searchres_list);
        // The add button in the row holding the found car sends the invitation.
        Fleet.rowView(players, "沪C24680").findViewById(R.id.myteamer_search_addimg).performClick();
        Await.until(() -> "邀请成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The invitation must name the invited user's account number.
        assertTrue(StandIn.records("invitation").contains("\"invite_to_user_id\":\"13900139000\""));
    }

    @Test
    public void temporaryFleetIsCreatedUnderAFreeName() {
        CreateTemTeamActivity form = Fleet.open("创建临时车队", CreateTemTeamActivity.class);
        pick(form, R.id.create_temteam_selcartype_tv, CarChooseActivity.class, "京A12345", R.id.list);
        type(form, R.id.edittext_myteam_createtemteam, "周末自驾车队");
        Fleet.click(form, R.id.myteam_createteam_btn);
        // A name that is already taken is refused with this toast, and a second name is then tried
        // on the same form.
        Await.until(() -> "该车队名已存在，请输入其他车队名".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.edittext_myteam_createtemteam, "国庆自驾游");
        Fleet.click(form, R.id.myteam_createteam_btn);
        Await.until(form::isFinishing);
        assertTrue(StandIn.records("fleet").contains("\"fleet_name\":\"国庆自驾游\",\"vehicle_id\":\"1\""));
        // The new fleet must receive this fleet number.
        assertTrue(StandIn.records("fleet").contains("\"fleet_number\":\"T0006\""));
    }

    @Test
    public void inboxAcceptsAnApplicationAndAnInvitation() {
        PleaseInfoActivity inbox = Fleet.open("申请邀请信息", PleaseInfoActivity.class);
        ListView list = inbox.findViewById(R.id.please_info_listview);
        // Accepts the invitation with the agree button in its row.
        Fleet.clickInRow(list, "【华运物流有限公司】李娜邀请您加入华运公司车队。", "同意");
        // rowView can throw AssertionError while the list rebuilds after the click, so such a miss
        // counts as not yet.
        Await.until(() -> {
            try {
                return AppFlow.findText(Fleet.rowView(list, "【华运物流有限公司】李娜邀请您加入华运公司车队。"), "已接受") != null;
            } catch (AssertionError reloading) {
                return false;
            }
        });
        // The invitation record must carry the accepted status.
        assertTrue(StandIn.records("invitation").contains("\"status\":\"3\""));
        Fleet.click(inbox, R.id.txt_pleaseinfo_temteam);
        // The applications tab must hold two rows.
        Await.until(() -> list.getAdapter().getCount() == 2);
        Fleet.clickInRow(list, "【顺达物流车队】王强(13700137000)申请更换车辆:金龙XMQ6127 客车。", "同意");
        // Waits until an application record shows the accepted status followed by its application
        // time.
        Await.until(() -> StandIn.records("application").contains("\"status\":\"3\",\"application_time\":\"2024-05-19"));
    }

    @Test
    public void fleetDriversShowWhetherTheyAreFree() {
        // Signs in with the default account and the third argument 2, then opens the fleet-driver
        // screen from its menu.
        Fleet.tap(Fleet.signIn(AppFlow.ACCOUNT, AppFlow.PASSWORD, "2"), "车队司机管理");
        ActivityController<TeamSijiActivity> shown = Fleet.nextControlled(TeamSijiActivity.class);
        TeamSijiActivity drivers = shown.get();
        // The first fragment's list must show the free and the busy state in the named drivers'
        // rows.
        ListView list = drivers.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.fragment_siji_listview);
        assertTrue(AppFlow.findText(Fleet.rowView(list, "王强"), "空闲") != null);
        assertTrue(AppFlow.findText(Fleet.rowView(list, "赵磊"), "任务中") != null);
        // The second fragment's list must hold exactly one driver.
        ListView temporary = drivers.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.fragment_siji_listview);
        Fleet.position(temporary, "王强");
        assertEquals(1, temporary.getAdapter().getCount());
        // rotation rebuilds each tab with its own kind of driver
        ListView turned = shown.recreate().get().getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.fragment_siji_listview);
        Fleet.position(turned, "王强");
        // After recreation, the second tab must still list only that one driver.
        assertEquals(1, turned.getAdapter().getCount());
    }
}
