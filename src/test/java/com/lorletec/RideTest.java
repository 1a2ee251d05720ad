/*
 * Drives the ride-share and logistics boards through the home menu as a fleet manager. It checks
 * what the boards list, what their detail screens show, and what publishing, closing and deleting
 * leave in StandIn's records. Shared helpers fill the driver offer form and the passenger request
 * form step by step, through the place, time and car pickers the forms open; the tests then submit
 * them. Kept records are read back as text with StandIn.records and searched for JSON fragments.
 * Some tests also put screens through stop, restart, recreate and destroy while their lists load.
 */
package com.lorletec;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.R;
import com.lorletec.logistics.LogisticsCarActivity;
import com.lorletec.logistics.LogisticsDetailActivity2;
import com.lorletec.logistics.LogisticsDriverDetailActivity;
import com.lorletec.logistics.LogisticsSitterDetailActivity;
import com.lorletec.logistics.MyPublishLogisticsActivity;
import com.lorletec.mycar.MyCarActivity;
import com.lorletec.mycar.MyCarActivity_addform_driver;
import com.lorletec.mycar.MyCarActivity_addform_sitter;
import com.lorletec.mycar.MyCarAddMapAddrActivity;
import com.lorletec.mycar.MyCarDriverDetailActivity;
import com.lorletec.mycar.MyCarSitterDetailActivity;
import com.lorletec.mycar.MyPublishCarActivity;
import com.lorletec.mycar.MyPublishCarDetailActivity;
import com.lorletec.search.SearchActivity;
import com.lorletec.task.CarChooseActivity;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ride-share and logistics: the boards, their details, search, publishing and one's own offers. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {

    /** The boards' records are in Beijing: the user is there, at 望京SOHO. */
    @Before
    public void locateInBeijing() {
        // The value is latitude, longitude and city, in that order. When a form is given no other
        // start point, the records below expect 39.993 as the latitude and 116.48 as the
        // longitude.
        System.setProperty("baidu.location", "39.993,116.48,北京市");
    }

    /**
     * Takes the list from the fragment at that index in the fragment manager's list. On the ride
     * board, index 0 holds the passengers and index 1 the cars. The list is looked up afresh on
     * each call, not kept.
     */
    private static ListView list(android.support.v4.app.FragmentActivity screen, int index) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(index).getView().findViewById(R.id.mycar_fragment_listview);
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rideBoardShowsPassengersAndCarsWithTheirDetailsAndCalls() {
        MyCarActivity board = Fleet.open("顺风车", MyCarActivity.class);
        ListView passengers = list(board, 0);
        // The phone view inside the passenger row starts a call with a tel: URI. Nothing else
        // starts in between, so it is the next started activity.
        Fleet.rowView(passengers, "通州北苑").findViewById(R.id.mycar_chengke_tel).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900139000", call.getDataString());
        Fleet.clickRow(passengers, "通州北苑");
        MyCarDriverDetailActivity passenger = AppFlow.follow(MyCarDriverDetailActivity.class);
        // The detail screen loads its record after it opens, so the test waits on the start-place
        // field.
        Await.until(() -> "通州北苑".equals(text(passenger, R.id.mypublishcar_addtask_ck_qsd)));
        // This tab shows the cars, whose list is fragment 1.
        Fleet.click(board, R.id.txt_mycar_sitter);
        Fleet.clickRow(list(board, 1), "回龙观");
        MyCarSitterDetailActivity car = AppFlow.follow(MyCarSitterDetailActivity.class);
        Await.until(() -> "西二旗".equals(text(car, R.id.mypublishcar_addtask_driver_tjd)));
        // The destination is read without waiting, on the expectation that it is filled along with
        // the via point.
        assertEquals("国贸", text(car, R.id.mypublishcar_addtask_driver_mdd));
    }

    @Test
    public void rideBoardKeepsTheCarsWithinTheChosenDistanceAndTime() {
        MyCarActivity board = Fleet.open("顺风车", MyCarActivity.class);
        ListView cars = list(board, 1);
        // Waits until the cars have loaded with 回龙观 among them, so the filters below start from
        // the full list.
        Fleet.position(cars, "回龙观");
        Fleet.click(board, R.id.mycar_txt_dis_lo);
        // The 1 km filter leaves one car, the 望京 row at 0.9 km from the set location; 回龙观 is
        // dropped.
        Fleet.clickRow(popup(), "1KM内");
        Await.until(() -> cars.getAdapter().getCount() == 1);
        assertEquals("0.9KM", ((TextView) Fleet.rowView(cars, "望京").findViewById(R.id.mycar_distance)).getText().toString());
        Fleet.click(board, R.id.mycar_txt_time_lo);
        // Adding the half-hour filter empties the list.
        Fleet.clickRow(popup(), "半小时内");
        Await.until(() -> cars.getAdapter().getCount() == 0);
    }

    /**
     * The board's drop-downs use pop_xl_listview, not the pop_List that Fleet.popupList looks for.
     */
    private static ListView popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_xl_listview);
    }

    /**
     * A car owner's offer on the board that the menu item opens, from 中关村 to 北京西站 through the
     * via points (if any), is published; the offers kept.
     */
    private static String publishOffer(String menu, Class<? extends android.app.Activity> screen, String... via) {
        MyCarActivity_addform_driver form = offerForm(Fleet.open(menu, screen), via);
        Fleet.click(form, R.id.mycar_driver_btn_add);
        // isFinishing turns true once the form closes after a successful send. Only then is the
        // toast checked.
        Await.until(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Returns every kept offer as one text, which the callers search for JSON fragments.
        return StandIn.records("ownerOffer");
    }

    /** The offer form of the board, filled as publishOffer says, not yet sent. */
    private static MyCarActivity_addform_driver offerForm(android.app.Activity board, String... via) {
        Fleet.click(board, R.id.mycar_sitter_btn);
        MyCarActivity_addform_driver form = AppFlow.follow(MyCarActivity_addform_driver.class);
        // Both places go through the place search. 中关村 is both the keyword and the name; for the
        // destination, the keyword 站 is only part of the name picked, 北京西站.
        Places.pick(form, R.id.mycar_addtask_driver_qsd, "中关村", "中关村");
        Places.pick(form, R.id.mycar_addtask_driver_mdd, "站", "北京西站");
        Fleet.click(form, R.id.mycar_addtask_driver_time);
        // Confirms the date dialog at its preset value. The shown time is read so it can be
        // compared after the via points are picked.
        Fleet.confirmDate();
        String time = text(form, R.id.mycar_addtask_driver_time);
        if (via.length > 0) {
            Places.pickVia(form, R.id.mycar_addtask_driver_tjd, via);
        }
        // The via-point picker returns to the form through onActivityResult, and the chosen time
        // must come through that unchanged.
        assertEquals(time, text(form, R.id.mycar_addtask_driver_time));
        Fleet.click(form, R.id.mycar_selcartype_tv);
        CarChooseActivity car = AppFlow.follow(CarChooseActivity.class);
        // The car chooser's row with this plate is picked, and its result is handed back to the
        // form the same way.
        Fleet.clickRow(car.findViewById(R.id.list), "京A12345");
        Fleet.returnResult(form, car);
        ((EditText) form.findViewById(R.id.mycar_addtask_driver_money)).setText("35");
        // a seat count cleared by hand counts on from 0
        ((TextView) form.findViewById(R.id.mycar_addtask_driver_zw_value)).setText("");
        // One tap on plus after the clearing gives a seat count of 1.
        Fleet.click(form, R.id.mycar_addtask_driver_zw_jia);
        return form;
    }

    @Test
    public void carOwnerPublishesARideWithViaPointsKeepingItsTime() {
        // Via points are picked in order, and each is kept as its own location_1 entry. Only 五道口's
        // location_2 is checked.
        String kept = publishOffer("顺风车", MyCarActivity.class, "五道口", "西单");
        assertTrue(kept, kept.contains("\"departure_place\":\"中关村\",\"destination_place\":\"北京西站\"")
                && kept.contains("\"location_1\":\"五道口\",\"location_2\":\"北京市海淀区成府路\"")
                && kept.contains("\"location_1\":\"西单\""));
    }

    @Test
    public void carOwnerPublishesARideWithNoViaPointFromWhereTheyAre() {
        // With no via point, the record carries locateInBeijing's coordinates, longitude 116.48
        // and latitude 39.993. The record puts longitude first, though the property lists latitude
        // first.
        String kept = publishOffer("顺风车", MyCarActivity.class);
        assertTrue(kept, kept.contains("\"departure_place\":\"中关村\",\"destination_place\":\"北京西站\"")
                && kept.contains("\"longitude\":\"116.48\",\"latitude\":\"39.993\""));
    }

    @Test
    public void carrierOffersATruckOnTheLogisticsBoard() {
        // The same offer form, reached from the logistics board, keeps its record under ownerOffer
        // with type 2.
        String kept = publishOffer("物流配载", LogisticsCarActivity.class);
        assertTrue(kept, kept.contains("\"type\":2,\"departure_place\":\"中关村\",\"destination_place\":\"北京西站\""));
    }

    @Test
    public void passengerAsksForARideFromWhereTheyAre() {
        // The request goes through the same submit, finish and toast steps as an offer. Its record
        // is kept under passengerRequest.
        MyCarActivity_addform_sitter form = requestForm(Fleet.open("顺风车", MyCarActivity.class));
        Fleet.click(form, R.id.mycar_sitter_btn_add);
        Await.until(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String kept = StandIn.records("passengerRequest");
        assertTrue(kept, kept.contains("\"destination_place\":\"虹桥机场\",") && kept.contains("\"latitude\":\"39.993\""));
    }

    /** The board's passenger form, asking a ride from 人民广场 to 虹桥机场 for two, not yet sent. */
    private static MyCarActivity_addform_sitter requestForm(MyCarActivity board) {
        // Switching the tab first makes the add button open the passenger form instead of the
        // driver offer form.
        Fleet.click(board, R.id.txt_mycar_sitter);
        Fleet.click(board, R.id.mycar_sitter_btn);
        MyCarActivity_addform_sitter form = AppFlow.follow(MyCarActivity_addform_sitter.class);
        Fleet.click(form, R.id.mycar_addtask_ck_qsd);
        // The place picker is not driven here. The click makes the form start it, and
        // receiveResult matches that start by its request intent, then calls onActivityResult with
        // 103 as the result code and the place under qsd.
        shadowOf(form).receiveResult(new Intent(form, MyCarAddMapAddrActivity.class), 103, new Intent().putExtra("qsd", "人民广场"));
        Fleet.click(form, R.id.mycar_addtask_ck_mdd);
        // The destination also comes back under the qsd key, this time with result code 104.
        shadowOf(form).receiveResult(new Intent(form, MyCarAddMapAddrActivity.class), 104, new Intent().putExtra("qsd", "虹桥机场"));
        Fleet.click(form, R.id.mycar_addtask_ck_rs_jia);
        ((EditText) form.findViewById(R.id.fb_dw_ck_beizhu)).setText("两人同行");
        return form;
    }

    /**
     * An offer or request that the platform refuses (the fleet password kept on the phone was
     * changed elsewhere) keeps its form open with what was entered.
     */
    @Test
    public void refusedOfferAndRequestKeepTheirForms() {
        // One board serves both forms, since each form is a screen of its own started from it.
        MyCarActivity board = Fleet.open("顺风车", MyCarActivity.class);
        MyCarActivity_addform_driver offer = offerForm(board);
        // Changing the stored password after the form is filled makes the platform refuse the next
        // send.
        MyApplication.setString("userpwd", "changed");
        Fleet.click(offer, R.id.mycar_driver_btn_add);
        Await.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send leaves the form open, still holding the money that was entered.
        assertFalse(offer.isFinishing());
        assertEquals("35", text(offer, R.id.mycar_addtask_driver_money));
        MyCarActivity_addform_sitter request = requestForm(board);
        // Clears the toast record, so the wait below sees the request's own refusal and not the
        // offer's toast, which is still the latest.
        ShadowToast.reset();
        Fleet.click(request, R.id.mycar_sitter_btn_add);
        Await.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(request.isFinishing());
        // After the refusal the submit button is clickable again, so the request can be sent
        // again.
        assertTrue(request.findViewById(R.id.mycar_sitter_btn_add).isClickable());
    }

    @Test
    public void logisticsBoardShowsCargoAndTrucksWithTheirDetails() {
        LogisticsCarActivity board = Fleet.open("物流配载", LogisticsCarActivity.class);
        // On this board, index 0 shows the cargo first. After the tab click, index 0 is looked up
        // again and shows the trucks.
        Fleet.clickRow(list(board, 0), "北京亦庄");
        LogisticsDriverDetailActivity cargo = AppFlow.follow(LogisticsDriverDetailActivity.class);
        // The detail loads its record after opening, so its whole window is searched until the
        // place text shows.
        Await.until(() -> AppFlow.findText(cargo.getWindow().getDecorView(), "天津武清") != null);
        Fleet.click(board, R.id.txt_mycar_sitter);
        Fleet.clickRow(list(board, 0), "天津港");
        LogisticsSitterDetailActivity truck = AppFlow.follow(LogisticsSitterDetailActivity.class);
        Await.until(() -> AppFlow.findText(truck.getWindow().getDecorView(), "北京大兴") != null);
    }

    @Test
    public void searchFindsRidesByPlace() {
        MyCarActivity board = Fleet.open("顺风车", MyCarActivity.class);
        Fleet.click(board, R.id.title_ss);
        SearchActivity search = AppFlow.follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.searchui_edittxt)).setText("国贸");
        Fleet.click(search, R.id.searchui_txtsearch);
        ListView found = search.findViewById(R.id.searchui_listview);
        Await.until(() -> found.getAdapter() != null);
        // Exactly one record matches 国贸, and it must be the row showing 通州北苑. Otherwise position
        // fails and lists every row's text.
        assertEquals(1, found.getAdapter().getCount());
        Fleet.position(found, "通州北苑");
    }

    @Test
    public void ownRideOfferIsClosed() {
        MyPublishCarActivity mine = Fleet.open("我发布的顺风车", MyPublishCarActivity.class);
        ListView offers = mine.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.mypublish_car_fragment_listview);
        Fleet.clickRow(offers, "望京");
        MyPublishCarDetailActivity detail = AppFlow.follow(MyPublishCarDetailActivity.class);
        // The detail's button closes the offer. The screen finishes, and the record leaves
        // ownerOffer.
        Fleet.click(detail, R.id.publishmycar_driver_btn_add);
        Await.until(detail::isFinishing);
        assertEquals("成功关闭！", ShadowToast.getTextOfLatestToast());
        assertFalse(StandIn.records("ownerOffer").contains("\"destination_place\":\"中关村\""));
    }

    @Test
    public void ownCargoRequestIsDeleted() {
        MyPublishLogisticsActivity mine = Fleet.open("我发布的物流", MyPublishLogisticsActivity.class);
        // Cargo requests are in the second fragment, at index 1.
        ListView requests = mine.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.mypublish_logistics_fragment_listview);
        Fleet.clickRow(requests, "北京丰台");
        LogisticsDetailActivity2 detail = AppFlow.follow(LogisticsDetailActivity2.class);
        Fleet.click(detail, R.id.tv_delete);
        Await.until(detail::isFinishing);
        // The deleted cargo request leaves passengerRequest, the same records that passenger
        // requests go to.
        assertFalse(StandIn.records("passengerRequest").contains("\"destination_place\":\"河北保定\""));
    }

    /**
     * One's own offers and requests open while they reload on coming back to them, and their
     * screen can be left before its records come.
     */
    @Test
    public void ownOffersAndRequestsOpenWhileTheyReloadAndCanBeLeftEarly() {
        // Signing in and tapping separately keeps the home screen for the second menu tap below.
        com.selralin.chezhanggui.activity.HomeActivity home = Fleet.signIn(AppFlow.ACCOUNT, AppFlow.PASSWORD, "2");
        Fleet.tap(home, "我发布的顺风车");
        ActivityController<MyPublishCarActivity> cars = Fleet.nextControlled(MyPublishCarActivity.class);
        ListView offers = cars.get().getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.mypublish_car_fragment_listview);
        // The row's position is taken before the reload and used while the reload runs.
        int offer = Fleet.position(offers, "望京");
        // Leaving and coming back starts a reload. The row is clicked at once, with a null view,
        // before the reload ends.
        cars.pause().stop().restart().resume();
        offers.performItemClick(null, offer, offer);
        AppFlow.follow(MyPublishCarDetailActivity.class);
        Fleet.tap(home, "我发布的物流");
        ActivityController<MyPublishLogisticsActivity> cargo = Fleet.nextControlled(MyPublishLogisticsActivity.class);
        ListView requests = cargo.get().getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.mypublish_logistics_fragment_listview);
        int request = Fleet.position(requests, "北京丰台");
        // Waits out the click guard, which spaces clicks apart, before the next row click.
        Await.clickGap();
        cargo.pause().stop().restart().resume();
        requests.performItemClick(null, request, request);
        AppFlow.follow(LogisticsDetailActivity2.class);
        // Restarting starts another load, and the screen is stopped and destroyed before its
        // records arrive.
        cargo.pause().stop().restart().stop().destroy();
        // The test ends only once StandIn reports quiet, so the loads still running after destroy
        // finish within this test.
        Await.until(StandIn::quiet);
    }

    /** Rotation rebuilds the tabs of one's own offers and requests, each with its own records. */
    @Test
    public void ownOffersAndRequestsComeBackAfterRotation() {
        com.selralin.chezhanggui.activity.HomeActivity home = Fleet.signIn(AppFlow.ACCOUNT, AppFlow.PASSWORD, "2");
        Fleet.tap(home, "我发布的物流");
        // recreate rebuilds the screen as a rotation does. The rebuilt second tab must still list
        // 北京丰台.
        android.support.v4.app.FragmentActivity turned = Fleet.nextControlled(MyPublishLogisticsActivity.class).recreate().get();
        Fleet.position(turned.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.mypublish_logistics_fragment_listview), "北京丰台");
        Fleet.tap(home, "我发布的顺风车");
        // The same check for the ride offers: after recreate, the first tab must list 望京.
        turned = Fleet.nextControlled(MyPublishCarActivity.class).recreate().get();
        Fleet.position(turned.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.mypublish_car_fragment_listview), "望京");
    }
}
