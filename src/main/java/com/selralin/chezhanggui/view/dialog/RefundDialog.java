/*
 * Dialog listing refund options in a RecyclerView. Tapping an option posts a RefundDialogEventBus
 * carrying that item and closes the dialog, while the cancel view closes it without a choice. The
 * dialog's own clicks pass through the single-click aspect; item clicks go straight to the inner
 * adapter's position-aware handler and skip the repeat check.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.RefundVo;
import com.selralin.chezhanggui.eventbus.RefundDialogEventBus;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RefundDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Shared with the adapter; item clicks look up their position here, so it must match the rows
     * shown.
     */
    List<RefundVo> mList;
    @BindView(R.id.v_cancle)
    View vCancle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Inner adapter, which can reach this dialog's list and dismiss.
     */
    RefundDialog.RefundDialogAdapter adapter;
    /**
     * Static join-point description, built once and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("RefundDialog.java",
                RefundDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.selralin.chezhanggui.view.dialog.RefundDialog", "android.view.View", "v",
                "", "void"), 48);
    }

    static {
        // Runs before any instance exists, so onClick always finds clickJoinPoint set.
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // Packs the dialog and view into a join point whose arguments the advice inspects.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        singleClickAdvice(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click unless it is a too fast repeat on the same view
    private static void singleClickAdvice(RefundDialog dialog, View v, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // A null v gives no View argument, so the click runs without the repeat check.
        if (clickedView == null) {
            dialog.handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // A set aspect flag bypasses the repeat test; otherwise the click is dropped when
        // isFastDoubleClick reports true for this view.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            dialog.handleClick(v);
            // Clearing the flag after each run limits a bypass to one click.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            // Only the cancel view is handled; clicks with any other id do nothing.
            case R.id.v_cancle:
                dismiss();
                break;
        }
    }

    public RefundDialog(Context context, List<RefundVo> mList) {
        // initView uses vCancle and rvList, so they must be bound by the time the superclass
        // constructor returns.
        super(context, R.layout.dialog_refund);
        this.mList = mList;
        initView();
    }

    private void initView() {
        setOnClickListeners(this, vCancle);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Passes mContext, which BaseDialog supplies, and the same list the dialog keeps.
        adapter=new RefundDialog.RefundDialogAdapter(mContext, mList, R.layout.item_refund);
        rvList.setAdapter(adapter);
    }

    /**
     * A non-static inner class, so it can use RefundDialog.this to read the list and close the
     * dialog.
     */
    class RefundDialogAdapter extends CommonAdapter4RecyclerView<RefundVo> implements ListenerWithPosition.OnClickWithPositionListener {
        public RefundDialogAdapter(Context context, List<RefundVo> mList, int item_layout_id) {
            super(context, mList, item_layout_id);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, RefundVo item) {
            holder.setTextViewText(R.id.tv_name, item.name);
            // Registers this adapter as the name view's listener, so taps arrive in onClick with
            // the row position.
            holder.setOnClickListener(this, R.id.tv_name);
        }

        @Override
        public void onClick(View v, int position, Object object) {
            switch (v.getId()) {
                case R.id.tv_name:
                    // The position indexes the dialog's mList; the event is posted before the
                    // dialog is dismissed.
                    EventBus.getDefault().post(new RefundDialogEventBus(RefundDialog.this.mList.get(position)));
                    RefundDialog.this.dismiss();
                    break;
            }
        }

    }
}
