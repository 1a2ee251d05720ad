/*
 * Gets the app's update package and reports it to HomeActivity through EventBus. onStartCommand
 * first looks for a cached file named after the requested version code. If that file has a known
 * CRC for classes.dex and matches the installed app's package name and signatures, its URI is
 * posted at once. Otherwise downloadFile fetches it while a foreground notification shows
 * progress. The download callback checks the signatures again, updates the notification, posts
 * success or failure and stops the service. Every notify call shows the shared mNotification
 * field, which getNotification rebuilds each time.
 */
package com.selralin.chezhanggui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.vellelia.ecomm.im.android.utils.BKIMLocalCacheUtils;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UpdateService extends Service {
    /**
     * Id of the channel that is created on Android 8 and later; the compat builder on older
     * versions is given the same id.
     */
    private static final String LOCATION_CHANNEL_ID = "com.selralin.chezhanggui.UpDateApk.LocationTaskService";
    /**
     * 当前下载进度（百分比）
     */
    private float currentProgress = 0;
    /**
     * The notification last built by getNotification; each notify call shows whatever this holds
     * at that moment, so it must be rebuilt before it is shown.
     */
    private Notification mNotification;
    private NotificationManager nm;
    /**
     * The target file for the current start. onStartCommand sets it before downloadFile runs, and
     * both downloadFile and its callback read it.
     */
    private File apkCache;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 通过 apk 中 classes.dex 的 crc 判断文件是否完整
     */
    public boolean GetAPKCompleteness(String filePath) {
        try {
            ZipFile apk = new ZipFile(filePath);
            ZipEntry entry = apk.getEntry("classes.dex");
            long crc = entry.getCrc();
            // A CRC of -1 means the entry's checksum is unknown, so the file counts as incomplete.
            // An archive that fails to open also gives false.
            if (crc==-1)
                return false;
            else
                return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断 apk 的包名与签名是否与当前应用一致
     */
    private boolean hasOwnSignature(File apk) {
        PackageManager pm = getPackageManager();
        // Reads the package name and signatures from the archive file itself, without installing
        // it.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName))
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null)
                return false;
            // Comparing as sets ignores order, so both packages must carry the same distinct
            // signatures.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the system killed the service brings no intent, and so no URL.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // If the VersionCode extra is missing, -1 is used. Version 12 gives a name of "12--"
        // followed by the downloadname string.
        String versionCode = intent.getIntExtra("VersionCode", -1)+"";
        String downloadName = versionCode + "--" + getResources().getString(R.string.downloadname);
        String downloadUrl = intent.getStringExtra("url");

        // Each version code has its own file in ApkCache under the external cache, so a finished
        // download of the same version is reused.
        apkCache = new File(new File(getExternalCacheDir(), "ApkCache"), downloadName);
        if (apkCache.exists()) {
            if (GetAPKCompleteness(apkCache.getPath()) && hasOwnSignature(apkCache)) {
                Uri photoURi;
                if (Build.VERSION.SDK_INT >= 24) {
                    photoURi = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkCache);
                }else {
                    photoURi = Uri.parse("file://" + apkCache.getAbsolutePath());
                }
                // A cached file that passes both checks skips the download, and HomeActivity gets
                // a success event with its URI right away.
                EventBus.getDefault().post(new HomeActivity.CheckUpdateApk(true,photoURi));
                stopService(intent);
            }else {
                downloadFile(downloadUrl);
                return super.onStartCommand(intent, flags, startId);
            }
        } else {
            downloadFile(downloadUrl);
            return super.onStartCommand(intent, flags, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadFile(String downloadUrl) {
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The first notification shows 0% with no bar, no tap action and no auto-cancel.
        getNotification(String.format(Locale.CHINA,"下载进度:%d%%/100%%",0),null,null,false);
        mNotification.vibrate = new long[]{500L, 500L};
        mNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        nm.notify(hashCode(), mNotification);
        // notify and startForeground use the same id, hashCode(), so each later notify with that
        // id replaces this notification instead of adding another.
        startForeground(hashCode(),mNotification);
        currentProgress = 0;
        BKIMLocalCacheUtils.downloadFile(downloadUrl, apkCache.getAbsolutePath(), true, new BKIMLocalCacheUtils.DownLoadCallback() {
            @Override
            public void done(Exception e) {
                super.done(e);
                // Even a download that finished without an exception counts as failed unless its
                // package name and signatures match the installed app.
                if (e != null || !hasOwnSignature(apkCache)) {
                    currentProgress = 0;
                    getNotification("下载失败",null,null,false);
                    if (nm != null)
                        nm.notify(UpdateService.this.hashCode(), mNotification);
                    EventBus.getDefault().post(new HomeActivity.CheckUpdateApk(false,null));
                } else {
                    Uri photoURi;
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoURi = FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".fileprovider", apkCache);
                    }else {
                        photoURi = Uri.parse("file://" + apkCache.getAbsolutePath());
                    }
                    Intent intentV = new Intent(Intent.ACTION_VIEW);
                    intentV.setDataAndType(photoURi, "application/vnd.android.package-archive");
                    intentV.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentV.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Tapping the finished notification sends this view intent for the downloaded
                    // package.
                    PendingIntent pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intentV, 0);
                    // The bar is full at 100, and auto-cancel is on, so the notification goes away
                    // when it is tapped.
                    getNotification("下载完成",100,pendingIntent,true);
                    if (nm != null)
                        nm.notify(UpdateService.this.hashCode(), mNotification);
                    EventBus.getDefault().post(new HomeActivity.CheckUpdateApk(true,photoURi));
                }
                // The last notification stays; the service itself is done.
                stopForeground(false);
                stopSelf();
            }

            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                // Progress is treated as a fraction; 0.42 becomes 42.
                float currentmProgress = progress * 100;
                // The notification is refreshed only after a gain of more than 5 points since the
                // last shown value. From 0, a value of 5.0 does not refresh it, but 5.1 does and
                // shows "5%" after truncation. This keeps notify calls down.
                if (currentmProgress - currentProgress > 5) {
                    currentProgress = currentmProgress;
                    getNotification(String.format(Locale.CHINA,"下载进度:%d%%/100%%", (int) currentmProgress),(int) currentmProgress,null,true);
                    if (nm != null)
                        nm.notify(UpdateService.this.hashCode(), mNotification);
                }
            }
        });
    }

    private void getNotification(String text, @Nullable Integer progress, @Nullable PendingIntent pendingIntent,boolean isAutoCancel) {
        // Android 8 and later need a channel. Creating a channel whose id already exists does not
        // add a second one, so this runs on every rebuild.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(LOCATION_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
            android.app.Notification.Builder builder = new android.app.Notification.Builder(this, LOCATION_CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(text)
                    .setSmallIcon(R.mipmap.ic_launcher);
            // The bar is determinate with a maximum of 100. A null progress gives no bar, as in
            // the first notification and the failure notification.
            if (progress != null)
                builder.setProgress(100, progress, false);
            if (pendingIntent != null)
                builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(isAutoCancel);
            mNotification = builder.build();
        } else {
            // On older versions the notification is marked ongoing so it cannot be swiped away;
            // these versions do not use the channel id.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, LOCATION_CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(text)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true);
            if (progress != null)
                builder.setProgress(100, progress, false);
            if (pendingIntent != null)
                builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(isAutoCancel);
            mNotification = builder.build();
        }
    }
}
