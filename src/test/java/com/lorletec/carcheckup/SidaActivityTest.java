package com.lorletec.carcheckup;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.bluetooth.R;
import com.lorletec.bluetooth.SidaActivity;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SidaActivityTest {

    @Test
    public void dashboard() {
        Dongle dongle = new Dongle("00:11:22:33:44:55", "OBDII")
                .reply("atinl", "atinl\r\nECU:CONNECTED\r\n")
                .reply("atbdat", ">", "$VBAT:12.6;RPM:780;SPD:0;", "TP:14.5;LOD:21;ECT:88;FLI:62;MPH:0.8;>");
        SidaActivity sida = Robolectric.buildActivity(SidaActivity.class, new Intent()).setup().get();
        Await.clickGap();
        sida.findViewById(R.id.rotate_view).performClick();
        dongle.advertise();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("CMD " + dongle.commands + " " + ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.youhao_tv, R.id.jishache, R.id.jijiansu, R.id.end_time_tv, R.id.sudu_tv, R.id.highest_sudu_tv, R.id.start_time_tv, R.id.use_time_tv, R.id.jijiasu, R.id.score_tv})
            System.out.println("TV " + ((TextView) sida.findViewById(id)).getText());
        AppFlow.clickText(sida.getWindow().getDecorView(), "查看详情");
        System.out.println("NEXT " + shadowOf(sida).getNextStartedActivity());
    }

    @Test
    public void checkUp() {
        new Dongle("66:77:88:99:AA:BB", "Speaker");
        Dongle dongle = new Dongle("00:11:22:33:44:55", "OBDII")
                .reply("atinl", "atinl\r\nECU:CONNECTED\r\n")
                .reply("atdtc", ">", "atdtc\r\n$2&P0301&C0035\n\r>");
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        CarCheckUpActivity check = Robolectric.buildActivity(CarCheckUpActivity.class, new Intent()).setup().get();
        Await.clickGap();
        check.findViewById(R.id.mStart).performClick();
        new Dongle("66:77:88:99:AA:BB", "Speaker").advertise();
        dongle.advertise();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("SCANNED " + ((TextView) check.findViewById(R.id.tv_sm)).getText());
        ListView devices = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        Await.clickGap();
        devices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("PICK");
        System.out.println("CMD " + dongle.commands + " " + ((TextView) check.findViewById(R.id.tv_sm)).getText() + " " + ((TextView) check.findViewById(R.id.tv_fs)).getText());
        ExpandableListAdapter groups = ((android.widget.ExpandableListView) check.findViewById(R.id.mList)).getExpandableListAdapter();
        for (int g = 0; g < groups.getGroupCount(); g++) System.out.println("G " + ((com.lorletec.bean.Groups) groups.getGroup(g)).getType() + " " + groups.getChildrenCount(g));
    }
}
