/*
 * Shows a list of StoreStation names in a dialog; tapping a row writes that name into the TextView
 * handed in by the caller, posts a SelectWorkLocationEvent carrying the station on the default
 * EventBus and closes the dialog. The cancel view also closes it, but its click first passes
 * through a SingleClickAspect check that can drop a fast repeated tap. The constructor stores the
 * list and the TextView before initView, because the adapter built there reads the list and its
 * row clicks later write to the TextView.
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
import com.selralin.chezhanggui.entity.StoreStation;
import com.selralin.chezhanggui.eventbus.SelectWorkLocationEvent;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectWorkLocationDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Describes the onClick execution for SingleClickAspect; it is filled once by the static block
     * before any instance exists and reused for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.v_cancle)
    View vCancle;
    SelectWorkLocationAdapter adapter;
    List<StoreStation> storeStations;
    TextView worklocation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelectWorkLocationDialog.java", SelectWorkLocationDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectWorkLocationDialog",
                        "android.view.View", "v", "", "void"), 50);
    }

    @Override
    public void onClick(View v) {
        // Wraps this click as a join point whose argument list holds v, so the check below can
        // find the clicked view.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithSingleClickCheck(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(SelectWorkLocationDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.v_cancle:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    // Runs the click only if the aspect does not report a fast double click on the clicked view
    private static void onClickWithSingleClickCheck(SelectWorkLocationDialog dialog, View v,
            SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        // Takes the first View among the join-point arguments; here that is v itself, unless v is
        // null.
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no view to test, the click always runs and the aspect's isDoubleClick flag is
        // reset.
        if (clickedView == null) {
            onClickBody(dialog, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // Runs the body when the aspect's isDoubleClick flag is already set or isFastDoubleClick
        // reports no fast repeat on this view; otherwise the tap is dropped and the flag is left
        // as it was.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(dialog, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    public class SelectWorkLocationAdapter extends CommonAdapter4RecyclerView<StoreStation> implements ListenerWithPosition.OnClickWithPositionListener {
        public SelectWorkLocationAdapter(Context context, List<StoreStation> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView viewHolder, StoreStation storeStation) {
            // Registers the adapter itself as the row's click listener, so its onClick below
            // receives the row position.
            viewHolder.setOnClickListener(this, R.id.tv_select_time_bucker);
            viewHolder.setTextViewText(R.id.tv_select_time_bucker, storeStation.name);
        }

        @Override
        public void onClick(View v, int position, Object value) {
            switch (v.getId()) {
                case R.id.tv_select_time_bucker:
                    // Both the caller's TextView and the posted event take the station at this
                    // position in mData, so the shown text and the event always refer to the same
                    // station.
                    worklocation.setText(mData.get(position).name);
                    EventBus.getDefault().post(new SelectWorkLocationEvent(mData.get(position)));
                    dismiss();
                    break;
            }
        }
    }

    public SelectWorkLocationDialog(Context context, List<StoreStation> storeStations, TextView worklocation) {
        super(context, R.layout.dialog_select_time_bucker);
        this.storeStations = storeStations;
        this.worklocation = worklocation;
        initView();
    }

    /**
     * Wires the cancel view and gives the list a vertical LinearLayoutManager before attaching the
     * adapter, since a RecyclerView without a layout manager lays out no rows.
     */
    private void initView() {
        setOnClickListeners(this, vCancle);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectWorkLocationAdapter(mContext, storeStations, R.layout.item_select_time_bucker);
        rvList.setAdapter(adapter);
    }
}
