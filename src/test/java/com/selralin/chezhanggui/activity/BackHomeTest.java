/*
 * Checks two ways screens go back to the home screen. Tapping the order button after paying
 * finishes both pay screens, leaves the running HomeActivity open with its vp_home pager on item
 * 3, and then asks for sign-in. The title icon of the car choice finishes both that screen and the
 * old home screen, and starts a new HomeActivity.
 */
package com.selralin.chezhanggui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.activity.select.SelectCarTypeTwoActivity;
import com.selralin.chezhanggui.entity.GearList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens' ways back home (AppManager): the other screens close, the home screen stays or
 * opens anew.
 */
@RunWith(RobolectricTestRunner.class)
public class BackHomeTest {

    @Test
    public void lookingAtTheOrderAfterPayingLeavesOnlyHome() {
        StandIn.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // goodsType is 3 here, and the home pager is expected on item 3 afterwards. The success
        // screen gets a copy of this same intent, so both pay screens see the same extras.
        Intent pay = new Intent().putExtra("orderId", "9001").putExtra("price", "298.00").putExtra("goodsType", 3);
        Activity paying = Robolectric.buildActivity(PaySelectActivity.class, pay).setup().get();
        Activity paid = Robolectric.buildActivity(PaySuccessActivity.class, new Intent(pay)).setup().get();
        Await.clickGap();
        paid.findViewById(R.id.btn_look_order).performClick();
        assertTrue(paid.isFinishing());
        assertTrue(paying.isFinishing());
        // Only the screens above home are finished; the home instance that was already running
        // survives.
        assertFalse(home.isFinishing());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
        // the goods orders need a signed-in user
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeIconClosesTheCarChoiceAndOpensHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GearList gears = new GearList();
        // CModel is given an empty list rather than left at the field's default before the
        // GearList goes in as the carType extra.
        gears.CModel = new ArrayList<>();
        SelectCarTypeTwoActivity choice = Robolectric.buildActivity(SelectCarTypeTwoActivity.class,
                new Intent().putExtra("carType", gears)).setup().get();
        Await.clickGap();
        choice.findViewById(R.id.iv_title_right).performClick();
        assertTrue(choice.isFinishing());
        assertTrue(home.isFinishing());
        // home.isFinishing is true above even though a HomeActivity is started again: the old
        // instance is closed and a fresh one is opened from the car-choice screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }
}
