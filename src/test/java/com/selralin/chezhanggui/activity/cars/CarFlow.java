package com.selralin.chezhanggui.activity.cars;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.activity.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the car part's tests share: clicks, list rows, started screens, kept records. */
final class CarFlow {

    private CarFlow() {
    }

    /** A signed-in start of the app (an earlier test of the class may have left isLogin set). */
    static HomeActivity start() {
        AppConfig.isLogin = false;
        return AppFlow.startSignedIn();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void click(View view) {
        Await.clickGap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity activity, String text) {
        Await.until(() -> AppFlow.findText(root(activity), text) != null);
    }

    /** Waits until the screen shows the text, then taps it. */
    static void tap(Activity activity, String text) {
        shows(activity, text);
        AppFlow.clickText(root(activity), text);
    }

    /** Taps the text in the dialog shown last. */
    static void inDialog(String text) {
        AppFlow.clickText(dialog().getWindow().getDecorView(), text);
    }

    /** The dialog in front, passing over the loading dialog that a reload may have opened meanwhile. */
    static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i > 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) {
                return shown.get(i);
            }
        }
        return shown.get(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row of a list (ListView, GridView, ExpandableListView) whose view shows the text,
     * whether or not the list has laid it out.
     */
    static void clickRow(Activity activity, String text) {
        Await.until(() -> row(root(activity), text) != null);
        Object[] found = row(root(activity), text);
        AdapterView<?> list = (AdapterView<?>) found[0];
        int position = (Integer) found[1];
        Await.clickGap();
        list.performItemClick((View) found[2], position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** {list, position, row view} of the shown list row that holds the text, or null. */
    private static Object[] row(View view, String text) {
        if (view instanceof AdapterView && view.getVisibility() == View.VISIBLE) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (AppFlow.findText(row, text) != null) {
                    return new Object[]{list, i, row};
                }
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Object[] found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the app started, which must be of the given class (not built). */
    static Intent started(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The records of a kind that the server stand-in keeps. */
    static JsonArray records(String kind) {
        return new JsonParser().parse(StandIn.records(kind)).getAsJsonArray();
    }

    /** The last kept record of a kind. */
    static JsonObject last(String kind) {
        JsonArray all = records(kind);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
