package com.selralin.chezhanggui.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.entity.MenuInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the shop part's jobs, as a user takes them: menus, next screens, dialogs, waiting for
 * what the server stand-in answers.
 */
final class ShopFlow {

    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    private ShopFlow() {
    }

    /** The app's signed-in start; the sign-in of an earlier test of the class is forgotten first. */
    static HomeActivity signIn() {
        Await.quiet();
        AppConfig.isLogin = false;
        AppConfig.userVo = null;
        return AppFlow.startSignedIn();
    }

    /** Waits for the next screen the app starts, which must be of the given class, and builds it. */
    static <T extends Activity> T next(Class<T> expected) {
        ActivityController<T> built = Robolectric.buildActivity(expected, started(expected)).setup();
        BUILT.add(built);
        return built.get();
    }

    /**
     * Closes the screens next() built, as the system does with finished ones, so that a test's
     * left-over screens (and the adapters they keep registered) don't take the next test's events.
     */
    static void closeAll() {
        for (ActivityController<?> built : BUILT) {
            View decor = built.get().getWindow().getDecorView();
            built.pause().stop().destroy();
            if (decor.isAttachedToWindow()) {
                built.get().getWindowManager().removeViewImmediate(decor);
            }
        }
        BUILT.clear();
    }

    /** Forgets the screens started so far (a picker the test answered itself). */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Waits for the next screen the app starts, which must be of the given class; left unbuilt. */
    static Intent started(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        Await.until(() -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Taps an item of the home screen's menu grid (eight to a page). */
    @SuppressWarnings("unchecked")
    static void menu(HomeActivity home, String name) {
        ViewPager pager = home.findViewById(R.id.vp_home_function_list);
        Await.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        try {
            java.lang.reflect.Field views = pager.getAdapter().getClass().getDeclaredField("mView");
            views.setAccessible(true);
            List<View> pages = (List<View>) views.get(pager.getAdapter());
            for (int page = 0; page < pages.size(); page++) {
                GridView grid = (GridView) pages.get(page);
                for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
                    if (name.equals(((MenuInfo) grid.getAdapter().getItem(pos)).name)) {
                        pager.setCurrentItem(page);
                        Await.clickGap();
                        grid.performItemClick(null, pos, pos);
                        Await.clickGap();
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no menu item " + name);
    }

    /** Waits until a shown view below root has the text, and returns it. */
    static View waitText(View root, String text) {
        shows(() -> AppFlow.findText(root, text) != null);
        return AppFlow.findText(root, text);
    }

    /** Waits for the text below root and taps it (or its clickable parent). */
    static void tap(View root, String text) {
        waitText(root, text);
        AppFlow.clickText(root, text);
    }

    /** Waits until the condition holds, letting the clock run so that new list rows get laid out. */
    static void shows(BooleanSupplier condition) {
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The row of a list (a RecyclerView below root) that shows the text. */
    static View row(View root, String text) {
        View shown = waitText(root, text);
        while (!(shown.getParent() instanceof RecyclerView)) {
            shown = (View) shown.getParent();
        }
        return shown;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Clicks a view by id, past the click guard. */
    static void click(View root, int id) {
        Await.clickGap();
        root.findViewById(id).performClick();
        Await.clickGap();
    }

    /** A goods page as the shop's lists open it. */
    static ShopDetailActivity detail(String goodsId, String specId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("specId", specId);
        intent.putExtra("goodsType", 1);
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        Await.until(() -> detail.findViewById(R.id.tv_shop_buy).isEnabled());
        return detail;
    }
}
