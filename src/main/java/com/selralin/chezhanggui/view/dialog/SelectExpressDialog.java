/*
 * Lists TransType choices in a RecyclerView through SelectExpressDialogAdapter, which also gets
 * postion and wherecome. The dialog closes in two ways: a tap on viewShare, which passes through
 * the same SingleClickAspect repeat filter as other clicks, or a SelectExpressDialogCancelEventBus
 * event posted on the default EventBus. It registers with the bus at the end of the constructor
 * and unregisters when its window detaches. ajc$tjp_0 is filled in the static initializer before
 * any onClick can use it.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.SelectExpressDialogAdapter;
import com.selralin.chezhanggui.entity.TransType;
import com.selralin.chezhanggui.eventbus.SelectExpressDialogCancelEventBus;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectExpressDialog extends BaseDialog implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    SelectExpressDialogAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.view_share)
    View viewShare;
    List<TransType> sendType;
    /**
     * Passed to the adapter only; this class does not read it again.
     */
    int postion;
    boolean wherecome;

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickAdvice(this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * The argument list runs into the adapter unchanged, apart from sendType becoming its data.
     */
    public SelectExpressDialog(Context context, List<TransType> sendType, int postion, boolean wherecome) {
        super(context, R.layout.dialog_select_express);
        this.sendType = sendType;
        this.postion = postion;
        this.wherecome = wherecome;
        initView();
        // Registering after initView means an event can only reach a dialog whose list is already
        // built.
        EventBus.getDefault().register(this);
    }

    /**
     * Called by EventBus for each posted SelectExpressDialogCancelEventBus while registered; every
     * such event closes the dialog.
     */
    public void onEvent(SelectExpressDialogCancelEventBus selectExpressDialogCancelEventBus) {
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in the constructor, so a dismissed dialog stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Only viewShare is given this dialog as listener here; onClick reacts to no other id.
        setOnClickListeners(this, this.viewShare);
        this.adapter = new SelectExpressDialogAdapter(this.mContext, this.sendType, R.layout.item_select_express_dialog,this.postion,wherecome);
        this.rvList.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.rvList.setAdapter(this.adapter);
    }

    static {
        ajc$preClinit();
    }

    private static final void onClick_aroundBody0(SelectExpressDialog selectExpressDialog, View view, JoinPoint joinPoint) {
        // Any other view id is ignored.
        if (view.getId() == R.id.view_share) {
            selectExpressDialog.dismiss();
        }
    }

    // Runs the click only when it is not a fast repeat of the previous one on the clicked view.
    private static final void onClickAdvice(SelectExpressDialog selectExpressDialog, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the first View argument of the join point, which for onClick is view.
        Object[] args = proceedingJoinPoint.getArgs();
        View view2 = null;
        int length = args.length;
        int i = 0;
        while (true) {
            if (i < length) {
                Object obj = args[i];
                if (obj instanceof View) {
                    view2 = (View) obj;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // With no View the click always runs.
        if (view2 == null) {
            onClick_aroundBody0(selectExpressDialog, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        } else if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view2)) {
            onClick_aroundBody0(selectExpressDialog, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    private static void ajc$preClinit() {
        // Describes the onClick execution: source name, modifier flag "1", this class, one View
        // parameter named view, and a void return.
        Factory factory = new Factory("SelectExpressDialog.java", SelectExpressDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectExpressDialog", "android.view.View", "view", "", "void"), 61);
    }
}
