/*
 * Lets the user pick one string from a years array in a NumberPicker, starting on the entry equal
 * to the caller's TextView text. Confirming with tv_sure copies the chosen entry back into that
 * TextView, posts a RefreshCarmaintainSeeEventBus event and closes the dialog; either cancel view
 * only closes it. Every click goes through the same SingleClickAspect gate as the other dialogs,
 * so a fast repeated tap can be ignored.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.eventbus.RefreshCarmaintainSeeEventBus;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectYearDialog extends BaseDialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.v_cancle_1)
    View vCancle1;
    @BindView(R.id.np_year)
    NumberPicker npYear;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.v_cancle_2)
    View vCancle2;
    String[] years;
    TextView defaultyears;
    /**
     * Index of the entry to show first; it stays 0 when no entry matches the caller's text.
     */
    int position;
    /**
     * Last index reported by the picker's change listener; tv_sure reads npYear.getValue()
     * directly instead.
     */
    int currentVal;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelectYearDialog.java", SelectYearDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectYearDialog",
                        "android.view.View", "v", "", "void"), 55);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithSingleClickCheck(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(SelectYearDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.v_cancle_1:
            case R.id.v_cancle_2:
                dialog.dismiss();
                break;
            case R.id.tv_sure:
                // The picker's value is an index into years, since its range is 0 to years.length
                // - 1, so this writes the selected year string rather than a number.
                dialog.defaultyears.setText(dialog.years[dialog.npYear.getValue()]);
                EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    // Runs the click only if the aspect does not report a fast double click on the clicked view
    private static void onClickWithSingleClickCheck(SelectYearDialog dialog, View v,
            SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            onClickBody(dialog, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // Runs the body if the aspect's isDoubleClick flag is set or the view was not tapped twice
        // in quick succession; otherwise the click is skipped.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(dialog, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    public SelectYearDialog(Context context, String[] years, TextView defaultyears) {
        super(context, R.layout.dialog_item_select_year);
        this.years = years;
        this.defaultyears = defaultyears;
        // Keeps the last matching index; for example, years {"2020","2021","2022"} with text "
        // 2021 " trims to "2021" and sets position to 1.
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals(defaultyears.getText().toString().trim())) {
                this.position = i;
            }
        }
        initView();
    }

    private void initView() {
        setOnClickListeners(this, vCancle1, vCancle2, tvSure);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value changes only by scrolling.
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npYear.setOnValueChangedListener(this);
        // The max is set so the range 0..length-1 matches the displayed array; an empty years
        // array gives -1 here, which NumberPicker rejects with an exception.
        npYear.setMaxValue(years.length - 1);
        npYear.setDisplayedValues(years);
        // Set last, after the range exists; setValue clamps to that range, so the picker always
        // lands on a valid entry.
        npYear.setValue(position);
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        currentVal = newVal;
    }
}
