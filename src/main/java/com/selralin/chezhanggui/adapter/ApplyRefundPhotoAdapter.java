/*
 * Shows picked photos in a grid, followed by one camera tile at the end. getCount stores size + 1
 * in mMaxPosition, and getView uses that value to find the last slot. Entries that do not start
 * with "http" are loaded through Glide as local files; the others are loaded as URLs. When the
 * photo count equals maxPhotoCount, the camera tile is hidden.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selralin.chezhanggui.R;

import java.io.File;
import java.util.ArrayList;

//普通的图片上传
public class ApplyRefundPhotoAdapter extends BaseAdapter {

    /**
     * Local file paths or http URLs. The caller's list is stored as given in the constructor.
     */
    private ArrayList<String> listUrls;
    private LayoutInflater inflater;
    Context context;
    int maxPhotoCount;
    private int mMaxPosition;


    public ApplyRefundPhotoAdapter(Context context, ArrayList<String> listUrls, int maxPhotoCount) {
        this.listUrls = listUrls;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.maxPhotoCount = maxPhotoCount;

    }

    @Override
    public int getCount() {
        // Both branches give size + 1; for example 3 photos give 4 cells.
        if (listUrls.size() == maxPhotoCount) {
            mMaxPosition = listUrls.size() + 1;
        } else {
            mMaxPosition = listUrls.size() + 1;
        }
        return mMaxPosition;
    }


    /**
     * Returns the value from the last getCount call, and 0 before the first one.
     */
    public int getMaxPosition() {
        return mMaxPosition;
    }

    @Override
    public String getItem(int i) {
        // Fails with an index error for the camera slot, because that position has no list entry.
        return listUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and convertView is ignored, so no earlier image
        // state carries over.
        View v = inflater.inflate(R.layout.item_image, viewGroup, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
        // mMaxPosition is set in getCount; the list calls getCount before it asks for views.
        if (i == mMaxPosition - 1) {
            imageView.setImageResource(R.drawable.icon_bg_camera);
            imageView.setVisibility(View.VISIBLE);
            // For example with maxPhotoCount 9 and 9 photos, mMaxPosition is 10, so slot 9 is
            // hidden and no more photos can be added.
            if (i == maxPhotoCount && mMaxPosition == maxPhotoCount + 1) {
                imageView.setImageResource(R.drawable.icon_bg_camera);
                imageView.setVisibility(View.GONE);
            }
        } else {
            String uri = listUrls.get(i);
            if (!uri.startsWith("http")) {
                Glide.with(context)
                        .load(new File(uri))
                        .placeholder(R.drawable.default_loader)
                        .error(R.drawable.default_loader)
                        .centerCrop()
                        .crossFade()
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(uri)
                        .placeholder(R.drawable.default_loader)
                        .error(R.drawable.default_loader)
                        .centerCrop()
                        .crossFade()
                        .into(imageView);
            }
        }
        return v;
    }

    /**
     * This triggers no redraw; the grid uses the new limit only on its next layout pass.
     */
    public void setMaxCount(int count) {
        maxPhotoCount = count;
    }
}
