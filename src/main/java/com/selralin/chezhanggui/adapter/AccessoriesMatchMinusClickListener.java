/*
 * Lowers the buy quantity of one GoodInfo row by one when the minus control is tapped, keeping it
 * at 1 or more and showing the new value in that row's TextView. Each row gets its own instance
 * holding the adapter, the item and the number view. A tap goes from onClick through the
 * SingleClickAspect advice, which may drop a too-quick repeat, and only then reaches the body that
 * edits the item. The quantity is kept as a decimal string in info.buyNumber, so it is parsed on
 * every tap and written back as text.
 */
package com.selralin.chezhanggui.adapter;

import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.entity.GoodInfo;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessoriesMatchMinusClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Only its mContext is used, to show the toast.
     */
    final AccessoriesMatchListAdapterThree adapter;
    final GoodInfo info;
    final TextView tvNumber;

    AccessoriesMatchMinusClickListener(AccessoriesMatchListAdapterThree adapter, GoodInfo info, TextView textView) {
        this.adapter = adapter;
        this.info = info;
        this.tvNumber = textView;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessoriesMatchListAdapterThree.java", AccessoriesMatchMinusClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.adapter.AccessoriesMatchListAdapterThree$2", "android.view.View", "v", "", "void"), 72);
    }

    static {
        // Fills ajc$tjp_0 at class load, and onClick relies on it already being set.
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private static final void onClick_aroundBody0(AccessoriesMatchMinusClickListener listener, View v, JoinPoint joinPoint) {
        // buyNumber must parse as an int or parseInt throws; a value of 1 or less shows the toast
        // and leaves the quantity unchanged.
        if (Integer.parseInt(listener.info.buyNumber) <= 1) {
            ToastUtil.showToastDefault(listener.adapter.mContext, "商品数量不能少于1");
            return;
        }
        // For example, "3" becomes 2, which is stored back as "2" and shown in tvNumber, so the
        // item and the TextView stay in step.
        int parseInt = Integer.parseInt(listener.info.buyNumber) - 1;
        listener.info.buyNumber = "" + parseInt;
        listener.tvNumber.setText(listener.info.buyNumber);
    }

    // Runs the click body unless it is a fast repeated click on the clicked view
    private static final void onClick_aroundBody1$advice(AccessoriesMatchMinusClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint2) {
        View obj;
        // The only argument carried is v, so this loop picks out v unless it is null.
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
        // Without a view, the body runs unconditionally and the shared isDoubleClick flag is
        // cleared.
        if (obj == null) {
            onClick_aroundBody0(listener, v, joinPoint2);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        } else if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(obj)) {
            // This is reached when the flag is set or isFastDoubleClick(obj) is false; otherwise
            // the tap is dropped with no toast and no change.
            onClick_aroundBody0(listener, v, joinPoint2);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }
}
