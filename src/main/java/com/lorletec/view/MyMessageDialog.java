/*
 * Builds a dialog step by step: setTitle, setMessage and the two button setters each append a view
 * to one vertical layout in call order, and show wraps that layout in an AlertDialog. The buttons
 * share a horizontal row created by whichever button setter runs first; show adds that row last.
 * The shown dialog is kept in a public static field read by the static dismiss, by getDialog and
 * by both listener classes. Clicks pass through SingleClickAspect before the subclass's Click; the
 * listener then closes the dialog that was in the static field at click time.
 */
package com.lorletec.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyMessageDialog {

    private LinearLayout layout;
    private LinearLayout layout2;
    private Context mContext;
    /**
     * Public and static: each show overwrites it, so it holds the dialog shown last by any
     * instance.
     */
    public static AlertDialog dialog;

    public MyMessageDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    /**
     * Right gravity places narrower children, such as the 300 px button row, against the right
     * edge; the full-width title and message are unaffected.
     */
    private void init() {
        layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setGravity(Gravity.RIGHT);
    }

    /**
     * Appends rather than replaces, so the title appears above the message only if setTitle is
     * called first; calling it twice adds two titles.
     */
    public MyMessageDialog setTitle(String title) {
        TextView view = new TextView(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setPadding(50, 20, 20, 20);
        view.setText(title);
        view.setTextColor(Color.parseColor("#00843E"));
        layout.addView(view);
        return this;
    }

    public MyMessageDialog setMessage(String str) {
        TextView view = new TextView(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setMinHeight(200);
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setText(str);
        view.setTextColor(Color.BLACK);
        layout.addView(view);
        return this;
    }

    /**
     * The row is created on the first button call with a fixed width of 300 px; each button has
     * weight 1, so two buttons get 150 px each, in call order.
     */
    public MyMessageDialog setPositiveButton(String text, MyMessageDialog.OnConfirmClickListener listener) {
        if (layout2 == null) {
            layout2 = new LinearLayout(mContext);
            layout2.setLayoutParams(new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout2.setOrientation(LinearLayout.HORIZONTAL);
        }
        TextView view = new TextView(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        view.setText(text);
        view.setTextColor(Color.parseColor("#00843E"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setOnClickListener(listener);
        layout2.addView(view);

        return this;
    }

    /**
     * Same as setPositiveButton except for the listener type and the action it runs; either setter
     * may come first.
     */
    public MyMessageDialog setNegativeButton(String text, MyMessageDialog.OnCancelClickListener listener) {
        if (layout2 == null) {
            layout2 = new LinearLayout(mContext);
            layout2.setLayoutParams(new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout2.setOrientation(LinearLayout.HORIZONTAL);
        }
        TextView view = new TextView(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        view.setText(text);
        view.setTextColor(Color.parseColor("#00843E"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(20, 20, 20, 20);
        view.setOnClickListener(listener);
        layout2.addView(view);
        return this;
    }

    /**
     * Exceptions from building or showing the dialog are logged under the tag "TAG" and not
     * rethrown, so show returns normally.
     */
    public void show() {
        layout.addView(layout2);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(layout);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            Log.i("TAG",e.getMessage());
        }

    }

    /**
     * The null and isShowing checks make this a no-op before the first show and after the dialog
     * has closed.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Subclasses implement Click. After Click returns, the dialog shown last before the click is
     * dismissed.
     */
    public static abstract class OnConfirmClickListener implements View.OnClickListener {
        /**
         * Built once in ajc$preClinit at class initialization and used on each click to create the
         * JoinPoint.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        static {
            ajc$preClinit();
        }

        /**
         * Runs from the static block, so the static part exists before any onClick; it records
         * onClick's name, its single View parameter v and its void return.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("MyMessageDialog.java", OnConfirmClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lorletec.view.MyMessageDialog$OnConfirmClickListener",
                            "android.view.View", "v", "", "void"), 137);
        }

        static final void onClick_aroundBody0(OnConfirmClickListener listener, View v, JoinPoint joinPoint) {
            // Taken before Click, so a dialog that Click itself shows, which replaces the static
            // field, stays open; only the captured dialog is closed, and only if it is still
            // showing.
            AlertDialog shown = dialog;
            listener.Click(v);
            if (shown != null && shown.isShowing()) {
                shown.dismiss();
            }
        }

        // The click body runs through SingleClickAspect, which filters repeated clicks
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The array order matches onClick_aroundBody0's parameters: listener, view, join
                // point.
                Object[] args = {this, v, joinPoint};
                aspect.onClickLitener(new MyMessageDialogConfirmClosure(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Rethrows any Throwable unwrapped, checked ones included.
                throw rethrow(throwable);
            }
        }

        /**
         * Subclass hook for the confirm button's action.
         */
        public abstract void Click(View v);

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T lets a checked Throwable pass through onClick, which
            // declares none; returning RuntimeException lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }


    /**
     * Counterpart of OnConfirmClickListener for the negative button, with the same
     * capture-then-dismiss order.
     */
    public static abstract class OnCancelClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("MyMessageDialog.java", OnCancelClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lorletec.view.MyMessageDialog$OnCancelClickListener",
                            "android.view.View", "v", "", "void"), 151);
        }

        static final void onClick_aroundBody0(OnCancelClickListener listener, View v, JoinPoint joinPoint) {
            // Captured before Click, for the same reason as in the confirm listener.
            AlertDialog shown = dialog;
            listener.Click(v);
            if (shown != null && shown.isShowing()) {
                shown.dismiss();
            }
        }

        // The click body runs through SingleClickAspect, which filters repeated clicks
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.onClickLitener(new MyMessageDialogCancelClosure(args)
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

    /**
     * Returns the shared static dialog, which may belong to another instance; it is null before
     * any show has created one.
     */
    public AlertDialog getDialog() {
        return dialog;
    }
}
