/*
 * Shows a swipeable pager of images with a "current/total" counter, built from intent extras.
 * init() reads the fields that getIntentData() and initViews() set, so it needs both to have run
 * first. It picks one of three modes. If a serializable "paths" list of Extras is present, each
 * entry's path is loaded through the app-wide image loader. If not, and position is -1, only the
 * first "path" string is decoded into a single page. Otherwise every "path" string is loaded
 * through the loader. All asynchronous loads share one progress spinner.
 */
package com.selralin.chezhanggui.baselibrary.baselibrary;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.adapter.ImageSearchAdapter;
import com.selralin.chezhanggui.baselibrary.bean.Extras;
import com.selralin.chezhanggui.baselibrary.util.Utils;

import java.util.ArrayList;

public class ImageLoadActivity extends BaseActivity {
    private ViewPager mPager;
    /**
     * One inflated page per image, added in source order so page index i matches list index i; the
     * adapter takes this list.
     */
    private ArrayList<View> mViews;
    private ArrayList<String> mPaths;
    /**
     * Starting page index; -1 is the single-local-image case.
     */
    private int position;
    /**
     * Shared by every load listener, so with several loads in flight its visibility reflects
     * whichever callback fired last.
     */
    private ProgressBar wait;

    private TextView tvPage;
    private BaseApplication.MyImageLoader mLoader;
    private ImageSearchAdapter adapter;

    private ArrayList<Extras> mDatas;

    @Override
    public void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Bundle.getInt yields 0 when the key is absent, so a missing position opens the first
        // page.
        position = bundle.getInt("position");
        mPaths = bundle.getStringArrayList("path");
        // Null when the key is absent, which selects the string-path branches in init().
        mDatas= (ArrayList<Extras>) bundle.getSerializable("paths");
    }

    @Override
    public int bindlayout() {
        return R.layout.baselib_activity_image_load;
    }

    @Override
    public void click(int id) {
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding binding) {
        mPager = findViewById(R.id.mPager);
        tvPage = findViewById(R.id.tv_page);
        wait = findViewById(R.id.wait);
        // The loader is a static field on BaseApplication, so every screen shares the same
        // instance.
        mLoader = BaseApplication.imageLoader;
    }

    @Override
    public void init() {

        mViews = new ArrayList<>();
        if(mDatas==null){
            // Uses only mPaths.get(0) and decodes it directly, bypassing the loader and its
            // spinner.
            if(position==-1){
                View view = getLayoutInflater().inflate(R.layout.baselib_item_image_search,null);
                ImageView img = view.findViewById(R.id.iv_img);
                img.setImageBitmap(Utils.decodeBitmap(mPaths.get(0)));
                mViews.add(0,view);
                adapter = new ImageSearchAdapter(mViews);
                mPager.setAdapter(adapter);
                // Fixed at "1/1" and no page listener is added, since there is only one page.
                tvPage.setText(1+"/"+1);
            }else {
                for (int i = 0; i < mPaths.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.baselib_item_image_search, null);
                    ImageView img = view.findViewById(R.id.iv_img);
                    // displayImage loads asynchronously; each page gets its own listener, but all
                    // of them drive the same spinner.
                    mLoader.displayImage(mPaths.get(i), img, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                            wait.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            wait.setVisibility(View.GONE);
                            // The view passed here is the target ImageView, from which Snackbar
                            // finds a parent; duration -1 is Snackbar.LENGTH_SHORT.
                            Snackbar.make(view, "图片加载失败", -1).show();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            wait.setVisibility(View.GONE);
                        }

                        // A cancelled load leaves the spinner's visibility unchanged.
                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    mViews.add(view);
                }
                adapter = new ImageSearchAdapter(mViews);
                mPager.setAdapter(adapter);
                // Runs after setAdapter, because the pager needs an adapter before it can move to
                // a page; true animates the scroll.
                mPager.setCurrentItem(position, true);
                // Concatenation runs left to right, so the int sum comes first: position 2 with 5
                // paths gives 2+1=3 and then "3/5".
                tvPage.setText(position + 1 + "/" + mPaths.size());
                mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // This parameter shadows the position field, which keeps the starting
                        // index and is not updated as the user swipes.
                        tvPage.setText((position + 1) + "/" + mPaths.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }else{
            // Same flow as the path branch, except that each image URI comes from
            // Extras.getmPaths() and the count from mDatas.
            for (int i = 0; i < mDatas.size(); i++) {
                final View view = getLayoutInflater().inflate(R.layout.baselib_item_image_search, null);
                ImageView img =  view.findViewById(R.id.iv_img);
                mLoader.displayImage(mDatas.get(i).getmPaths(), img, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        wait.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        wait.setVisibility(View.GONE);
                        Snackbar.make(view, "图片加载失败", -1).show();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        wait.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
                mViews.add(view);
            }
            adapter = new ImageSearchAdapter(mViews);
            mPager.setAdapter(adapter);
            mPager.setCurrentItem(position, true);
            // Counter total is mDatas.size(), so position should be an index into mDatas.
            tvPage.setText(position + 1 + "/" + mDatas.size());
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    tvPage.setText((position + 1) + "/" + mDatas.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
