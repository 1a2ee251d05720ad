package com.lorletec;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.bluetooth.R;
import com.lorletec.myteam.CreateTemTeamActivity;
import com.lorletec.myteam.MyTeamDetailActivity;
import com.lorletec.myteam.MyTeamSearchResult;
import com.lorletec.myteam.MyTeamerActivity;
import com.lorletec.myteam.MyTeamerSearchActivity;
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

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void pick(Activity form, int field, Class<? extends Activity> picker, String row, int list) {
        Fleet.click(form, field);
        Activity shown = AppFlow.follow(picker);
        Fleet.clickRow(shown.findViewById(list), row);
        Fleet.returnResult(form, shown);
    }

    private static void date(Activity form, int field) {
        Fleet.click(form, field);
        Fleet.confirmDate();
    }

    @Test
    public void bindsACarWithItsLicencePhotoAndShowsItInTheList() {
        OwncarsActivity cars = Fleet.open("我的车辆", OwncarsActivity.class);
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fleet.click(form, R.id.owncar_btn_uploadimg);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        Fleet.click(form, R.id.owncar_addcar_btn_next);
        OwncarsActivity again = Fleet.next(OwncarsActivity.class);
        Fleet.position(again.findViewById(R.id.owncars_listview), "京C20240");
        assertTrue(StandIn.records("vehicle").contains("\"driving_license_photo\":\"upload/"));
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
        Fleet.click(obd, R.id.owncar_changecar_btn_sure);
        Await.until(obd::isFinishing);
        assertTrue(StandIn.records("vehicle").contains("\"equipment_number\":\"BT300001\""));

        Fleet.click(info, R.id.owncar_info_unbindcar);
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppFlow.clickText(popup, "获取验证码");
        Await.until(() -> StandIn.lastCode("13800138000") != null);
        ((TextView) popup.findViewById(R.id.yanzheng_code)).setText("000000".equals(StandIn.lastCode("13800138000")) ? "1" : "000000");
        AppFlow.clickText(popup, "确定");
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.yanzheng_code)).setText(StandIn.lastCode("13800138000"));
        AppFlow.clickText(popup, "确定");
        Await.until(info::isFinishing);
        assertFalse(StandIn.records("vehicle").contains("\"license_plate_number\":\"京A12345\""));
    }
}
