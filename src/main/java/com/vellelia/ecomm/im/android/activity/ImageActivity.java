/*
 * Full-screen viewer with one action, the back icon, which finishes the activity. The activity
 * itself neither downloads nor keeps the image.
 */
package com.vellelia.ecomm.im.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellelia.ecomm.im.android.R;
import com.vellelia.ecomm.im.android.utils.BKIMConstants;
import com.vellelia.ecomm.im.android.utils.ImageHelper;

/**
 * 查看聊天中的图片：标题为文件名（FILE_NAME），图片从 IMAGE_URL 加载
 */
public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bkim_activity_image);
        ((TextView) findViewById(R.id.bkim_tv_title)).setText(getIntent().getStringExtra(BKIMConstants.FILE_NAME));
        findViewById(R.id.bkim_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loading is handed to the shared ImageHelper instance, and this screen shows no progress
        // or error text of its own.
        ImageHelper.getImageInstance(this).displayImage(getIntent().getStringExtra(BKIMConstants.IMAGE_URL),
                (ImageView) findViewById(R.id.bkim_iv_image));
    }
}
