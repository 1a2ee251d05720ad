/*
 * Shows a list of photo paths as swipeable full-size pages with an "n/total" counter and lets the
 * user delete the page being viewed. Each deletion removes the path from the shared list and
 * rebuilds every page view and the adapter from what is left. Every exit goes through the
 * overridden finish, so the caller always gets RESULT_OK with the list as it stands, even after a
 * back press or after the last photo is deleted.
 */
package com.selralin.chezhanggui.photolib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.adapter.ImageSearchAdapter;

import java.util.ArrayList;

/**
 * 预览已选的照片，可删除当前一张。
 * 传入：current_item 当前页、photos 照片路径列表；返回（RESULT_OK）：SELECTED_PHOTOS 删除后剩下的照片
 */
public class PhotoPagerActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager mPager;
    private TextView tvPage;
    private ArrayList<String> photos;
    private ArrayList<View> views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baselib_activity_image_search);
        // A missing extra becomes an empty list, so the later size and isEmpty checks never see
        // null.
        photos = getIntent().getStringArrayListExtra("photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        mPager = findViewById(R.id.mPager);
        tvPage = findViewById(R.id.tv_page);
        findViewById(R.id.del).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        showPhotos(getIntent().getIntExtra("current_item", 0));
    }

    private void showPhotos(int current) {
        views = new ArrayList<>();
        for (String photo : photos) {
            // Views are built in the same order as photos, so the pager index is also an index
            // into photos.
            View view = getLayoutInflater().inflate(R.layout.baselib_item_image_search, null);
            ImageView img = view.findViewById(R.id.iv_img);
            BaseApplication.imageLoader.displayImage(photo.contains("://") ? photo : "file://" + photo, img);
            views.add(view);
        }
        // A new adapter is needed because the whole view list was just replaced.
        mPager.setAdapter(new ImageSearchAdapter(views));
        mPager.setCurrentItem(current, false);
        // Reads the index back from the pager rather than using current, so the counter matches
        // the page the pager actually settled on.
        showPage(mPager.getCurrentItem());
    }

    private void showPage(int position) {
        // Position is zero-based, so the first of three photos shows "1/3".
        tvPage.setText(photos.isEmpty() ? "0/0" : (position + 1) + "/" + photos.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.del && !photos.isEmpty()) {
            int current = mPager.getCurrentItem();
            // Removes the photo at the shown index; this works because pages and photos share the
            // same order.
            photos.remove(current);
            if (photos.isEmpty()) {
                // Deleting the only remaining photo closes the screen, and the caller receives an
                // empty list.
                finish();
                return;
            }
            // Stays on the same index unless it ran past the end: deleting index 2 of 3 leaves 2
            // photos and min(2, 1) = 1 shows the new last page; deleting index 0 shows the photo
            // that followed it.
            showPhotos(Math.min(current, photos.size() - 1));
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Runs for every exit, including the back button, so deletions are reported without any
        // separate confirm step.
        Intent data = new Intent();
        data.putStringArrayListExtra("SELECTED_PHOTOS", photos);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
