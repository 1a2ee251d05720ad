package com.selralin.chezhanggui.activity.repair;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.SmallMaintainActivity;
import com.selralin.chezhanggui.activity.repairstation.RepairStationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Repair stations: a service item's nearby stores, the station list and map, the station's detail,
 * route and booking.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairStationTest {

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void waitText(Activity activity, String text) {
        Await.until(() -> AppFlow.findText(root(activity), text) != null);
    }

    /** Clicks the item of a list or grid that shows the text. */
    static void clickItem(Activity activity, String text) {
        View view = AppFlow.findText(root(activity), text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void serviceItemListsTheNearbyStoresThatOfferIt() {
        HomeActivity home = AppFlow.startSignedIn();
        waitText(home, "小保养");
        clickItem(home, "小保养");
        SmallMaintainActivity small = AppFlow.follow(SmallMaintainActivity.class);
        waitText(small, "更换机油机滤");
        AppFlow.clickText(root(small), "更换机油机滤");
        RepairStationActivity stations = AppFlow.follow(RepairStationActivity.class);
        waitText(stations, "车掌柜汽修(虹口店)");
        assertNotNull(AppFlow.findText(root(stations), "途安汽车服务中心"));
        assertNull(AppFlow.findText(root(stations), "安途快修(静安店)"));

        stations.findViewById(R.id.rv_distance).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppFlow.clickText(popup.getContentView(), "1公里以内");
        Await.until(() -> AppFlow.findText(root(stations), "途安汽车服务中心") == null);
        assertNotNull(AppFlow.findText(root(stations), "车掌柜汽修(虹口店)"));
    }
}
