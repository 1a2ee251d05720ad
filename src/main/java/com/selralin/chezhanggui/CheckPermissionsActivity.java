/*
 * Asks for the location, storage and phone-state runtime permissions once, on the first resume.
 * onResume calls checkPermissions a single time. checkPermissions collects every permission in
 * needPermissions that is not yet granted and requests them together.
 */
package com.selralin.chezhanggui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页基类：申请应用需要的运行时权限（定位、存储、电话），不论结果如何子类照常继续
 */
public class CheckPermissionsActivity extends AppCompatActivity {

    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * Protected so subclasses can replace the list.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 每次启动只申请一次
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            // Cleared before the request because the permission dialog pauses and resumes the
            // activity, which would otherwise ask again in a loop.
            isNeedCheck = false;
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(perm);
            }
        }
        // When everything is already granted, no request is made.
        if (!needRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[0]), PERMISSON_REQUESTCODE);
        }
    }
}
