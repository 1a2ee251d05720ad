/*
 * Stand-in for the Baidu location SDK (no registry serves it). Each start() delivers one network
 * fix, on the main thread, to the registered listeners. Its coordinates and city come from the JVM
 * property baidu.location, "latitude,longitude,city" (default "31.249162,121.487899,上海市").
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The context and every option but the address flag are ignored, so a scan span never repeats
 * fixes as the SDK's client does; a stop() before the posted run drops that start's fix.
 */
public class LocationClient {

    private static final double DEFAULT_LATITUDE = 31.249162;
    private static final double DEFAULT_LONGITUDE = 121.487899;
    private static final String DEFAULT_CITY = "上海市";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        setLocOption(option);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = fix();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation fix() {
        double latitude = DEFAULT_LATITUDE;
        double longitude = DEFAULT_LONGITUDE;
        String city = DEFAULT_CITY;
        String[] setting = System.getProperty("baidu.location", "").split(",");
        if (setting.length >= 2) {
            try {
                latitude = Double.parseDouble(setting[0].trim());
                longitude = Double.parseDouble(setting[1].trim());
            } catch (NumberFormatException e) {
                latitude = DEFAULT_LATITUDE;
                longitude = DEFAULT_LONGITUDE;
            }
        }
        if (setting.length >= 3 && !setting[2].trim().isEmpty()) {
            city = setting[2].trim();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The type is always TypeNetWorkLocation, never a GPS, offline or error code as the SDK
        // can report.
        return new BDLocation(latitude, longitude, option.isNeedAddress ? city : null,
                BDLocation.TypeNetWorkLocation, time);
    }
}
