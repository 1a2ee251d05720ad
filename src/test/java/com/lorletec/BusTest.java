/*
 * Robolectric tests that drive the shuttle-bus screens end to end. Each test opens a screen
 * through the Fleet and AppFlow helpers, acts on views by id or by visible text, and uses
 * Await.until to wait for asynchronous replies. It then checks both what the screen shows and what
 * StandIn.records holds on the server side. Pickers and other started screens are followed to
 * their activity and their results are handed back to the opener, so a single test crosses several
 * activities.
 */
package com.lorletec;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.baidumap.BaiduMapActivity;
import com.lorletec.bluetooth.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorletec.mybus.BarCodeActivity;
import com.lorletec.mybus.ChooseTjdActivity;
import com.lorletec.mybus.ChooseTjdFragment;
import com.lorletec.mybus.MipcaActivityCapture;
import com.lorletec.mybus.MyBusActivity;
import com.lorletec.mybus.MyPublishActivity;
import com.lorletec.mybus.MyPublishDetailActivity;
import com.lorletec.mybus.MyBusDetailActivity;
import com.lorletec.mybus.MySearchBusActivity;
import com.lorletec.mybus.PublishBusActivity;
import com.lorletec.mycar.MyCarAddMapAddrActivity;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.task.ChooseMotorCadeActivity;
import com.lorletec.task.DriverChooseActivity;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.obdmk.base.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shuttle buses: follow, search, live stops, publish, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {

    @Test
    public void homeMenusFleetLogInRefusesAWrongPasswordThenListsTheAccountsBuses() {
        // Clearing the stored log-in flag makes the bus menu send the user to the log-in screen
        // first.
        AppConfig.waiisLogin = false;
        HomeActivity home = AppFlow.startSignedIn();
        Fleet.tap(home, "班车");
        LoginActivity login = AppFlow.follow(LoginActivity.class);
        // The wrong password comes first, and the test waits for the refusal text before retrying
        // with the right one, so both outcomes run on one screen.
        Fleet.logIn(login, "13900139000", "000000");
        Await.until(() -> AppFlow.findText(login.getWindow().getDecorView(), "登陆失败，账号或密码错误！") != null);
        Fleet.logIn(login, "13900139000", "654321");
        // Success is detected through the flag the log-in sets, not through a change of screen.
        Await.until(() -> AppConfig.waiisLogin);
        // past the OBD hub the log-in goes on to
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Fleet.tap(home, "班车");
        MyBusActivity buses = AppFlow.follow(MyBusActivity.class);
        // The list must hold a row with this plate; the returned row index is not needed here.
        Fleet.position(buses.findViewById(R.id.lv_list), "京A12345");
    }

    @Test
    public void followsASearchedBusAndUnfollowsOneBySwipe() {
        MyBusActivity buses = Fleet.open("班车", MyBusActivity.class);
        ListView list = buses.findViewById(R.id.lv_list);
        Fleet.position(list, "京A88888");
        ((EditText) buses.findViewById(R.id.et_search)).setText("京B");
        Fleet.click(buses, R.id.iv_search);
        MySearchBusActivity found = Fleet.next(MySearchBusActivity.class);
        Fleet.clickRow(found.findViewById(R.id.lv_list), "京B35791");
        // Following is checked on the server record for bus id 2, which the row click must create.
        Await.until(() -> StandIn.records("busFollow").contains("\"attention_bus_id\":\"2\""));
        // Hands the cancelled search screen's result back to the bus list, which is then expected
        // to show both followed buses.
        shadowOf(buses).receiveResult(found.getIntent(), Activity.RESULT_CANCELED, null);
        Await.until(() -> list.getAdapter().getCount() == 2);
        // Unfollowing uses the button inside the other bus's row, so the list drops from two rows
        // to one.
        Fleet.clickInRow(list, "京A88888", "取消关注");
        Await.until(() -> !StandIn.records("busFollow").contains("\"attention_bus_id\":\"1\""));
        Await.until(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void followedBusShowsItsStopsAndMap() {
        // Signs in with a second account and the third argument 2 before opening the bus list.
        MyBusActivity buses = Fleet.openAs("13900139000", "654321", "2", "班车", MyBusActivity.class);
        Fleet.clickRow(buses.findViewById(R.id.lv_list), "京A12345");
        ActivityController<MyBusDetailActivity> shown = Fleet.nextControlled(MyBusDetailActivity.class);
        MyBusDetailActivity detail = shown.get();
        ListView stops = detail.findViewById(R.id.lv_list);
        Await.until(() -> stops.getAdapter() != null && stops.getAdapter().getCount() == 3);
        // The arrival text must be in the second of the three stop rows, index 1.
        assertEquals(1, Fleet.position(stops, "车辆京A12345已到达此站"));
        // drawn again (position() draws each row), the bus is still at the same stop
        assertEquals(1, Fleet.position(stops, "车辆京A12345已到达此站"));
        // Service hours are shown as the start and end times joined by a hyphen.
        assertEquals("06:00:00-06:50:00", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        Fleet.click(detail, R.id.ditu);
        BaiduMapActivity map = AppFlow.follow(BaiduMapActivity.class);
        // The detail screen is paused and stopped after the map starts, as when it goes to the
        // background. The test only requires that neither step throws.
        shown.pause().stop();
        assertNotNull(map);
    }

    @Test
    public void publishesABusWithItsPickedCarFleetAndDriver() {
        PublishBusActivity form = Fleet.open("发布班车", PublishBusActivity.class);
        // Each pick passes the text clicked and the place chosen. The stored destination is the
        // second value, as the assertion on the kept records checks.
        Places.pick(form, R.id.tv_startplace, "天通苑", "天通苑");
        Places.pick(form, R.id.tv_endplace, "望京", "望京SOHO");
        Places.pickVia(form, R.id.iv_add, "立水桥", "回龙观");
        // Via stops are shown in the order they were picked, joined by an arrow.
        assertEquals("立水桥→回龙观", ((TextView) form.findViewById(R.id.tv_tjd)).getText().toString());
        // The start date, end date and both times each open a picker that is confirmed before the
        // next field is touched.
        Fleet.click(form, R.id.tv_start);
        Fleet.confirmDate();
        Fleet.click(form, R.id.tv_end);
        Fleet.confirmDate();
        Fleet.click(form, R.id.tv_starttime);
        Fleet.confirmDate();
        Fleet.click(form, R.id.tv_endtime);
        Fleet.confirmDate();
        Fleet.click(form, R.id.rl_car);
        CarChooseActivity car = AppFlow.follow(CarChooseActivity.class);
        Fleet.clickRow(car.findViewById(R.id.list), "京A12345");
        // Returns the car picker's result to the form, as a real pick would.
        Fleet.returnResult(form, car);
        Fleet.click(form, R.id.rl_fleet);
        ChooseMotorCadeActivity fleet = AppFlow.follow(ChooseMotorCadeActivity.class);
        Fleet.clickRow(fleet.findViewById(R.id.list), "顺达物流车队");
        Fleet.returnResult(form, fleet);
        Fleet.click(form, R.id.rl_drive);
        DriverChooseActivity driver = AppFlow.follow(DriverChooseActivity.class);
        Fleet.clickRow(driver.findViewById(R.id.list), "王强");
        Fleet.returnResult(form, driver);
        ((EditText) form.findViewById(R.id.et_reason)).setText("早班通勤");
        Fleet.click(form, R.id.tv_publish);
        Await.until(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String kept = StandIn.records("bus");
        // The kept records are passed as the assertion message, so a failure prints what the
        // server stored.
        assertTrue(kept, kept.contains("\"departure_place\":\"天通苑\",\"destination_place\":\"望京SOHO\"") && kept.contains("\"driver_id\":2"));
        // Each via stop is stored in numbered location fields with its name, address and
        // coordinates.
        assertTrue(kept, kept.contains("\"location_1\":\"立水桥\",\"location_2\":\"北京市朝阳区立水桥\",\"longitude\":\"116.4117\",\"latitude\":\"40.0526\""));
        assertTrue(kept, kept.contains("\"location_1\":\"回龙观\""));
    }

    @Test
    public void scanningABusQrCodeFollowsIt() throws Exception {
        MyBusActivity buses = Fleet.open("班车", MyBusActivity.class);
        Fleet.click(buses, R.id.iv_sys);
        MipcaActivityCapture scan = AppFlow.follow(MipcaActivityCapture.class);
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Surface callbacks are fired by hand because the shadow surface does not create one. The
        // capture screen is expected to open its camera once the surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera sits in a private field of the capture screen and is read by reflection to
        // learn its preview size.
        Field opened = MipcaActivityCapture.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded at exactly the preview size so its matrix lines up with the frame
        // pixel for pixel.
        BitMatrix code = new QRCodeWriter().encode("2;京B35791", BarcodeFormat.QR_CODE, size.width, size.height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // A YUV 4:2:0 frame holds width*height luma bytes plus half as many chroma bytes. For
        // example, a 640×480 preview needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luma plane is drawn, with dark modules as 0 and light ones as 255; the
                // chroma bytes stay zero.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // Delivers the frame as though the camera had produced it.
        shadowOf(camera).invokePreviewCallback(frame);
        Await.until(scan::isFinishing);
        // The decoded code must follow bus id 2 on the server, and the scanner must close with
        // RESULT_OK.
        assertTrue(StandIn.records("busFollow").contains("\"attention_bus_id\":\"2\""));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    @Test
    public void myPublishedBusIsEditedSharedAsQrAndDeleted() {
        MyPublishActivity mine = Fleet.open("我发布的班车", MyPublishActivity.class);
        ListView list = mine.findViewById(R.id.lv_list);
        // The position plus one equals 1, so the bus is in the first row.
        assertEquals(1, Fleet.position(list, "京A12345") + 1);
        Fleet.clickRow(list, "京A12345");
        MyPublishDetailActivity detail = AppFlow.follow(MyPublishDetailActivity.class);
        TextView start = detail.findViewById(R.id.tv_startplace);
        // Waits for the detail screen to load the bus before anything is edited.
        Await.until(() -> "望京".equals(start.getText().toString()));
        assertEquals("酒仙桥", ((TextView) detail.findViewById(R.id.tv_tjd)).getText().toString());
        Fleet.click(detail, R.id.tv_startplace);
        // Simulates the address picker returning with request code 100 and a new start place in
        // the qsd extra.
        shadowOf(detail).receiveResult(new Intent(detail, MyCarAddMapAddrActivity.class), 100, new Intent().putExtra("qsd", "大望路"));
        Fleet.click(detail, R.id.tv_modify);
        Await.until(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.records("bus").contains("\"departure_place\":\"大望路\""));

        // A fresh detail screen built from the same intent shows whether the saved start place
        // comes back from the server.
        MyPublishDetailActivity again = Robolectric.buildActivity(MyPublishDetailActivity.class, detail.getIntent()).setup().get();
        Await.until(() -> "大望路".equals(((TextView) again.findViewById(R.id.tv_startplace)).getText().toString()));
        Fleet.click(again, R.id.iv_barCode);
        BarCodeActivity qr = AppFlow.follow(BarCodeActivity.class);
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_barCode)).getDrawable());
        // A long press on the code saves it as an image, and the toast names a file ending in
        // .jpg.
        qr.findViewById(R.id.iv_barCode).performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(".jpg"));
        Fleet.click(again, R.id.tv_delete);
        // Deleting asks for confirmation, and the yes button in the latest dialog is clicked.
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        Await.until(again::isFinishing);
        // Bus id 3 must no longer appear in the server records.
        assertFalse(StandIn.records("bus").contains("\"bus_id\":\"3\""));
    }

    @Test
    public void viaSearchForAKeywordNamingNoPlaceSaysSo() {
        ChooseTjdActivity via = Robolectric.setupActivity(ChooseTjdActivity.class);
        ChooseTjdFragment search = (ChooseTjdFragment) via.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((EditText) search.getView().findViewById(R.id.et_search)).setText("火星基地");
        Await.until(() -> "未找到相关结果".equals(ShadowToast.getTextOfLatestToast()));
        // No adapter is set when nothing matches, so the list stays empty.
        assertNull(((ListView) search.getView().findViewById(R.id.list)).getAdapter());
    }
}
