/*
 * Dialog that shows a phone number and opens the dialer with it filled in when the number is
 * tapped; tapping the background layout closes it. Every click enters onClick, which wraps the
 * call in an AspectJ join point and hands it to onClickAdvice. That filter decides whether
 * handleClick runs. The static join point part is built once when the class loads and is reused
 * for each click.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

//拨号窗口
public class CallDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Describes the onClick method to SingleClickAspect. initJoinPoints sets it once, from the
     * static block below.
     */
    private static JoinPoint.StaticPart onClickPart = null;
    @BindView(R.id.ll_call_dialog_bg)
    LinearLayout mLlDismiss;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    String mPhone;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CallDialog.java", CallDialog.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.CallDialog",
                        "android.view.View", "view", "", "void"), 40);
    }

    public CallDialog(Context context, String phone) {
        super(context, R.layout.dialog_call);
        mPhone = phone;
        initView();
    }

    private void initView() {
        mTvCall.setText(mPhone);
        // The number text and the background layout are handed to setOnClickListeners with this
        // dialog as listener, and handleClick switches on exactly these two ids.
        setOnClickListeners(this, mTvCall, mLlDismiss);
    }

    @Override
    public void onClick(View view) {
        // The view becomes the join point's only argument, which onClickAdvice later finds by
        // scanning getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
        onClickAdvice(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Single-click guard: ignores fast repeated clicks on the same view
    private static void onClickAdvice(CallDialog dialog, View view, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        // Takes the first View among the arguments; if there is none, the click is always handled.
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // A click is dropped only when a view was found, the aspect's isDoubleClick flag is false
        // and isFastDoubleClick reports true for that view.
        if (clickedView == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            dialog.handleClick(view);
            // The flag is cleared after each handled click, so once set it lets through only one
            // click that would otherwise be dropped.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_call_dialog_bg:
                dismiss();
                break;
            case R.id.tv_call:
                // ACTION_DIAL opens the dialer with the number entered but does not place the
                // call; for a phone of 12345 the data URI is tel:12345.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mPhone);
                intent.setData(data);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
