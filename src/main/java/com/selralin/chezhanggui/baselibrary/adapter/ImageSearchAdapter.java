/*
 * Pages through a list of views that the caller builds. Each page object is the view itself, added
 * to the container when the page is shown and removed when it is destroyed.
 */
package com.selralin.chezhanggui.baselibrary.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 图片浏览的页面适配器，每页是一个已填好图片的 View
 */
public class ImageSearchAdapter extends PagerAdapter {
    private final ArrayList<View> mViews;

    public ImageSearchAdapter(ArrayList<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and rebuild every page on
        // notifyDataSetChanged, so changes to the list always show.
        return POSITION_NONE;
    }
}
