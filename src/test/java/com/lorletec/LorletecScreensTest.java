/*
 * Opens each listed fleet screen in Robolectric with the extras its callers pass. It checks that
 * the screen shows content and, for a BaseActivity, holds the views of the layout it binds.
 * screens() builds one row per screen: a class name under com.lorletec. and a Bundle.
 * ParameterizedRobolectricTestRunner hands each row to the constructor and runs it as its own
 * test. Before each run, the stored sign-in values of a fleet manager are set.
 */
package com.lorletec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bean.MyBus;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every screen of the fleet part opens, with the extras its callers give, and shows
 * its layout.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LorletecScreensTest {

    /**
     * Joined with each row's name for Class.forName; for example "warning.ChooseCarMy" becomes
     * com.lorletec.warning.ChooseCarMy.
     */
    private static final String P = "com.lorletec.";

    /**
     * The {0} pattern names each run after its screen, so a failing screen shows up by name in the
     * report.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // The list values are ArrayList, so screen() can put them in as Serializable extras.
        ArrayList<Tujingdian> tjd = new ArrayList<>(Arrays.asList(new Tujingdian()));
        ArrayList<MyBus> buses = new ArrayList<>(Arrays.asList(new MyBus()));
        ArrayList<LatLng> points = new ArrayList<>(Arrays.asList(new LatLng(39.9, 116.4), new LatLng(39.91, 116.41)));
        // The same sitter and owner objects serve both the logistics and the mycar detail screens.
        // Each gets an empty JSON array as its approach list and an amount.
        LogisticsSitter sitter = new LogisticsSitter();
        sitter.setApproach_list("[]");
        sitter.setAmount("100");
        LogisticsOwner owner = new LogisticsOwner();
        owner.setApproach_list("[]");
        owner.setAmount("100");
        List<Object[]> s = new ArrayList<>();
        // Screens opened with no extras. The names are split on single spaces, so every joined
        // piece must end in one space. Two spaces in a row would give an empty name, and
        // Class.forName("com.lorletec.") would throw ClassNotFoundException.
        for (String plain : ("drivereport.DriveReportActivity findcar.FindCarsActivity "
                + "logistics.LogisticsCarActivity logistics.MyPublishLogisticsActivity mybus.ChooseCitiesActivity "
                + "mybus.ChooseTimeActivity mybus.ChooseTjdActivity mybus.MipcaActivityCapture mybus.MyBusActivity "
                + "mybus.MyPublishActivity mybus.PublishBusActivity mycar.MyCarActivity mycar.MyCarAddMapAddrActivity "
                + "mycar.MyPublishCarActivity myteam.CreateTemTeamActivity "
                + "myteam.MyteamActivity owncars.AddOwnCarActivity "
                + "owncars.OwncarsActivity owncars.SearchCarActivity pleaseinfo.PleaseInfoActivity "
                + "task.ChooseFleetUserActivity task.ChooseMotorCadeActivity task.DrawOutActivity task.MyTaskActivity "
                + "task.TaskCenterActivity task.TaskingActivity teamsiji.TeamSijiActivity testindex.IndexTableActivity "
                + "testindex.LoginApp testindex.TestIndex unkeep.CarUnkeepAcitivity "
                + "warning.ChooseCarMy warning.WarningListActivity").split(" ")) {
            // An empty Bundle means no extras; opensWithItsLayout then leaves the intent's extras
            // unset.
            s.add(new Object[]{plain, new Bundle()});
        }
        s.add(screen("baidumap.BaiduMapActivity", "bus_id", "1"));
        s.add(screen("owncars.AddOwnCarActivity2", "carid", "1", "cartyprid", "1", "machtypeid", "3"));
        s.add(screen("drivereport.DrBaiduMapActivity", "point", points));
        s.add(screen("logistics.LogisticsDetailActivity", "result", sitter));
        s.add(screen("logistics.LogisticsDetailActivity2", "result", owner));
        s.add(screen("logistics.LogisticsDriverDetailActivity", "id", "1"));
        s.add(screen("logistics.LogisticsSitterDetailActivity", "id", "1"));
        s.add(screen("mybus.BarCodeActivity", "barcode", "1;京A12345"));
        s.add(screen("mybus.ModifyTjdActivity", "tjd", tjd));
        s.add(screen("mybus.MyBusDetailActivity", "bus_id", "1", "license_plate_number", "京A12345",
                "departure_place", "北京站", "destination_place", "北京西站"));
        s.add(screen("mybus.MyPublishDetailActivity", "bus_id", "1"));
        s.add(screen("mybus.MySearchBusActivity", "license_plate_number", "京A12345", "result", buses));
        s.add(screen("mycar.LogisticsDetailActivity", "result", sitter));
        s.add(screen("mycar.LogisticsDetailActivity2", "result", owner));
        s.add(screen("mycar.MyCarActivity_addform_driver", "type", "wuliu"));
        s.add(screen("mycar.MyCarActivity_addform_sitter", "type", "wuliu"));
        s.add(screen("mycar.MyCarDriverDetailActivity", "id", "1"));
        s.add(screen("mycar.MyCarSitterDetailActivity", "id", "1"));
        s.add(screen("mycar.MyPublishCarDetailActivity", "value", owner));
        s.add(screen("mycar.MyPublishCarSitterDetailActivity", "value", owner));
        s.add(screen("myteam.MyTeamDetailActivity", "id", "1"));
        // The only boolean extra in the table; it goes in through putBoolean.
        s.add(screen("myteam.MyTeamSearchResult", "isCom", true, "keywords", "车队"));
        s.add(screen("myteam.MyTeamerActivity", "fleet_id", "1", "ismanager", "1"));
        s.add(screen("myteam.MyTeamerSearchActivity", "fleet_id", "1", "ismanager", "1"));
        s.add(screen("myteam.MyTemTeamDetailActivity", "fleet_id", "1"));
        s.add(screen("owncars.ChangeObdActivity", "vehicle_id", "1"));
        s.add(screen("owncars.OwnCarInfoActivity", "vehicle_id", "1", "license_plate_number", "京A12345",
                "cartype", "轿车", "device_type", "3", "obdnum", "860000000000001"));
        // viewtype and searchtype are ints, unlike the string extras, so they go in through
        // putInt.
        s.add(screen("owncars.SelectCarTypeActivity", "viewtype", 1));
        s.add(screen("search.SearchActivity", "searchtype", 2));
        s.add(screen("task.CarChooseActivity", "type", "0"));
        s.add(screen("task.DriverChooseActivity", "fleet_id", "1"));
        // Seven task detail screens that take only task_id: MyTaskDetail1, 2 and 4 to 8.
        // MyTaskDetail3Activity follows with an extra invisible value.
        for (String n : "1 2 4 5 6 7 8".split(" ")) {
            s.add(screen("task.MyTaskDetail" + n + "Activity", "task_id", "1"));
        }
        s.add(screen("task.MyTaskDetail3Activity", "task_id", "1", "invisible", "invisible"));
        s.add(screen("task.MyTaskDetailActivity", "task_id", "1", "state", "执行中"));
        s.add(screen("task.ReSendDriverChooseActivity", "fleet_id", "1", "task_id", "1"));
        s.add(screen("task.RouteMapActivity", "log_latList", "116.40,39.90;116.41,39.91"));
        s.add(screen("warning.LocationActivity", "errorinfo", "急减速", "len", "39.9", "lng", "116.4"));
        return s;
    }

    /**
     * Turns alternating key and value arguments into a Bundle, picking the put method by the
     * value's runtime type. String, Integer and Boolean values have their own put methods;
     * anything else is cast to Serializable, which throws ClassCastException if it is not. Keys
     * must be Strings, and an odd count throws ArrayIndexOutOfBoundsException at extras[i + 1].
     * Example: screen("x", "id", "1") loops once with i = 0 and puts the string "1" under id.
     */
    private static Object[] screen(String name, Object... extras) {
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof String) {
                b.putString((String) extras[i], (String) v);
            } else if (v instanceof Integer) {
                b.putInt((String) extras[i], (Integer) v);
            } else if (v instanceof Boolean) {
                b.putBoolean((String) extras[i], (Boolean) v);
            } else {
                b.putSerializable((String) extras[i], (Serializable) v);
            }
        }
        return new Object[]{name, b};
    }

    /**
     * Set from each parameter row in the row's order: the name without the package prefix, then
     * its extras.
     */
    private final String name;
    private final Bundle extras;

    public LorletecScreensTest(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }

    /** As the app's own login (LoginApp) leaves them, for a fleet manager. */
    @Before
    public void signIn() {
        MyApplication.setString("userid", "13800000000");
        MyApplication.setString("userpwd", "123456");
        // Role 2 is the fleet manager, the same role Fleet.open signs in with.
        MyApplication.setString("userrole", "2");
        MyApplication.setString("username", "张经理");
        MyApplication.setString("1", "1");
    }

    @Test
    public void opensWithItsLayout() throws Exception {
        // asSubclass throws ClassCastException for a class that is not an Activity, so a wrong
        // table entry fails here.
        Class<? extends Activity> cls = Class.forName(P + name).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Intent.putExtras creates an extras Bundle even for an empty one. Skipping it keeps
        // getExtras() null, as it is for callers that pass nothing.
        if (!extras.isEmpty()) {
            intent.putExtras(extras);
        }
        // setup() takes the screen through create, start, post-create, resume and becoming
        // visible, so an exception in any of those steps fails the run.
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = shown.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content holds what setContentView put in. No children means the screen
        // never set a view.
        assertTrue(name + " shows no content", content.getChildCount() > 0);
        if (activity instanceof BaseActivity) {
            // The layout that bindLayout names is inflated a second time, with no parent, only to
            // learn an id it holds.
            View layout = LayoutInflater.from(activity).inflate(((BaseActivity) activity).bindLayout(), null);
            int id = firstId(layout);
            // The first id in that copy must also be found in the shown screen. A layout with no
            // ids at all passes, since NO_ID cannot be looked up.
            assertTrue(name + " lacks its layout's views", id == View.NO_ID || activity.findViewById(id) != null);
        }
        // stopped, so that what a screen leaves running (the bus stops' refresh) ends with it
        shown.pause().stop();
    }

    /**
     * Depth-first, pre-order search: a view's own id comes before its children's, and the children
     * are tried in order. It returns the first id that is set, or NO_ID if none is. Example: if a
     * root and its first child have no id but the second child has one, the second child's id is
     * returned.
     */
    private static int firstId(View v) {
        if (v.getId() != View.NO_ID) {
            return v.getId();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int id = firstId(((ViewGroup) v).getChildAt(i));
                if (id != View.NO_ID) {
                    return id;
                }
            }
        }
        return View.NO_ID;
    }
}
