/*
 * Shows a payment-failure screen whose one button closes it. A click goes from onClick into
 * onClickAdvice, which checks SingleClickAspect's isDoubleClick flag and its isFastDoubleClick
 * test to decide whether to run onClickBody. It resets that flag to false whenever the body runs.
 * The static initializer builds the join-point description at class load, before any click can
 * arrive.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 支付失败页面
 */
public class PayFailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Describes onClick once for the class; each click pairs it with the receiver and the clicked
     * view.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.btn_restart_pay)
    Button btnRestartPay;

    static {
        Factory factory = new Factory("PayFailActivity.java", PayFailActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.PayFailActivity",
                        "android.view.View", "v", "", "void"), 34);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_pay_fail, "支付失败");
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, btnRestartPay);
    }

    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument, so the advice reads the view back from
        // getArgs.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Only btn_restart_pay has an action; any other id does nothing.
     */
    private static void onClickBody(PayFailActivity activity, View v) {
        switch (v.getId()) {
            case R.id.btn_restart_pay:
                activity.finish();
                break;
            default:
        }
    }

    // Skips the click when it is a fast repeated click on the same view
    private static void onClickAdvice(PayFailActivity activity, View v, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        // Takes the first View among the join-point arguments, which is v unless v is null.
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // Without a view there is nothing to test, so the body runs unconditionally and the flag
        // is cleared.
        if (clickedView == null) {
            onClickBody(activity, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // The body runs only if the isDoubleClick flag is already true or isFastDoubleClick
        // returns false for clickedView. Otherwise the click is dropped and the flag is left
        // unchanged.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(activity, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }
}
