/*
 * Drives the app's start under Robolectric. Each test builds LoadingActivity through launch(),
 * idles the main looper past its countdown, and then reads which screen came next from the
 * application's queue of started intents. The first-run test goes through the privacy dialog, the
 * guide and HomeActivity's pager and tab bar. The refusal test checks that no further screen
 * starts. The later-start test seeds saved preferences so the launcher signs in and goes straight
 * home. started() and next() consume intents in order, so each call has to match the next screen
 * the app actually launched.
 */
package com.selralin.chezhanggui.activity.login;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.LeadActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import de.greenrobot.event.EventBus;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher's countdown, the privacy dialog, the guide, and the home screen
 * with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;

    @Before
    public void setUp() {
        StandIn.start();
        // The application is kept because both the started-intent queue and PreferencesManager are
        // read from it.
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the launcher until its countdown is over. */
    private ActivityController<LoadingActivity> launch() {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        // The tests rely on the launcher's countdown and its follow-up work all running within
        // these four seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return loading;
    }

    /** The next screen of the app that was started (the launcher's permission request aside). */
    private Intent started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so this loop drains intents that
        // have no component until it reaches a screen intent or the queue is empty (null).
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private Intent next(Class<?> expected) {
        Intent next = started();
        // If no screen was started, next is null and this line throws a NullPointerException
        // instead of failing an assertion.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstStartAcceptsPrivacyThenGuideThenHomeTabs() {
        ActivityController<LoadingActivity> loading = launch();
        AlertDialog privacy = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        // the policy opened from the dialog and closed again: the countdown shows no second dialog
        loading.pause().resume();
        // After resume the whole countdown is idled again, which gives the launcher a chance to
        // raise the dialog a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // assertSame compares identity, so a rebuilt dialog with the same content would still fail
        // here.
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the preference flag and isFinishing are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferencesManager.getInstance(app).get("need_show_privacy_policy_dialog", true));
        assertTrue(loading.get().isFinishing());

        // The launcher's own intent builds LeadActivity, so the guide sees exactly the extras the
        // launcher sent.
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, next(LeadActivity.class)).setup().get();
        lead.findViewById(R.id.btn_lead_start).performClick();
        assertFalse(PreferencesManager.getInstance(app).get("lead_key", true));

        // Tapping the guide's start button is expected to have queued HomeActivity as the next
        // screen intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(HomeActivity.class)).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_home);
        ViewGroup tabs = home.findViewById(R.id.bnl_home);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, tabs.getChildCount());
        // Child 2 is the third of the four tabs; clicking it must move the pager to page 2 and
        // mark that tab selected.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        // Posting on the default EventBus switches to page 3, the last of the four, without
        // touching the tab bar.
        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(3));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        ActivityController<LoadingActivity> loading = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.get().isFinishing());
        // started() returns null only when no queued intent names a component, meaning the
        // launcher opened no further screen.
        assertNull(started());
    }

    @Test
    public void laterStartSignsInWithTheSavedAccount() {
        PreferencesManager prefs = PreferencesManager.getInstance(app);
        // Both first-run flags are set to false so that neither the privacy dialog nor the guide
        // appears. The saved account and password are then what the launcher signs in with.
        prefs.put("need_show_privacy_policy_dialog", false);
        prefs.put("lead_key", false);
        prefs.put("account", "13800138000");
        prefs.put("password", "123456");
        launch();
        // Waits on the static AppConfig.isLogin flag before userVo is read, because the sign-in
        // result only lands there.
        Await.until(() -> AppConfig.isLogin);
        assertEquals("13800138000", AppConfig.userVo.mobile);
        // The first screen intent must be HomeActivity, which shows the guide was skipped.
        next(HomeActivity.class);
    }
}
