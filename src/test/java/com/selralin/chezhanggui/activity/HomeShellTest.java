/*
 * Robolectric tests of the home screen's shell. Each test resets the flow through
 * AppFlow.freshStart and keeps the Application. Records are put into StandIn before the screen
 * that loads them opens, and the screen is driven by clicks. The tests then check the views, the
 * started intents and services, and the records written back into StandIn. The menu helper finds
 * and taps a home menu item across the pages of the menu pager. The offers helper counts the
 * update dialogs shown so far, so a test can wait for the first or the second offer.
 */
package com.selralin.chezhanggui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.MenuInfo;
import com.selralin.chezhanggui.fragment.tab.HomeFragment;
import com.selralin.chezhanggui.service.UpdateService;
import com.selralin.chezhanggui.view.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.zip.ZipFile;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home shell: the app update, leaving with back twice, the city, the weather, the order and
 * the switches of the home menu, and the banners.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    /**
     * Application of the Robolectric run; the update test uses it to read started services, its
     * external cache dir and its package manager.
     */
    private Application app;

    @Before
    public void setUp() {
        AppFlow.freshStart();
        app = RuntimeEnvironment.getApplication();
    }

    /** Taps the home menu item with the given name, on whichever page of the menu it is. */
    private static void menu(HomeActivity home, String name) {
        // Each page of this pager is cast to a GridView whose adapter items are MenuInfo.
        ViewPager pages = home.findViewById(R.id.vp_home_function_list);
        // Until the pager has child pages and a width, no page's left edge can be compared with
        // the scroll position below.
        Await.until(() -> pages.getChildCount() > 0 && pages.getWidth() > 0);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            // The jump has no animation, and the looper is then idled, so the scroll position
            // settles and that page's grid exists before the search.
            pages.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pages.getChildCount(); i++) {
                GridView grid = (GridView) pages.getChildAt(i);
                // A ViewPager also keeps neighbouring pages as children, and only the grid whose
                // left edge equals scrollX is the one on screen, so the item loop runs only for
                // that grid. For example, on page 1 with a width of 720, scrollX is 720 and only
                // the grid laid out at left 720 is searched.
                for (int j = 0; grid.getLeft() == pages.getScrollX() && j < grid.getAdapter().getCount(); j++) {
                    if (name.equals(((MenuInfo) grid.getAdapter().getItem(j)).name)) {
                        // The click goes through the grid's item click listener with a null view
                        // and the position used as the id, the same path as a tap. Idling the
                        // looper then lets the screen it starts be recorded.
                        grid.performItemClick(null, j, j);
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        // Reached only when no page held an item with that name.
        throw new AssertionError("no menu item " + name);
    }

    /**
     * Counts every UpdateDialog that ShadowDialog has recorded as shown, so a second offer after a
     * refusal raises the count to 2.
     */
    private static long offers() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count();
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // A version record with version 2 goes into StandIn before HomeActivity is built, so the
        // home screen's version check finds it and shows exactly one offer.
        JsonObject version = new JsonObject();
        version.addProperty("id", 1);
        version.addProperty("version", 2);
        version.addProperty("url", "app.appvendor.example/$apk/chezhanggui-2.apk");
        StandIn.put("version", version.toString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Await.until(() -> offers() == 1);
        UpdateDialog offer = (UpdateDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UpdateDialog).findFirst().get();
        Await.clickGap();
        offer.findViewById(R.id.update_commit).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("http://app.appvendor.example/$apk/chezhanggui-2.apk", start.getStringExtra("url"));

        // a file that is not signed like the app is refused, and the update is offered again
        UpdateService refused = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        // At this point no archive signature is registered for the downloaded path, which is why
        // this first start is refused.
        Await.until(() -> offers() == 2);
        // a finished download stops the service and its foreground state, so it can be started again
        assertTrue(shadowOf(refused).isStoppedBySelf());
        assertTrue(shadowOf(refused).isForegroundStopped());
        // The download is kept after the refusal, in ApkCache under the external cache dir, named
        // "2--" followed by the downloadname string. It is read as a zip to show that it is a
        // complete archive with a classes.dex entry.
        File apk = new File(new File(app.getExternalCacheDir(), "ApkCache"), "2--" + app.getString(R.string.downloadname));
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("classes.dex"));
        }

        // The same Signature is set on the installed package and on the archive info registered
        // for the file's path, so the next start finds them matching.
        Signature ours = new Signature(new byte[]{0x30, 0x01, 0x02});
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signatures = new Signature[]{ours};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{ours};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // This second start of the same download, with start id 2, should now lead to the install
        // screen.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 2);
        // The install intent comes from home after the service's work is done, so the test waits
        // for it before reading it.
        Await.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data Uri ends with the cached file's name, so the install points at the file that
        // was downloaded and checked.
        assertEquals(apk.getName(), install.getData().getLastPathSegment());

        // restarted by the system after it was killed, the service gets no intent and stops
        UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
        // onStartCommand is called directly because passing a null intent is the point of this
        // check.
        restarted.onStartCommand(null, 0, 3);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The clock moves 2.1 seconds before the first press, so that press counts as a first
        // press: it only shows the toast and the screen stays open.
        SystemClock.sleep(2100);
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second press soon after the first finishes the home screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickedCityShowsOnHome() {
        HomeActivity home = AppFlow.startSignedIn();
        // Tapping the location area starts LocationActivity for a result. That request is then
        // replayed into a real LocationActivity.
        home.findViewById(R.id.fl_fragment_homelocation).performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        LocationActivity cities = Robolectric.buildActivity(LocationActivity.class, request).setup().get();
        Await.clickGap();
        // Picking a city finishes the list screen. Its result intent is handed back to home by
        // hand through receiveResult, which calls home's result handler.
        AppFlow.clickText(cities.findViewById(R.id.lv_location), "成都");
        assertTrue(cities.isFinishing());
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("成都", ((TextView) home.findViewById(R.id.tv_home_location_name)).getText().toString());
        // Besides the label, the pick sets AppConfig's routeCity and latitude; latitude is
        // compared to six decimals.
        assertEquals("成都", AppConfig.routeCity);
        assertEquals(30.679943, AppConfig.latitude, 1e-6);

        // A second city screen, built from the same request, covers the search path.
        LocationActivity search = Robolectric.buildActivity(LocationActivity.class, request).setup().get();
        ((EditText) search.findViewById(R.id.et_location_switchcity)).setText("杭");
        ListView list = search.findViewById(R.id.lv_location);
        // Typing a single character narrows the list to exactly one entry.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // Tapping the search result puts the city name and its longitude as extras on the result
        // intent.
        assertEquals("杭州", shadowOf(search).getResultIntent().getStringExtra("city"));
        assertEquals(120.219375, shadowOf(search).getResultIntent().getDoubleExtra("longitude", 0), 1e-6);
    }

    @Test
    public void weatherOfTheCityWithItsIcon() {
        // The test starts from the weather records StandIn holds and alters the second entry: it
        // sets the now code to 32, which the icon check below expects to show as drawable
        // windy_32.
        JsonArray weather = new JsonParser().parse(StandIn.records("weather")).getAsJsonArray();
        JsonObject shanghai = weather.get(1).getAsJsonObject();
        shanghai.getAsJsonObject("now").addProperty("code", "32");
        shanghai.getAsJsonObject("now").addProperty("text", "风");
        HomeActivity home = AppFlow.startSignedIn();
        // The altered single-city object replaces the weather record only after home has started
        // and just before the menu opens the weather screen.
        StandIn.put("weather", shanghai.toString());
        menu(home, "天气");
        HomeWeatherActivity screen = AppFlow.follow(HomeWeatherActivity.class);
        TextView city = screen.findViewById(R.id.tv_current_city);
        TextView range = screen.findViewById(R.id.tv_temperature_low_height);
        TextView wash = screen.findViewById(R.id.tv_wash_car_exp);
        // The three texts fill in only after the screen's request is answered, so the test waits
        // until all three are non-empty.
        Await.until(() -> city.length() > 0 && range.length() > 0 && wash.length() > 0);
        assertEquals("上海", city.getText().toString());
        assertEquals("16°", ((TextView) screen.findViewById(R.id.tv_current_temperature)).getText().toString());
        assertEquals("19°/13°", range.getText().toString());
        assertEquals("不宜", wash.getText().toString());
        ImageView icon = screen.findViewById(R.id.iv_current_temperature);
        // getCreatedFromResId gives the resource the ImageView's drawable was made from.
        assertEquals(R.drawable.windy_32, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void draggedMenuOrderIsKept() throws ReflectiveOperationException {
        HomeActivity home = AppFlow.startSignedIn();
        menu(home, "添加");
        HomeAddMoreActivity more = AppFlow.follow(HomeAddMoreActivity.class);
        RecyclerView list = more.findViewById(R.id.id_recyclerview);
        // The list must show all the menu records StandIn holds and have a bound holder at
        // position 2 before a move to that position.
        int menus = new JsonParser().parse(StandIn.records("menu")).getAsJsonArray().size();
        Await.until(() -> list.getAdapter().getItemCount() == menus && list.findViewHolderForAdapterPosition(2) != null);
        // The ItemTouchHelper is read as the RecyclerView's first item decoration. Its private
        // mCallback is taken by reflection so onMove can be called directly instead of playing
        // back a drag gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        // The move is followed by an ACTION_UP touch on the list, and only then does the test wait
        // for the saved order.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits for HomeFragment's static refreshId flag to become true after the change.
        Await.until(() -> HomeFragment.refreshId);
        JsonArray kept = new JsonParser().parse(StandIn.records("menu")).getAsJsonArray();
        // Moving index 0 to index 2 turns [A, B, C] into [B, C, A]. The records now start with the
        // item that was second and hold the moved item at index 2 with sort 3, one more than its
        // index.
        assertEquals("车知识", kept.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("天气", kept.get(2).getAsJsonObject().get("name").getAsString());
        assertEquals(3, kept.get(2).getAsJsonObject().get("sort").getAsInt());
    }

    @Test
    public void switchedMenuItemGoesOffOnTheServer() {
        HomeActivity home = AppFlow.startSignedIn();
        menu(home, "添加");
        HomeAddMoreActivity more = AppFlow.follow(HomeAddMoreActivity.class);
        RecyclerView list = more.findViewById(R.id.id_recyclerview);
        // Waits until a row with that name is bound in the list.
        Await.until(() -> AppFlow.findText(list, "洗护") != null);
        View onOff = list.findContainingItemView(AppFlow.findText(list, "洗护")).findViewById(R.id.iv_on_off);
        // The switch starts visible and selected, which is the on state.
        assertTrue(onOff.isShown() && onOff.isSelected());
        Await.clickGap();
        onOff.performClick();
        Await.until(() -> HomeFragment.refreshId);
        // The row is looked up again after the refresh, since the list may have rebound its views.
        assertFalse(list.findContainingItemView(AppFlow.findText(list, "洗护")).findViewById(R.id.iv_on_off).isSelected());
        // Every menu record must have openstatus 1 except the one with id 2001706, which must be
        // 0. The record's JSON text is the failure message.
        for (JsonElement item : new JsonParser().parse(StandIn.records("menu")).getAsJsonArray()) {
            assertEquals(item.toString(), item.getAsJsonObject().get("id").getAsLong() == 2001706 ? 0 : 1,
                    item.getAsJsonObject().get("openstatus").getAsInt());
        }
    }

    @Test
    public void tappedBannerOpensItsGoodsAndCountsTheView() {
        HomeActivity home = AppFlow.startSignedIn();
        // The banner widget's first child is cast to its ViewPager.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // Waits for three banner pages and a laid-out width, so the visible page can be found by
        // its left edge.
        Await.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3 && pages.getWidth() > 0);
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Only the child whose left edge equals the scroll position is clicked, the same
            // visible-page test the menu helper uses.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                Await.clickGap();
                pages.getChildAt(i).performClick();
            }
        }
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The banner at page 1 opens goods 3001.
        assertEquals("3001", goods.getStringExtra("goodsId"));
        // The banner records are read only after Await.quiet returns.
        Await.quiet();
        for (JsonElement banner : new JsonParser().parse(StandIn.records("banner")).getAsJsonArray()) {
            JsonObject b = banner.getAsJsonObject();
            // The banner with BILLID 2 must have VIEWCOUNT 1. Every other banner must either have
            // no VIEWCOUNT or a different value.
            assertEquals(b.toString(), b.get("BILLID").getAsInt() == 2, b.has("VIEWCOUNT") && b.get("VIEWCOUNT").getAsInt() == 1);
        }
    }
}
