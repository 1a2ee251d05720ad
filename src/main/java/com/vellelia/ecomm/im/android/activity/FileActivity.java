/*
 * Shows a chat file's name, downloads the file into the app's external cache, then lets the user
 * open it in another app. The download callback drives the screen: progress updates the status
 * text, and completion enables the open button only on success. Opening builds a content URI
 * through FileProvider, with a MIME type guessed from the file extension.
 */
package com.vellelia.ecomm.im.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.vellelia.ecomm.im.android.R;
import com.vellelia.ecomm.im.android.utils.BKIMConstants;
import com.vellelia.ecomm.im.android.utils.BKIMLocalCacheUtils;

import java.io.File;
import java.util.Locale;

/**
 * 聊天中的文件：下载 FILE_URL 到缓存目录 IMFile 下（文件名 FILE_NAME），完成后可用其它应用打开
 */
public class FileActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStatus;
    private TextView tvOpen;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bkim_activity_file);
        String fileName = getIntent().getStringExtra(BKIMConstants.FILE_NAME);
        ((TextView) findViewById(R.id.bkim_tv_title)).setText(fileName);
        tvStatus = findViewById(R.id.bkim_tv_status);
        tvOpen = findViewById(R.id.bkim_tv_open);
        tvOpen.setOnClickListener(this);
        findViewById(R.id.bkim_iv_back).setOnClickListener(this);
        // Only the last path part of FILE_NAME is used, so "a/b/report.pdf" is saved as
        // IMFile/report.pdf. The extra must be present, because a null name throws here.
        file = new File(new File(getExternalCacheDir(), "IMFile"), new File(fileName).getName());
        tvOpen.setEnabled(false);
        tvStatus.setText("正在下载……");
        BKIMLocalCacheUtils.downloadFile(getIntent().getStringExtra(BKIMConstants.FILE_URL), file.getAbsolutePath(), false,
                new BKIMLocalCacheUtils.DownLoadCallback() {
                    @Override
                    public void done(Exception e) {
                        // A callback that arrives after the screen has begun closing changes
                        // nothing.
                        if (isFinishing()) {
                            return;
                        }
                        tvStatus.setText(e == null ? "下载完成" : "下载失败");
                        tvOpen.setEnabled(e == null);
                    }

                    @Override
                    public void inProgress(float progress) {
                        // progress is read as a fraction and truncated, so 0.456 shows 45%.
                        tvStatus.setText(String.format(Locale.CHINA, "正在下载 %d%%", (int) (progress * 100)));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bkim_iv_back) {
            finish();
        } else if (v.getId() == R.id.bkim_tv_open) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
            // The authority must match a FileProvider declared for this package that covers the
            // cache path, or this call throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            // Without this grant the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
