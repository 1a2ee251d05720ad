package com.selralin.chezhanggui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The transaction-record query: its date picker keeps to the last ten years up to today, and the
 * query goes on only with a start date not after the end date.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionDatesTest {

    private static void pickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens the picker of a date field, moves its columns by the given steps, confirms. */
    private static List<NumberPicker> pick(TransactionRecordsActivity screen, int field, int... steps) {
        Await.clickGap();
        screen.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), columns);
        for (int i = 0; i < steps.length; i++) {
            NumberPicker column = columns.get(i);
            column.setValue(column.getValue() + steps[i]);
            // as a scroll does, the picker tells its listener
            shadowOf(column).getOnValueChangeListener().onValueChange(column, 0, column.getValue());
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return columns;
    }

    @Test
    public void picksWithinTheRangeAndQueriesInOrder() {
        TransactionRecordsActivity screen = Robolectric.buildActivity(TransactionRecordsActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);

        // today is the end of the range: a later day or month can't be chosen
        List<NumberPicker> end = pick(screen, R.id.ll_select_end_data, 1, 1, 1);
        assertEquals(year, end.get(0).getValue());
        assertEquals(month, end.get(1).getMaxValue());
        assertEquals(day, end.get(2).getMaxValue());
        String todayText = String.format("%d-%02d-%02d", year, month, day);
        assertEquals(todayText, ((TextView) screen.findViewById(R.id.tv_end_data)).getText().toString());

        // ten years back the month and day can't go before the start of the range
        List<NumberPicker> start = pick(screen, R.id.ll_select_start_data, -10);
        assertEquals(year - 10, start.get(0).getValue());
        assertEquals(month, start.get(1).getMinValue());
        assertEquals(day, start.get(2).getMinValue());

        Await.clickGap();
        screen.findViewById(R.id.btn_query).performClick();
        Intent query = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransactionRecordDetailActivity.class.getName(), query.getComponent().getClassName());
        assertEquals(String.format("%d-%02d-%02d", year - 10, month, day), query.getStringExtra("startData"));
        assertEquals(todayText, query.getStringExtra("endData"));

        // a start after the end stays here with a message
        pick(screen, R.id.ll_select_start_data, 10);
        pick(screen, R.id.ll_select_end_data, -1);
        Await.clickGap();
        screen.findViewById(R.id.btn_query).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("起始日期不能晚于截止日期", ShadowToast.getTextOfLatestToast());
    }
}
