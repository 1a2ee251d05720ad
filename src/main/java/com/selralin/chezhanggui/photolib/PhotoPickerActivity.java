/*
 * Grid picker that lists device images newest first, optionally with a camera cell in front, and
 * returns the chosen file paths. Storage permission gates the query and camera permission gates
 * capture, and both resume through onRequestPermissionsResult. Taps toggle paths in selected, a
 * list shared by the click handler, the adapter's check marks, the count label and done. A
 * finished capture ends the screen at once, adding the new file when there is room.
 */
package com.selralin.chezhanggui.photolib;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.Constants;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.FileUtils;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 从相册选择照片，或拍一张新照片。
 * 传入（见 PhotoPickerIntent）：MAX_COUNT 最多张数、SHOW_CAMERA 是否显示拍照格、SHOW_GIF 是否列出 gif、column 列数；
 * 返回（RESULT_OK）：SELECTED_PHOTOS 选中照片的路径列表
 */
public class PhotoPickerActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The first two codes distinguish the permission requests, and the third matches the camera
     * result in onActivityResult.
     */
    private static final int REQUEST_STORAGE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_TAKE_PHOTO = 3;

    private int maxCount;
    private boolean showCamera;
    private boolean showGif;
    /**
     * Every listed image path in query order, which the adapter maps grid cells onto.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Chosen paths in tap order; this order is the order they are returned in.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private PhotoAdapter adapter;
    private TextView tvDone;
    /**
     * Set just before the camera is launched, so onActivityResult knows which file the capture was
     * written to.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photolib_activity_photo_picker);
        // Defaults apply when an extra is absent: 9 photos, camera cell shown, gifs hidden, 3
        // columns.
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        GridView gridView = findViewById(R.id.gv_photos);
        gridView.setNumColumns(getIntent().getIntExtra("column", 3));
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        tvDone = findViewById(R.id.tv_done);
        tvDone.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The label is set before any photo loads, so it reads "(0/max)" from the start.
        showSelectedCount();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            // Until permission is granted the grid shows only the camera cell, if enabled.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    /**
     * 按添加时间倒序读取相册中的图片
     */
    private void loadPhotos() {
        // Cleared first so a second load does not duplicate entries.
        photos.clear();
        // Projection order matters: column 0 is the file path and column 1 the MIME type, and both
        // are read by index below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Gifs are skipped unless showGif is set; rows with no MIME type are still kept,
                // because equals against null is false.
                if (showGif || !"image/gif".equals(cursor.getString(1))) {
                    photos.add(path);
                }
            }
            cursor.close();
        }
        // Notifies even when the query returned null, so the grid reflects the cleared list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_STORAGE && granted) {
            loadPhotos();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION && granted) {
            takePhoto();
        } else {
            // Any denial, or an unknown request code, only shows a toast; nothing is retried.
            ToastUtil.showToastDefault(this, "没有获得所需的权限");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the camera cell only when showCamera is set; otherwise it is the first
        // photo.
        if (showCamera && position == 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
            return;
        }
        // getItem shifts the index past the camera cell.
        String path = adapter.getItem(position);
        // Deselecting always works, even at the limit; only new picks are refused once maxCount is
        // reached, e.g. a tenth pick with maxCount 9 shows the toast.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            ToastUtil.showToastDefault(this, "最多只能选择" + maxCount + "张照片");
        }
        // Redraw so check marks follow the new selection.
        adapter.notifyDataSetChanged();
        showSelectedCount();
    }

    private void takePhoto() {
        File dir = new File(Constants.PICTURES_PATH);
        dir.mkdirs();
        // A millisecond timestamp names the file, so each capture gets its own file.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // FileUtils.fromFile gives a FileProvider content Uri on Android 7.0 and later; the flag
        // lets the camera app write to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.fromFile(this, cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍到的照片加在已选照片之后一并返回
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && cameraFile != null) {
            // If the selection is already full the captured photo is left out, but the screen
            // still returns: with maxCount 1 and one photo chosen, only that photo comes back.
            if (selected.size() < maxCount) {
                selected.add(cameraFile.getAbsolutePath());
            }
            done();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_done) {
            done();
        } else if (v.getId() == R.id.iv_back) {
            // Back leaves without setResult, so the caller sees RESULT_CANCELED and no list.
            finish();
        }
    }

    private void done() {
        Intent data = new Intent();
        data.putStringArrayListExtra("SELECTED_PHOTOS", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void showSelectedCount() {
        // Shows chosen count over the limit, e.g. "(2/9)".
        tvDone.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    /**
     * Reads the activity's photos, selected and showCamera directly, so it needs no data of its
     * own.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell when the camera cell is shown.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // With the camera cell shown, position 1 maps to photos.get(0).
            return photos.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused; both branches below reset the image and check mark, so no
            // stale state carries over.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.photolib_item_photo, parent, false);
            }
            ImageView photo = convertView.findViewById(R.id.iv_photo);
            View checked = convertView.findViewById(R.id.iv_selected);
            if (showCamera && position == 0) {
                photo.setImageResource(R.drawable.photolib_camera);
                checked.setVisibility(View.GONE);
            } else {
                String path = getItem(position);
                // MediaStore paths are plain file paths, so the scheme is always added here.
                BaseApplication.imageLoader.displayImage("file://" + path, photo);
                checked.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }
    }
}
