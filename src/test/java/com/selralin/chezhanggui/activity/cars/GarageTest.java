/*
 * Exercises the member's vehicle screens and the fuel log under Robolectric. Every test signs in
 * through CarFlow.start, and most open an item of the 我的 tab with mine(). Forms are filled with
 * type() and submitted by tapping their buttons. Each validation toast is checked before the next
 * field is filled, so the fills follow the order in which the form validates. A screen reached
 * only by an intent is built from that intent, and its result is handed back with receiveResult.
 * Kept vehicles and fuel entries are read back through CarFlow.records and CarFlow.last.
 */
package com.selralin.chezhanggui.activity.cars;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.AddCarTypeActivity;
import com.selralin.chezhanggui.activity.AddCarTypeChooseActivity;
import com.selralin.chezhanggui.activity.AllCarPartIndexActivity;
import com.selralin.chezhanggui.activity.CarRecordActivity;
import com.selralin.chezhanggui.activity.CarTypeBuyActivity;
import com.selralin.chezhanggui.activity.CarTypeDetailActivity;
import com.selralin.chezhanggui.activity.CarTypeManageActivity;
import com.selralin.chezhanggui.activity.CarmaintainActivity;
import com.selralin.chezhanggui.activity.EditCarTypeActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.entity.MemberVehicleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selralin.chezhanggui.activity.cars.CarFlow.click;
import static com.selralin.chezhanggui.activity.cars.CarFlow.inDialog;
import static com.selralin.chezhanggui.activity.cars.CarFlow.root;
import static com.selralin.chezhanggui.activity.cars.CarFlow.shows;
import static com.selralin.chezhanggui.activity.cars.CarFlow.tap;
import static com.selralin.chezhanggui.activity.cars.CarFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's vehicles (list, add, edit, details, default, delete, pick) and the fuel log. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {

    /**
     * Sets the text directly, with no focus or key events. The screens read these fields only when
     * a button is tapped.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens an item of the 我的 tab. */
    private static <T extends Activity> T mine(String item, Class<T> screen) {
        HomeActivity home = CarFlow.start();
        AppFlow.clickText(root(home), "我的");
        // The tab and the item are both found by their shown text on the home screen's window, and
        // the screen the item started is taken as a built activity.
        AppFlow.clickText(root(home), item);
        return AppFlow.follow(screen);
    }

    /** 我的车辆 lists the vehicles; one is added by choosing its model, with a note picked. */
    @Test
    public void vehiclesAreListedAndOneIsAddedByModel() {
        CarTypeManageActivity manage = mine("我的车辆", CarTypeManageActivity.class);
        shows(manage, "大众 朗逸 2019款 1.5L 自动舒适版");
        shows(manage, "沪B67890");
        tap(manage, "新增车型");
        AddCarTypeChooseActivity choose = AppFlow.follow(AddCarTypeChooseActivity.class);
        tap(choose, "按车型添加");
        CarTypeBuyActivity buy = AppFlow.follow(CarTypeBuyActivity.class);
        CarFlow.clickRow(buy, "丰田");
        tap(buy, "卡罗拉");
        tap(buy, "1.2T");
        tap(buy, "自动");
        inDialog("卡罗拉 2019款 1.2T S-CVT GL");
        AddCarTypeActivity add = AppFlow.follow(AddCarTypeActivity.class);
        shows(add, "2019款 1.2T S-CVT GL");
        tap(add, "保存");
        // The form validates in this order: plate, then note, then last service km.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_base_car_type_car_no, "沪C88888");
        tap(add, "保存");
        assertEquals("请输入车辆备注", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_base_car_type_car_notes));
        inDialog("完成");
        // Confirming the note picker with 完成 and no change gives 营运, which is kept as carNotes 2.
        assertEquals("营运", text(add, R.id.tv_base_car_type_car_notes));
        type(add, R.id.et_base_car_type_last_service_km, "0");
        tap(add, "保存");
        assertEquals("上次保养里程数必须大于0", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_base_car_type_last_service_km, "8000");
        tap(add, "保存");
        Await.until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the form together with the chooser and the brand screen that
        // led to it.
        assertTrue(choose.isFinishing() && buy.isFinishing());
        JsonObject kept = CarFlow.last("memberVehicle");
        assertEquals("50211", kept.get("carType").getAsString());
        assertEquals("2", kept.get("carNotes").getAsString());
        assertEquals(1, kept.get("memberId").getAsInt());
        // the list reloads when the add closes the chooser
        RecyclerView list = manage.findViewById(R.id.rv_list);
        // The list grows from two vehicles to three once the chooser closes.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
    }

    /** A vehicle's details and edit; the default moves; a delete is confirmed first. */
    @Test
    public void vehicleDetailsEditDefaultAndDelete() {
        CarTypeManageActivity manage = mine("我的车辆", CarTypeManageActivity.class);
        tap(manage, "沪B67890");
        Intent detail = CarFlow.started(CarTypeDetailActivity.class);
        // Tapping a plate only starts the details screen, so the details are built from that
        // intent to read their fields.
        CarTypeDetailActivity details = Robolectric.buildActivity(CarTypeDetailActivity.class, detail).setup().get();
        shows(details, "LHGCR2650J8012345");
        assertEquals("本田", text(details, R.id.tv_car_type_detail_brand_name));
        assertEquals("非营运", text(details, R.id.tv_car_type_detail_car_notes));
        RecyclerView list = manage.findViewById(R.id.rv_list);
        // Row 1 of the list corresponds to kept record 1: its edit screen opens with 42000 km, and
        // saving changes that record's lastServiceKm.
        click(list.getChildAt(1).findViewById(R.id.tv_car_type_manage_item_edit));
        EditCarTypeActivity edit = AppFlow.follow(EditCarTypeActivity.class);
        Await.until(() -> "42000".equals(text(edit, R.id.et_base_car_type_last_service_km)));
        type(edit, R.id.et_base_car_type_last_service_km, "45000");
        type(edit, R.id.et_base_car_type_car_no, "沪B67891");
        tap(edit, "保存");
        Await.until(edit::isFinishing);
        assertEquals("45000", CarFlow.records("memberVehicle").get(1).getAsJsonObject().get("lastServiceKm").getAsString());
        // the list shows the edit at once
        Await.until(() -> AppFlow.findText(list, "沪B67891") != null);
        click(list.getChildAt(1).findViewById(R.id.fl_car_type_manage_item_default));
        Await.until(() -> CarFlow.records("memberVehicle").get(1).getAsJsonObject().get("isDefault").getAsInt() == 1);
        // Making row 1 the default sets isDefault 1 on record 1 and clears it to 0 on record 0.
        assertEquals(0, CarFlow.records("memberVehicle").get(0).getAsJsonObject().get("isDefault").getAsInt());
        click(list.getChildAt(0).findViewById(R.id.tv_car_type_manage_item_delete));
        // The delete asks for confirmation first. CarFlow.dialog passes over any loading dialog so
        // that the confirmation's positive button is clicked.
        AlertDialog confirm = (AlertDialog) CarFlow.dialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> CarFlow.records("memberVehicle").size() == 2 && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The default vehicle's fuel log and totals; a fill is added after its cost per km. */
    @Test
    public void fuelLogShowsTotalsAndAFillIsAdded() {
        CarmaintainActivity log = mine("保养记录", CarmaintainActivity.class);
        Await.until(() -> "2".equals(text(log, R.id.tv_car_maintain_count)));
        assertEquals("620", text(log, R.id.tv_car_maintain_total_amount));
        assertEquals("15450", text(log, R.id.tv_car_maintain_present_km));
        assertEquals("0.71", text(log, R.id.tv_car_maintain_oil_fee));
        tap(log, "添加记录");
        Intent add = CarFlow.started(CarRecordActivity.class);
        CarRecordActivity record = Robolectric.buildActivity(CarRecordActivity.class, add).setup().get();
        // The previous distance is prefilled from the log's present km, written as a decimal:
        // 15450.0.
        Await.until(() -> "15450.0".equals(text(record, R.id.edt_before_distance)));
        tap(record, "计算油费");
        // The fee is computed only once an oil type has been chosen.
        assertEquals("请选择油品类型", ShadowToast.getTextOfLatestToast());
        click(record.findViewById(R.id.ll_select_gasoline_type));
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np_year)).setValue(2);
        inDialog("确定");
        assertEquals("92#", text(record, R.id.tv_default_gasoline_type));
        type(record, R.id.edt_current_distance, "15450");
        type(record, R.id.edt_current_user_money, "300");
        tap(record, "计算油费");
        // A current distance equal to the last one, 15450 against 15450, is refused because it
        // must be strictly greater.
        assertEquals("当前里程必须大于上次里程", ShadowToast.getTextOfLatestToast());
        type(record, R.id.edt_current_distance, "15850");
        tap(record, "计算油费");
        // 300 spent over 15850 − 15450 = 400 km gives 300 / 400 = 0.75 per km.
        assertEquals("0.75", text(record, R.id.tv_gasoline));
        tap(record, "保存");
        Await.until(record::isFinishing);
        JsonObject kept = CarFlow.last("carLog");
        // The kept lastMileage is the prefilled text, so it keeps the decimal form.
        assertEquals("15450.0", kept.get("lastMileage").getAsString());
        assertEquals("92#", kept.get("oilType").getAsString());
        // The log refreshes only when it gets this result, which the test hands back as RESULT_OK.
        shadowOf(log).receiveResult(add, Activity.RESULT_OK, null);
        Await.until(() -> "3".equals(text(log, R.id.tv_car_maintain_count)));
        assertEquals("0.73", text(log, R.id.tv_car_maintain_oil_fee));
    }

    /** Only a fill after an earlier one can be edited or deleted; its edit and delete are kept. */
    @Test
    public void fillIsEditedAndDeleted() {
        CarmaintainActivity log = mine("保养记录", CarmaintainActivity.class);
        Await.until(() -> "2".equals(text(log, R.id.tv_car_maintain_count)));
        RecyclerView rows = log.findViewById(R.id.rv_list);
        View second = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.tv_car_maintain_dtl_item_delete).getVisibility() == View.VISIBLE) {
                // Exactly one row may show a delete button, which is the fill that follows an
                // earlier one.
                assertTrue(second == null);
                second = row;
            }
        }
        click(second.findViewById(R.id.tv_car_maintain_dtl_item_edit));
        Intent edit = CarFlow.started(CarRecordActivity.class);
        CarRecordActivity record = Robolectric.buildActivity(CarRecordActivity.class, edit).setup().get();
        // The edit form opens with that fill's current distance.
        assertEquals("15450", text(record, R.id.edt_current_distance));
        type(record, R.id.edt_current_user_money, "350");
        tap(record, "计算油费");
        assertEquals("0.78", text(record, R.id.tv_gasoline));
        tap(record, "保存");
        Await.until(record::isFinishing);
        assertEquals("350", CarFlow.records("carLog").get(1).getAsJsonObject().get("oilAmount").getAsString());
        // This delete needs no confirmation: the count drops to 1 and one carLog record remains.
        click(second.findViewById(R.id.tv_car_maintain_dtl_item_delete));
        Await.until(() -> "1".equals(text(log, R.id.tv_car_maintain_count)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CarFlow.records("carLog").size());
    }

    /** Another vehicle is picked from 我的车辆; a start date after the end date is refused. */
    @Test
    public void vehicleIsPickedAndDateRangeIsChecked() {
        CarmaintainActivity log = mine("保养记录", CarmaintainActivity.class);
        Await.until(() -> "2".equals(text(log, R.id.tv_car_maintain_count)));
        click(log.findViewById(R.id.ll_car_maintain_car_type));
        Intent pick = CarFlow.started(CarTypeManageActivity.class);
        // Built from the pick intent, the vehicle list acts as a chooser. Tapping a plate finishes
        // it with the chosen vehicle in the result, instead of opening its details.
        CarTypeManageActivity manage = Robolectric.buildActivity(CarTypeManageActivity.class, pick).setup().get();
        tap(manage, "沪B67890");
        assertTrue(manage.isFinishing());
        Intent result = shadowOf(manage).getResultIntent();
        assertEquals(2, ((MemberVehicleList) result.getSerializableExtra("result")).carId);
        shadowOf(log).receiveResult(pick, Activity.RESULT_OK, result);
        // The log reloads for the picked vehicle, which has no fills.
        Await.until(() -> "0".equals(text(log, R.id.tv_car_maintain_count)));
        assertEquals("本田雅阁2018款 260TURBO 精英版", text(log, R.id.tv_car_maintain_car_type));
        ((TextView) log.findViewById(R.id.tv_car_maintain_start_time)).setText("2024-05-01");
        ((TextView) log.findViewById(R.id.tv_car_maintain_end_time)).setText("2024-04-01");
        // The dates are set directly on the text views, bypassing the pickers, so the check
        // happens only at query time.
        tap(log, "查询");
        assertEquals("起始日期不能晚于截止日期", ShadowToast.getTextOfLatestToast());
    }

    /** A vehicle is added by VIN: the chosen model of the VIN search opens the form. */
    @Test
    public void vehicleIsAddedByVin() {
        CarFlow.start();
        // as 新增车型 of 我的车辆 opens it
        AddCarTypeChooseActivity choose = Robolectric.buildActivity(AddCarTypeChooseActivity.class,
                new Intent().putExtra("CLASS", CarTypeManageActivity.class)).setup().get();
        tap(choose, "按VIN码添加");
        AllCarPartIndexActivity index = AppFlow.follow(AllCarPartIndexActivity.class);
        // The VIN search fills its field when it opens, and the search can be tapped only after
        // that.
        Await.until(() -> !text(index, R.id.edt_title).isEmpty());
        tap(index, "搜索");
        tap(index, "速腾");
        CarFlow.clickRow(index, "国VI");
        CarFlow.clickRow(index, "2019款 1.4T 自动舒适型");
        // The chosen model opens the add form with its id as carTypeId.
        assertEquals("50121", CarFlow.started(AddCarTypeActivity.class).getStringExtra("carTypeId"));
    }
}
