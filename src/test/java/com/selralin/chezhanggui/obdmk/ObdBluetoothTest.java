/*
 * Robolectric tests of the OBD check over Bluetooth LE, with a scripted dongle built in setUp. A
 * connection interceptor stores the app's GATT connection in the gatt field and lets it discover a
 * ffe0 service holding the write-and-notify ffe1 characteristic. Each test opens a screen and
 * calls pickDongle to deliver the scan result and choose the device. It then calls answer, which
 * replies to each command the app wrote using the replies map: setUp fills in the start-up
 * commands and each test adds its own. The results are read back from the screens' list adapters.
 */
package com.selralin.chezhanggui.obdmk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.adapter.CheckErrorAdapter;
import com.selralin.chezhanggui.obdmk.adapter.DataFlowAdapter;
import com.selralin.chezhanggui.obdmk.main.DataFlow;
import com.selralin.chezhanggui.obdmk.main.IndexActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The OBD dongle over Bluetooth LE, driven through Robolectric's Bluetooth shadows: it shows up in
 * the 3 s scan, offers the UART service ffe0/ffe1 and answers each command the app writes in
 * 20-byte notifications, as the adapter's firmware does.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdBluetoothTest {

    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    /**
     * Null until the app connects: the connection interceptor sets it, so pickDongle must run
     * before answer or any read of the written bytes.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic uart;
    /**
     * Keyed by the written command with its line ending trimmed off. A command with no entry gives
     * a null here, and answer then fails with a NullPointerException.
     */
    private final Map<String, String> replies = new HashMap<>();

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // Android needs location permission for LE scans, so it is granted before any screen
        // starts a scan.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The same account and password the OBD login stores, so the screens open as signed in.
        SharedPreferenceManager.setString("useraccount", AppFlow.ACCOUNT);
        SharedPreferenceManager.setString("userpwd", AppFlow.PASSWORD);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice("00:1A:7D:DA:71:13");
        // pickDongle expects this name as the first row of the app's device list.
        shadowOf(device).setName("OBDII");
        // The 16-bit ids ffe0, ffe1 and 2902 written out in full on the Bluetooth base UUID.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        uart = new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        // 2902 is the standard Client Characteristic Configuration descriptor, which a client
        // writes to turn on notifications from ffe1.
        uart.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(uart);
        // Runs when the app connects to the device. It keeps the connection for answer and the
        // asserts, and adds the service so the app's service discovery finds ffe1.
        shadowOf(device).setGattConnectionInterceptor(connection -> {
            gatt = connection;
            shadowOf(connection).addDiscoverableService(service);
        });
        // Each reply starts with the echo of the command and ends with the '>' prompt after CR/LF
        // line breaks, all in ASCII.
        replies.put("atz", "atz\r\r\nELM327 v2.1\r\n\r\n>");
        replies.put("atinl", "atinl\r\nSEARCHING...\r\nCONNECTED\r\n>");
        replies.put("atinfo", "atinfo\r\nVIN:LSVAU2180N2183294\r\nCALID:0AC1 07\r\n>");
    }

    /** The dongle advertises during the scan; after 3 s the app lists it and the user picks it. */
    private void pickDongle() {
        // Calls the one LE scan callback the app has registered, passing the device, a signal
        // strength of -60 and an empty scan record.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
        // Advances the main looper clock by 3 s so the app's timed scan ends and it shows its
        // device list dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog list = ShadowDialog.getLatestDialog();
        ListView devices = find(list.getWindow().getDecorView(), ListView.class);
        assertEquals("OBDII", devices.getAdapter().getItem(0));
        // A click on row 0 with no row view, which is enough for the list's item click listener.
        devices.performItemClick(null, 0, 0);
    }

    /** Answers the commands the app writes, one after the other, up to the given number. */
    private void answer(int commands) {
        // Each round answers only the latest write. The app's next command comes from the idle at
        // the end of the round, so each round answers the command sent after the previous reply.
        for (int i = 0; i < commands; i++) {
            // trim drops the trailing "\r\n" the app appends (see the clear test's "atfcdtc\r\n"),
            // which leaves the bare key.
            String command = new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8).trim();
            byte[] reply = replies.get(command).getBytes(StandardCharsets.UTF_8);
            // Splits the reply into notifications of at most 20 bytes. The 22-byte atz reply goes
            // out as 20 bytes and then 2, and the 29-byte atdtc reply of the first test as 20 and
            // then 9.
            for (int at = 0; at < reply.length; at += 20) {
                // The value has to be set on the characteristic before the callback, because the
                // callback receives the characteristic and reads the value from it.
                uart.setValue(java.util.Arrays.copyOfRange(reply, at, Math.min(at + 20, reply.length)));
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, uart);
            }
            // Runs what the app posted to the main thread while handling the notifications,
            // including the write of its next command.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search in document order: returns the first view of the type, or null when none
     * matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins each row as "code=detail;" in adapter order, for example "C0035=左前轮速传感器电路故障;". A list
     * with no adapter yet gives an empty string instead of failing. ObdFlowTest also uses it.
     */
    static String codes(Activity hub, int listId) {
        CheckErrorAdapter list = (CheckErrorAdapter) ((ListView) hub.findViewById(listId)).getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; list != null && i < list.getCount(); i++) {
            out.append(list.getItem(i).getTxt_error()).append('=').append(list.getItem(i).getTxt_error_detail()).append(';');
        }
        return out.toString();
    }

    @Test
    public void checkReadsTheCodesOverBluetoothAndDescribesThem() {
        SharedPreferenceManager.setString("carid", "11");
        // With cartype 蓝牙 the check goes through the dongle. ObdFlowTest sets GPRS instead and
        // gets its codes without Bluetooth.
        SharedPreferenceManager.setString("cartype", "蓝牙");
        // Three codes between '&' separators. One is a chassis code, C0035, and two are powertrain
        // codes.
        replies.put("atdtc", "atdtc\r\n&P0301&C0035&P0171&\n\r>");
        IndexActivity2 hub = Robolectric.buildActivity(IndexActivity2.class).setup().get();
        AppFlow.clickText(hub.getWindow().getDecorView(), "开始检测");
        // Bluetooth is off: the app asks to turn it on and goes on once it is
        Intent enable = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // The adapter is turned on before the OK result arrives, as the system does once the user
        // agrees.
        shadowOf(adapter).setEnabled(true);
        shadowOf(hub).receiveResult(enable, Activity.RESULT_OK, null);
        pickDongle();
        // Four commands: the three start-up commands from setUp and atdtc.
        answer(4);
        // Waits until the codes have their descriptions. The 11 s idle then lets the timed check
        // run to its end before the result panel is checked.
        Await.until(() -> codes(hub, R.id.mylistview_dongli).contains("="  + "检测到1缸失火"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.index_ll_error).getVisibility());
        // The rows come out as P0171 then P0301, though the reply sent P0301 first, so the list
        // does not keep the reply's order.
        assertEquals("P0171=系统过稀（1排）;P0301=检测到1缸失火;", codes(hub, R.id.mylistview_dongli));
        assertEquals("C0035=左前轮速传感器电路故障;", codes(hub, R.id.mylistview_dipan));
        assertEquals("", codes(hub, R.id.mylistview_qita));
    }

    @Test
    public void aCarWithoutCodesIsInGoodShape() {
        shadowOf(adapter).setEnabled(true);
        SharedPreferenceManager.setString("carid", "11");
        SharedPreferenceManager.setString("cartype", "蓝牙");
        // Only the echo and the prompt, with no codes between them.
        replies.put("atdtc", "atdtc\r\n\n\r>");
        IndexActivity2 hub = Robolectric.buildActivity(IndexActivity2.class).setup().get();
        AppFlow.clickText(hub.getWindow().getDecorView(), "开始检测");
        pickDongle();
        answer(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("车况良好", ((TextView) hub.findViewById(R.id.index_txt_checktxt)).getText().toString());
        assertEquals("开始检测", ((TextView) hub.findViewById(R.id.index_btn_begaintj)).getText().toString());
    }

    @Test
    public void clearingTheCodesWritesTheClearCommand() {
        shadowOf(adapter).setEnabled(true);
        IndexActivity2 hub = Robolectric.buildActivity(IndexActivity2.class).setup().get();
        hub.findViewById(R.id.index_others).performClick();
        AppFlow.clickText(hub.getWindow().getDecorView(), "清除故障码");
        pickDongle();
        // The clear command is written as soon as the dongle is picked, with no start-up replies
        // answered first.
        assertEquals("atfcdtc\r\n", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFlow.findText(hub.getWindow().getDecorView(), "强制清除故障码成功，请您注意行车安全") != null);
    }

    @Test
    public void dataFlowShowsEachReadingInItsRow() {
        shadowOf(adapter).setEnabled(true);
        // The data flow sends both "atm1"-prefixed commands and bare PIDs, so each needs its own
        // key.
        replies.put("atm104", "atm104\r\n41 04 3F\r\n>");
        replies.put("0122", "0122\r\n41 22 01 F4\r\n>");
        replies.put("atm10c", "atm10c\r\n41 0C 0F A0\r\n>");
        replies.put("atm105", "atm105\r\n41 05 5A\r\n>");
        replies.put("atrv", "atrv\r\n12.6V\r\n>");
        replies.put("0111", "0111\r\n41 11 26\r\n>");
        replies.put("0115", "0115\r\n41 15 80 FF\r\n>");
        DataFlow flow = Robolectric.buildActivity(DataFlow.class).setup().get();
        pickDongle();
        // Eight rounds, one per command written. The assert below shows that the cycle has come
        // back to atm104 by the end.
        answer(8);
        DataFlowAdapter rows = (DataFlowAdapter) ((ListView) flow.findViewById(R.id.listview_dataflow)).getAdapter();
        // Rows run in the reverse order of the puts above. Some rows show the whole reply line (41
        // 05 5A, 41 0C 0F A0, 41 04 3F). Others show only what follows the mode and PID bytes: 41
        // 15 80 FF shows 80 FF, and 41 22 01 F4 shows 01 F4.
        String[] shown = {"80 FF", "26", "12.6V", "41 05 5A", "41 0C 0F A0", "41 04 3F", "01 F4"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], rows.getItem(i).getJiancezhi().trim());
        }
        // the loop goes on: the engine load is asked again
        assertEquals("atm104\r\n", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8));
    }
}
