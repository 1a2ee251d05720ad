/*
 * Drives the scrap-parts screens under Robolectric. They cover choosing categories for a car or
 * cars for categories, the matched goods lists, the cart and purchase-plan records, and the models
 * a goods item fits. Each test resets state with CarFlow.start, either directly or through
 * categories(), and then builds its entry activity with the extras its calling screen would pass.
 * It moves on by tapping visible text and following the next started activity with AppFlow.follow.
 * Results are read from the latest toast, from views, and from the last record CarFlow.last
 * returns for a collection such as cartGoods or programGoods. Replies that arrive later are waited
 * for with Await.until instead of being asserted at once.
 */
package com.selralin.chezhanggui.activity.cars;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.PurchasingRequisitionListActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.VinDetailSelectActivity;
import com.selralin.chezhanggui.activity.AccessoriesMatchListActivity;
import com.selralin.chezhanggui.activity.ApplicableModelActivity;
import com.selralin.chezhanggui.activity.VehcleBrandActivity;
import com.selralin.chezhanggui.activity.CarCategoryTypeBuyActivity;
import com.selralin.chezhanggui.activity.CategoryAndPurchasingPurchaseOrdersActivity;
import com.selralin.chezhanggui.activity.SelectCarTypeActivity;
import com.selralin.chezhanggui.activity.TypeShoppingScrapPiecesMatchListActivity;
import com.selralin.chezhanggui.activity.VinSelectProjectTableActivity;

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
import static org.junit.Assert.assertEquals;

/**
 * Scrap parts: the category tree for a chosen car, categories first and then cars, the matched
 * goods to the cart or a purchase plan, and the models a goods item fits.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrapPartsTest {

    /** Selects a goods group (all its goods) by the selector in the row that shows its name. */
    private static void selectGroup(android.app.Activity activity, String name) {
        // shows checks that the name is displayed before the lookup. iv_select is then searched
        // only inside the text view's direct parent, so the name and its selector must share that
        // parent.
        shows(activity, name);
        click(((View) AppFlow.findText(root(activity), name).getParent()).findViewById(R.id.iv_select));
    }

    /**
     * Resets the flow and opens category selection for one fixed car, carId 50112, whose goods the
     * tests below expect to find.
     */
    private static VinDetailSelectActivity categories() {
        CarFlow.start();
        // as a model of the VIN search for scrap parts opens it
        return Robolectric.buildActivity(VinDetailSelectActivity.class, new Intent()
                .putExtra("selectCar", "国VI2019款 1.5L 自动舒适版").putExtra("carId", "50112")).setup().get();
    }

    /** Categories level by level for a car, its matched scrap goods to the cart and a plan. */
    @Test
    public void categoryTreeForACarLeadsToItsGoodsInCartAndPlan() {
        VinDetailSelectActivity select = categories();
        // Each pick-then-确定 round goes one level deeper: two first-level categories, then two
        // second-level ones, then two third-level ones. The third 确定 opens the purchasing
        // requisition.
        tap(select, "底盘系统");
        tap(select, "车身及附件");
        tap(select, "确定");
        tap(select, "制动系统");
        tap(select, "灯具");
        tap(select, "确定");
        tap(select, "刹车卡钳");
        tap(select, "前大灯");
        tap(select, "确定");
        PurchasingRequisitionListActivity plan = AppFlow.follow(PurchasingRequisitionListActivity.class);
        // Both third-level picks appear as lines of the requisition.
        shows(plan, "刹车卡钳");
        shows(plan, "前大灯");
        tap(plan, "匹配拆车件");
        AccessoriesMatchListActivity match = AppFlow.follow(AccessoriesMatchListActivity.class);
        shows(match, "朗逸LED前大灯总成（右）");
        // Adding to the cart with nothing ticked is refused with a toast.
        tap(match, "加入购物车");
        assertEquals("没有选择商品", ShadowToast.getTextOfLatestToast());
        // Ticking the 刹车卡钳 group selects its goods. The cart line then recorded is goods 8001 for
        // member 1.
        selectGroup(match, "刹车卡钳");
        tap(match, "加入购物车");
        com.selralin.chezhanggui.Await.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = CarFlow.last("cartGoods");
        assertEquals(8001, line.get("id").getAsInt());
        assertEquals("朗逸前刹车卡钳（左）原厂拆车", line.get("name").getAsString());
        assertEquals(1, line.get("memberId").getAsInt());
        // 加入方案表 opens the plan table, and 加入 there records the goods against bill 601.
        tap(match, "加入方案表");
        VinSelectProjectTableActivity plans = AppFlow.follow(VinSelectProjectTableActivity.class);
        tap(plans, "加入");
        com.selralin.chezhanggui.Await.until(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject goods = CarFlow.last("programGoods");
        assertEquals(601, goods.get("billId").getAsInt());
        assertEquals(8001, goods.get("goodsId").getAsInt());
    }

    /** A matched goods' count keeps between 1 and its stock; the cart takes that count. */
    @Test
    public void goodsCountKeepsToItsStock() {
        CarFlow.start();
        // as 匹配拆车件 of the chosen categories opens it (刹车卡钳)
        AccessoriesMatchListActivity match = Robolectric.buildActivity(AccessoriesMatchListActivity.class, new Intent()
                .putExtra("typeId", "20101").putExtra("carId", "50112").putExtra("selectCar", "国VI2019款 1.5L 自动舒适版")).setup().get();
        // Climbs from the name's text view to the nearest ancestor holding tv_shop_number, so that
        // the count and the plus button come from the same row.
        shows(match, "朗逸前刹车卡钳（左）原厂拆车");
        View row = AppFlow.findText(root(match), "朗逸前刹车卡钳（左）原厂拆车");
        while (row.findViewById(R.id.tv_shop_number) == null) {
            row = (View) row.getParent();
        }
        TextView number = row.findViewById(R.id.tv_shop_number);
        // Two taps take the count from 1 to 3. The third tap is refused, which shows that 3 is
        // this goods' stock.
        click(row.findViewById(R.id.btn_ship_jia));
        click(row.findViewById(R.id.btn_ship_jia));
        assertEquals("3", number.getText().toString());
        click(row.findViewById(R.id.btn_ship_jia));
        assertEquals("商品数量不能大于库存", ShadowToast.getTextOfLatestToast());
        // Tapping the count opens an edit dialog. Saving 9, above the stock of 3, puts 3 back into
        // the field with a toast, and the same dialog then saves 2.
        click(number);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edt_show_number);
        edit.setText("9");
        click(dialog.findViewById(R.id.but_save));
        assertEquals("商品数量已改为最大库存值", ShadowToast.getTextOfLatestToast());
        assertEquals("3", edit.getText().toString());
        edit.setText("2");
        click(dialog.findViewById(R.id.but_save));
        assertEquals("2", number.getText().toString());
        selectGroup(match, "刹车卡钳");
        tap(match, "加入购物车");
        com.selralin.chezhanggui.Await.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart line takes the edited count as showAmount, 2 rather than the starting 1.
        assertEquals(2, CarFlow.last("cartGoods").get("showAmount").getAsInt());
    }

    /** A goods-name search offers third-level categories; no choice and no match are refused. */
    @Test
    public void searchOffersThirdLevelCategoriesAndEmptyChoicesAreRefused() {
        VinDetailSelectActivity select = categories();
        // 确定 with no category chosen is refused.
        tap(select, "确定");
        assertEquals("没有选择", ShadowToast.getTextOfLatestToast());
        ((EditText) select.findViewById(R.id.edt_title)).setText("减震");
        // A search lists the third-level categories whose names contain the typed text, under a
        // heading that repeats it.
        tap(select, "搜索");
        shows(select, "含有  减震  的三级类目");
        // Two pick-and-确定 rounds on 减震器 open the requisition. It receives the chosen type ids as a
        // comma-terminated list, here the single id "20201,".
        tap(select, "减震器");
        tap(select, "确定");
        tap(select, "减震器");
        tap(select, "确定");
        Intent next = CarFlow.started(PurchasingRequisitionListActivity.class);
        assertEquals("20201,", next.getStringExtra("typeId"));
        ((EditText) select.findViewById(R.id.edt_title)).setText("方向盘");
        tap(select, "搜索");
        // A name with no match is refused only after the search reply arrives, hence the wait.
        com.selralin.chezhanggui.Await.until(() -> "找不到商品名称".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Categories first, then brand, series and models, to the goods that fit them. */
    @Test
    public void categoriesThenCarsLeadToTheirGoodsInTheCart() {
        CarFlow.start();
        // as the hub's 品类购 opens it
        CarCategoryTypeBuyActivity category = Robolectric.buildActivity(CarCategoryTypeBuyActivity.class).setup().get();
        // Three taps walk down the first, second and third levels to 刹车盘. The car screen then
        // reports one chosen goods type.
        tap(category, "底盘系统");
        tap(category, "制动系统");
        tap(category, "刹车盘");
        tap(category, "确定");
        SelectCarTypeActivity cars = AppFlow.follow(SelectCarTypeActivity.class);
        shows(cars, "已选1项商品类型");
        CarFlow.clickRow(cars, "大众");
        tap(cars, "确定");
        // The brand choice is confirmed in a dialog before its series are offered.
        inDialog("大众");
        inDialog("确定");
        // both series ticked one by one, then the brand's row bound again: its icon clears them
        tap(cars, "朗逸");
        tap(cars, "速腾");
        ((RecyclerView) cars.findViewById(R.id.mrv_two_type)).getAdapter().notifyDataSetChanged();
        selectGroup(cars, "大众");
        // After the brand's icon has cleared both series, only 朗逸 is ticked and confirmed.
        tap(cars, "朗逸");
        tap(cars, "确定");
        inDialog("朗逸");
        inDialog("确定");
        tap(cars, "国VI");
        tap(cars, "确定");
        // The dialog pick and 确定 are done twice for the same model before the purchase order
        // screen opens.
        inDialog("2019款 1.5L 手动风尚版");
        inDialog("确定");
        inDialog("2019款 1.5L 手动风尚版");
        inDialog("确定");
        CategoryAndPurchasingPurchaseOrdersActivity orders = AppFlow.follow(CategoryAndPurchasingPurchaseOrdersActivity.class);
        shows(orders, "2019款 1.5L 手动风尚版");
        tap(orders, "匹配拆车件");
        TypeShoppingScrapPiecesMatchListActivity match = AppFlow.follow(TypeShoppingScrapPiecesMatchListActivity.class);
        // The match list titles the car as brand and series followed by the model.
        shows(match, "大众朗逸 2019款 1.5L 手动风尚版");
        selectGroup(match, "刹车盘");
        tap(match, "加入购物车");
        com.selralin.chezhanggui.Await.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The brake-disc goods reaches the cart as id 8002.
        assertEquals(8002, CarFlow.last("cartGoods").get("id").getAsInt());
    }

    /** The models a goods item fits, by brand and series, and one series' models. */
    @Test
    public void modelsAGoodsItemFitsByBrandAndSeries() {
        CarFlow.start();
        // as the goods detail's 适用车型 opens it
        ApplicableModelActivity fits = Robolectric.buildActivity(ApplicableModelActivity.class,
                new Intent().putExtra("GoodsID", "3001")).setup().get();
        // Picking a brand lists its series and puts the brand name into the title.
        CarFlow.clickRow(fits, "大众");
        shows(fits, "速腾");
        assertEquals("大众", CarFlow.text(fits, R.id.tv_title_name));
        tap(fits, "朗逸");
        VehcleBrandActivity models = AppFlow.follow(VehcleBrandActivity.class);
        // The models screen titles the pair as "brand , series" with exactly this spacing, and
        // three models fit goods 3001.
        assertEquals("大众 , 朗逸", CarFlow.text(models, R.id.tv_title_brand_name));
        shows(models, "2019款 1.4T 自动豪华版");
        assertEquals(3, ((RecyclerView) models.findViewById(R.id.re_vechle_brand)).getAdapter().getItemCount());
    }

    /** The brand filter keeps matching brands only; a goods item that fits none shows no data. */
    @Test
    public void brandFilterAndGoodsThatFitNoModel() {
        CarFlow.start();
        ApplicableModelActivity fits = Robolectric.buildActivity(ApplicableModelActivity.class,
                new Intent().putExtra("GoodsID", "3001")).setup().get();
        ListView brands = fits.findViewById(R.id.lv_location);
        // The brand list fills asynchronously, so the test waits until all four brands for goods
        // 3001 are in.
        com.selralin.chezhanggui.Await.until(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 4);
        ((EditText) fits.findViewById(R.id.et_applicable_model_brand)).setText("丰");
        // Filtering is checked straight after typing, with no wait: one of the four brands matches
        // 丰.
        assertEquals(1, brands.getAdapter().getCount());
        // Goods 3004 fits no model, so its screen shows the empty-state text instead of a list.
        ApplicableModelActivity none = Robolectric.buildActivity(ApplicableModelActivity.class,
                new Intent().putExtra("GoodsID", "3004")).setup().get();
        shows(none, "暂无数据");
    }
}
