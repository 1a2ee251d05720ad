/*
 * Raises the buy quantity of one GoodInfo row by one when the plus control is tapped, never past
 * the item's inventory, and mirrors the new value into the row's TextView. The count is stored as
 * a string in info.buyNumber. Each tap parses it, compares it against inventory and writes the
 * incremented value back as text. Taps travel from onClick through the SingleClickAspect advice,
 * which decides whether the body runs at all, so a repeated tap may leave the number unchanged.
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

class AccessoriesMatchPlusClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AccessoriesMatchListAdapterThree adapter;
    final GoodInfo info;
    /**
     * This view shows the quantity, so it must be the one that displays this same info.
     */
    final TextView tvNumber;

    AccessoriesMatchPlusClickListener(AccessoriesMatchListAdapterThree adapter, GoodInfo info, TextView textView) {
        this.adapter = adapter;
        this.info = info;
        this.tvNumber = textView;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessoriesMatchListAdapterThree.java", AccessoriesMatchPlusClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.adapter.AccessoriesMatchListAdapterThree$3", "android.view.View", "v", "", "void"), 87);
    }

    static {
        // Runs at class load so ajc$tjp_0 is ready for onClick.
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private static final void onClick_aroundBody0(AccessoriesMatchPlusClickListener listener, View v, JoinPoint joinPoint) {
        // This throws NumberFormatException if buyNumber is not an integer string.
        int parseInt = Integer.parseInt(listener.info.buyNumber);
        // At or above stock, the tap is refused with a toast; for example, buyNumber "5" with
        // inventory 5 stays "5".
        if (parseInt >= listener.info.inventory) {
            ToastUtil.showToastDefault(listener.adapter.mContext, "商品数量不能大于库存");
            return;
        }
        // For example, "4" with inventory 5 becomes "5", which is then both stored and displayed.
        parseInt++;
        listener.info.buyNumber = "" + parseInt;
        listener.tvNumber.setText(listener.info.buyNumber);
    }

    // Runs the click body unless it is a fast repeated click on the clicked view
    private static final void onClick_aroundBody1$advice(AccessoriesMatchPlusClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint2) {
        View obj;
        // Finds the first View among the join point's arguments, a list that here holds only v.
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
        // A null view skips the repeat check, so the body always runs before the flag is cleared.
        if (obj == null) {
            onClick_aroundBody0(listener, v, joinPoint2);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        } else if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(obj)) {
            // The increment runs only when isDoubleClick is set or isFastDoubleClick(obj) returns
            // false, and isDoubleClick is reset afterwards.
            onClick_aroundBody0(listener, v, joinPoint2);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }
}
