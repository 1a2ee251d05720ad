/*
 * Toggles one row's TagFlowLayout between shown and hidden, and swaps the row's arrow image to
 * match. Each click goes through SingleClickAspect so that a repeat tap that comes too fast is
 * dropped. onClick wraps the clicked view in a JoinPoint built from the static part made when the
 * class loads. It then passes that JoinPoint to onClickAdvice, which consults the aspect and calls
 * toggleList only when the click is let through.
 */
package com.selralin.chezhanggui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class TwoTypeAdapterClickListener implements View.OnClickListener {

    final TwoTypeAdapter outer;
    final TagFlowLayout listView;
    final ImageView groupImage;
    TwoTypeAdapterClickListener(TwoTypeAdapter outer, TagFlowLayout listView, ImageView groupImage) {
        this.outer = outer;
        this.listView=listView;
        this.groupImage=groupImage;

    }

    /**
     * A GONE list becomes VISIBLE with arrow_shang. Any other visibility, including INVISIBLE,
     * becomes GONE with arrow_xia.
     */
    static final void toggleList(TwoTypeAdapterClickListener toggleListClickListener, View toggleList, JoinPoint makeJP) {
        if (toggleListClickListener.listView.getVisibility() == View.GONE) {
            toggleListClickListener.groupImage.setImageResource(R.drawable.arrow_shang);
            toggleListClickListener.listView.setVisibility(View.VISIBLE);
        } else {
            toggleListClickListener.groupImage.setImageResource(R.drawable.arrow_xia);
            toggleListClickListener.listView.setVisibility(View.GONE);
        }
    }




    @Override
    public void onClick(View toggleTwoList) {
        // The listener is passed as both this and target, and the clicked view is the only
        // argument, so getArgs in the advice yields just that view.
        JoinPoint joinPointObject = Factory.makeJP(toggleJoinPoint, this,this,toggleTwoList );
        onClickAdvice(
                this, toggleTwoList, joinPointObject,
                SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPointObject
        );
    }

    /**
     * Static initializers run in source order, so this null assignment runs before the static
     * block fills the field. Moving the declaration below the block would leave the field null.
     */
    private static JoinPoint.StaticPart toggleJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("TwoTypeAdapter.java", TwoTypeAdapterClickListener.class);
        // Describes a public void onClick(View v) execution, so the aspect sees the same kind of
        // join point it would for a plain click handler.
        toggleJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.selralin.chezhanggui.adapter.TwoTypeAdapter$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                57);
    }

    // Single-click advice: runs the toggle unless the click on the view came too quickly after the last one.
    private static void onClickAdvice(
            TwoTypeAdapterClickListener
                    toggleListClickListener,
            View toggleList,
            JoinPoint joinPointObject,
            SingleClickAspect singleClickAspect,
            ProceedingJoinPoint joinPointObjectParams) {
        View view = null;
        // Takes the first View among the arguments. With the JoinPoint built in onClick, this is
        // the clicked view unless onClick received null.
        for (Object arg : joinPointObjectParams.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // Without a view there is nothing to time, so the toggle runs unconditionally and the
        // aspect's isDoubleClick flag is cleared.
        if (view == null) {
            toggleList(toggleListClickListener, toggleList, joinPointObjectParams);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }
        // The toggle runs when the aspect's isDoubleClick flag asks to let repeats through, or
        // when isFastDoubleClick reports the tap as not too fast. Clearing the flag afterwards
        // limits that allowance to one click. A tap judged too fast does nothing and leaves the
        // flag as it was.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            TwoTypeAdapterClickListener.toggleList(toggleListClickListener, toggleList, joinPointObjectParams);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }


}
