/*
 * Expands or collapses a nested MyRecycleView inside a SelectCarTypeThreeAdapter row when its
 * header is tapped. The arrow image points up while the list is open and down while it is closed.
 * Each instance holds the list and arrow of one row, so a toggle affects only that row. A tap runs
 * through onClick into the SingleClickAspect advice, which can drop a too-quick repeat before
 * onClick_aroundBody0 flips the visibility.
 */
package com.selralin.chezhanggui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.view.MyRecycleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectCarTypeThreeToggleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ImageView arrowImage;
    /**
     * The visibility of this list is the only state read; there is no separate open flag.
     */
    final MyRecycleView listView;

    final SelectCarTypeThreeAdapter adapter;

    static {
        // This must run before the first click, since onClick builds its join point from
        // ajc$tjp_0.
        ajc$preClinit();
    }

    SelectCarTypeThreeToggleClickListener(SelectCarTypeThreeAdapter adapter, MyRecycleView myRecycleView, ImageView imageView) {
        this.adapter = adapter;
        this.listView = myRecycleView;
        this.arrowImage = imageView;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectCarTypeThreeAdapter.java", SelectCarTypeThreeToggleClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.adapter.SelectCarTypeThreeAdapter$1", "android.view.View", "v", "", "void"), 49);
    }

    private static final void onClick_aroundBody0(SelectCarTypeThreeToggleClickListener listener, View view, JoinPoint joinPoint) {

        // Only GONE counts as closed; VISIBLE and INVISIBLE both go to the else branch and become
        // GONE.
        if (listener.listView.getVisibility() == View.GONE) {
            // Opening shows arrow_shang and then reveals the list.
            listener.arrowImage.setImageResource(R.drawable.arrow_shang);

            listener.listView.setVisibility(View.VISIBLE);

        } else {
            // Closing shows arrow_xia and sets the list to GONE rather than INVISIBLE, so it no
            // longer takes up space in the layout.
            listener.arrowImage.setImageResource(R.drawable.arrow_xia);
            listener.listView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private static final void onClick_aroundBody1$advice(SelectCarTypeThreeToggleClickListener listener, View bind, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View view;
        // v is the lone argument, so the loop finds v whenever it is not null.
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                view = null;
                break;
            }
            Object obj = args[i];
            if (obj instanceof View) {
                view = (View) obj;
                break;
            }
            i++;
        }
        // Without a view the toggle always happens, followed by clearing isDoubleClick.
        if (view == null) {
            onClick_aroundBody0(listener, bind, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        } else if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            // The toggle happens only when isDoubleClick is already true or
            // isFastDoubleClick(view) is false; a dropped tap leaves the list and arrow as they
            // were.
            onClick_aroundBody0(listener, bind, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }
}
