/*
 * Builds and shows a yes/no AlertDialog in code: a centered message above a row of two equal-width
 * buttons, closed when either button is clicked. Both show overloads build the same layout and
 * store the new dialog in one static field. The static dismiss reads that field, so it closes the
 * dialog shown last. The two listener classes pass each click through SingleClickAspect, then run
 * the subclass's Click and afterwards dismiss.
 */
package com.lorletec.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageDialog {

    private Activity activity;
    /**
     * Static, so every MessageDialog shares it and each show call replaces it; dismiss acts only
     * on the most recent dialog.
     */
    private static AlertDialog dialog;

    public MessageDialog(Activity context) {
        this.activity = context;
    }

    /**
     * Builds a fresh view tree on each call: a vertical root holds the message text, at least 200
     * px tall, and a horizontal row of two buttons. "是" (yes) is wired to confirmClickListener and
     * "否" (no) to cancelClickListener; each has weight 1, so they split the width equally.
     */
    public void show(String message, MessageDialog.OnConfirmClickListener confirmClickListener, MessageDialog.OnCancelClickListener cancelClickListener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView view = new TextView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setMinHeight(200);
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setText(message);

        layout.addView(view);

        LinearLayout layout2 = new LinearLayout(activity);
        layout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout2.setOrientation(LinearLayout.HORIZONTAL);

        view = new TextView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        view.setText("是");
        view.setTextColor(Color.parseColor("#3b4754"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setOnClickListener(confirmClickListener);
        layout2.addView(view);

        view = new TextView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        view.setText("否");
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setOnClickListener(cancelClickListener);
        layout2.addView(view);
        layout.addView(layout2);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        // Overwrites any earlier reference; an earlier dialog is not dismissed here.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Same layout as the three-argument show, except the confirm button's label comes from c
     * instead of the fixed "是"; the cancel label stays "否".
     */
    public void show(String message, String c, MessageDialog.OnConfirmClickListener confirmClickListener, MessageDialog.OnCancelClickListener cancelClickListener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView view = new TextView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setMinHeight(200);
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setText(message);

        layout.addView(view);

        LinearLayout layout2 = new LinearLayout(activity);
        layout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout2.setOrientation(LinearLayout.HORIZONTAL);

        view = new TextView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        view.setText(c);
        view.setTextColor(Color.parseColor("#3b4754"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setOnClickListener(confirmClickListener);
        layout2.addView(view);

        view = new TextView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        view.setText("否");
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setOnClickListener(cancelClickListener);
        layout2.addView(view);

        layout.addView(layout2);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The null and isShowing checks make this a no-op before any show and after the dialog has
     * closed, so calling it twice does nothing more.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Base for the confirm button's click handler; subclasses put their action in Click.
     */
    public static abstract class OnConfirmClickListener implements View.OnClickListener {
        /**
         * Describes the execution of onClick(View); set once by ajc$preClinit during class
         * initialization and read on every click to build a JoinPoint.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        static {
            ajc$preClinit();
        }

        /**
         * Runs from the static block before any instance exists, so ajc$tjp_0 is set by the time
         * onClick reads it. The Factory records the class, the method name onClick, its single
         * View parameter v and its void return.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("MessageDialog.java", OnConfirmClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lorletec.view.MessageDialog$OnConfirmClickListener",
                            "android.view.View", "v", "", "void"), 114);
        }

        /**
         * Click runs first; the static dismiss then reads the shared field, so it closes whichever
         * MessageDialog was shown last when Click returns.
         */
        static final void onClick_aroundBody0(OnConfirmClickListener listener, View v, JoinPoint joinPoint) {
            listener.Click(v);
            dismiss();
        }

        // The click body runs through SingleClickAspect, which filters repeated clicks
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The array order (listener, view, join point) matches the parameters of
                // onClick_aroundBody0.
                Object[] args = {this, v, joinPoint};
                aspect.onClickLitener(new MessageDialogConfirmClosure(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable from the aspect, checked ones included, leaves onClick as is
                // instead of being wrapped.
                throw rethrow(throwable);
            }
        }

        /**
         * Subclass hook holding the button's action; it receives the clicked button view.
         */
        public abstract void Click(View v);

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to the type parameter T is unchecked, so the original Throwable is thrown
            // even though onClick declares no checked exceptions; the RuntimeException return type
            // only lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }


    /**
     * Same flow as OnConfirmClickListener, for the cancel button: Click runs, then the dialog is
     * dismissed.
     */
    public static abstract class OnCancelClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("MessageDialog.java", OnCancelClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lorletec.view.MessageDialog$OnCancelClickListener",
                            "android.view.View", "v", "", "void"), 128);
        }

        /**
         * As in the confirm listener, dismiss runs after Click and closes the dialog shown last at
         * that moment.
         */
        static final void onClick_aroundBody0(OnCancelClickListener listener, View v, JoinPoint joinPoint) {
            listener.Click(v);
            dismiss();
        }

        // The click body runs through SingleClickAspect, which filters repeated clicks
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.onClickLitener(new MessageDialogCancelClosure(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public abstract void Click(View v);

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
