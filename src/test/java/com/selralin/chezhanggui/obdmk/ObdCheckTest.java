package com.selralin.chezhanggui.obdmk;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.main.ChooseCarActivity;
import com.selralin.chezhanggui.obdmk.main.IndexActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 爱车健康 (FragmentAichejiankang with BlueTooth): choosing a car first, and fault codes read from
 * the car ending the scan with the result panel, or the all-clear dialog when there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdCheckTest {

    @Test
    public void startWithoutCarOpensCarChoice() {
        IndexActivity2 hub = Robolectric.buildActivity(IndexActivity2.class).setup().get();
        hub.findViewById(R.id.index_btn_begaintj).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ChooseCarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void readCodesEndTheScanWithResultsOrAllClear() {
        SharedPreferenceManager.setString("carid", "1");
        IndexActivity2 hub = Robolectric.buildActivity(IndexActivity2.class).setup().get();
        TextView button = hub.findViewById(R.id.index_btn_begaintj);
        // what BlueTooth broadcasts once the adapter answers atdtc (or the GPRS codes arrive)
        send(hub, "&\n\r>");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开始检测", button.getText().toString());

        send(hub, "P0101&C0200&P0101&\n\r>");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_sendreport).getVisibility());
        assertEquals("解决方案", button.getText().toString());
    }

    private static void send(IndexActivity2 hub, String codes) {
        Intent data = new Intent("com.wincrosoft.ACTION_DATA_AVAILABLE");
        data.putExtra("com.wincrosoft.EXTRA_DATA", codes);
        LocalBroadcastManager.getInstance(hub).sendBroadcast(data);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
