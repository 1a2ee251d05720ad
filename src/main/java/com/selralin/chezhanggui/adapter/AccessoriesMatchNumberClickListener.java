/*
 * Opens a CarElementEditGoodsNumberDialog for one GoodInfo row when its quantity is tapped,
 * seeding it with the current buyNumber and the item's inventory. The dialog receives an
 * AccessoriesMatchNumberSaveListener built from this listener, so the adapter, item and number
 * view held here are all reachable from it. As with the row's other controls, a tap first passes
 * through the SingleClickAspect advice, which can drop a tap judged too quick, before the dialog
 * is created.
 */
package com.selralin.chezhanggui.adapter;

import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.entity.GoodInfo;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.view.dialog.CarElementEditGoodsNumberDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessoriesMatchNumberClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AccessoriesMatchListAdapterThree adapter;
    final GoodInfo info;
    /**
     * The body never reads this directly; the save listener is handed this whole object, fields
     * included.
     */
    final TextView tvNumber;

    AccessoriesMatchNumberClickListener(AccessoriesMatchListAdapterThree adapter, GoodInfo info, TextView textView) {
        this.adapter = adapter;
        this.info = info;
        this.tvNumber = textView;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessoriesMatchListAdapterThree.java", AccessoriesMatchNumberClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.adapter.AccessoriesMatchListAdapterThree$4", "android.view.View", "v", "", "void"), 100);
    }

    static {
        // Sets ajc$tjp_0 before any click can build a join point from it.
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private static final void onClick_aroundBody0(AccessoriesMatchNumberClickListener listener, View v, JoinPoint joinPoint) {
        // Each accepted tap builds and shows a new dialog, and buyNumber is passed as the stored
        // string without parsing.
        new CarElementEditGoodsNumberDialog(listener.adapter.mContext, listener.info.buyNumber, listener.info.inventory, new AccessoriesMatchNumberSaveListener(listener)).show();
    }

    // Runs the click body unless it is a fast repeated click on the clicked view
    private static final void onClick_aroundBody1$advice(AccessoriesMatchNumberClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint2) {
        View obj;
        // getArgs yields just v, so the first View found is v itself unless v is null.
        Object[] args = joinPoint2.getArgs();
        int length = args.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                obj = null;
                break;
            }
            Object arg = args[i];
            if (arg instanceof View) {
                obj = (View) arg;
                break;
            }
            i++;
        }
        // With no view there is no timing check: the dialog opens and isDoubleClick is reset.
        if (obj == null) {
            onClick_aroundBody0(listener, v, joinPoint2);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        } else if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(obj)) {
            // The dialog opens when isDoubleClick is already true or isFastDoubleClick(obj) is
            // false, and the flag is then cleared; any other tap is ignored.
            onClick_aroundBody0(listener, v, joinPoint2);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }
}
