/*
 * Shows the platform payment-password screen, whose single row opens ResetPayPasswordActivity.
 * Taps go from onClick through onClickAdvice, where the shared SingleClickAspect can drop a fast
 * repeat, to onClickBody.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 平台支付密码
 */
public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

    // Join point of onClick, handed to SingleClickAspect
    private static final JoinPoint.StaticPart ON_CLICK_PART;

    @BindView(R.id.ll_set_pay_password)
    LinearLayout llSetPayPassword;

    static {
        Factory factory = new Factory("SetPayPasswordActivity.java", SetPayPasswordActivity.class);
        // Builds, once per class, the static description of onClick(View) from which every click's
        // join point is made.
        ON_CLICK_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.selralin.chezhanggui.activity.SetPayPasswordActivity", "android.view.View", "view", "", "void"), 35);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_setpay_password, "平台支付密码");
    }

    @Override
    protected void initView() {
        // Only the row is registered, so onClickBody's switch has one case and ignores any other
        // id.
        setOnClickListeners(this, llSetPayPassword);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ON_CLICK_PART, this, this, view);
        onClickAdvice(view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click handler unless SingleClickAspect sees a fast repeated click on the same view
    private void onClickAdvice(View view, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // The row's action runs when no View argument is found, when isDoubleClick is set, or when
        // isFastDoubleClick does not flag the view; after it runs, the flag is cleared.
        if (clickedView == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private void onClickBody(View view) {
        switch (view.getId()) {
            case R.id.ll_set_pay_password:
                // Any tap that passes the gate above starts ResetPayPasswordActivity through
                // BaseActivity's openActivity.
                openActivity(ResetPayPasswordActivity.class);
                break;
        }
    }
}
