/*
 * Checks that a car's data from the fleet server reaches three screens: the find-car map, the
 * alarm list and its place map, and the driving report. Each test reaches its screen through
 * Fleet.open as the fleet manager and then works it as a user would, usually by picking a car's
 * row by its plate. Screens load after they are shown, so checks wait with Await.until.
 * StandIn.put adds records before a screen asks for them.
 */
package com.lorletec;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.bluetooth.R;
import com.lorletec.drivereport.DriveReportActivity;
import com.lorletec.findcar.FindCarsActivity;
import com.lorletec.warning.ChooseCarMy;
import com.lorletec.warning.LocationActivity;
import com.lorletec.warning.WarningListActivity;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Find my car, alarms and the driving report: the car's data from the fleet server on screen. */
@RunWith(RobolectricTestRunner.class)
public class FleetMapTest {

    @Test
    public void findCarShowsThePickedCarsSpeedAndPlate() {
        FindCarsActivity find = Fleet.open("寻车", FindCarsActivity.class);
        Fleet.clickRow(find.findViewById(R.id.drawerlayout_cardw_list), "京A12345");
        // The speed shows only once the car's position has loaded, so the wait is on it. The plate
        // is then checked at once on the same map view.
        Await.until(() -> AppFlow.findText(find.findViewById(R.id.findcars_map), "46km/h") != null);
        assertNotNull(AppFlow.findText(find.findViewById(R.id.findcars_map), "京A12345"));
    }

    @Test
    public void findCarWithoutAPositionSaysSo() {
        FindCarsActivity find = Fleet.open("寻车", FindCarsActivity.class);
        Fleet.clickRow(find.findViewById(R.id.drawerlayout_cardw_list), "京B67890");
        // This car has no position, so the only sign is the toast. String.valueOf turns a missing
        // toast into "null", so the wait keeps polling instead of failing on null.
        Await.until(() -> "暂无定位数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void alarmsOfThePickedCarListCollisionsAndOpenTheirPlace() {
        WarningListActivity warnings = Fleet.open("警报信息", WarningListActivity.class);
        // Until a car is picked, the screen shows only this prompt.
        assertEquals("请选择一辆车", ((TextView) warnings.findViewById(R.id.tips)).getText().toString());
        AppFlow.clickText(warnings.getWindow().getDecorView(), "请选择车辆");
        ChooseCarMy choose = AppFlow.follow(ChooseCarMy.class);
        Fleet.clickRow(choose.findViewById(R.id.drawerlayout_cardw_list), "京A12345");
        // Picking a car starts a new WarningListActivity for it, so the test follows that screen
        // and not the first one.
        WarningListActivity picked = AppFlow.follow(WarningListActivity.class);
        ListView list = picked.findViewById(R.id.listview_warning);
        Await.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // The 查看位置 view inside the collision row opens a map of that alarm's place, labelled with
        // the alarm's text.
        Fleet.clickInRow(list, "行驶中发生碰撞", "查看位置");
        LocationActivity place = AppFlow.follow(LocationActivity.class);
        assertNotNull(AppFlow.findText(place.findViewById(R.id.findcars_map_2), "行驶中发生碰撞"));
    }

    /** 40 alarms: the second page loads when the list comes to rest, and rotation rebuilds the list. */
    @Test
    public void alarmsLoadTheirSecondPageAtRestAndComeBackAfterRotation() throws Exception {
        WarningListActivity warnings = Fleet.open("警报信息", WarningListActivity.class);
        // Adds 37 alarms (ids 100 to 136) for vehicle 1 before the car is picked, so that its
        // first load already finds them.
        for (int id = 100; id < 137; id++) {
            StandIn.put("warningEvent", "{\"id\": " + id + ", \"vehicle_id\": \"1\", \"regtime\": \"2024-06-01 08:00:00\", "
                    + "\"codetype\": \"pz\", \"atdtcno\": \"06\", \"lat\": \"39.9\", \"lng\": \"116.4\"}");
        }
        AppFlow.clickText(warnings.getWindow().getDecorView(), "请选择车辆");
        ChooseCarMy choose = AppFlow.follow(ChooseCarMy.class);
        Fleet.clickRow(choose.findViewById(R.id.drawerlayout_cardw_list), "京A12345");
        // The controller is kept so the screen can be recreated further down.
        ActivityController<WarningListActivity> picked = Fleet.nextControlled(WarningListActivity.class);
        ListView list = picked.get().findViewById(R.id.listview_warning);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 19);
        // AbsListView keeps its scroll listener in this private field. Calling it with
        // SCROLL_STATE_IDLE acts as the list coming to rest, which loads the next page, with no
        // real fling needed.
        Field scroll = AbsListView.class.getDeclaredField("mOnScrollListener");
        scroll.setAccessible(true);
        ((AbsListView.OnScrollListener) scroll.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Await.until(() -> list.getAdapter().getCount() == 39);
        // recreate rebuilds the screen as a rotation does. The new list loads only its first page
        // again, so the count goes back from 39 to 19.
        ListView turned = picked.recreate().get().findViewById(R.id.listview_warning);
        Await.until(() -> turned.getAdapter() != null && turned.getAdapter().getCount() == 19);
    }

    @Test
    public void drivingReportShowsTheFirstObdCarsTrip() {
        DriveReportActivity report = Fleet.open("驾驶报告", DriveReportActivity.class);
        // The wait is on tv_gl alone. tv_shi, tv_fen, tv_sheng and the list are then read at once,
        // so they must be filled in the same step.
        Await.until(() -> "48".equals(((TextView) report.findViewById(R.id.tv_gl)).getText().toString()));
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_shi)).getText().toString());
        assertEquals("25", ((TextView) report.findViewById(R.id.tv_fen)).getText().toString());
        assertEquals("7.4", ((TextView) report.findViewById(R.id.tv_sheng)).getText().toString());
        assertNotNull(AppFlow.findText(report.findViewById(R.id.list), "86km/h"));
    }
}
