/*
 * Handles the confirm tap of the car-model selection dialog. onClick builds a join point and hands
 * it to onClickAdvice, which runs confirm unless SingleClickAspect's isDoubleClick flag is false
 * and its isFastDoubleClick check is true. confirm copies the selected models out of the dialog's
 * threeTypeList and shows a toast if there are none. Otherwise it dismisses the dialog and starts
 * CategoryAndPurchasingPurchaseOrdersActivity with the dialog's selectShopList, the copies and a
 * comma-joined id string. The static initializer must set ajc$tjp_1 before the first click.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.activity.CategoryAndPurchasingPurchaseOrdersActivity;
import com.selralin.chezhanggui.entity.CModel;
import com.selralin.chezhanggui.entity.CarModelList;
import com.selralin.chezhanggui.entity.CarmodelTwo;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ThreeTrueConfirmClickListener implements View.OnClickListener {
    /**
     * The dialog whose lists, contexts and dismiss the click body uses; the listener keeps no
     * other state.
     */
    final SelectCarThreeTrueDialog dialog;

    ThreeTrueConfirmClickListener(SelectCarThreeTrueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The join point pairs the static part with this listener as both this and target, and v
        // as its only argument, so getArgs in the advice yields just v.
        JoinPoint clickJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
        // aspectOf returns the aspect instance whose isDoubleClick flag the advice reads and then
        // resets.
        ThreeTrueConfirmClickListener.onClickAdvice(this, v, clickJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
    }

    /**
     * Describes onClick as a method-execution join point; ajc$preClinit fills it in the static
     * initializer, and makeJP needs it already set.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Click body: collects the selected models and opens the purchase order screen.
     */
    private static final void confirm(ThreeTrueConfirmClickListener confirmClickListener, View v, JoinPoint joinPoint) {
        // Models for which cloneSelectCModel returns null are left out, so the list holds only the
        // copies it returns.
        ArrayList<CarModelList> carModelLists = new ArrayList<>();
        for (CarModelList carModelList : confirmClickListener.dialog.threeTypeList) {
            CarModelList obj = carModelList.cloneSelectCModel();
            if (obj != null) {
                carModelLists.add(obj);
            }
        }
        // With no copies the dialog stays open and nothing is started.
        if (carModelLists.isEmpty()) {
            ToastUtil.showToastDefault(confirmClickListener.dialog.mContext, "请选择车型");
            return;
        }
        confirmClickListener.dialog.dismiss();
        // Example: two CModel entries with IDs 5 and 9 give "5,9,"; the trailing comma is kept and
        // passed as typeId.
        StringBuilder carId = new StringBuilder();
        for (CarModelList carModelList : carModelLists) {
            for (CarmodelTwo strLists : carModelList.Carmodel) {
                for (CModel bean : strLists.CModel) {
                    carId.append(bean.ID);
                    carId.append(",");
                }
            }
        }
        Intent intent = new Intent(confirmClickListener.dialog.mContext, CategoryAndPurchasingPurchaseOrdersActivity.class);
        intent.putExtra("carTypeList", confirmClickListener.dialog.selectShopList);
        intent.putExtra("carModelLists", carModelLists);
        intent.putExtra("typeId", carId.toString());
        // The toast and the intent use mContext, but the activity is started through
        // dialog.context.
        confirmClickListener.dialog.context.startActivity(intent);

    }


    /**
     * Inlined around advice of SingleClickAspect that drops clicks following too quickly.
     */
    private static final void onClickAdvice(ThreeTrueConfirmClickListener confirmClickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        // The guard uses the first View among the join point's arguments; for onClick that is v.
        View target = null;
        Object[] args = joinPoint1.getArgs();
        for (Object obj : args) {
            if (obj instanceof View) {
                target = (View) obj;
                break;
            }
        }
        // Without a View argument the body runs with no time check, and the flag is still cleared.
        if (target == null) {
            confirm(confirmClickListener, v, joinPoint1);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // pass the click on unless it follows the previous one too quickly
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(target)) {
            // After the body runs, isDoubleClick is reset to false, so a set flag lets only one
            // click past before the time check applies again.
            confirm(confirmClickListener, v, joinPoint1);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }

    }

    static {
        // Runs once when the class loads, before any listener exists, so onClick always finds
        // ajc$tjp_1 set.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The Factory records the source file name and this class; makeSJP describes onClick(View)
        // returning void under the listed declaring type name.
        Factory factory = new Factory("SelectCarThreeTrueDialog.java", ThreeTrueConfirmClickListener.class);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectCarThreeTrueDialog$1", "android.view.View", "v", "", "void"), 74);
    }
}
