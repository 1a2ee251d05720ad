/*
 * Drives the Bluetooth dashboard and the check-up screen against Dongle objects, which answer each
 * written command with notifications on ffe1, and checks what each screen writes and how it shows
 * the replies. Each test moves the main looper's clock 6 s to end the scan, and calls
 * Await.clickGap before clicks that the click guard could drop. A Dongle is created before the
 * screen scans, because its constructor turns the adapter on and hooks GATT connections to its
 * address. advertise reaches the scan callback, so it comes after the click that starts the scan.
 */
package com.lorletec.carcheckup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.bean.Groups;
import com.lorletec.bluetooth.R;
import com.lorletec.bluetooth.SidaActivity;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quick Bluetooth dashboard (SidaActivity) and the simple check-up it opens
 * (CarCheckUpActivity), with the dongle played through the shadows. SidaActivity starts from its
 * launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SidaActivityTest {

    @Test
    public void dashboardShowsTheDongleReadingsAndOpensTheCheckUp() {
        // The atbdat reply is one reply of three chunks, delivered as three notifications: a lone
        // '>', then VBAT, RPM and SPD, then TP, LOD, ECT, FLI and MPH. The readings checked below
        // therefore come from two separate chunks.
        Dongle dongle = new Dongle("00:11:22:33:44:55", "OBDII")
                .reply("atinl", "atinl\r\nECU:CONNECTED\r\n")
                .reply("atbdat", ">", "$VBAT:12.6;RPM:780;SPD:0;", "TP:14.5;LOD:21;ECT:88;FLI:62;MPH:0.8;>");
        SidaActivity sida = AppFlow.launch(SidaActivity.class);
        Await.clickGap();
        sida.findViewById(R.id.rotate_view).performClick();
        dongle.advertise();
        // one device after the 6 s scan: connected at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Exactly two writes in the 6 s: atinl first, then atbdat.
        assertEquals("[atinl, atbdat]", dongle.commands.toString());
        // VBAT:12.6 from the second chunk lands in youhao_tv with a V unit. The fields after SPD
        // come from the third chunk, e.g. TP:14.5 shows as 14.5% in end_time_tv.
        assertEquals("电瓶电压：12.6V", text(sida, R.id.youhao_tv));
        assertEquals("转速：780", text(sida, R.id.jishache));
        assertEquals("车速：0km/h", text(sida, R.id.jijiansu));
        assertEquals("节气门开度：14.5%", text(sida, R.id.end_time_tv));
        assertEquals("发动机负荷：21%", text(sida, R.id.sudu_tv));
        assertEquals("水温：88C", text(sida, R.id.highest_sudu_tv));
        assertEquals("油箱剩余油量：62%", text(sida, R.id.start_time_tv));
        assertEquals("瞬时油耗：0.8/h", text(sida, R.id.use_time_tv));

        // connected: the icon sends the initialisation again instead of scanning
        Await.clickGap();
        sida.findViewById(R.id.rotate_view).performClick();
        // Index 2 is the third write. The single reply queued for atinl keeps answering later
        // writes, so this write is answered too.
        assertEquals("atinl", dongle.commands.get(2));
        assertEquals("初始化数据已发送", ShadowToast.getTextOfLatestToast());

        // Only the started intent's class is checked here; the other tests build the check-up
        // screen.
        AppFlow.clickText(sida.getWindow().getDecorView(), "查看详情");
        assertEquals(CarCheckUpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scansWithoutDongleSaySo() {
        ShadowChoreographer.setPaused(true);
        // Kept only for its constructor, which turns the adapter on. It never advertises, so the
        // scan ends with nothing found.
        new Dongle("00:11:22:33:44:55", "OBDII");
        SidaActivity sida = AppFlow.launch(SidaActivity.class);
        Await.clickGap();
        sida.findViewById(R.id.rotate_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("没有搜索到设备", ShadowToast.getTextOfLatestToast());

        AppFlow.clickText(sida.getWindow().getDecorView(), "查看详情");
        // Builds the activity that the click started, and fails if it is of another class.
        CarCheckUpActivity check = AppFlow.follow(CarCheckUpActivity.class);
        Await.clickGap();
        check.findViewById(R.id.mStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The check-up screen reports the empty scan in tv_sm rather than as a toast.
        assertEquals("没有搜索到设备", text(check, R.id.tv_sm));
    }

    @Test
    public void checkUpScoresTheCodesOfThePickedDevice() {
        // the screen's scan and group animations repeat until the result: frames follow the clock
        ShadowChoreographer.setPaused(true);
        // A second device under another address and name. It has its own connection interceptor
        // and command list, so any write to it would show in speaker.commands.
        Dongle speaker = new Dongle("66:77:88:99:AA:BB", "Speaker");
        // atdtc's reply is two chunks: a lone '>', then the echo followed by the count after $ and
        // the codes split by &.
        Dongle dongle = new Dongle("00:11:22:33:44:55", "OBDII")
                .reply("atinl", "atinl\r\nECU:CONNECTED\r\n")
                .reply("atdtc", ">", "atdtc\r\n$2&P0301&C0035\n\r>");
        // as SidaActivity's "查看详情" starts it
        CarCheckUpActivity check = Robolectric.buildActivity(CarCheckUpActivity.class, new Intent()).setup().get();
        Await.clickGap();
        check.findViewById(R.id.mStart).performClick();
        speaker.advertise();
        dongle.advertise();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // two devices: the user picks one by name
        ListView devices = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Items follow the advertising order: the speaker at 0, the dongle at 1.
        assertEquals("OBDII", devices.getAdapter().getItem(1));
        Await.clickGap();
        devices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("[atinl, atdtc]", dongle.commands.toString());
        assertEquals("[]", speaker.commands.toString());
        // 100 - 21 (P) - 10 (C)
        assertEquals("69", text(check, R.id.tv_fs));
        assertEquals("您的车辆要注意保养", text(check, R.id.tv_sm));
        ExpandableListAdapter groups = ((ExpandableListView) check.findViewById(R.id.mList)).getExpandableListAdapter();
        assertEquals("动力系统 1 P0301", group(groups, 0));
        assertEquals("底盘系统 1 C0035", group(groups, 3));
        // Groups 1, 2 and 4 stay empty because the reply holds no code for them.
        assertEquals(0, groups.getChildrenCount(1) + groups.getChildrenCount(2) + groups.getChildrenCount(4));
    }

    /**
     * Joins the group's type, its image2 value and the first child's string form, so one assertion
     * covers a whole group.
     */
    private static String group(ExpandableListAdapter groups, int position) {
        Groups group = (Groups) groups.getGroup(position);
        return group.getType() + " " + group.getImage2() + " " + groups.getChild(position, 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
