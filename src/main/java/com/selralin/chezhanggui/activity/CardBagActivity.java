/*
 * Shows the card bag menu with three entries: red packets, cards and the promotion code, each
 * opening its own screen. Taps reach onClickBody only after SingleClickAspect's repeated-click
 * check. Each entry opens its screen only while AppConfig.isLogin is true; otherwise the tap does
 * nothing. The onClick join point description is built once in the static block and reused for
 * each click.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 卡券包
 */


public class CardBagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once by initJoinPoints when the class loads; each click makes its own join point from
     * it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @BindView(R.id.ll_card_bag_redbag)
    LinearLayout llCardBagRedbag;
    @BindView(R.id.ll_card_bag_card)
    LinearLayout llCardBagCard;
    @BindView(R.id.ll_card_bag_code)
    LinearLayout llCardBagCode;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CardBagActivity.java", CardBagActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.CardBagActivity",
                        "android.view.View", "view", "", "void"), 39);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_card_bag, "卡劵包");
    }

    @Override
    protected void initView() {
        // All three rows share this activity as their listener, so the click body tells them apart
        // by id.
        setOnClickListeners(this, llCardBagRedbag, llCardBagCard, llCardBagCode);
    }

    @Override
    public void onClick(View v) {
        // v is the join point's only argument, and the advice later finds it as the clicked view.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickWithSingleClickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static void onClickBody(CardBagActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            //红包
            case R.id.ll_card_bag_redbag:
                // When the user is not logged in, the tap is consumed without opening anything or
                // giving any feedback.
                if (AppConfig.isLogin) {
                    activity.openActivity(RedBagActivity.class);
                }
                break;
            //卡券
            case R.id.ll_card_bag_card:
                if (AppConfig.isLogin) {
                    activity.openActivity(ClubCardActivity.class);
                }
                break;
            //推广码
            case R.id.ll_card_bag_code:
                if (AppConfig.isLogin) {
                    activity.openActivity(PopularizeCardActivity.class);
                }
                break;
        }
    }

    // Runs the click only if it is not a fast repeated click on the same view
    private static void onClickWithSingleClickAdvice(CardBagActivity activity, View v, JoinPoint point,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        View clickedView = null;
        // Picks the first View argument; for onClick this is v.
        for (Object arg : proceedingPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // A click with no view skips the speed check, runs the body and resets isDoubleClick.
        if (clickedView == null) {
            onClickBody(activity, v, proceedingPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // The body runs when isDoubleClick returns true or isFastDoubleClick returns false for the
        // view. A fast repeat is dropped with no other effect.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(activity, v, proceedingPoint);
            // isDoubleClick is cleared after each run, so the next click goes through the speed
            // check.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }
}
