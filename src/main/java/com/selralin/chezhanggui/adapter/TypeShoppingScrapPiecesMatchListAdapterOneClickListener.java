/*
 * Toggles a row's nested MyRecycleView between shown and hidden and keeps the arrow image in step.
 * Each click goes through SingleClickAspect so that a repeat tap that comes too fast is ignored.
 * onClick builds a JoinPoint around the clicked view from the static part created when the class
 * loads. onClickAdvice then checks the aspect's flag and timing before calling toggleList.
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

 class TypeShoppingScrapPiecesMatchListAdapterOneClickListener implements View.OnClickListener {

    final TypeShoppingScrapPiecesMatchListAdapterOne outer;
    final MyRecycleView listView;
    final ImageView groupImage;
    TypeShoppingScrapPiecesMatchListAdapterOneClickListener(TypeShoppingScrapPiecesMatchListAdapterOne outer, MyRecycleView listView, ImageView groupImage) {
        this.outer = outer;
        this.listView=listView;
        this.groupImage=groupImage;

    }

    /**
     * GONE turns into VISIBLE with arrow_shang. VISIBLE or INVISIBLE turns into GONE with
     * arrow_xia, so two let-through clicks return the row to where it began.
     */
    static final void toggleList(TypeShoppingScrapPiecesMatchListAdapterOneClickListener toggleListClickListener, View toggleList, JoinPoint makeJP) {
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
        // The same object fills both the this and target slots, and the clicked view is the sole
        // argument that onClickAdvice later searches for.
        JoinPoint joinPointObject = Factory.makeJP(toggleJoinPoint, this,this,toggleTwoList );
        onClickAdvice(
                this, toggleTwoList, joinPointObject,
                SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPointObject
        );
    }

    /**
     * Must stay declared above the static block. Static initializers run in textual order, and a
     * later "= null" would overwrite the value set by initJoinPoint.
     */
    private static JoinPoint.StaticPart toggleJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("TypeShoppingScrapPiecesMatchListAdapterOne.java", TypeShoppingScrapPiecesMatchListAdapterOneClickListener.class);
        // The signature names a public onClick taking View v and returning void, matching the
        // method this join point stands for.
        toggleJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.selralin.chezhanggui.adapter.TypeShoppingScrapPiecesMatchListAdapterOne$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                46);
    }

    // Single-click advice: runs the toggle unless the click on the view came too quickly after the last one.
    private static void onClickAdvice(
            TypeShoppingScrapPiecesMatchListAdapterOneClickListener
                    toggleListClickListener,
            View toggleList,
            JoinPoint joinPointObject,
            SingleClickAspect singleClickAspect,
            ProceedingJoinPoint joinPointObjectParams) {
        View view = null;
        // Stops at the first View argument. Here that is the clicked view, so view stays null only
        // if onClick was given null.
        for (Object arg : joinPointObjectParams.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // With no view to measure, the click is always honoured and the aspect's isDoubleClick
        // flag is reset.
        if (view == null) {
            TypeShoppingScrapPiecesMatchListAdapterOneClickListener.toggleList(toggleListClickListener, toggleList, joinPointObjectParams);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }
        // Toggles when the aspect's isDoubleClick flag is set or when isFastDoubleClick says this
        // tap on the view is not too soon after the last. The flag is reset to false only on this
        // path. A rejected fast tap skips both the toggle and the reset.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            TypeShoppingScrapPiecesMatchListAdapterOneClickListener.toggleList(toggleListClickListener, toggleList, joinPointObjectParams);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }


}
