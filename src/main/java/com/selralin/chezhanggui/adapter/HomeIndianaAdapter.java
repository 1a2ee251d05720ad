/*
 * Pages through a list of prebuilt views in a ViewPager, adding and removing the same View objects
 * as pages come and go. Each view is its own page key, matched by identity in isViewFromObject.
 * After notifyDataSetChanged, the override of getItemPosition makes the pager rebuild its pages.
 */
package com.selralin.chezhanggui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeIndianaAdapter extends PagerAdapter {
    List<View> mView;
    public HomeIndianaAdapter(List<View> mView) {
        this.mView=mView;
    }

    @Override
    public int getCount() {
        return mView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mView.get(position));

        return mView.get(position);
    }

    /**
     * This counts how many upcoming getItemPosition calls will still answer POSITION_NONE. It is
     * reset to the page count on every data change.
     */
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // The count is taken before the super call, because the pager asks getItemPosition for its
        // existing pages while handling that notification.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position in the current list, so the list must still hold an
        // entry at that index when the pager destroys the page.
        container.removeView(mView.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // force the pager to rebuild every page after a data change
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
