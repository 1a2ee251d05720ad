/*
 * Builds a centered row holding a spinner and a tip text inside a focusable popup on a transparent
 * background. The popup is displayed 100 ms later through a shared Handler. dismiss() removes any
 * pending display and clears both static references.
 */
package com.selralin.chezhanggui.baselibrary.baselibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one popup in static fields, so at most one loading indicator is tracked app-wide and the
 * last activity passed to show() stays referenced until dismiss() is called.
 */
public class LoadingProgress {

    private static Activity activity;
    private static PopupWindow popupWindow;
    private static Handler handler;

    public static void show(Activity act, CharSequence tips) {
        // Stored first because the delayed runnable reads activity when it runs.
        activity = act;
        // A popup that is still showing is closed, so a new show() replaces it rather than
        // stacking a second one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        LinearLayout menuView = new LinearLayout(act);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        menuView.setLayoutParams(params);
        menuView.setPadding(dip2px(act, 10), dip2px(act, 10), dip2px(act, 10), dip2px(act, 10));
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(act);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                dip2px(act, 30), dip2px(act, 30));
        progressBar.setLayoutParams(layoutParams);
        menuView.addView(progressBar);
        TextView textView = new TextView(act);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText(tips);
        menuView.addView(textView);
        // Width is screen width minus 30 dp and height wraps the content; the final true makes the
        // popup focusable.
        popupWindow = new PopupWindow(menuView, activity.getResources()
                .getDisplayMetrics().widthPixels - dip2px(act, 30),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#00FFFFFF"));// 通明
        popupWindow.setBackgroundDrawable(cd);
        // Created on first use; new Handler() binds to the calling thread's Looper, so that first
        // call must come from a thread that has one.
        if (handler == null) {
            handler = new Handler();
        }
        if (popupWindow != null) {
            // The runnable reads the static fields when it fires, not when it is posted; a
            // dismiss() within the 100 ms removes it first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(activity.getWindow()
                                    .getDecorView(), Gravity.CENTER, 0,//正中间显示
                            0);
                }
            }, 100);
        }

    }

    /**
     * Cancels a pending show and releases the held activity and popup; the popup itself is only
     * dismissed when it exists and is showing.
     */
    public static void dismiss() {
        if (handler != null) {
            // Passing null removes every pending callback on this handler, including the delayed
            // display.
            handler.removeCallbacksAndMessages(null);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup never appeared, so the static fields no longer keep the
        // activity alive.
        popupWindow = null;
        activity = null;
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

}
