package com.selralin.chezhanggui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.login.LoadingActivity;
import com.selralin.chezhanggui.utils.PreferencesManager;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AppStart;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, from its launcher: the jobs' tests start here.
 */
public final class AppFlow {

    /** The seeded account of the server stand-in. */
    public static final String ACCOUNT = "13800138000";
    public static final String PASSWORD = "123456";

    private AppFlow() {
    }

    /**
     * Lets go of what an earlier test of the class left in the app's statics: its requests answer
     * first, its screens keep their own event bus and local broadcasts, nobody is signed in, and
     * the server stand-in starts afresh.
     */
    public static void freshStart() {
        Await.quiet();
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandIn.start();
        StandIn.reset();
        AppConfig.isLogin = false;
        AppConfig.userVo = null;
    }

    /**
     * A later start of the app (privacy accepted, guide seen, account saved): the launcher signs in
     * and opens the home screen, which is returned.
     */
    public static HomeActivity startSignedIn() {
        Await.quiet();
        StandIn.start();
        StandIn.reset();
        Application app = RuntimeEnvironment.getApplication();
        PreferencesManager prefs = PreferencesManager.getInstance(app);
        prefs.put("need_show_privacy_policy_dialog", false);
        prefs.put("lead_key", false);
        prefs.put("account", ACCOUNT);
        prefs.put("password", PASSWORD);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Await.until(() -> AppConfig.isLogin);
        return follow(HomeActivity.class);
    }

    /** Starts the screen from its own launcher entry of the manifest, as its icon does. */
    public static <T extends Activity> T launch(Class<T> screen) {
        try {
            return Robolectric.buildActivity(screen, AppStart.launcher(screen.getName())).setup().get();
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the next activity the app started, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent[] started = new Intent[1];
        Await.until(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        Intent next = started[0];
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Clicks the shown view whose text is the given one, below root (or its clickable parent). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != root) {
            view = (View) view.getParent();
        }
        Await.clickGap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
