/*
 * Lists service time slots in a RecyclerView and lets the user pick one. A pick writes the slot's
 * timeName into the TextView the caller passed in, posts a SelectTimeBuckerEvent carrying the slot
 * on the default EventBus, and closes the dialog. Taps on the cancel view go through onClick,
 * which wraps them in a join point for the SingleClickAspect check in onClickAdvice before
 * onClickBody closes the dialog. Row taps are handled instead by the inner adapter's own onClick.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ServiceTimeFram;
import com.selralin.chezhanggui.eventbus.SelectTimeBuckerEvent;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectTimeBuckerDialog extends BaseDialog implements View.OnClickListener{
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The slots to show; the adapter gets this list and reads it by row position when a row is
     * tapped.
     */
    List<ServiceTimeFram> serviceTimeFrams;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.v_cancle)
    View vCancle;
    SelectTimeBuckerAdapter adapter;

    static {
        // Runs when the class loads, so the join point description exists before any click.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SelectTimeBuckerDialog.java", SelectTimeBuckerDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectTimeBuckerDialog",
                        "android.view.View", "v", "", "void"), 50);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAdvice(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Only the cancel view is registered, so this switch acts on no other id.
     */
    private void onClickBody(View v){
        switch (v.getId()){
            case R.id.v_cancle:
                dismiss();
                break;
        }
    }

    // Runs the click handler unless the click follows too fast on the previous one
    private static void onClickAdvice(SelectTimeBuckerDialog dialog, View view,
            SingleClickAspect aspect, ProceedingJoinPoint point) {
        // Without a View argument the throttle is skipped and the handler runs directly.
        View clickedView = null;
        for (Object arg : point.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            dialog.onClickBody(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // Same rule as the other dialogs: the handler runs if the isDoubleClick flag is set or the
        // click is not too fast, and the flag is then cleared.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            dialog.onClickBody(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    /**
     * Caller-owned label; the dialog only overwrites its text with the chosen slot name.
     */
    TextView timeBucker;

    public SelectTimeBuckerDialog(Context context, List<ServiceTimeFram> serviceTimeFrams, TextView timeBucker) {
        super(context, R.layout.dialog_select_time_bucker);
        this.serviceTimeFrams = serviceTimeFrams;
        this.timeBucker = timeBucker;
        initView();
    }

    private void initView() {
        setOnClickListeners(this,vCancle);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row uses item_select_time_bucker, whose tv_select_time_bucker label is both shown
        // and tapped.
        adapter = new SelectTimeBuckerAdapter(mContext, serviceTimeFrams, R.layout.item_select_time_bucker);
        rvList.setAdapter(adapter);
    }


    public class SelectTimeBuckerAdapter extends CommonAdapter4RecyclerView<ServiceTimeFram> implements ListenerWithPosition.OnClickWithPositionListener{

        public SelectTimeBuckerAdapter(Context context, List<ServiceTimeFram> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, ServiceTimeFram item) {
            // The listener is set each time a row is bound, so a tap reports that row's position
            // and the matching slot can be read from mData.
            holder.setOnClickListener(this, R.id.tv_select_time_bucker);
            holder.setTextViewText(R.id.tv_select_time_bucker, item.timeName);
        }

        @Override
        public void onClick(View view, int position, Object object) {
            switch (view.getId()) {
                case R.id.tv_select_time_bucker:
                    // The label is updated, the event posted and the dialog closed in that order,
                    // so subscribers get the event after the label already shows the choice.
                    timeBucker.setText(mData.get(position).timeName);
                    EventBus.getDefault().post(new SelectTimeBuckerEvent(mData.get(position)));
                    SelectTimeBuckerDialog.this.dismiss();
                    break;
            }
        }
    }
}
