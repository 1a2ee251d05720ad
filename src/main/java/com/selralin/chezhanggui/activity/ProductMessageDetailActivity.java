/*
 * Displays one product news item passed in the intent as a serialized AdvInfo: its title, its
 * formatted date, an optional banner image and an HTML body in a WebView. All the work runs in
 * onCreate, and the views are filled only after setContentViewWithDefaultTitle returns. initView
 * does nothing.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.AdvInfo;
import com.selralin.chezhanggui.utils.DateUtils;

public class ProductMessageDetailActivity extends BaseActivity{
    @BindView(R.id.tv_knowledge_title)
    TextView tvKnowledgeTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.image_show_pic)
    ImageView imageShowPic;
    AdvInfo advInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AdvInfo extra must be present; without it, the field reads that follow throw
        // NullPointerException.
        advInfo = (AdvInfo) getIntent().getSerializableExtra("AdvInfo");
        setContentViewWithDefaultTitle(R.layout.activity_knowledge_detail,"产品资讯详情");
        tvKnowledgeTitle.setText(advInfo.advtitle);
        tvDate.setText(DateUtils.getYMD(advInfo.billdate));
        // The image box is the full screen width and half as tall, for example 1080 x 540 pixels,
        // and FIT_XY stretches the picture to fill it.
        imageShowPic.setLayoutParams(new LinearLayout.LayoutParams(BaseApplication.widthPixels, BaseApplication.widthPixels / 2));
        imageShowPic.setScaleType(ImageView.ScaleType.FIT_XY);
        // With no image name, the view is removed from the layout (GONE) instead of leaving an
        // empty box.
        if (!TextUtils.isEmpty(advInfo.advimage)) {
            imageShowPic.setVisibility(View.VISIBLE);
            BaseApplication.imageLoader.displayImage(ServerURL.SHOW_PHOTO_TWO + advInfo.advimage, imageShowPic);
        }else{
            imageShowPic.setVisibility(View.GONE);
        }
        tvContent.getSettings().setJavaScriptEnabled(true);
        // The head sets the viewport to device width and caps images, tables and videos at 100%
        // width so that wide content does not force sideways scrolling. A null base URL is passed.
        tvContent.loadDataWithBaseURL(null, "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0," +
                        "user-scalable=no\"/><style type=\"text/css\">img,table,video{ max-width: 100% !important; " +
                        " }</style></head>"
                +advInfo.advContent,
                "text/html", "UTF-8", null);
    }

    @Override
    protected void initView() {
    }
}
