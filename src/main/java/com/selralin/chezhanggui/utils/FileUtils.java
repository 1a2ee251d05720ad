/*
 * Builds a Uri for sharing a local file with other apps and launches the system crop screen on an
 * image.
 */
package com.selralin.chezhanggui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件 Uri 与图片裁剪
 */
public class FileUtils {

    /** 裁剪结果的请求码 */
    public static final int REQUEST_CROP = 500;

    /**
     * Android 7.0 起通过 FileProvider 共享文件
     */
    public static Uri fromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0 and later a raw file Uri given to another app throws
            // FileUriExposedException; this authority must match a FileProvider declared by the
            // app, otherwise getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 打开系统裁剪，结果写入 output，返回请求码 REQUEST_CROP
     *
     * @param aspect 裁剪框宽高比（宽高相同）
     */
    public static void startPhotoZoom(Activity activity, Uri uri, int aspect, int outputX, int outputY, Uri output) {
        // The system crop action; the result comes back to the activity's onActivityResult with
        // REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read the source Uri and write the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspect);
        intent.putExtra("aspectY", aspect);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data false the cropped image is written to output rather than returned
        // inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
