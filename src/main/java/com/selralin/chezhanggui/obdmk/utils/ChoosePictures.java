/*
 * Lets the user take a photo or pick one from the gallery, shows it in a view and hands it back as
 * a File. showPopWindow stores the target view and opens a popup whose three buttons are handled
 * by the listener classes. Those listeners either call takePhoto or selectPicture, or request a
 * permission whose result the host activity must forward to setonRequestPermissionsResult. The
 * host must also forward onActivityResult to setonActivityResult, which decodes the image, shows
 * it and returns a file. The output file and its Uri are made once per instance, so every photo
 * and every bitmapToFile write on that instance share one path.
 */
package com.selralin.chezhanggui.obdmk.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selralin.chezhanggui.Constants;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.util.Utils;
import com.selralin.chezhanggui.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChoosePictures {
    Activity activity;
    /**
     * These request codes are passed to startActivityForResult and matched again in
     * setonActivityResult.
     */
    private final int TAKE_PHOTO = 1000;// 拍照返回码
    private final int SELECT_PICTURE = 1001; // 手机相册选择选择返回码
    /**
     * The listeners request permissions with the literals 2000 and 2001, so these two fields must
     * keep those values for setonRequestPermissionsResult to match them.
     */
    private final int REQUEST_PIC = 2000;// 请求获取相册权限
    private final int REQUEST_CAMERA = 2001;
    /**
     * Package-private so the listener classes can check and dismiss it.
     */
    PopupWindow popupWindow;
    /**
     * Set once in createFolder; the camera saves into this file, and bitmapToFile overwrites it.
     */
    private File output;
    private Uri imageUri;
    /**
     * Target view stored by showPopWindow; setonActivityResult casts it to ImageView.
     */
    private View myView;
    private Boolean isCrop = false; // 是否开启裁剪模式
    private Boolean isZip = false;

    public ChoosePictures(Activity Activity, Boolean this_isCrop, Boolean this_isZip) {
        this.activity = Activity;
        // activity must be assigned before this call, because createFolder passes it to
        // FileUtils.fromFile.
        createFolder();
        isCrop = this_isCrop;
        isZip = this_isZip;
    }

    private void createFolder() {
        String path = Constants.PICTURES_PATH;
        File targetDir = new File(path);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        // The file name comes from the current time in milliseconds; any file already at that path
        // is deleted and an empty one is created.
        output = new File(targetDir, System.currentTimeMillis() + ".jpg");
        if (output.exists()) {
            output.delete();
        }
        try {
            output.createNewFile();
        } catch (IOException e) {
            // A failed create is only printed; imageUri is still built for the path.
            e.printStackTrace();
        }
        imageUri = FileUtils.fromFile(activity, output);
    }

    /**
     * 拍照调起系统相机
     */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app saves the photo into output through this Uri; the grant flags let that
        // app read and write the Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 调取系统相册选择图片
     */
    final void selectPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        activity.startActivityForResult(intent, SELECT_PICTURE);
    }

    // 提供一个接口，返回给外部负责该类的开发人员返回值在View上面的set 和 界面对选择图片的判断结构
    public File setonActivityResult(int requestCode, int resultCode, Intent data) {
        File  file = null;
        if (requestCode == SELECT_PICTURE) {
            // A cancelled pick or missing data skips this block and ends at the final return null.
            if (data != null && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                try {
                    InputStream in = activity.getContentResolver().openInputStream(uri);
                    // The picked image is decoded before its path is known, because it is the
                    // fallback when no path is found.
                    Bitmap bm = BitmapFactory.decodeStream(in);
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    String path = getRealFilePath(activity, uri);
                    // This happens when getRealFilePath finds no file path, for example a content
                    // Uri with no DATA column.
                    if (path == null) {
                        // 没有文件路径的uri（如云端相册），用读到的图片写成文件
                        if (bm == null) {
                            Toast.makeText(activity, "未找到文件", Toast.LENGTH_SHORT).show();
                            return null;
                        }
                        ((ImageView) myView).setImageBitmap(bm);
                        return bitmapToFile(bm);
                    }
                    // With isZip, the bitmap from Utils.decodeBitmap(path) is shown and written
                    // over output, so the caller gets output, not the source file.
                    if (isZip) {
                        Bitmap bm1 = Utils.decodeBitmap(path);//getRealFilePath(activity, uri)压缩图片并转回bitmap
                        ((ImageView) myView).setImageBitmap(bm1);//为了在imgview显示
                       return bitmapToFile(bm1);//压缩图后实现file放回
                    }else {
                        ((ImageView) myView).setImageBitmap(bm);
                        // Without isZip, the caller gets the picked file at its own path.
                        file = new File(path);
                        return file;
                    }
                } catch (FileNotFoundException e) {
                    Toast.makeText(activity, "未找到文件", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return null;
                }
            }
        } else if (requestCode == TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the photo that the camera saved into output through imageUri.
                Bitmap bm = BitmapFactory.decodeFile(output.getAbsolutePath());
                if (isZip) {
                    Bitmap bm1 = Utils.decodeBitmap(output.getAbsolutePath());
                    ((ImageView) myView).setImageBitmap(bm1);
                    return bitmapToFile(bm1);
                }else {
                    ((ImageView) myView).setImageBitmap(bm);
                    file = new File(output.getAbsolutePath());
                    return file;
                }
            }
        }
        // Reached for any other request code, a camera result that is not OK, or a cancelled pick.
        return null;
    }

    /**
     * 根据bitmap 获得file
     */
    public File bitmapToFile(Bitmap myBitmap){
        // Always writes to the output path and replaces its content, so a second call on one
        // instance overwrites the earlier file.
        File file = new File(output.getAbsolutePath());
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // Writes at JPEG quality 100; myBitmap must not be null here.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        try {
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Flush and close failures are only printed and the file is still returned; null is
        // returned only when the stream cannot be opened.
        try {
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return  file;
    }

    /**
     * 通过URI找到对应的文件路径
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        // With no scheme or the file scheme, the Uri path is used directly as the file path.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content Uris are resolved through the MediaStore DATA column; a null cursor, no row
            // or a missing column leaves data null, as does any other scheme.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    public void showPopWindow(View view) {
        // The same view is both the result target and the popup anchor, so pass the ImageView that
        // should show the chosen picture.
        this.myView = view;
        View myview = LayoutInflater.from(activity).inflate(R.layout.obdmk_view_popwindow_choosepic, null);
        TextView cancel_sel = (TextView) myview.findViewById(R.id.cancel_sel);
        TextView pic_sel = (TextView) myview.findViewById(R.id.pic_sel);
        TextView camera_sel = (TextView) myview.findViewById(R.id.camera_sel);
        // Each listener keeps this instance to reach activity, popupWindow, takePhoto and
        // selectPicture.
        cancel_sel.setOnClickListener(new ChoosePicturesCancelListener(this));
        pic_sel.setOnClickListener(new ChoosePicturesPickListener(this));
        camera_sel.setOnClickListener(new ChoosePicturesCameraListener(this));

        // The popup fills the screen and is placed at the bottom of the anchor view's window.
        popupWindow = new PopupWindow(myview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 权限申请结果回调，授权后继续选图或拍照
     */
    public void setonRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PIC:
                // Gallery access needs only the first result, storage, to be granted.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                selectPicture();
                break;
            case REQUEST_CAMERA:
                // The camera opens only when both results are granted, in the order camera then
                // storage used by the camera listener; other request codes are ignored.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
        }
    }

}
