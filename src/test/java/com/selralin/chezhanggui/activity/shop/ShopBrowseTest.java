/*
 * Robolectric tests drive the parts-shop screens as a user would: each test signs in through
 * ShopFlow, clicks views by id or by text, and takes each newly started screen with next, so the
 * calls must follow the order in which the app opens screens. Assertions read either rendered
 * views or the JSON text that StandIn.records returns for a named record set, which reflects what
 * the app's actions stored or removed. The private helpers storeList and storeSetting build a
 * car-model shop straight from an intent and walk from it to the store list and then to one
 * store's settings page. The tall w360dp-h1600dp screen gives lists room to lay out many rows.
 */
package com.selralin.chezhanggui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.OEMListActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.AssemblyDirectoryActivity;
import com.selralin.chezhanggui.activity.CancelSettingActivity;
import com.selralin.chezhanggui.activity.CarPartShopActivity;
import com.selralin.chezhanggui.activity.ChildClassStoreActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.HotMallActivity;
import com.selralin.chezhanggui.activity.OECodeShopListActivity;
import com.selralin.chezhanggui.activity.SetScreeningStoreActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.activity.StoreClassActivity;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.activity.select.SelectBrandActivity;
import com.selralin.chezhanggui.activity.select.SelectCarSeriesActivity;
import com.selralin.chezhanggui.activity.select.SelectCarTypeTwoActivity;
import com.selralin.chezhanggui.activity.select.SelectStandardActivity;
import com.selralin.chezhanggui.entity.CarBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static com.selralin.chezhanggui.activity.shop.ShopFlow.click;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.next;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.root;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.tap;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The parts shop: categories, goods lists, the car model picker, stores and the default or
 * priority store, the assembly directory and OE goods, hot sales.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShopBrowseTest {

    /** The home menu's shop, a category, its goods, cheapest first. */
    @Test
    public void shopMenuBrowsesCategoryGoods() {
        // signIn returns the home screen, which stays open and is used again below to reopen the
        // shop menu.
        HomeActivity home = ShopFlow.signIn();
        ShopFlow.menu(home, "配件商城");
        CarPartShopActivity shop = next(CarPartShopActivity.class);
        // the passenger-car filter: the indicator moves under its tab, one tab width along
        View indicator = shop.findViewById(R.id.view_indicator);
        click(root(shop), R.id.rb_shop_set_car);
        // The indicator starts at x 0, so after the second tab is chosen its left edge equals one
        // tab width; for a width of 120 the left edge must be 120.
        assertEquals(indicator.getWidth(), indicator.getLeft());
        click(root(shop), R.id.rb_shop_all);
        // Tapping a category shows its subcategories, which must be on screen before a subcategory
        // can be tapped to open the goods list.
        tap(root(shop), "制动系统");
        waitText(root(shop), "刹车盘");
        tap(root(shop), "刹车片");
        ShopListActivity list = next(ShopListActivity.class);
        waitText(root(list), "前刹车片");
        // The list holds only the chosen subcategory's goods, so a goods from the maintenance
        // category must not appear.
        assertNull(AppFlow.findText(root(list), "机油滤清器"));

        // A fresh shop is opened from the same home screen, so the second half does not depend on
        // the first list's state.
        ShopFlow.menu(home, "配件商城");
        CarPartShopActivity again = next(CarPartShopActivity.class);
        tap(root(again), "保养件");
        tap(root(again), "机油滤清器");
        ShopListActivity filters = next(ShopListActivity.class);
        waitText(root(filters), "机油滤清器（经济型）");
        // The price header sorts the list; the assertions that follow require the economy filter,
        // at ¥28.00, as row 0, which makes the order cheapest first.
        click(root(filters), R.id.ll_classify_price);
        RecyclerView rows = filters.findViewById(R.id.rv_shop_list);
        // shows polls until the sorted rows have been rebound, since row 0 still shows the old
        // order right after the click.
        ShopFlow.shows(() -> AppFlow.findText(rows.getChildAt(0), "机油滤清器（经济型）") != null);
        assertEquals("¥28.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_shop_line_price)).getText().toString());
        AppFlow.clickText(rows, "机油滤清器");
        ShopDetailActivity detail = next(ShopDetailActivity.class);
        waitText(root(detail), "商品备注:  原厂规格，建议每次保养更换");
    }

    /** Brand, series, size, gearbox, model; the shop then shows that model's parts only. */
    @Test
    public void carModelPickerOpensShopForTheModel() {
        HomeActivity home = ShopFlow.signIn();
        click(root(home), R.id.fl_home_car_repair);
        SelectBrandActivity brands = next(SelectBrandActivity.class);
        ListView list = brands.findViewById(R.id.lv_location);
        // The brand adapter is set only after the brands load, so the scan below would fail on a
        // null adapter without this wait.
        Await.until(() -> list.getAdapter() != null);
        // Each brand is checked and the one whose carBrandName matches is clicked, with its
        // position also passed as the row id; the loop does not stop at the first match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("大众".equals(((CarBrand) list.getAdapter().getItem(i)).carBrandName)) {
                list.performItemClick(null, i, i);
            }
        }
        SelectCarSeriesActivity series = next(SelectCarSeriesActivity.class);
        tap(root(series), "朗逸");
        SelectStandardActivity standard = next(SelectStandardActivity.class);
        tap(root(standard), "1.5L");
        tap(root(standard), "自动");
        SelectCarTypeTwoActivity models = next(SelectCarTypeTwoActivity.class);
        AppFlow.clickText(root(models), "2019款 1.5L 自动舒适版");
        CarPartShopActivity shop = next(CarPartShopActivity.class);
        // Opened through a chosen model, the shop shows the store-screening bar that storeList
        // later clicks.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_screening_store).getVisibility());
        waitText(root(shop), "机油滤清器");
        assertNull(AppFlow.findText(root(shop), "空气滤清器"));
        // The carModelLog record must hold carID 50112, the same id that storeList passes as
        // carTypeId.
        assertTrue(StandIn.records("carModelLog").contains("\"carID\":\"50112\""));

        AppFlow.clickText(root(shop), "机油滤清器");
        OEMListActivity parts = next(OEMListActivity.class);
        waitText(root(parts), "找到2件商品");
    }

    /** A store set as priority, then cancelled; the other setting stays untouched. */
    @Test
    public void priorityStoreIsSetAndCancelled() {
        ShopFlow.signIn();
        // Setting priority writes a storeSelect record with storeId 12 and searchType 2, and the
        // button text switches to its cancel form.
        CancelSettingActivity setting = storeSetting("安达汽配");
        AppFlow.clickText(root(setting), "设置优先排序");
        waitText(root(setting), "取消优先排序");
        assertTrue(StandIn.records("storeSelect").contains("\"storeId\":12,\"searchType\":2"));

        AppFlow.clickText(root(setting), "取消优先排序");
        waitText(root(setting), "设置优先排序");
        // Cancelling removes that record, so the record set becomes an empty JSON array.
        assertEquals("[]", StandIn.records("storeSelect"));

        AppFlow.clickText(root(setting), "设置默认店铺");
        waitText(root(setting), "取消默认店铺");
        // A second call to storeSetting builds a new shop and store list, so the label is read
        // from a freshly loaded page rather than from the first page's views.
        CancelSettingActivity again = storeSetting("安达汽配");
        assertEquals("设置为默认店铺", ((TextView) again.findViewById(R.id.tv_store_state)).getText().toString());
    }

    /** 26 stores: the second page holds one, which the list adds like any other. */
    @Test
    public void storeListAddsALastPageOfOneStore() {
        ShopFlow.signIn();
        // kept is the number of stores already in the record set; the loop adds enough stores to
        // reach exactly 26, for example ids 100 to 122 when 3 are already kept.
        int kept = new com.google.gson.JsonParser().parse(StandIn.records("store")).getAsJsonArray().size();
        for (int id = 100; id < 100 + 26 - kept; id++) {
            StandIn.put("store", "{\"id\": " + id + ", \"storeId\": " + id + ", \"name\": \"汽配" + id + "\", \"storeLogo\": \"store/13.png\", "
                    + "\"storeMain\": \"保养\", \"storeType\": \"加盟\", \"storeCredit\": 4, \"lng\": 121.5, \"lat\": 31.2, \"distance\": 0, "
                    + "\"isCollect\": 0, \"selectType\": \"\", \"telPhone\": []}");
        }
        SetScreeningStoreActivity stores = storeList();
        RecyclerView list = stores.findViewById(R.id.re_store_list);
        // The first page shows 25 stores; onLoadMore then fetches the second page, whose single
        // store raises the count to 26.
        ShopFlow.shows(() -> list.getAdapter().getItemCount() == 25);
        stores.onLoadMore();
        ShopFlow.shows(() -> list.getAdapter().getItemCount() == 26);
        // A last page that holds one store must not close the screen.
        assertFalse(stores.isFinishing());
    }

    /** The store list of the default/priority setting, one store's settings page. */
    private static CancelSettingActivity storeSetting(String store) {
        // Each call opens a new store list, so any number of settings pages can be taken one after
        // another.
        tap(root(storeList()), store);
        return next(CancelSettingActivity.class);
    }

    /** The store list of the default/priority setting, opened from a car model's parts shop. */
    private static SetScreeningStoreActivity storeList() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                CarPartShopActivity.class).putExtra("carTypeId", 50112L);
        // The shop is built directly with the carTypeId extra instead of being reached through the
        // model picker, so the store list opens without repeating that walk.
        CarPartShopActivity shop = org.robolectric.Robolectric.buildActivity(CarPartShopActivity.class, intent).setup().get();
        click(root(shop), R.id.ll_screening_store);
        return next(SetScreeningStoreActivity.class);
    }

    /** Assembly, its OE parts (one has no goods), the goods of one OE code. */
    @Test
    public void assemblyDirectoryLeadsToOeGoods() {
        HomeActivity home = ShopFlow.signIn();
        ShopFlow.menu(home, "总成目录");
        AssemblyDirectoryActivity assemblies = next(AssemblyDirectoryActivity.class);
        waitText(root(assemblies), "悬挂系统总成");
        ((EditText) assemblies.findViewById(R.id.edt_search_text)).setText("制动");
        // The search icon filters the assemblies by the typed keyword; shows then waits until an
        // assembly that does not match has gone.
        click(root(assemblies), R.id.iv_search_img);
        ShopFlow.shows(() -> AppFlow.findText(root(assemblies), "发动机总成") == null);
        AppFlow.clickText(root(assemblies), "制动系统总成");
        OEMListActivity parts = next(OEMListActivity.class);
        tap(root(parts), "后刹车盘");
        // An OE part with no goods only shows a toast and starts no screen, so the other part can
        // be tapped straight after.
        assertEquals("暂无商品", ShadowToast.getTextOfLatestToast());
        AppFlow.clickText(root(parts), "前刹车片");
        OECodeShopListActivity goods = next(OECodeShopListActivity.class);
        waitText(root(goods), "店铺名称:安达汽配");
        tap(root(goods), "前刹车片");
        ShopDetailActivity detail = next(ShopDetailActivity.class);
        waitText(root(detail), "5QD698151");

        ((EditText) assemblies.findViewById(R.id.edt_search_text)).setText("车顶");
        click(root(assemblies), R.id.iv_search_img);
        Await.until(() -> assemblies.findViewById(R.id.tv_show).getVisibility() == View.VISIBLE);
    }

    /** Best sellers; a store's page, its phones, its classes and a class's goods. */
    @Test
    public void hotSalesAndStorePages() {
        ShopFlow.signIn();
        // Built with no extras, this shop is not tied to a car model.
        CarPartShopActivity shop = org.robolectric.Robolectric.buildActivity(CarPartShopActivity.class).setup().get();
        tap(root(shop), "排行榜");
        HotMallActivity hot = next(HotMallActivity.class);
        RecyclerView rows = hot.findViewById(R.id.rv_hot_list);
        // At least three rows must be laid out before rows 0 and 1 are read, which fixes the first
        // two places of the ranking.
        ShopFlow.shows(() -> rows.getChildCount() > 2);
        assertNotNull(AppFlow.findText(rows.getChildAt(0), "机油滤清器"));
        assertNotNull(AppFlow.findText(rows.getChildAt(1), "无骨雨刮片（一对）"));

        // The third tab lists stores with their main business line.
        click(root(shop), R.id.rb_shop_tab_three);
        waitText(root(shop), "主营: 刹车片 火花塞 轮胎");
        tap(root(shop), "安达汽配");
        StoreIndexActivity store = next(StoreIndexActivity.class);
        waitText(root(store), "铱金火花塞（4支装）");
        click(root(store), R.id.image_store_phone);
        // The phone icon opens a dialog that lists the store's phone number.
        assertNotNull(AppFlow.findText(ShopFlow.dialog(), "13700137012"));
        click(root(store), R.id.image_class_ification);
        StoreClassActivity classes = next(StoreClassActivity.class);
        // the adapter's one flag starts at "open", so the first tap closes and the second opens
        click(waitText(root(classes), "制动与点火").getRootView(), R.id.image_class_arrow);
        click(root(classes), R.id.image_class_arrow);
        tap(root(classes), "火花塞");
        ChildClassStoreActivity goods = next(ChildClassStoreActivity.class);
        waitText(root(goods), "铱金火花塞（4支装）");
        // The class's goods list holds only that class's goods, so a brake pad from another class
        // must be absent.
        assertNull(AppFlow.findText(root(goods), "前刹车片"));
    }
}
