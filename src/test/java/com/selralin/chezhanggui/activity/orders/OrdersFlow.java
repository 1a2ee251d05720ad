package com.selralin.chezhanggui.activity.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.activity.HomeActivity;

import org.json.JSONArray;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandIn;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the orders part's tests: the mine tab's rows, views on screen, kept records. */
final class OrdersFlow {

    private static HomeActivity home;

    private OrdersFlow() {
    }

    /** Signs in, opens the 我的 tab and taps one of its rows; the screen it opens is returned. */
    static <T extends Activity> T openFromMine(String row, Class<T> screen) {
        Await.quiet();
        // the sign-in of an earlier test of the class is still in the app's statics
        AppConfig.isLogin = false;
        AppConfig.userVo = null;
        home = AppFlow.startSignedIn();
        AppFlow.clickText(home.getWindow().getDecorView(), "我的");
        return open(row, screen);
    }

    /** Taps another row of the 我的 tab. */
    static <T extends Activity> T open(String row, Class<T> screen) {
        AppFlow.clickText(home.getWindow().getDecorView(), row);
        return AppFlow.follow(screen);
    }

    /** Waits until the text shows on the screen (not on a page scrolled away), then taps it. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The next screen the app starts (waiting for it), leaving it unbuilt. */
    static Intent started() {
        Intent[] next = new Intent[1];
        Await.until(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    /** Waits until the screen holds the text (scrolled into view or not). */
    static void see(Activity activity, String text) {
        Await.until(() -> AppFlow.findText(activity.getWindow().getDecorView(), text) != null);
    }

    /** Taps the text in the latest dialog. */
    static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Taps the text (a button showing it first, one on the screen before one scrolled away, which
     * is scrolled into view).
     */
    static void tap(View root, String text) {
        Await.until(() -> shown(root, text, false, false) != null);
        View view = shown(root, text, true, true);
        for (int pass = 0; view == null; pass++) {
            view = shown(root, text, pass == 1, pass == 0);
        }
        if (!view.getGlobalVisibleRect(new Rect())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle(root.getRootView());
        }
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Await.clickGap();
        view.performClick();
        settle(view.getRootView());
    }

    /**
     * Runs the clock with frames drawn, as a device does: animations that advance in draw (a
     * ViewPager's page change) come to their end.
     */
    static void settle(View root) {
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 12; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            root.draw(new android.graphics.Canvas(frame));
        }
    }

    /** The first view showing the text: clickable itself or not, on the screen or anywhere. */
    static View shown(View root, String text, boolean clickable, boolean onScreen) {
        if (!root.isShown() || (onScreen && !root.getGlobalVisibleRect(new Rect()))) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && (!clickable || root.isClickable())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text, clickable, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The kept record of a kind with the id. */
    static JSONObject record(String kind, long id) {
        try {
            JSONArray all = new JSONArray(StandIn.records(kind));
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getLong("id") == id) {
                    return all.getJSONObject(i);
                }
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return null;
    }
}
