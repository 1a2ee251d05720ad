/*
 * Shows a payment-success screen with one button that closes it and one that leads to the paid
 * order. initView reads goodsType and orderId from the launching intent. The look-order click
 * branches on goodsType: 1 and 2 open an order detail screen, while other values close every
 * activity except HomeActivity and post an EventBus event for it. Each click passes through
 * onClickAdvice, which consults SingleClickAspect before running onClickBody.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.mine.order.ServiceOrderDetailActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopOrderDetailActivity;
import com.selralin.chezhanggui.activity.serviceorder.ServiceOrderActivity;
import com.selralin.chezhanggui.activity.shoporder.ShopOrderActivity;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.btn_continue_buy)
    Button btnContinueBuy;
    @BindView(R.id.btn_look_order)
    Button btnLookOrder;
    /**
     * Set in initView to 0 when the intent has no goodsType extra, which sends the look-order
     * click to the default branch.
     */
    private int goodsType;
    /**
     * Null when the intent lacks an orderId extra; it is then passed on as null to the detail
     * screens.
     */
    private String orderId;

    static {
        Factory factory = new Factory("PaySuccessActivity.java", PaySuccessActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.PaySuccessActivity",
                        "android.view.View", "v", "", "void"), 52);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_pay_success, "支付成功");
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        goodsType = intent.getIntExtra("goodsType",0);
        orderId = intent.getStringExtra("orderId");

        // Both buttons share this activity as their listener; onClickBody tells them apart by view
        // id.
        setOnClickListeners(this, btnContinueBuy, btnLookOrder);
    }

    @Override
    public void onClick(View v) {
        // Each click builds a join point from the static part, this activity and v, and hands it
        // with the aspect singleton to onClickAdvice instead of running the body directly.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Ids other than the two buttons match neither case, and nothing happens.
     */
    private static void onClickBody(PaySuccessActivity activity, View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_continue_buy:
                activity.finish();
                break;
            case R.id.btn_look_order:
                switch (activity.goodsType){
                    // Values 1 and 2 open a detail screen for the same orderId and finish this
                    // activity so it leaves the back stack.
                    case 1:
                        intent = new Intent(activity.mContext, ShopOrderDetailActivity.class);
                        intent.putExtra("orderId", activity.orderId);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case 2:
                        intent = new Intent(activity.mContext, ServiceOrderDetailActivity.class);
                        intent.putExtra("orderId", activity.orderId);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    // Values 3 and 4 instead call AppManager to finish the other activities,
                    // keeping HomeActivity. They then post HomeSelectedChangeEvent with 3,
                    // ShopOrderActivity or ServiceOrderActivity, and true; no finish call is made
                    // here.
                    case 3:
                        AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(3, ShopOrderActivity.class, true));
                        break;
                    case 4:
                        AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(3, ServiceOrderActivity.class, true));
                        break;
                    // Any other value, including the default 0, posts the one-argument event first
                    // and clears the other activities afterwards, the reverse order of cases 3 and
                    // 4.
                    default:
                        EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(3));
                        AppManager.getInstance().finishOtherActivity(HomeActivity.class);
                        break;
                }
                break;
        }
    }

    // Skips the click when it is a fast repeated click on the same view
    private static void onClickAdvice(PaySuccessActivity activity, View v, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        // v is the join point's only argument, so this loop finds v unless v is null.
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no view the body runs unconditionally and the flag is cleared.
        if (clickedView == null) {
            onClickBody(activity, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // Otherwise the body runs only when the isDoubleClick flag is already true or
        // isFastDoubleClick returns false for this view; a rejected click leaves the flag
        // unchanged.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(activity, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }
}
