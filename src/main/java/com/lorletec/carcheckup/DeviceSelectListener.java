/*
 * Handles a tap in the device-choice dialog that ScanTimeoutTask builds. onItemClick does not act
 * directly. It builds an AspectJ join point and passes a DeviceSelectClosure to
 * SingleClickAspect.onClickLitener, which runs onItemClickBody through the closure when it lets
 * the click through. The body uses the tapped position to index the activity's parallel nameList
 * and mDeviceList, connects GATT to the chosen address with the activity's callback, and dismisses
 * the dialog.
 */
package com.lorletec.carcheckup;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DeviceSelectListener implements AdapterView.OnItemClickListener {

    final ScanTimeoutTask timeoutTask;
    private final AlertDialog dialog;

    /**
     * Built once in the static block below with the onItemClick signature, and combined with each
     * call's arguments in onItemClick.
     */
    private static final JoinPoint.StaticPart onItemClickJoinPoint;

    static {
        Factory factory = new Factory("CarCheckUpActivity.java", DeviceSelectListener.class);
        onItemClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClick", "com.lorletec.carcheckup.CarCheckUpActivity$5$1", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 323);
    }

    DeviceSelectListener(ScanTimeoutTask scanTimeoutTask, AlertDialog dialog) {
        this.timeoutTask = scanTimeoutTask;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            JoinPoint makeJP = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            // Any Throwable from the aspect or the body is thrown on unchanged via rethrow rather
            // than wrapped.
            aspectOf.onClickLitener(new DeviceSelectClosure(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不包装地重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onItemClickBody(DeviceSelectListener outerInstance, AdapterView<?> parent, View view, int position, long id, JoinPoint makeJP) {
        // position must be a valid index for both lists. That holds because the dialog lists
        // nameList and the scan callback adds to both lists together.
        outerInstance.timeoutTask.activity.tv_sm.setText("已选择设备:" + outerInstance.timeoutTask.activity.nameList.get(position));
        String toConnect = outerInstance.timeoutTask.activity.mDeviceList.get(position);
        BluetoothDevice mDevice = outerInstance.timeoutTask.activity.mBluetoothAdapter.getRemoteDevice(toConnect);
        // Connects with autoConnect set to true, stores the GATT on the activity for later writes,
        // and reports through the activity's mGattCallback.
        outerInstance.timeoutTask.activity.mBluetoothGatt = mDevice.connectGatt(outerInstance.timeoutTask.activity.getApplicationContext(), true, outerInstance.timeoutTask.activity.mGattCallback);
        outerInstance.timeoutTask.activity.mBluetoothGatt.connect();
        outerInstance.dialog.dismiss();
    }
}
