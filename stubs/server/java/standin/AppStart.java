package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.SnackbarContentLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command, not a test (its name keeps it out of normal test runs):
 *
 *     mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Starts the stand-in for the app's servers, then the app in Robolectric from its manifest's
 * (first) launcher, or the launcher entry -Dstart.launcher=CLASS; runs the start path for some
 * seconds of Robolectric clock (-Dstart.seconds, 10), building each activity that is started (a
 * screen that finishes gives way to the one under it, with its result); then prints what the
 * screen shows and saves it to target/start-screen.png. -Dstart.tap=A,B taps, in turn, the visible
 * view or dialog button whose text is A, then B, as a person would, or (@CLASS) another launcher
 * entry's icon (see tap).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private ActivityController<? extends Activity> controller;
    /** The screens under the shown one, that started it and are left open. */
    private final Deque<ActivityController<? extends Activity>> back = new ArrayDeque<>();
    /** The permission prompt last answered. */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        open(launcher(System.getProperty("start.launcher")));
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.tap", "").split(",")));
        taps.remove("");
        long steps = Long.getLong("start.seconds", 10) * 10;
        long tapped = 0;
        String snack = null;
        for (int i = 0; i < steps; i++) {
            // Network answers come on other threads, in real time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // a person's taps come further apart than the app's guard against double clicks (500 ms)
            if (!taps.isEmpty() && SystemClock.uptimeMillis() - tapped >= 600 && tap(taps.get(0))) {
                taps.remove(0);
                tapped = SystemClock.uptimeMillis();
            }
            String message = snackbar(controller.get().getWindow().getDecorView());
            if (message != null && !message.equals(snack)) {
                System.out.println("Snackbar: " + message);
            }
            snack = message;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                if (target == null) {
                    System.out.println(next.getAction().endsWith("REQUEST_PERMISSIONS") ? "Asks for permissions (允许 grants them)"
                            : "Started outside the app: " + next);
                } else {
                    next.setClassName(app.getPackageName(), target.activityInfo.name);
                    open(next);
                }
            } else if (controller.get().isFinishing() && !back.isEmpty()) {
                back();
            }
        }
        print();
    }

    /** The launch of the manifest's launcher entry of that class; its first entry where null. */
    public static Intent launcher(String name) throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // in the manifest's order (the package manager answers in the order of the class names)
        List<String> declared = new ArrayList<>();
        for (ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            declared.add(activity.name);
        }
        launchers.sort(Comparator.comparing(launcher -> declared.indexOf(launcher.activityInfo.name)));
        for (ResolveInfo launcher : launchers) {
            if (name == null || name.equals(launcher.activityInfo.name)) {
                return launch.setClassName(app.getPackageName(), launcher.activityInfo.name);
            }
        }
        throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity " + (name == null ? "" : name));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        if (controller != null) {
            controller.pause().stop();
            if (controller.get().isFinishing()) {
                controller.destroy();
            } else {
                back.push(controller);
            }
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opens " + type.getName());
        controller = Robolectric.buildActivity(type, intent).setup();
    }

    /** Closes the finished screen and shows the one under it, with the result it asked for. */
    private void back() {
        Activity done = controller.destroy().get();
        controller = back.pop();
        System.out.println("Back to " + controller.get().getClass().getName());
        controller.restart();
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(controller.get()).getNextStartedActivityForResult()) != null; ) {
            if (asked.intent.filterEquals(done.getIntent())) {
                shadowOf(controller.get()).receiveResult(asked.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
        controller.resume();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Clicks the shown view (a popup's or dialog's first) whose text, or hint while it is empty, is
     * the given one (or the nearest view around it that takes clicks), or the list or grid row that
     * holds it; a view with no text is named by its content description. "A=B" types B into the
     * field A names; "→A" swipes the screen's pagers on, a page at a time, until A shows; "允许"
     * answers the system's prompt for the permissions the screen asked for; "@CLASS" starts the
     * manifest's launcher entry of that class, as its icon does, over the screens open. False if
     * none shows.
     */
    private boolean tap(String text) throws Exception {
        if (text.startsWith("@")) {
            if (!StandIn.quiet()) {
                return false; // the screen in front still waits for its answers
            }
            System.out.println("Taps the launcher entry " + text.substring(1));
            open(launcher(text.substring(1)));
            return true;
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        if (text.equals("允许") && asked != null && asked != answered) {
            // the system's permission prompt: every permission asked for is granted
            System.out.println("Taps 允许 (grants " + String.join(", ", asked.requestedPermissions) + ")");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            answered = asked;
            int[] granted = new int[asked.requestedPermissions.length];
            controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            return true;
        }
        boolean swipe = text.startsWith("→");
        String[] typed = text.substring(swipe ? 1 : 0).split("=", 2);
        Dialog dialog = dialog();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View shown = popup != null && popup.isShowing() ? popup.getContentView()
                : (dialog != null ? dialog.getWindow() : controller.get().getWindow()).getDecorView();
        List<View> matches = new ArrayList<>();
        find(shown, typed[0], matches);
        if (matches.isEmpty() && swipe) {
            swipe(shown);
            return false;
        }
        // the first view that takes the tap (itself, a view around it or its row), before a mere label;
        // text to type goes to a field that shows the name, before a row that shows it too
        boolean field = typed.length > 1 && matches.stream().anyMatch(m -> m instanceof EditText);
        View found = null;
        View row = null;
        for (View match : matches) {
            if (field && !(match instanceof EditText)) {
                continue;
            }
            View around = match;
            while (!around.hasOnClickListeners() && around.getParent() instanceof View && !(around.getParent() instanceof AdapterView)) {
                around = (View) around.getParent();
            }
            if (found == null || takesTaps(around) && !takesTaps(row)) {
                found = match;
                row = around;
            }
        }
        if (found != null) {
            System.out.println("Taps " + text);
            if (typed.length > 1) {
                ((TextView) found).setText(typed[1]);
            } else if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
            } else {
                row.performClick();
            }
        }
        return found != null;
    }

    /**
     * Swipes each innermost shown pager under the view (a menu's pages, not the tabs that hold
     * them) on to its next page, as one looks for an item; true if one moved.
     */
    private static boolean swipe(View view) {
        boolean moved = false;
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                moved |= swipe(((ViewGroup) view).getChildAt(i));
            }
        }
        if (!moved && view instanceof ViewPager && view.isShown() && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            moved = pager.getCurrentItem() + 1 < pager.getAdapter().getCount();
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
        return moved;
    }

    /** False for a pager's page beside the one it shows (or scrolls to). */
    private static boolean current(View view) {
        if (!(view.getParent() instanceof ViewPager)) {
            return true;
        }
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(view.getLayoutParams()) == ((ViewPager) view.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message of the snackbar shown under the view, or null. */
    private static String snackbar(View view) {
        if (view instanceof SnackbarContentLayout && view.isShown()) {
            return ((SnackbarContentLayout) view).getMessageView().getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String message = snackbar(((ViewGroup) view).getChildAt(i));
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    private static boolean takesTaps(View view) {
        return view.hasOnClickListeners() || view.getParent() instanceof AdapterView;
    }

    /** Adds the shown views under the view whose text (or hint, or description) is the given one. */
    private static void find(View view, String text, List<View> into) {
        if (!view.isShown() || !current(view)) {
            return;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint()))
                || !(view instanceof TextView) && text.equals(String.valueOf(view.getContentDescription()))) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, into);
            }
        }
    }

    private void print() throws Exception {
        Activity activity = controller.get();
        System.out.println();
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : ""));
        texts(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            texts(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog != null) {
                View box = dialog.getWindow().getDecorView();
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
                canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
                box.draw(canvas);
            }
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        }
    }

    /** Prints the texts (or hints) of the shown text views under a view, in layout order. */
    private static void texts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(indent + text.getText());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                System.out.println(indent + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
