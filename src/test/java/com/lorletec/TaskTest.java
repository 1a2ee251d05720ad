/*
 * Robolectric tests that drive the fleet screens through their views and check the results in the
 * task records StandIn returns as JSON, in toasts and in started activities. Helpers wrap the
 * repeated flows: askForTrip fills and submits the trip request form, confirm approves a trip from
 * the task center's pending tab, and loaded waits until a tab's list shows every row its fragment
 * keeps. kept scans the task record array for a record with a given id whose field holds a given
 * value. The tests expect existing records with ids such as 2, 3, 4, 6 and 7, and the evaluation
 * test uses a trip it created earlier in the same test.
 */
package com.lorletec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.R;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.task.ChooseFleetUserActivity;
import com.lorletec.task.DrawOutActivity;
import com.lorletec.task.MyTaskActivity;
import com.lorletec.task.MyTaskDetail1Activity;
import com.lorletec.task.MyTaskDetail2Activity;
import com.lorletec.task.MyTaskDetail3Activity;
import com.lorletec.task.MyTaskDetail4Activity;
import com.lorletec.task.MyTaskDetail5Activity;
import com.lorletec.task.MyTaskDetail6Activity;
import com.lorletec.task.MyTaskDetail7Activity;
import com.lorletec.task.ReSendDriverChooseActivity;
import com.lorletec.task.TaskCenterActivity;
import com.lorletec.task.TaskingActivity;
import com.lorletec.testindex.IndexTableActivity;
import com.lorletec.testindex.LoginApp;
import com.lorletec.testindex.TestIndex;
import com.lorletec.unkeep.CarUnkeepAcitivity;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trips: asking for one, the manager's task center, the driver's tasks; car upkeep; the test menus. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /** The list of the task center's (or my tasks') tab at that index. */
    private static ListView tab(FragmentActivity screen, int index) {
        // Takes the fragment at that position in the support fragment manager's list, so the index
        // follows the order the screen added its tab fragments; unlike loaded, it does not wait
        // for the list to be filled.
        return screen.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.list);
    }

    /**
     * Confirms, from the task center's 待确认 tab, the trip whose row shows the place, once its
     * detail shows the place in that field.
     */
    private static void confirm(TaskCenterActivity center, String place, int field) {
        // Switches to the 待确认 tab before its list, fragment index 1, is searched for the row.
        Fleet.click(center, R.id.tv_dqr);
        Fleet.clickRow(loaded(center, 1), place);
        // AppFlow.follow returns the detail screen the row click started; waiting until the place
        // shows in the given field ties the confirm click to that trip's detail once it has been
        // filled.
        MyTaskDetail7Activity detail = AppFlow.follow(MyTaskDetail7Activity.class);
        Await.until(() -> place.equals(((TextView) detail.findViewById(field)).getText().toString()));
        Fleet.click(detail, R.id.tv_confirm);
        // Waiting for the detail to finish keeps the next step from running before the
        // confirmation has been handled.
        Await.until(detail::isFinishing);
    }

    /** The tab's list once its fragment holds the rows the list shows (a refresh starts empty). */
    private static ListView loaded(FragmentActivity screen, int index) {
        // Reads the fragment's private mDatas by reflection and counts the list as loaded once its
        // adapter exists and reports the same size; for example, a refreshed list with an empty
        // mDatas and an adapter still showing 3 rows keeps the wait going.
        Fragment tab = screen.getSupportFragmentManager().getFragments().get(index);
        Await.until(() -> {
            try {
                Field rows = tab.getClass().getDeclaredField("mDatas");
                rows.setAccessible(true);
                ListView list = tab.getView().findViewById(R.id.list);
                List<?> kept = (List<?>) rows.get(tab);
                return list.getAdapter() != null && kept.size() == list.getAdapter().getCount();
            } catch (ReflectiveOperationException e) {
                // A missing mDatas field becomes a test failure instead of another retry.
                throw new AssertionError(e);
            }
        });
        // Looks the list up again through tab, which finds the same fragment's list view.
        return tab(screen, index);
    }

    /**
     * Parses the whole record array on every call, so each call sees the latest state; values
     * compare as strings, so a numeric field must be given as the JSON renders it, for example
     * processing_speed_1_5 as "4.0" rather than "4".
     */
    private static boolean kept(String task, String field, String value) {
        for (JsonElement record : new JsonParser().parse(StandIn.records("task")).getAsJsonArray()) {
            JsonObject r = record.getAsJsonObject();
            if (r.get("id").getAsString().equals(task) && r.has(field) && r.get(field).getAsString().equals(value)) {
                return true;
            }
        }
        // No matching record, or an empty array, gives false.
        return false;
    }

    /** Asks for a trip in 京B67890 from 故宫博物院 to 首都国际机场 through 我要出车, by the via points given. */
    private static void askForTrip(String... via) {
        // The form's car list is positioned on one plate, then the picker opened from rl_car
        // chooses another, and returnResult passes the picker's result back to the form.
        DrawOutActivity form = Fleet.open("我要出车", DrawOutActivity.class);
        Fleet.position(form.findViewById(R.id.lv_car), "京A12345");
        Fleet.click(form, R.id.rl_car);
        CarChooseActivity car = AppFlow.follow(CarChooseActivity.class);
        Fleet.clickRow(car.findViewById(R.id.list), "京B67890");
        Fleet.returnResult(form, car);
        Places.pick(form, R.id.tv_startplace, "故宫", "故宫博物院");
        Places.pick(form, R.id.tv_endplace, "机场", "首都国际机场");
        // Via points are added only when some are given, so askForTrip() with no arguments sends a
        // trip without any.
        if (via.length > 0) {
            Places.pickVia(form, R.id.iv_add, via);
        }
        // Start and end time are each set by opening their picker and confirming it.
        Fleet.click(form, R.id.tv_starttime);
        Fleet.confirmDate();
        Fleet.click(form, R.id.tv_endtime);
        Fleet.confirmDate();
        Fleet.click(form, R.id.rl_motorcade);
        ChooseFleetUserActivity fleet = AppFlow.follow(ChooseFleetUserActivity.class);
        Fleet.clickRow(fleet.findViewById(R.id.list), "顺达物流车队");
        Fleet.returnResult(form, fleet);
        ((EditText) form.findViewById(R.id.et_reason)).setText("送货");
        Fleet.click(form, R.id.tv_draw_out);
        // Submitting shows a dialog; its 出车 button sends the request, and the form finishes once
        // the request is accepted.
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "出车");
        Await.until(form::isFinishing);
    }

    @Test
    public void driverAsksForATripThatWaitsForConfirmation() {
        askForTrip("五道口", "西单");
        // The new trip is expected as record 10 with status 2 and vehicle 2.
        assertTrue(kept("10", "status", "2") && kept("10", "vehicle_id", "2"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The record text must hold departure and destination next to each other in this order.
        assertTrue(StandIn.records("task").contains("\"departure_place\":\"故宫博物院\",\"destination_place\":\"首都国际机场\""));
        TaskCenterActivity center = Robolectric.setupActivity(TaskCenterActivity.class);
        Fleet.click(center, R.id.tv_dqr);
        // The pending tab's row is found by its via points, joined with an arrow.
        Fleet.clickRow(loaded(center, 1), "五道口→西单");
        MyTaskDetail7Activity detail = AppFlow.follow(MyTaskDetail7Activity.class);
        Await.until(() -> "五道口→西单".equals(((TextView) detail.findViewById(R.id.tv_approach)).getText().toString()));
    }

    /** The evaluation screen joins the via points itself, and opens for a trip asked for without any. */
    @Test
    public void evaluationScreenListsViaPointsAndOpensForATripWithoutAny() {
        // The trip without via points goes through the whole cycle: confirmed by the manager,
        // completed from the in-progress tab, then rated from the 待评分 tab, index 4.
        askForTrip();
        TaskCenterActivity center = Robolectric.setupActivity(TaskCenterActivity.class);
        confirm(center, "故宫博物院", R.id.tv_startplace);
        MyTaskActivity mine = Robolectric.setupActivity(MyTaskActivity.class);
        Fleet.click(mine, R.id.tv_zxz);
        Fleet.clickRow(loaded(mine, 1), "故宫博物院");
        MyTaskDetail2Activity underWay = AppFlow.follow(MyTaskDetail2Activity.class);
        Fleet.click(underWay, R.id.tv_confirm);
        Await.until(underWay::isFinishing);
        // A new task center is set up so its tabs load again after the status changes.
        center = Robolectric.setupActivity(TaskCenterActivity.class);
        Fleet.click(center, R.id.tv_dpf);
        Fleet.clickRow(loaded(center, 4), "故宫博物院");
        Fleet.click(AppFlow.follow(MyTaskDetail4Activity.class), R.id.tv_appraise);
        MyTaskDetail5Activity rate = AppFlow.follow(MyTaskDetail5Activity.class);
        ((RatingBar) rate.findViewById(R.id.rb1)).setRating(5);
        Fleet.click(rate, R.id.tv_appraise);
        Await.until(rate::isFinishing);

        center = Robolectric.setupActivity(TaskCenterActivity.class);
        Fleet.click(center, R.id.tv_ywc);
        Fleet.clickRow(loaded(center, 3), "故宫博物院");
        MyTaskDetail6Activity without = AppFlow.follow(MyTaskDetail6Activity.class);
        Await.until(() -> "首都国际机场".equals(((TextView) without.findViewById(R.id.tv_endplace)).getText().toString()));
        // A trip asked for without via points still opens, with an empty approach field.
        assertEquals("", ((TextView) without.findViewById(R.id.tv_approach)).getText().toString());
        // The completed tab also holds a trip to 大兴机场 with via points, which the screen joins as
        // 亦庄→旧宫.
        Fleet.clickRow(loaded(center, 3), "大兴机场");
        MyTaskDetail6Activity with = AppFlow.follow(MyTaskDetail6Activity.class);
        Await.until(() -> "亦庄→旧宫".equals(((TextView) with.findViewById(R.id.tv_approach)).getText().toString()));
        // the task center's tabs still load: their answers are to land before the next test reseeds
        Await.until(StandIn::quiet);
    }

    @Test
    public void dispatchScreenOffersTheManagersCars() {
        TaskingActivity form = Fleet.open("我要派工", TaskingActivity.class);
        // The dispatch form's car list must reach the manager's car.
        Fleet.position(form.findViewById(R.id.lv_car), "京B67890");
    }

    @Test
    public void taskCenterConfirmsATripAskedFor() {
        TaskCenterActivity center = Fleet.open("任务中心", TaskCenterActivity.class);
        // Tab 0 must show its row before confirm switches to the pending tab.
        Fleet.position(tab(center, 0), "首都机场T3");
        confirm(center, "天津港", R.id.tv_endplace);
        // Confirming sets trip 2's status to 3.
        assertTrue(kept("2", "status", "3"));
    }

    @Test
    public void taskCenterRatesADoneTripAndResendsARefusedOne() {
        TaskCenterActivity center = Fleet.open("任务中心", TaskCenterActivity.class);
        Fleet.click(center, R.id.tv_dpf);
        Fleet.clickRow(tab(center, 4), "通州万达");
        MyTaskDetail4Activity done = AppFlow.follow(MyTaskDetail4Activity.class);
        Fleet.click(done, R.id.tv_appraise);
        MyTaskDetail5Activity rate = AppFlow.follow(MyTaskDetail5Activity.class);
        ((RatingBar) rate.findViewById(R.id.rb1)).setRating(4);
        ((EditText) rate.findViewById(R.id.et_reason)).setText("准时");
        Fleet.click(rate, R.id.tv_appraise);
        Await.until(rate::isFinishing);
        // A rating of 4 stars is kept as 4.0 in processing_speed_1_5, and trip 4 moves to status
        // 4.
        assertTrue(kept("4", "status", "4") && kept("4", "processing_speed_1_5", "4.0"));

        // The same center is reused: the refused trip sits in tab 5, reached through tv_dcl.
        Fleet.click(center, R.id.tv_dcl);
        Fleet.clickRow(tab(center, 5), "西单大悦城");
        MyTaskDetail3Activity refused = AppFlow.follow(MyTaskDetail3Activity.class);
        Await.until(() -> "西单大悦城".equals(((TextView) refused.findViewById(R.id.tv_endplace)).getText().toString()));
        Fleet.click(refused, R.id.tv_resend);
        ReSendDriverChooseActivity driver = AppFlow.follow(ReSendDriverChooseActivity.class);
        Fleet.clickRow(driver.findViewById(R.id.list), "王强");
        // Picking a driver resends the trip; the records are polled until trip 6 is back at status
        // 1 with driver 2.
        Await.until(() -> kept("6", "status", "1") && kept("6", "driver_id", "2"));
    }

    @Test
    public void driverAcceptsATaskAndCompletesOneUnderWay() {
        // Signs in with "2" as the last argument before the task screen is built, so its tabs load
        // for that sign-in.
        Fleet.signIn(AppFlow.ACCOUNT, AppFlow.PASSWORD, "2");
        MyTaskActivity mine = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        Fleet.clickRow(tab(mine, 0), "北京南站");
        MyTaskDetail1Activity offered = AppFlow.follow(MyTaskDetail1Activity.class);
        Await.until(() -> "北京南站".equals(((TextView) offered.findViewById(R.id.tv_endplace)).getText().toString()));
        Fleet.click(offered, R.id.tv_concern);
        Await.until(offered::isFinishing);
        // Accepting task 7 sets its type to 2.
        assertTrue(kept("7", "type", "2"));
        Fleet.click(mine, R.id.tv_zxz);
        Fleet.clickRow(loaded(mine, 1), "顺义配送中心");
        MyTaskDetail2Activity underWay = AppFlow.follow(MyTaskDetail2Activity.class);
        Fleet.click(underWay, R.id.tv_confirm);
        Await.until(underWay::isFinishing);
        // Completing task 3 sets status 5 and type 3.
        assertTrue(kept("3", "status", "5") && kept("3", "type", "3"));
    }

    @Test
    public void testMenuUpkeepListsItsAccountsCar() {
        AppFlow.freshStart();
        TestIndex menu = Robolectric.setupActivity(TestIndex.class);
        Fleet.click(menu, R.id.btn_car_bangyang);
        CarUnkeepAcitivity upkeep = Fleet.next(CarUnkeepAcitivity.class);
        ListView cars = upkeep.findViewById(R.id.unkeep_listview);
        Fleet.position(cars, "京F10001");
        // Only one car is listed for the account the test menu uses.
        assertEquals(1, cars.getAdapter().getCount());
    }

    private static String started(android.app.Activity from) {
        // getNextStartedActivity returns null when nothing was started, so this then fails with a
        // NullPointerException rather than returning a name.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void testMenuSwitchesToTheDriverAndOpensHisTasks() {
        AppFlow.freshStart();
        TestIndex menu = Robolectric.setupActivity(TestIndex.class);
        Fleet.click(menu, R.id.btn_sel_cardriver);
        // Switching to the driver stores that user id and "0" under key "1".
        assertEquals("13800000002", MyApplication.getString("userid"));
        assertEquals("0", MyApplication.getString("1"));
        Fleet.click(menu, R.id.btn_mytask);
        MyTaskActivity tasks = Fleet.next(MyTaskActivity.class);
        Fleet.position(loaded(tasks, 0), "通州物流园");
        // Exactly one task is listed in tab 0 for the driver.
        assertEquals(1, tab(tasks, 0).getAdapter().getCount());
    }

    @Test
    public void roleGridSignsInThroughItsTitleAndShowsTheRolesMenu() {
        // Starts and resets StandIn itself, as this class has no per-test setup.
        StandIn.start();
        StandIn.reset();
        IndexTableActivity grid = Robolectric.setupActivity(IndexTableActivity.class);
        Fleet.click(grid, R.id.indextable_title_txt);
        LoginApp login = Fleet.next(LoginApp.class);
        ((EditText) login.findViewById(R.id.login_username_edt)).setText(AppFlow.ACCOUNT);
        Fleet.click(login, R.id.login_user_btn);
        Await.until(login::isFinishing);
        // The login screen finishes with result code 111, which returnResult then hands to the
        // grid.
        assertEquals(111, shadowOf(login).getResultCode());
        assertEquals(AppFlow.ACCOUNT, MyApplication.getString("userid"));
        assertEquals("1", MyApplication.getString("1"));
        Fleet.returnResult(grid, login);
        // With the result delivered, the grid's title shows the signed-in role and name.
        assertEquals("管理员，张伟", ((TextView) grid.findViewById(R.id.indextable_title_txt)).getText().toString());
        Fleet.clickRow((GridView) grid.findViewById(R.id.indextable_gv), "我要派工");
        // The grid's 我要派工 entry starts TaskingActivity.
        assertEquals(TaskingActivity.class.getName(), started(grid));
    }
}
