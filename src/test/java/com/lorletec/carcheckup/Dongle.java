package com.lorletec.carcheckup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * The OBD dongle, played through Robolectric's Bluetooth shadows (test only): it is seen by an LE
 * scan, offers service ffe0 with characteristic ffe1, and answers each command written to it with
 * the reply chunks it was given, as notifications that arrive later on the main thread.
 */
final class Dongle {

    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID SERIAL = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final BluetoothAdapter adapter;
    final BluetoothDevice device;
    /** The commands written to the dongle, in order, without their line end. */
    final List<String> commands = new ArrayList<>();
    private final Map<String, Deque<String[]>> replies = new HashMap<>();
    /** The last link an app opened to the dongle. */
    BluetoothGatt gatt;

    Dongle(String address, String name) {
        adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::attach);
    }

    /**
     * The chunks the dongle sends back when the command is written to it; replies given for one
     * command answer its writes in turn, the last one all later writes.
     */
    Dongle reply(String command, String... chunks) {
        replies.computeIfAbsent(command, c -> new ArrayDeque<>()).add(chunks);
        return this;
    }

    /** Shows the dongle to the LE scan that is running. */
    void advertise() {
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
    }

    private void attach(BluetoothGatt gatt) {
        this.gatt = gatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic serial = new BluetoothGattCharacteristic(SERIAL,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        serial.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(serial);
        shadowOf(gatt).addDiscoverableService(service);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        Handler main = new Handler(Looper.getMainLooper());
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                String command = new String(c.getValue()).trim();
                commands.add(command);
                app.onCharacteristicWrite(g, c, status);
                Deque<String[]> queued = replies.getOrDefault(command, new ArrayDeque<>());
                String[] reply = queued.size() > 1 ? queued.poll() : queued.isEmpty() ? new String[0] : queued.peek();
                for (String chunk : reply) {
                    main.post(() -> {
                        c.setValue(chunk);
                        app.onCharacteristicChanged(g, c);
                    });
                }
            }
        });
    }
}
