/*
 * Handles taps on one car-model row of the selection dialog: each accepted tap flips the model's
 * isSelected flag and swaps the row's check icon to match. The click is routed through
 * SingleClickAspect's double-click filter. onClick builds an AspectJ join point from the static
 * part prepared in the class initializer, and onClickAdvice decides whether toggleSelect runs.
 * Selection state lives on the CModel object itself, which the adapter reads when it binds the
 * row.
 */
package com.selralin.chezhanggui.view.dialog;

import android.view.View;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.CModel;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectCarItemClickListener implements View.OnClickListener {
    /**
     * Model whose isSelected flag is flipped; it is the same object the adapter reads when it
     * binds the row.
     */
    final CModel model;
    /**
     * Icon in the bound row, updated here directly so the change shows without rebinding.
     */
    final ImageView selectIcon;
    final SelectCarThreeTrueDialog.SelectCarSeriesAdapterTwo adapter;

    SelectCarItemClickListener(SelectCarThreeTrueDialog.SelectCarSeriesAdapterTwo adapter, CModel model, ImageView selectIcon) {
        this.adapter = adapter;
        this.model = model;
        this.selectIcon = selectIcon;
    }

    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument, which onClickAdvice scans for the view to
        // throttle.
        JoinPoint clickJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
        SelectCarItemClickListener.onClickAdvice(this, v, clickJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
    }

    /**
     * Static description of onClick shared by every join point. It is set once by ajc$preClinit
     * from the static initializer, so it is in place before any click.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Click body: toggles the selection of the model and its icon.
     */
    private static final void toggleSelect(SelectCarItemClickListener selectCarItemClickListener, View v, JoinPoint joinPoint) {
        // Example: a model shown unselected becomes selected and gets the mycar_addtask icon; a
        // second accepted tap restores my_car_addtask_un.
        if (selectCarItemClickListener.model.isSelected) {
            selectCarItemClickListener.model.isSelected = false;
            selectCarItemClickListener.selectIcon.setImageResource(R.drawable.my_car_addtask_un);
        } else {
            selectCarItemClickListener.model.isSelected = true;
            selectCarItemClickListener.selectIcon.setImageResource(R.drawable.mycar_addtask);

        }

    }


    /**
     * Inlined around advice of SingleClickAspect that drops clicks following too quickly.
     */
    private static final void onClickAdvice(SelectCarItemClickListener selectCarItemClickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        // Takes the first View among the join point's arguments, which here is v unless v is null.
        View target = null;
        Object[] args = joinPoint1.getArgs();
        for (Object obj : args) {
            if (obj instanceof View) {
                target = (View) obj;
                break;
            }
        }
        // With no view to time, the click is never filtered: it toggles and then clears the
        // aspect's isDoubleClick flag.
        if (target == null) {
            toggleSelect(selectCarItemClickListener, v, joinPoint1);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // pass the click on unless it follows the previous one too quickly
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(target)) {
            // Example: if isDoubleClick is already true, the tap toggles without any timing check.
            // Otherwise a tap for which isFastDoubleClick returns true is dropped and the flag is
            // left unchanged. After an accepted tap, isDoubleClick is reset to false.
            toggleSelect(selectCarItemClickListener, v, joinPoint1);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    static {
        ajc$preClinit();
    }

    /**
     * Runs once when the class loads; the Factory records the source file name and method
     * signature that the join points report.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectCarThreeTrueDialog.java", SelectCarItemClickListener.class);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectCarThreeTrueDialog$SelectCarSeriesAdapterTwo$1", "android.view.View", "v", "", "void"), 150);
    }
}
