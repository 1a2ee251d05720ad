/*
 * Lets the user pick a start date and an end date, each written into its TextView by a date
 * picker. It then checks the order of the two dates and opens TransactionRecordDetailActivity with
 * both. Clicks pass through SingleClickAspect, so a quick repeat tap on a date row or on the query
 * button is dropped before onClick_aroundBody0 dispatches it. The two date TextViews are the only
 * state the picker and query share: query reads back whatever text the picker left there.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.DateUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.selectdate.DatePicker;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransactionRecordsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused by every onClick to build the join point
     * that SingleClickAspect inspects.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.tv_start_data)
    TextView tvStartData;
    @BindView(R.id.ll_select_start_data)
    LinearLayout llSelectStartData;
    @BindView(R.id.tv_end_data)
    TextView tvEndData;
    @BindView(R.id.ll_select_end_data)
    LinearLayout llSelectEndData;
    @BindView(R.id.btn_query)
    Button btnQuery;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TransactionRecordsActivity.java", TransactionRecordsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.TransactionRecordsActivity",
                        "android.view.View", "v", "", "void"), 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_transaction_record, "交易记录");
    }

    @Override
    protected void initView() {
        // Both date rows and the query button send their clicks here; onClick_aroundBody0 maps
        // each id to its action.
        setOnClickListeners(this, llSelectStartData, llSelectEndData, btnQuery);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Both date rows share selectData and differ only in the TextView that receives the result.
     */
    private static final void onClick_aroundBody0(TransactionRecordsActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.ll_select_start_data:
                activity.selectData(activity.tvStartData);
                break;
            case R.id.ll_select_end_data:
                activity.selectData(activity.tvEndData);
                break;
            case R.id.btn_query:
                activity.query();
                break;
        }
    }

    // SingleClickAspect advice: a fast repeated click on the same view is ignored
    private static final void onClick_aroundBody1$advice(TransactionRecordsActivity activity, View v,
            JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            onClick_aroundBody0(activity, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // The click runs when the aspect's isDoubleClick flag is set, or when isFastDoubleClick
        // finds that the tap did not come too soon after the last one on this view; otherwise the
        // tap is ignored. The flag is reset after each run, so a set flag lets only one click
        // through.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClick_aroundBody0(activity, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private void query() {
        // The dates are read back from the TextViews, so they hold whatever the picker or the
        // layout last put there.
        String startData = tvStartData.getText().toString().trim();
        String endData = tvEndData.getText().toString().trim();
        // The yyyy-MM-dd pattern is used to read the text that selectData writes; if
        // DateUtils.checkAfter returns false, the user sees the toast and no screen opens.
        if (!DateUtils.checkAfter(startData, endData, "yyyy-MM-dd")) {
            ToastUtil.showToastDefault(this, "起始日期不能晚于截止日期");
            return;
        }

        Intent intent = new Intent(this, TransactionRecordDetailActivity.class);
        // These extra keys must match the ones read in TransactionRecordDetailActivity.initView.
        intent.putExtra("startData", startData);
        intent.putExtra("endData", endData);
        startActivity(intent);


    }

    private void selectData(final TextView tv) {
        // The picker's range runs from ten years before the current date up to the current date,
        // and the picker opens on the current date.
        DatePicker picker = new DatePicker(this, 0);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added: January, which is 0, is passed as 1, and
        // March, which is 2, is passed as 3.
        picker.setRangeStart(c.get(Calendar.YEAR) - 10, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY));
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY));
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's year, month and day strings are joined with hyphens into the form
                // that query later checks against the yyyy-MM-dd pattern.
                tv.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();

    }
}
