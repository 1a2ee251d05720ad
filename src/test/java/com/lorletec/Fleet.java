package com.lorletec;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.os.Looper;

import com.lorletec.application.MyApplication;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.entity.MenuInfo;
import com.selralin.chezhanggui.obdmk.base.LoginActivity;
import com.selralin.chezhanggui.obdmk.main.IndexActivity2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the fleet part as a user does: signed in to the app and, through the fleet log-in that the
 * home menu opens, to the fleet account; screens open from the home screen's menu.
 */
final class Fleet {

    private Fleet() {
    }

    /** Opens the screen that the home menu item of that name starts, for the fleet manager. */
    static <T extends Activity> T open(String menu, Class<T> screen) {
        return openAs(AppFlow.ACCOUNT, AppFlow.PASSWORD, "2", menu, screen);
    }

    /**
     * Starts the app signed in, taps 班车 on the home menu and signs in to the fleet platform with
     * that account on the fleet log-in it opens; the platform gives the account the role (2 a
     * manager, 0 or 1 a driver).
     */
    static HomeActivity signIn(String account, String password, String role) {
        // AppFlow waits for isLogin, and the home menu opens the fleet log-in only while
        // waiisLogin is unset; an earlier test of the class may have left both set
        AppConfig.isLogin = false;
        AppConfig.waiisLogin = false;
        HomeActivity home = AppFlow.startSignedIn();
        tap(home, "班车");
        logIn(AppFlow.follow(LoginActivity.class), account, password);
        Await.until(() -> AppConfig.waiisLogin);
        // the log-in goes on to the OBD hub
        assertEquals(IndexActivity2.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(role, MyApplication.getString("userrole"));
        return home;
    }

    /** Fills the fleet log-in's account and password and submits them. */
    static void logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_edt_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_edt_pwd)).setText(password);
        AppFlow.clickText(login.findViewById(R.id.login_btn_submit), "登录");
    }

    /** As open, with that fleet account (role 2 a manager, 0 or 1 a driver). */
    static <T extends Activity> T openAs(String account, String password, String role, String menu, Class<T> screen) {
        tap(signIn(account, password, role), menu);
        return AppFlow.follow(screen);
    }

    /** Taps the home menu's item of that name. */
    static void tap(HomeActivity home, String menu) {
        ViewPager pager = home.findViewById(R.id.vp_home_function_list);
        Await.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        try {
            Field views = pager.getAdapter().getClass().getDeclaredField("mView");
            views.setAccessible(true);
            List<?> pages = (List<?>) views.get(pager.getAdapter());
            for (int i = 0; i < pages.size(); i++) {
                GridView grid = (GridView) pages.get(i);
                for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
                    if (menu.equals(((MenuInfo) grid.getAdapter().getItem(pos)).name)) {
                        pager.setCurrentItem(i, false);
                        AdapterView.OnItemClickListener click = grid.getOnItemClickListener();
                        click.onItemClick(grid, null, pos, pos);
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        fail("no menu item " + menu);
    }

    /** The position of the row of a list (or grid) that shows the given text. */
    static int position(AbsListView list, String text) {
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
            if (AppFlow.findText(list.getAdapter().getView(pos, null, list), text) != null) {
                return pos;
            }
        }
        StringBuilder rows = new StringBuilder();
        for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
            rows.append(texts(list.getAdapter().getView(pos, null, list))).append(" | ");
        }
        fail("no row shows " + text + ": " + rows);
        return -1;
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The row of a list that shows the given text, as its adapter makes it. */
    static View rowView(ListView list, String text) {
        int pos = position(list, text);
        return list.getAdapter().getView(pos, null, list);
    }

    /** Clicks the row of a list that shows the given text. */
    static void clickRow(AbsListView list, String text) {
        int pos = position(list, text);
        Await.clickGap();
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing a text (or its clickable parent) in the row that shows another. */
    static void clickInRow(ListView list, String row, String text) {
        int pos = position(list, row);
        AppFlow.clickText(list.getAdapter().getView(pos, null, list), text);
    }

    /** Hands what a picker screen set as its result back to the screen that started it. */
    static void returnResult(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the given view, past the click guard. */
    static void click(Activity screen, int id) {
        Await.clickGap();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the date-time dialog that is showing, at its preset (now). */
    static void confirmDate() {
        AppFlow.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    }

    /** Waits for the next screen the app starts, which must be of the given class, and builds it. */
    static <T extends Activity> T next(Class<T> screen) {
        return nextControlled(screen).get();
    }

    /** As next, but hands back the screen's controller, to stop it. */
    static <T extends Activity> ActivityController<T> nextControlled(Class<T> screen) {
        Intent[] next = new Intent[1];
        Await.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup();
    }

    /** The list in the popup window that is showing. */
    static ListView popupList() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return content.findViewById(R.id.pop_List);
    }
}
