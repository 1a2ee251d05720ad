/*
 * Handles the purchasing popup's confirm button. After the single-click check, it turns the flow
 * layout's selected positions into a comma-joined string of tag IDs. With nothing selected it
 * shows a toast and leaves the popup open; otherwise it dismisses the popup and passes the string
 * to the popup's selection callback. Selected positions index popup.tlists, so that list must
 * match the data the flow layout's adapter shows.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PurchasingRequistionConfirmListener implements View.OnClickListener {
    /**
     * Static join-point description, built once by initJoinPoints and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final PurchasingRequistionPopup popup;
    /**
     * Used only to show the toast when nothing is selected.
     */
    final Context context;

    static {
        // Runs before any instance exists, so onClick never sees a null clickJoinPoint.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PurchasingRequistionPopup.java",
                PurchasingRequistionConfirmListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.selralin.chezhanggui.view.dialog.PurchasingRequistionPopup$3", "android.view.View", "v",
                "", "void"), 95);
    }

    PurchasingRequistionConfirmListener(PurchasingRequistionPopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Packs this listener and the view into a join point whose arguments the advice inspects.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        singleClickAdvice(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click unless it is a too fast repeat on the same view
    private static void singleClickAdvice(PurchasingRequistionConfirmListener listener, View v,
            SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // A null v gives no View argument, so the click runs without the repeat check.
        if (clickedView == null) {
            listener.handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // A set aspect flag bypasses the repeat test; otherwise the click is dropped when
        // isFastDoubleClick reports true for this view.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            listener.handleClick(v);
            // Clearing the flag after each run makes a bypass good for one click.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View v) {
        // Example: selected positions {0, 2} with tag IDs 5 and 9 give "5,9,"; every ID, including
        // the last, is followed by a comma.
        StringBuffer ids=new StringBuffer();
        for (int x:popup.idFlowlayout.getSelectedList()){
            ids.append(popup.tlists.get(x).ID+",");
        }
        // Every appended piece ends in a comma, so the string is empty only when the selected list
        // is empty.
        if(TextUtils.isEmpty(ids.toString())){
            ToastUtil.showToastDefault(context,"请选择");
        }else{
            // The popup is closed before the callback runs.
            popup.dismiss();
            popup.onSelectListInferface.selectList(ids.toString());
        }
    }
}
