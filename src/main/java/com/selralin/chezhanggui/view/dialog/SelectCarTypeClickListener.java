/*
 * Handles a tap on one car-model row of SelectCarTypeDialog. onClick wraps the tap in a JoinPoint
 * and passes it to onClickAdvice, which asks SingleClickAspect whether to drop a fast repeat and
 * otherwise runs onClick_aroundBody0. That body picks the next screen from the Class held by the
 * dialog and starts it from the adapter's mContext, with fields of the row's CModel as string
 * extras. ajc$preClinit fills ajc$tjp_0 in the static initializer, so it is set before any onClick
 * builds a JoinPoint.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.VinDetailSelectActivity;
import com.selralin.chezhanggui.activity.AddCarTypeActivity;
import com.selralin.chezhanggui.activity.CarElementActivity;
import com.selralin.chezhanggui.activity.CarTypeManageActivity;
import com.selralin.chezhanggui.activity.VinTypeBuyActivity;
import com.selralin.chezhanggui.entity.CModel;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectCarTypeClickListener implements View.OnClickListener {
    /**
     * Shared by all instances; null until the static block runs ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Only its mContext is used, as the Context that starts the next activity.
     */
    final SelectCarTypeDialog.SelectCarTypeDialogAdapter adapter;

    /**
     * Only its clazz field is read, to choose the destination screen.
     */
    final SelectCarTypeDialog dialog;

    final CModel model;

    @Override
    public void onClick(View v) {
        // The JoinPoint's only argument is v, which is where onClickAdvice later finds the View to
        // test for a fast repeat.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    SelectCarTypeClickListener(SelectCarTypeDialog dialog, SelectCarTypeDialog.SelectCarTypeDialogAdapter selectCarTypeDialogAdapter, CModel model) {
        this.dialog = dialog;
        this.adapter = selectCarTypeDialogAdapter;
        this.model = model;
    }

    private static final void onClick_aroundBody0(SelectCarTypeClickListener selectCarTypeClickListener, View v, JoinPoint joinPoint) {
        // Class objects are compared with equals, so only these exact classes match; if clazz is
        // none of the three checked here, the tap starts nothing.
        if (selectCarTypeClickListener.dialog.clazz.equals(VinTypeBuyActivity.class) || selectCarTypeClickListener.dialog.clazz.equals(CarElementActivity.class)) {
            Intent intent = new Intent(selectCarTypeClickListener.adapter.mContext, VinDetailSelectActivity.class);
            intent.putExtra("tag", "车型购");
            // Built the same way as the row text: CLASSIFY "A" and NAME "B" give "A B".
            intent.putExtra("selectCar", selectCarTypeClickListener.model.CLASSIFY + " " + selectCarTypeClickListener.model.NAME);
            // ID travels as a string, so 12 becomes "12" and the receiving screen has to read it
            // with getStringExtra.
            intent.putExtra("carId", "" + selectCarTypeClickListener.model.ID);
            selectCarTypeClickListener.adapter.mContext.startActivity(intent);
        } else if (selectCarTypeClickListener.dialog.clazz.equals(CarTypeManageActivity.class)) {
            Intent carTypeIntent = new Intent(selectCarTypeClickListener.adapter.mContext, AddCarTypeActivity.class);
            // The same string form of ID as above, but under the key carTypeId.
            carTypeIntent.putExtra("carTypeId", String.valueOf(selectCarTypeClickListener.model.ID));
            selectCarTypeClickListener.adapter.mContext.startActivity(carTypeIntent);
        }
    }

    // Runs the click only when it is not a fast repeat of the previous one on the clicked view.
    private static final void onClickAdvice(SelectCarTypeClickListener selectCarTypeClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the first View among the join point's arguments; for onClick that is v.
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
        // With no View there is nothing to compare against, so the click always runs.
        if (view2 == null) {
            onClick_aroundBody0(selectCarTypeClickListener, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        } else if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view2)) {
            onClick_aroundBody0(selectCarTypeClickListener, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    private static void ajc$preClinit() {
        // Records the onClick execution as a static descriptor: source name, modifier flag "1",
        // declaring type string, one View parameter named v, and a void return.
        Factory factory = new Factory("SelectCarTypeDialog.java", SelectCarTypeClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectCarTypeDialog$SelectCarTypeDialogAdapter$1", "android.view.View", "v", "", "void"), 68);
    }
}
