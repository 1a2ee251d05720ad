/*
 * Supplies a ViewPager with page views that are built in advance. Pages are never created here:
 * they are attached to the container in instantiateItem and detached in destroyItem. Tab titles
 * come from a parallel string list read at the same index. Both lists must have the same length,
 * because getCount reads only the view list.
 */
package com.selralin.chezhanggui.obdmk.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 选项卡下的页面：mViewList 的第 n 个页面以 mTabList 的第 n 个文字为标题
 */
public class IndexJiankangAdapter extends PagerAdapter {
    private ArrayList<View> mViewList;
    private ArrayList<String> mTabList;

    public IndexJiankangAdapter(ArrayList<View> mViewList, ArrayList<String> mTabList) {
        this.mViewList = mViewList;
        this.mTabList = mTabList;
    }

    public void setmViewList(ArrayList<View> mViewList) {
        this.mViewList = mViewList;
    }

    public void setmTabList(ArrayList<String> mTabList) {
        this.mTabList = mTabList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view can have only one parent, so destroyItem must already have removed this view
        // before it is added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 页面列表整体替换后，notifyDataSetChanged 重新生成全部页面
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position);
    }
}
