/*
 * Shows locally stored images in a pager with a "current/total" counter and a delete button. Each
 * image in mPaths is decoded up front into its own page. On delete, click() takes the entry for
 * the current page out of mPath, a comma-separated string, keeps the rest in mPath, and passes the
 * removed part to delPicture(). sb and now are reused buffers that each click clears first.
 */
package com.selralin.chezhanggui.baselibrary.baselibrary;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.adapter.ImageSearchAdapter;
import com.selralin.chezhanggui.baselibrary.util.Utils;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;

public class ImageSearchActivity extends BaseActivity {
    private ViewPager mPager;
    private ArrayList<View> mViews;
    private ArrayList<String> mPaths;
    private int position;
    private RequestQueue queue;
    /**
     * Comma-separated string in which every two consecutive items form the entry for one page.
     */
    private String mPath;

    private TextView tvPage;
    private ImageView del;
    private ImageSearchAdapter adapter;
    private StringBuffer sb,now;

    @Override
    public void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        position = bundle.getInt("position");
        // Keys are the reverse of ImageLoadActivity: here "paths" is the string list and "path" is
        // a single string.
        mPaths = bundle.getStringArrayList("paths");
        mPath = bundle.getString("path");
        // The buffers are created here, so click() and onDestroy() need getIntentData() to have
        // run first.
        sb =new StringBuffer();
        now = new StringBuffer();
    }

    @Override
    public int bindlayout() {
        return R.layout.baselib_activity_image_search;
    }


    @Override
    public void click(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.del) {
            // Cleared so that repeated deletes do not pile up earlier results.
            sb.setLength(0);
            now.setLength(0);
            // With a single image the whole of mPath is the target, and mPath is left empty.
            if (mPaths.size() == 1) {
                 sb.append(mPath);
                  mPath = "";
                delPicture(sb.toString());
            } else {
                // the path string holds pairs of comma-separated entries, one pair per page
                String array[] = mPath.split(",");
                // For "a,b,c,d,e,f" on page 1: i=2 matches because 2/2=1, so sb is "c,d" and now
                // is "a,b,e,f,".
                for (int i = 0; i < array.length; i += 2) {

                    if (i / 2 == mPager.getCurrentItem()) {
                        sb.append(array[i] + "," + array[i + 1]);

                    } else {
                        now.append(array[i] + "," + array[i + 1] + ",");
                    }
                }
                 // The trailing comma is harmless on the next split, since String.split drops
                 // trailing empty strings; mPaths, mViews and the adapter are left unchanged.
                 mPath = now.toString();
                delPicture(sb.toString());
            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding binding) {
        mPager = findViewById(R.id.mPager);
        tvPage = findViewById(R.id.tv_page);
        del = findViewById(R.id.del);
    }

    @Override
    public void init() {

        mViews = new ArrayList<>();
        for (int i = 0; i < mPaths.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.baselib_item_image_search,null);
            ImageView img = view.findViewById(R.id.iv_img);
            // Every image is decoded synchronously while the pages are built.
            img.setImageBitmap(Utils.decodeBitmap(mPaths.get(i)));
            mViews.add(view);
        }
        adapter= new ImageSearchAdapter(mViews);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(position, true);
        tvPage.setText(position + 1 + "/" + mPaths.size());
        // The activity itself is the delete button's listener, so the tap reaches click(id).
        del.setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // This parameter shadows the position field, which is not updated as the user
                // swipes.
                tvPage.setText((position + 1) + "/" + mPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void delPicture(String filePath) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any pending network requests, but only if a queue was ever created.
        if (null != queue) {
            queue.cancelAll();
        }
        sb.reverse();
        now.reverse();

    }
}
