package com.selralin.chezhanggui.activity.cars;

import android.content.Intent;
import android.widget.EditText;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.VinDetailSelectActivity;
import com.selralin.chezhanggui.activity.AllCarPartIndexActivity;
import com.selralin.chezhanggui.activity.CarCategoryTypeBuyActivity;
import com.selralin.chezhanggui.activity.CarElementActivity;
import com.selralin.chezhanggui.activity.CarTypeBuyActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.VinCodeDetailActivity;
import com.selralin.chezhanggui.activity.VinTypeBuyActivity;
import com.kernal.smartvision.ocr.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.selralin.chezhanggui.activity.cars.CarFlow.click;
import static com.selralin.chezhanggui.activity.cars.CarFlow.clickRow;
import static com.selralin.chezhanggui.activity.cars.CarFlow.records;
import static com.selralin.chezhanggui.activity.cars.CarFlow.root;
import static com.selralin.chezhanggui.activity.cars.CarFlow.shows;
import static com.selralin.chezhanggui.activity.cars.CarFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car models: the scrap-parts hub, the two VIN searches, a model's details, comments, error
 * reports and recalls, and the brand → series → model choice.
 */
@RunWith(RobolectricTestRunner.class)
public class CarModelsTest {

    private static final String VIN = "LSVAA4182E2123456";

    private static CarElementActivity hub() {
        HomeActivity home = CarFlow.start();
        AppFlow.clickText(root(home), "拆车件");
        return AppFlow.follow(CarElementActivity.class);
    }

    private static VinTypeBuyActivity vinBuy() {
        click(hub().findViewById(R.id.iv_vin_gou));
        VinTypeBuyActivity vin = AppFlow.follow(VinTypeBuyActivity.class);
        EditText field = vin.findViewById(R.id.edt_title);
        Await.until(() -> VIN.equals(field.getText().toString()));
        shows(vin, "历史记录");
        return vin;
    }

    private static AllCarPartIndexActivity vinIndex() {
        CarFlow.start();
        // as the home screen's VIN查询 item opens it
        AllCarPartIndexActivity index = Robolectric.buildActivity(AllCarPartIndexActivity.class).setup().get();
        EditText field = index.findViewById(R.id.edt_title);
        Await.until(() -> VIN.equals(field.getText().toString()));
        return index;
    }

    /** J17: the 拆车件 tile opens the hub, whose three buttons open the three ways to buy. */
    @Test
    public void hubOpensTheThreeWaysToBuy() {
        CarElementActivity hub = hub();
        click(hub.findViewById(R.id.iv_vin_gou));
        started(VinTypeBuyActivity.class);
        click(hub.findViewById(R.id.iv_car_type_gou));
        assertEquals(CarElementActivity.class, started(CarTypeBuyActivity.class).getSerializableExtra("CLASS"));
        click(hub.findViewById(R.id.iv_car_category_gou));
        started(CarCategoryTypeBuyActivity.class);
    }

    /** J18: the default VIN is searched; its first series' models lead to the parts of one. */
    @Test
    public void vinSearchForScrapPartsOpensTheModelsParts() {
        VinTypeBuyActivity vin = vinBuy();
        AppFlow.clickText(root(vin), "搜索");
        shows(vin, "大众朗逸");
        AppFlow.clickText(root(vin), "国VI");
        AppFlow.clickText(root(vin), "2019款 1.5L 自动舒适版");
        Intent parts = started(VinDetailSelectActivity.class);
        assertEquals("40102", parts.getStringExtra("carId"));
        assertEquals("国VI2019款 1.5L 自动舒适版", parts.getStringExtra("selectCar"));
    }

    /** J18: an unknown VIN (code 2006) offers the manual choice; the camera gives no text. */
    @Test
    public void unknownVinOffersTheManualChoice() {
        VinTypeBuyActivity vin = vinBuy();
        click(vin.findViewById(R.id.image_vin));
        Intent camera = started(CameraActivity.class);
        shadowOf(vin).receiveResult(camera, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(VIN, CarFlow.text(vin, R.id.edt_title));
        ((EditText) vin.findViewById(R.id.edt_title)).setText("LFV0000000000000X");
        AppFlow.clickText(root(vin), "搜索");
        shows(vin, "没找到?可自行直接选车");
        AppFlow.clickText(root(vin), "没找到?可自行直接选车");
        assertEquals(VinTypeBuyActivity.class, started(CarTypeBuyActivity.class).getSerializableExtra("CLASS"));
        assertTrue(vin.isFinishing());
    }

    /** J18: clearing the history removes the user's kept history; the hot models stay. */
    @Test
    public void clearingTheHistoryLeavesTheHotModels() {
        VinTypeBuyActivity vin = vinBuy();
        AppFlow.clickText(root(vin), "清空");
        shows(vin, "热门车型");
        assertNull(AppFlow.findText(root(vin), "历史记录"));
        assertEquals(0, records("carHistory").size() - 0 == 0 ? 0 : countMine("carHistory"));
    }

    private static int countMine(String kind) {
        int n = 0;
        for (com.google.gson.JsonElement r : records(kind)) {
            n += r.getAsJsonObject().get("memberId").getAsInt() == 1 ? 1 : 0;
        }
        return n;
    }

    /** J19: the VIN's series are tags; a model of one opens its details and is logged. */
    @Test
    public void vinSearchForModelOpensTheModelAndLogsIt() {
        AllCarPartIndexActivity index = vinIndex();
        AppFlow.clickText(root(index), "搜索");
        shows(index, "匹配到2车系, 共3个结果");
        AppFlow.clickText(root(index), "朗逸");
        clickRow(index, "国VI");
        clickRow(index, "2019款 1.5L 自动舒适版");
        assertEquals("40102", started(VinCodeDetailActivity.class).getStringExtra("modelId"));
        Await.until(() -> CarFlow.last("carHistory").get("carID").getAsString().equals("40102")
                && records("carHistory").size() == 3);
    }

    /** J19: the camera's text (after its label) is searched; an unknown VIN asks for a right one. */
    @Test
    public void recognisedVinIsSearchedAndUnknownOnesAreRefused() {
        AllCarPartIndexActivity index = vinIndex();
        click(index.findViewById(R.id.image_vin));
        Intent camera = started(CameraActivity.class);
        shadowOf(index).receiveResult(camera, 2001, new Intent().putExtra("recogResult", "车架号:LHGCR2650J8012345"));
        shows(index, "匹配到1车系, 共1个结果");
        assertEquals("LHGCR2650J8012345", CarFlow.text(index, R.id.edt_title));
        ((EditText) index.findViewById(R.id.edt_title)).setText("LFV0000000000000X");
        AppFlow.clickText(root(index), "搜索");
        shows(index, "请输入正确的VIN码");
    }
}
