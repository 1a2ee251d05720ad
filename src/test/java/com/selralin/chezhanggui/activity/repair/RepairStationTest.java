/*
 * Covers the repair-station screens. It lists the stores offering a service, filters them by
 * distance, car type and service, and checks the map and nearby-garage markers. It also covers the
 * station detail with its favourite, call, share, route and booking, and booking from a paid
 * service order. The class also holds the view helpers root, waitText and clickItem; root and
 * waitText are statically imported by DiscoverTest and MessagesTest. Lookups go by visible text
 * through AppFlow.findText, and Await.until polls because the screens fill asynchronously. Results
 * between screens are passed by receiveResult, and booking times are set by typing into the time
 * picker's columns.
 */
package com.selralin.chezhanggui.activity.repair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.LocationMapActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.activity.SmallMaintainActivity;
import com.selralin.chezhanggui.activity.repairstation.RepairStationActivity;
import com.selralin.chezhanggui.activity.repairstation.RepairStationDetailActivity;
import com.selralin.chezhanggui.activity.repairstation.ReservationActivity;
import com.selralin.chezhanggui.activity.repairstation.ServiceFiltrateActivity;
import com.selralin.chezhanggui.activity.serviceorder.ServiceOrderActivity;
import com.selralin.chezhanggui.entity.PlatSeviceType;

import org.junit.Before;
import org.junit.Test;

import java.io.Serializable;
import java.util.Calendar;

import standin.StandIn;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Repair stations: a service item's nearby stores, the station list and map, the station's detail,
 * route and booking.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairStationTest {

    /** Each test starts the app afresh: the signed-in state of the one before is let go. */
    @Before
    public void signedOut() {
        Await.quiet();
        AppConfig.isLogin = false;
        AppConfig.userVo = null;
    }

    static View root(Activity activity) {
        // The decor view is the top of the window's view tree, so text searches from it cover the
        // whole screen, title bar included.
        return activity.getWindow().getDecorView();
    }

    static void waitText(Activity activity, String text) {
        // Polls until a view anywhere under the activity's window shows the text; all three test
        // classes wait for loaded content this way.
        Await.until(() -> AppFlow.findText(root(activity), text) != null);
    }

    /** Clicks the item of a list or grid that shows the text. */
    static void clickItem(Activity activity, String text) {
        View view = AppFlow.findText(root(activity), text);
        // Climbs from the text to the direct child of the nearest AdapterView. The text must lie
        // inside such a list or grid.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // performItemClick with the child's position and item id runs the list's
        // OnItemClickListener as a real tap would; a click on the child itself does not reach that
        // listener.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void serviceItemListsTheNearbyStoresThatOfferIt() {
        HomeActivity home = AppFlow.startSignedIn();
        waitText(home, "小保养");
        // 小保养 is an item of the home function grid, so it is clicked through clickItem.
        clickItem(home, "小保养");
        SmallMaintainActivity small = AppFlow.follow(SmallMaintainActivity.class);
        waitText(small, "更换机油机滤");
        AppFlow.clickText(root(small), "更换机油机滤");
        RepairStationActivity stations = AppFlow.follow(RepairStationActivity.class);
        waitText(stations, "车掌柜汽修(虹口店)");
        assertNotNull(AppFlow.findText(root(stations), "途安汽车服务中心"));
        // Only stores that offer the chosen service are listed, so the third store is absent.
        assertNull(AppFlow.findText(root(stations), "安途快修(静安店)"));

        // The distance button opens a popup, read back as the application's latest PopupWindow.
        stations.findViewById(R.id.rv_distance).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppFlow.clickText(popup.getContentView(), "1公里以内");
        // The 1 km limit keeps the nearer store and drops the other.
        Await.until(() -> AppFlow.findText(root(stations), "途安汽车服务中心") == null);
        assertNotNull(AppFlow.findText(root(stations), "车掌柜汽修(虹口店)"));

        // the station's goods of the service
        AppFlow.clickText(root(stations), "车掌柜汽修(虹口店)");
        ShopListActivity goods = AppFlow.follow(ShopListActivity.class);
        waitText(goods, "机油保养套餐");
        // The station's goods list is limited to the service, so the car-wash item is absent.
        assertNull(AppFlow.findText(root(goods), "精致洗车"));
        AppFlow.clickText(root(goods), "机油保养套餐");
        waitText(AppFlow.follow(ShopDetailActivity.class), "服务详情");
    }

    /** The car type reaches the filter screen; its pick comes back and narrows the stores. */
    @Test
    public void filterPicksAServiceOfTheChosenCarType() {
        AppFlow.startSignedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairStationActivity.class);
        // The cast selects the putExtra overload that takes a Serializable; a bare null would
        // match more than one overload.
        intent.putExtra("options", (Serializable) null);
        intent.putExtra("isRepairStation", false);
        RepairStationActivity stations = Robolectric.buildActivity(RepairStationActivity.class, intent).setup().get();
        waitText(stations, "车掌柜汽修(虹口店)");
        stations.findViewById(R.id.rv_set_user_car).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing 商用车 in the car-type popup changes which services the filter offers.
        AppFlow.clickText(popup.getContentView(), "商用车");
        AppFlow.clickText(root(stations), "筛选");
        ServiceFiltrateActivity filter = AppFlow.follow(ServiceFiltrateActivity.class);
        waitText(filter, "货车保养");
        // For this car type the filter shows truck services and lacks the wash category.
        assertNull(AppFlow.findText(root(filter), "洗护"));
        // The pick goes category, then subcategory, then service, and 保存 finishes the screen with
        // the choice.
        AppFlow.clickText(root(filter), "紧急救援");
        AppFlow.clickText(root(filter), "救援");
        AppFlow.clickText(root(filter), "拖车");
        AppFlow.clickText(root(filter), "保存");
        assertTrue(filter.isFinishing());
        // The filter's result is handed back by hand; only then does the list narrow to the stores
        // offering 拖车.
        shadowOf(stations).receiveResult(filter.getIntent(), Activity.RESULT_OK,
                shadowOf(filter).getResultIntent());
        Await.until(() -> AppFlow.findText(root(stations), "车掌柜汽修(虹口店)") == null);
        assertNotNull(AppFlow.findText(root(stations), "安途快修(静安店)"));
        assertNotNull(AppFlow.findText(root(stations), "拖车"));

        // the search box narrows the services; cancelling keeps the filter in force
        AppFlow.clickText(root(stations), "拖车");
        // The filter label now shows the chosen service, and tapping it reopens the filter.
        ServiceFiltrateActivity again = AppFlow.follow(ServiceFiltrateActivity.class);
        waitText(again, "货车保养");
        ((EditText) again.findViewById(R.id.edt_search_text)).setText("救援");
        again.findViewById(R.id.iv_search).performClick();
        Await.until(() -> AppFlow.findText(root(again), "货车保养") == null);
        assertNotNull(AppFlow.findText(root(again), "紧急救援"));
        // Cancelling still hands back a result, which is delivered too, and the static
        // mPlatServiceType keeps the earlier pick.
        AppFlow.clickText(root(again), "取消");
        shadowOf(stations).receiveResult(again.getIntent(), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertEquals("拖车", RepairStationActivity.mPlatServiceType.name);
    }

    /**
     * The map page marks the stations near the user; a marker's window books at the station. The
     * nearby-garage search (周边汽修) marks the garages of the place search near the user instead.
     */
    @Test
    public void mapMarksTheStationsAndOpensOne() {
        HomeActivity home = AppFlow.startSignedIn();
        waitText(home, "维修站");
        ((ViewPager) home.findViewById(R.id.vp_home_function_list)).setCurrentItem(1);
        clickItem(home, "维修站");
        RepairStationActivity stations = AppFlow.follow(RepairStationActivity.class);
        waitText(stations, "车掌柜汽修(虹口店)");
        stations.findViewById(R.id.rb_tab_two).performClick();
        // The map view's first child holds one view per marker, with the store name as content
        // description; three stations are expected.
        ViewGroup markers = (ViewGroup) ((ViewGroup) stations.findViewById(R.id.bMapView)).getChildAt(0);
        Await.until(() -> markers.getChildCount() == 3);
        View marker = markers.getChildAt(1);
        assertEquals("途安汽车服务中心", marker.getContentDescription());
        // A marker click shows its window, whose 预约 opens that station's detail.
        marker.performClick();
        AppFlow.clickText(root(stations), "预约");
        RepairStationDetailActivity detail = AppFlow.follow(RepairStationDetailActivity.class);
        waitText(detail, "途安汽车服务中心");

        Await.clickGap();
        // The nearby-garage button replaces the markers with three garages, in the order the place
        // search returns them.
        stations.findViewById(R.id.iv_baidu).performClick();
        Await.until(() -> markers.getChildCount() == 3);
        assertEquals("永顺汽修(海宁路店)", markers.getChildAt(0).getContentDescription());
        assertEquals("车友汽修(四川北路店)", markers.getChildAt(1).getContentDescription());
        assertEquals("外滩汽修(北京东路店)", markers.getChildAt(2).getContentDescription());
    }

    @Test
    public void stationDetailCollectsShowsTheRouteAndBooks() {
        AppFlow.startSignedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairStationDetailActivity.class);
        intent.putExtra("repairStationId", 31L);
        RepairStationDetailActivity detail = Robolectric.buildActivity(RepairStationDetailActivity.class, intent)
                .setup().get();
        // The detail of station 31 has loaded once its full address text appears.
        waitText(detail, "上海市上海市虹口区四川北路1688号");
        AppFlow.clickText(root(detail), "机油保养套餐");
        waitText(AppFlow.follow(ShopDetailActivity.class), "¥299.00");
        assertFalse(detail.findViewById(R.id.iv_favourite_company).isSelected());
        AppFlow.clickText(root(detail), "收藏");
        // 收藏 selects the favourite image and writes a storeFavourite record for member 1 and store
        // 31.
        Await.until(() -> detail.findViewById(R.id.iv_favourite_company).isSelected());
        assertTrue(StandIn.records("storeFavourite").contains("\"memberId\":1,\"storeId\":31"));

        AppFlow.clickText(root(detail), "电话：");
        // Picking the number in the phone dialog starts a dial intent whose data is the tel: URI
        // of that number.
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "021-65550101");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:021-65550101", dial.getDataString());
        AppFlow.clickText(root(detail), "分享");
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        // String.valueOf turns a null toast text into "null", so the poll does not throw before
        // the first toast appears.
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));

        AppFlow.clickText(root(detail), "地址：");
        LocationMapActivity map = AppFlow.follow(LocationMapActivity.class);
        // Route planning fails here, yet the map screen stays open after its toast.
        Await.until(() -> "路径规划失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(map.isFinishing());

        AppFlow.clickText(root(detail), "立即预约");
        ReservationActivity booking = AppFlow.follow(ReservationActivity.class);
        TextView car = booking.findViewById(R.id.tv_car_type);
        // Both the car type and the phone are filled in after the form opens, so the test waits
        // for both before submitting.
        Await.until(() -> car.length() > 0 && ((TextView) booking.findViewById(R.id.edt_phone)).length() > 0);
        AppFlow.clickText(root(booking), "提交预约");
        // Without a time the submit is refused at once, and the booking form stays open.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        booking.findViewById(R.id.ll_select_time).performClick();
        pickNineOClock();
        ((EditText) booking.findViewById(R.id.edt_note)).setText("换机油");
        AppFlow.clickText(root(booking), "提交预约");
        Await.until(booking::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The record text is passed as the assertion message so a failure shows it. The regex
        // requires the stored time to end in hour 09, followed by timePeriod 上午 and orderStatus
        // 10.
        String kept = StandIn.records("appointment");
        assertTrue(kept, kept.contains("\"storeId\":31,\"storeName\":\"车掌柜汽修(虹口店)\",\"carId\":\"1\""));
        assertTrue(kept, kept.contains("\"contact\":\"张伟\"") && kept.contains("\"note\":\"换机油\""));
        assertTrue(kept, kept.matches(".* 09\",\"timePeriod\":\"上午\",\"orderStatus\":10,\"note\":\"换机油\".*"));
    }

    /**
     * Picks 09 o'clock on a later date (next month, or next year in December), typed into the time
     * picker's columns, and confirms it.
     */
    static void pickNineOClock() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker columns are the children of the first child of the dialog's custom area.
        // Column 0 takes the year, 1 the month and 3 the hour.
        ViewGroup columns = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        Calendar now = Calendar.getInstance();
        boolean december = now.get(Calendar.MONTH) == Calendar.DECEMBER;
        // In March, Calendar.MONTH is 2, so 4 (April, counted from 1) goes into column 1. In
        // December, month plus 2 would be 13, so the next year goes into column 0 instead.
        type(columns.getChildAt(december ? 0 : 1), december ? now.get(Calendar.YEAR) + 1 : now.get(Calendar.MONTH) + 2);
        type(columns.getChildAt(3), 9);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void type(View column, int value) {
        // The column must be a ViewGroup whose first child is an EditText with a focus-change
        // listener; without one, getOnFocusChangeListener returns null.
        EditText field = (EditText) ((ViewGroup) column).getChildAt(0);
        field.setText(String.valueOf(value));
        // setText alone does not raise the focus change. Calling the listener with false makes the
        // column handle the text as it does when the field loses focus.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    /** A paid service of an order is booked from the order; its line then opens the appointment. */
    @Test
    public void paidServiceIsBookedFromItsOrder() {
        HomeActivity home = AppFlow.startSignedIn();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        AppFlow.clickText(root(home), "服务订单");
        ServiceOrderActivity orders = AppFlow.follow(ServiceOrderActivity.class);
        AppFlow.clickText(root(orders), "待确认");
        waitText(orders, "机油保养套餐");
        // 预约 inside the paid service's row opens the booking form with the service name as note.
        AppFlow.clickText(DiscoverTest.row(root(orders), "机油保养套餐"), "预约");
        ReservationActivity booking = AppFlow.follow(ReservationActivity.class);
        assertEquals("机油保养套餐", ((EditText) booking.findViewById(R.id.edt_note)).getText().toString());
        TextView car = booking.findViewById(R.id.tv_car_type);
        Await.until(() -> car.length() > 0);
        booking.findViewById(R.id.ll_select_time).performClick();
        // The time dialog is accepted with its preset value, so no column is typed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.clickText(root(booking), "提交预约");
        Await.until(booking::isFinishing);
        // Once the booking is made, the row's time field reads 查看预约 and a record for store 31 and
        // the service is kept.
        Await.until(() -> "查看预约".contentEquals(((TextView) DiscoverTest.row(root(orders), "机油保养套餐")
                .findViewById(R.id.tv_serviceorder_item_time)).getText()));
        assertTrue(StandIn.records("appointment").contains("\"storeId\":31"));
        assertTrue(StandIn.records("appointment").contains("\"serviceName\":\"机油保养套餐\""));
    }

    @Test
    public void stationRulesAndErrors() {
        AppFlow.startSignedIn();
        // Without a repairStationId extra, the detail finishes at once with a toast.
        RepairStationDetailActivity noId = Robolectric.buildActivity(RepairStationDetailActivity.class).setup().get();
        assertTrue(noId.isFinishing());
        assertEquals("店铺id传递错误", ShadowToast.getTextOfLatestToast());

        // A service that no station near the user offers
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairStationActivity.class);
        // The service is built in memory and passed whole as options. No station near the user
        // offers it, so the list answers with a toast.
        PlatSeviceType grease = new PlatSeviceType();
        grease.id = 29029911;
        grease.name = "底盘润滑";
        intent.putExtra("options", grease);
        intent.putExtra("isRepairStation", false);
        Robolectric.buildActivity(RepairStationActivity.class, intent).setup();
        Await.until(() -> "抱歉，您的周边暂无服务站".equals(ShadowToast.getTextOfLatestToast()));

        // A second tap on 收藏 cancels the collect
        Intent station = new Intent(RuntimeEnvironment.getApplication(), RepairStationDetailActivity.class);
        station.putExtra("repairStationId", 32L);
        RepairStationDetailActivity detail = Robolectric.buildActivity(RepairStationDetailActivity.class, station)
                .setup().get();
        waitText(detail, "途安汽车服务中心");
        AppFlow.clickText(root(detail), "收藏");
        Await.until(() -> detail.findViewById(R.id.iv_favourite_company).isSelected());
        // The second tap clears the selection, toasts 取消收藏 and removes store 32's favourite
        // record.
        AppFlow.clickText(root(detail), "收藏");
        Await.until(() -> !detail.findViewById(R.id.iv_favourite_company).isSelected());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(StandIn.records("storeFavourite").contains("\"storeId\":32"));

        // Saving the filter without a picked service
        Intent filter = new Intent(RuntimeEnvironment.getApplication(), ServiceFiltrateActivity.class);
        // The filter opens with no extras. Saving before a service is picked is refused with a
        // toast, and the screen stays open.
        ServiceFiltrateActivity none = Robolectric.buildActivity(ServiceFiltrateActivity.class, filter).setup().get();
        waitText(none, "小保养");
        AppFlow.clickText(root(none), "保存");
        assertEquals("请选择子条目", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());
    }
}
