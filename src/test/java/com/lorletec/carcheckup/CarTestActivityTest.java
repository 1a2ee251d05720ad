/*
 * Robolectric tests for the car check-up screen, each opening it the way a user does: launcher
 * entry, role grid, then the 车辆体检 item. A Dongle built by elm327 answers commands with scripted
 * replies and records every command sent to it; link advertises it to the shadowed Bluetooth stack
 * and picks it from the scan dialog, while the GPRS test instead chooses a car whose fault codes
 * the server keeps. Because the check-up's steps are posted from other threads, waitFor advances
 * the main looper in 100 ms steps until a condition holds. setUp starts and resets StandIn before
 * every test so records do not carry over.
 */
package com.lorletec.carcheckup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.bean.DataStream;
import com.lorletec.bluetooth.R;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.testindex.IndexTableActivity;
import com.lorletec.testindex.InitAccount;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.activity.FindKnowledgeTwoPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car check-up (CarTestActivity), opened from the role grid started by its launcher entry:
 * over Bluetooth with the dongle played through the shadows, or in GPRS mode with the codes the
 * server kept for a car; its menu; and the data stream screens its menu leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTestActivityTest {

    /**
     * The dongle's address, also passed as the address extra to the data stream screen.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.reset();
    }

    @Test
    public void bluetoothCheckUpScoresTheCodesWithTheirOwnDescriptions() {
        // Replies to one command are used in order: the first atinl answers UNABLE TO CONNECT, the
        // second comes in two chunks ending in CONNECTED, and atdtc returns the codes separated by
        // & across two chunks.
        Dongle dongle = elm327()
                .reply("atinl", "atinl\r\nUNABLE TO CONNECT\r\n>")
                .reply("atinl", "atinl\r\n", "SEARCHING...\r\nCONNECTED\r\n>")
                .reply("atdtc", "atdtc\r\n4&P0301&B1000", "&U0100&C0035\n\r>");
        CarTestActivity test = open();
        link(test, dongle);
        assertEquals("已成功配对车辆蓝牙模块，您现在可开始进行体检", text(test, R.id.tv_info));
        // The title confirms the vehicle information was read during the link.
        assertEquals("成功获取车型", text(test, R.id.title_txt));

        AppFlow.clickText(root(test), "开始检测");
        waitFor(() -> "检测完成".equals(text(test, R.id.tv_start)));
        // the adapter's first init answer was UNABLE: it is initialised again
        assertEquals("[atz, atinl, atinl, atinfo, atdtc]", dongle.commands.toString());
        // 100 - 21 (P) - 12 (B) - 15 (U) - 12 (C)
        assertEquals("40", text(test, R.id.tv_result));
        // A score of 40 brings the major-fault message.
        assertEquals("您的车存在重大故障，请立即检修您的车辆", text(test, R.id.tv_info));
        assertEquals("P0301 检测到1缸失火", row(test, R.id.list1, 0));
        assertEquals("B1000 电子控制单元内部故障", row(test, R.id.list2, 0));
        assertEquals("U0100 与发动机控制模块通讯中断", row(test, R.id.list3, 0));
        assertEquals("C0035 左前轮速传感器电路故障", row(test, R.id.list4, 0));
        // list5 stays hidden because no code is sorted into it.
        assertEquals(View.GONE, test.findViewById(R.id.list5).getVisibility());

        // a code's "查看详情" opens the knowledge screen by its action
        ListView list = test.findViewById(R.id.list1);
        View row = list.getAdapter().getView(0, null, list);
        // Await.clickGap comes before every programmatic click in these tests.
        Await.clickGap();
        row.findViewById(R.id.tv2).performClick();
        // The started intent is resolved through the package manager, since it names an action
        // rather than a class.
        Intent knowledge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FindKnowledgeTwoPageActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(knowledge, 0).activityInfo.name);
    }

    @Test
    public void gprsCheckUpReadsTheCodesTheServerKeptForTheCar() {
        // the fleet account, as the fleet platform's sign-in keeps it
        new InitAccount(AppFlow.ACCOUNT, AppFlow.PASSWORD, "1", "张伟").initData();
        CarTestActivity test = open();
        AppFlow.clickText(root(test), "车辆体检（点此连接）");
        AppFlow.clickText(popup(), "选择已绑定GPRS的车辆");
        Intent choice = shadowOf(test).getNextStartedActivityForResult().intent;
        // The car choice is requested with type "0".
        assertEquals("0", choice.getStringExtra("type"));
        // The chooser is built from the intent the check-up sent, and its result is fed back by
        // hand through receiveResult.
        CarChooseActivity cars = Robolectric.buildActivity(CarChooseActivity.class, choice).setup().get();
        ListView list = cars.findViewById(R.id.list);
        Await.until(() -> list.getAdapter() != null);
        // only the user's cars with a GPRS box (device type 3)
        assertEquals(1, list.getAdapter().getCount());
        Await.clickGap();
        list.performItemClick(null, 0, 0);
        shadowOf(test).receiveResult(choice, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        // The title shows the chosen car's model.
        assertEquals("大众朗逸 2019款 1.5L", text(test, R.id.title_txt));

        AppFlow.clickText(root(test), "开始检测");
        waitFor(() -> "检测完成".equals(text(test, R.id.tv_start)));
        // every kept code counts: 100 - 21 (P0171) - 21 (P0301) - 12 (C0035)
        assertEquals("46", text(test, R.id.tv_result));
        assertEquals("您的车存在重大故障，请立即检修您的车辆", text(test, R.id.tv_info));
        assertEquals("P0171 系统过稀（1排）", row(test, R.id.list1, 0));
        // Both P codes go to list1, in the order kept.
        assertEquals("P0301 检测到1缸失火", row(test, R.id.list1, 1));
        assertEquals("C0035 左前轮速传感器电路故障", row(test, R.id.list4, 0));
    }

    @Test
    public void menuNeedsTheDongleThenClearsCodesAndShares() {
        // Only a successful atinl is scripted, enough for linking and clearing.
        Dongle dongle = elm327().reply("atinl", "atinl\r\nCONNECTED\r\n>");
        CarTestActivity test = open();
        AppFlow.clickText(root(test), "开始检测");
        // Without a link or a GPRS car, starting only shows a toast; clearing codes and the data
        // stream also need the Bluetooth link.
        assertEquals("请先连接蓝牙设备或者选择已绑定GPRS的车辆！", ShadowToast.getTextOfLatestToast());
        menu(test, "清除故障码");
        assertEquals("请先连接蓝牙设备", ShadowToast.getTextOfLatestToast());
        menu(test, "数据流");
        assertEquals("请先连接蓝牙设备", ShadowToast.getTextOfLatestToast());
        // None of the refused actions started another screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        link(test, dongle);
        menu(test, "清除故障码");
        // Clearing sends atfcdtc last and reports success in an alert dialog.
        assertEquals("atfcdtc", dongle.commands.get(dongle.commands.size() - 1));
        assertEquals("故障码强制清除成功，但您仍需注意车辆安全",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Share starts a chooser whose wrapped intent is a text ACTION_SEND.
        menu(test, "分享");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/*", send.getType());
    }

    @Test
    public void dataStreamReadsThePickedValuesFromTheDongle() {
        // ATRV and ATM105 answer the two items picked below; the ATM105 answer arrives in two
        // chunks.
        Dongle dongle = elm327()
                .reply("atinl", "atinl\r\nCONNECTED\r\n>")
                .reply("ATRV", "ATRV\r\n12.4V\r\n>")
                .reply("ATM105", "ATM105\r\n", "88\r\n>");
        CarTestActivity test = open();
        link(test, dongle);
        menu(test, "数据流");
        DataStreamActivity pick = AppFlow.follow(DataStreamActivity.class);
        // Counting the commands sent while linking isolates the ones the values screen sends.
        int linked = dongle.commands.size();
        ListView items = pick.findViewById(R.id.mList);
        // Rows are picked by data name, so the item list's order does not matter.
        for (String name : new String[]{"蓄电池电压", "冷却液温度传感器"}) {
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (name.equals(((DataStream) items.getAdapter().getItem(i)).getDataName())) {
                    Await.clickGap();
                    items.performItemClick(null, i, i);
                }
            }
        }
        AppFlow.clickText(root(pick), "开始读取数据流");
        // Starting the read finishes the picker; the values screen is built from the intent it
        // started.
        assertTrue(pick.isFinishing());

        ActivityController<DataStreamTestActivity> screen = Robolectric.buildActivity(DataStreamTestActivity.class,
                shadowOf(pick).getNextStartedActivity()).setup();
        DataStreamTestActivity values = screen.get();
        // The values screen sends atinl again, then asks for each picked item in turn.
        waitFor(() -> dongle.commands.size() == linked + 3);
        assertEquals("[atinl, ATRV, ATM105]", dongle.commands.subList(linked, linked + 3).toString());
        ListView list = values.findViewById(R.id.mList);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) row.findViewById(R.id.tv_dataName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_dataValue)).getText().toString().trim()
                    + " " + ((TextView) row.findViewById(R.id.tv_dataUnit)).getText());
        }
        // Each value column shows the dongle's reply text for that item's command, trimmed,
        // followed by the item's unit.
        assertEquals("[蓄电池电压 ATRV\r\n12.4V\r\n> V, 冷却液温度传感器 ATM105\r\n88\r\n> ℃]", shown.toString());
        // leaving the screen closes its link to the dongle
        screen.pause().stop().destroy();
        assertTrue(shadowOf(dongle.gatt).isClosed());
    }

    /** A phone without Bluetooth is told so, and the data stream screen still opens. */
    @Test
    public void dataStreamScreenOpensOnAPhoneWithoutBluetooth() {
        // Bluetooth is marked unsupported before the screen is built, with an empty result list.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataStreamTestActivity.class)
                .putExtra("address", ADDRESS).putExtra("result", new ArrayList<DataStream>());
        Robolectric.buildActivity(DataStreamTestActivity.class, intent).setup();
        assertEquals("设备不支持蓝牙4.0", ShadowToast.getTextOfLatestToast());
    }

    /** A dongle that answers the reset and the vehicle information. */
    private static Dongle elm327() {
        // Every dongle answers atz and atinfo; tests chain further reply calls for atinl and the
        // rest.
        return new Dongle(ADDRESS, "OBDII")
                .reply("atz", "atz\r\nELM327 v1.5\r\n>")
                .reply("atinfo", "atinfo\r\nVIN:LSVAU2180N2123456\r\n", "CALID:03C906022AS\r\n>");
    }

    /** The check-up as the role grid, started from its launcher entry, opens it: its 车辆体检. */
    private static CarTestActivity open() {
        // Lists the launcher entries of this package and requires the role grid among them,
        // failing with the found names otherwise.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo launcher : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            launchers.add(launcher.activityInfo.name);
        }
        assertTrue(launchers.toString(), launchers.contains(IndexTableActivity.class.getName()));
        main.setClassName(RuntimeEnvironment.getApplication(), IndexTableActivity.class.getName());
        IndexTableActivity grid = Robolectric.buildActivity(IndexTableActivity.class, main).setup().get();
        GridView items = grid.findViewById(R.id.indextable_gv);
        // Clicks each grid item whose view contains 车辆体检; follow then returns the check-up that
        // click started.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (AppFlow.findText(items.getAdapter().getView(i, null, items), "车辆体检") != null) {
                Await.clickGap();
                items.performItemClick(null, i, i);
            }
        }
        return AppFlow.follow(CarTestActivity.class);
    }

    /** Title, "连接蓝牙设备", the dongle seen by the 3 s scan and picked in the list. */
    private static void link(CarTestActivity test, Dongle dongle) {
        AppFlow.clickText(root(test), "车辆体检（点此连接）");
        AppFlow.clickText(popup(), "连接蓝牙设备");
        // The dongle is advertised and the looper runs for the 3 s scan before the device dialog
        // is read.
        dongle.advertise();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ListView devices = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The first found device must be the dongle, shown by its name.
        assertEquals("OBDII", devices.getAdapter().getItem(0));
        devices.performItemClick(null, 0, 0);
        // Pairing completes through posted steps, so the info text is polled.
        waitFor(() -> "已成功配对车辆蓝牙模块，您现在可开始进行体检".equals(text(test, R.id.tv_info)));
    }

    /**
     * Opens the drop list from iv_share, clicks the entry whose adapter item equals the text, then
     * idles the looper so its action runs.
     */
    private static void menu(CarTestActivity test, String item) {
        Await.clickGap();
        test.findViewById(R.id.iv_share).performClick();
        ListView items = popup().findViewById(R.id.drop_list);
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                items.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the app's clock until the condition holds (the check's steps come from threads). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        Await.until(() -> {
            // Each poll first advances the main looper by 100 ms so posted and delayed steps run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static View popup() {
        // The latest popup window the application showed: the title's connection menu or the drop
        // list.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A fault list's row as shown: code and description. */
    private static String row(Activity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        View row = view.getAdapter().getView(position, null, view);
        // Joins tv1, the code, and tv, the description, with a space.
        return ((TextView) row.findViewById(R.id.tv1)).getText() + " " + ((TextView) row.findViewById(R.id.tv)).getText();
    }
}
