/*
 * Robolectric tests of OBD screens started straight from their classes: the car list, binding a
 * new car with the brand list and the licence photo, SOS with nearby repair shops and insurer
 * numbers, the simulated check and the splash screen. Before each test, signedIn resets StandIn
 * and stores the OBD account, password and user name. The pick helper fills list-dialog fields,
 * and results of activities started for a result are handed back by hand through
 * ShadowActivity.receiveResult. Saved data is checked through StandIn.records.
 */
package com.selralin.chezhanggui.obdmk;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Constants;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.adapter.CarBrandAdapter;
import com.selralin.chezhanggui.obdmk.base.StartActivity;
import com.selralin.chezhanggui.obdmk.main.IndexActivity;
import com.selralin.chezhanggui.obdmk.mycar.AddNewCarActivity;
import com.selralin.chezhanggui.obdmk.mycar.MyCarListActivity;
import com.selralin.chezhanggui.obdmk.mycar.SearchCarActivity;
import com.selralin.chezhanggui.obdmk.sos.SosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The OBD module's screens that no screen of the app opens: my cars (binding a new car, with its
 * licence photo and A–Z brand list) and SOS from their launcher entries, the simulated check and
 * the splash screen as the module's own callers start them.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdScreensTest {

    @Before
    public void signedIn() {
        StandIn.start();
        StandIn.reset();
        SharedPreferenceManager.setString("useraccount", AppFlow.ACCOUNT);
        SharedPreferenceManager.setString("userpwd", AppFlow.PASSWORD);
        // The user name is stored as well, since the car list shows it in its header.
        SharedPreferenceManager.setString("username", "张伟");
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view, then the row of the list dialog it opens that shows the text. */
    private static void pick(Activity activity, int id, String row) {
        // The view is found by its current text, so this works whatever placeholder the field
        // shows before it is tapped.
        AppFlow.clickText(activity.findViewById(id), text(activity, id));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's rows may fill in later, so the row is waited for before clickItem finds its
        // list.
        Await.until(() -> AppFlow.findText(dialog, row) != null);
        ObdFlowTest.clickItem(AppFlow.findText(dialog, row));
    }

    @Test
    public void myCarsListsTheAccountsCars() {
        MyCarListActivity cars = AppFlow.launch(MyCarListActivity.class);
        ListView list = cars.findViewById(R.id.listview_mycar);
        Await.until(() -> list.getAdapter() != null);
        // Four cars here, where the car choice in ObdFlowTest offers three and leaves out the
        // type-4 car.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("张伟", text(cars, R.id.user_name));
        assertEquals(AppFlow.ACCOUNT, text(cars, R.id.user_account));
    }

    @Test
    public void bindingANewCarWithAPhotoOfItsLicence() throws Exception {
        // Camera and storage permissions are granted before the form opens, so taking the photo
        // needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyCarListActivity cars = AppFlow.launch(MyCarListActivity.class);
        AppFlow.clickText(cars.getWindow().getDecorView(), "+ 添加车辆");
        AddNewCarActivity form = AppFlow.follow(AddNewCarActivity.class);
        ShadowActivity shadow = shadowOf(form);
        pick(form, R.id.txt_cartype, "SUV");
        pick(form, R.id.txt_machinetype, "蓝牙模块");

        // the brand comes from the A–Z list
        AppFlow.clickText(form.findViewById(R.id.txt_carbrand), "点击选择");
        Intent brands = shadow.getNextStartedActivityForResult().intent;
        // Robolectric does not start the requested activity, so the brand list is built from the
        // intent the form sent.
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, brands).setup().get();
        ListView list = search.findViewById(R.id.listview_member);
        Await.until(() -> list.getAdapter() != null);
        assertEquals("奥迪", ((CarBrandAdapter) list.getAdapter()).getItem(0).getName());
        // one index letter per entry of the bar, shown once
        int shown = 0;
        LinearLayout bar = search.findViewById(R.id.right_zimubiao);
        for (int i = 0; i < bar.getChildCount(); i++) {
            shown += bar.getChildAt(i).getLayoutParams().height > 0 ? 1 : 0;
        }
        assertEquals(28, shown);
        assertEquals(28, bar.getChildCount());
        ObdFlowTest.clickItem(AppFlow.findText(list, "大众"));
        // Hands the brand list's own result code and intent back to the form, as the system would
        // on return.
        shadow.receiveResult(brands, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("大众", text(form, R.id.txt_carbrand));
        pick(form, R.id.txt_carmodel, "速腾 2021款 280TSI");

        AppFlow.clickText(form.findViewById(R.id.txt_caryear), "点击选择");
        // The year dialog is confirmed with its preset value.
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认选择");
        // The insurance, service, inspection and purchase dates each take the picker's preset
        // date.
        for (int id : new int[]{R.id.txt_baoxian, R.id.txt_baoyang, R.id.txt_nianjian, R.id.txt_buy}) {
            form.findViewById(id).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // View ids are kept as strings so that ids and texts fit in one array. They are parsed
        // back before use.
        String[][] typed = {{"" + R.id.edt_obdnumber, "OBD300021"}, {"" + R.id.edt_vin, "LVHFC1653M6012345"},
                {"" + R.id.edt_fadongji, "L15B7A123456"}, {"" + R.id.edt_chepai, "京E86420"},
                {"" + R.id.edt_sim, "1440012345678"}, {"" + R.id.edt_licheng, "12800"}};
        for (String[] field : typed) {
            ((EditText) form.findViewById(Integer.parseInt(field[0]))).setText(field[1]);
        }
        AppFlow.clickText(form.getWindow().getDecorView(), "提交");
        // Without a licence photo the submit shows a prompt and does not save.
        assertTrue(AppFlow.findText(form.getWindow().getDecorView(), "请上传行驶证！") != null);

        // the licence photo: the camera writes where the app asks and answers OK
        form.findViewById(R.id.uploadimg).performClick();
        AppFlow.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries the file Uri the app asked for. The test writes a 64×40 JPEG
        // at quality 90 under PICTURES_PATH with that Uri's last path segment as its name, then
        // answers OK with no data, so the app must read the photo from that file.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(Constants.PICTURES_PATH, output.getLastPathSegment()))) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // The photo is uploaded after the camera result, and the form says so once it is done.
        Await.until(() -> AppFlow.findText(form.getWindow().getDecorView(), "图片上传成功！") != null);

        AppFlow.clickText(form.getWindow().getDecorView(), "提交");
        Await.until(form::isFinishing);
        JsonObject car = null;
        // Walks all saved vehicles and keeps the last one with the new plate. If none matches, car
        // stays null and the first assert fails.
        for (JsonElement kept : new JsonParser().parse(StandIn.records("vehicle")).getAsJsonArray()) {
            car = "京E86420".equals(kept.getAsJsonObject().get("license_plate_number").getAsString()) ? kept.getAsJsonObject() : car;
        }
        // The form saves ids for the chosen brand, model and device type, and the uploaded photo's
        // path, rather than their display texts.
        assertEquals("1", car.get("memberId").getAsString());
        assertEquals("3", car.get("brand_id").getAsString());
        assertEquals("2", car.get("vehicle_brand_model_id").getAsString());
        assertEquals("2", car.get("device_type").getAsString());
        assertEquals("upload/1.png", car.get("driving_license_photo").getAsString());
    }

    @Test
    public void sosLooksForRepairShopsAndDialsEmergencyNumbers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SosActivity sos = AppFlow.launch(SosActivity.class);
        // one location fix, then the nearby search: the repair shops within 2 km, nearest first
        ListView shops = sos.findViewById(R.id.listview_fujinzhiyuan);
        Await.until(() -> shops.getAdapter() != null);
        assertEquals(2, shops.getAdapter().getCount());
        assertNotNull(AppFlow.findText(shops.getAdapter().getView(0, null, shops), "虹口汽车维修中心"));
        ListView insurers = sos.findViewById(R.id.mylistview_baoxiangongsi);
        // The insurer list has nine entries. Tapping a row starts a dial intent with that
        // insurer's number and does not place the call.
        assertEquals(9, insurers.getAdapter().getCount());
        insurers.getAdapter().getView(0, null, insurers).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95518", dial.getDataString());
    }

    @Test
    public void sosAllowedOnlyLocationStillLooksForRepairShops() {
        SosActivity sos = AppFlow.launch(SosActivity.class);
        // No permission was granted before launch, so the activity asks. Location is answered as
        // granted and every other permission as denied.
        String[] asked = shadowOf(sos).getLastRequestedPermission().requestedPermissions;
        int[] answers = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            boolean location = asked[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || asked[i].equals(Manifest.permission.ACCESS_FINE_LOCATION);
            answers[i] = location ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The application's grants are made to match the answers, so later permission checks agree
        // with the result delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        sos.onRequestPermissionsResult(shadowOf(sos).getLastRequestedPermission().requestCode, asked, answers);
        ListView shops = sos.findViewById(R.id.listview_fujinzhiyuan);
        Await.until(() -> shops.getAdapter() != null);
        assertEquals(2, shops.getAdapter().getCount());
    }

    @Test
    public void simulatedCheckEndsWithTheResultPanel() {
        IndexActivity check = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View root = check.getWindow().getDecorView();
        // a check cancelled half way says so (the scan's frames keeping to the clock meanwhile)
        ShadowChoreographer.setPaused(true);
        AppFlow.clickText(root, "开始检测");
        // Eight seconds into the check, before it is cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        AppFlow.clickText(root, "取消检测");
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(AppFlow.findText(root, "已取消检测"));
        ShadowChoreographer.setPaused(false);
        AppFlow.clickText(root, "开始检测");
        // A full run of 11 s ends the check: the button turns into 解决方案 and the send-report row
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("解决方案", text(check, R.id.index_btn_begaintj));
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_sendreport).getVisibility());
    }

    @Test
    public void splashLeavesOnlyOnASecondBack() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The first back only shows the toast, and the second back finishes the splash screen.
        splash.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
