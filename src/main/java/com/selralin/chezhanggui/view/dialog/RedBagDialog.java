/*
 * Dialog listing red packets in a RecyclerView, with a backdrop view that closes it and an empty
 * entry that posts a placeholder packet. Its own clicks pass through the single-click aspect
 * before handleClick. Choosing the empty entry posts two EventBus events; the dialog listens for
 * RedBagDialogEvent while attached to a window, so the first post also closes it. Registration
 * follows attach and detach, so the dialog receives events only while it is shown.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.RedBagDialogAdapter;
import com.selralin.chezhanggui.entity.RedPaper;
import com.selralin.chezhanggui.eventbus.OrderTrueActivitySelectRedEventBus;
import com.selralin.chezhanggui.eventbus.RedBagDialogEvent;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RedBagDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Packets shown by the list adapter.
     */
    List<RedPaper> redPaper;
    @BindView(R.id.tv_empty_name)
    TextView tvEmptyName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.view_share)
    View viewShare;
    /**
     * Index handed to the adapter and echoed back in RedBagDialogEvent.
     */
    int postion;
    /**
     * Static join-point description, built once and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("RedBagDialog.java",
                RedBagDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.selralin.chezhanggui.view.dialog.RedBagDialog", "android.view.View", "view",
                "", "void"), 63);
    }

    static {
        // Runs before any instance exists, so onClick always finds clickJoinPoint set.
        initJoinPoints();
    }


    @Override
    public void onClick(View view) {
        // Packs the dialog and view into a join point whose arguments the advice inspects.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        singleClickAdvice(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click unless it is a too fast repeat on the same view
    private static void singleClickAdvice(RedBagDialog dialog, View view, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // A null view gives no View argument, so the click runs without the repeat check.
        if (clickedView == null) {
            dialog.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // A set aspect flag bypasses the repeat test; otherwise the click is dropped when
        // isFastDoubleClick reports true for this view.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            dialog.handleClick(view);
            // Clearing the flag after each run limits a bypass to one click.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.view_share:
                dismiss();
                break;

            case R.id.tv_empty_name:
                // Placeholder packet whose id equals DISABLEID, posted in place of a real
                // selection.
                RedPaper redPaper=new RedPaper();
                redPaper.id=-100;
                // This dialog is registered for RedBagDialogEvent, so this post reaches its
                // onEvent and dismisses it.
                EventBus.getDefault().post(new RedBagDialogEvent(redPaper,postion));
                // Posted after the first event, so it goes out even though the dialog is already
                // dismissing.
                EventBus.getDefault().post(new OrderTrueActivitySelectRedEventBus(redPaper));
                break;
        }
    }

    public RedBagDialog(Context context, List<RedPaper> redPaper,int postion) {
        // initView uses the bound views, so they must be bound by the time the superclass
        // constructor returns.
        super(context, R.layout.dialog_shop_ticket_type);
        this.redPaper = redPaper;
        this.postion=postion;
        initView();
    }


    /**
     * Found by the bus through the onEvent name; any RedBagDialogEvent, from this dialog or
     * elsewhere, closes it.
     */
    public void onEvent(RedBagDialogEvent redBagDialogEvent) {
        dismiss();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach keep the bus from delivering to a dialog
        // that is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setOnClickListeners(this, viewShare,tvEmptyName);
        // The adapter also gets postion, the same index the empty entry posts.
        RedBagDialogAdapter adapter = new RedBagDialogAdapter(mContext, redPaper, R.layout.item_red_bag_dialog,postion);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    /**
     * Id value given to the placeholder packet in handleClick.
     */
    public static final long DISABLEID=-100;
}
