/*
 * Horizontal strip of equal-width tabs, one per ViewPager page, each an icon over a title. A tap
 * switches the pager without animation; every page change, from a swipe or a tap, then runs
 * onPageSelected, which highlights the tab and notifies the listener. Icons are kept per index, so
 * setTabImage can be called before the tabs exist and takes effect when selectTab runs. updateTab
 * draws each tab from mSelectedPosition and the icon maps.
 */
package com.selralin.chezhanggui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;

/**
 * 首页底部导航栏：每个页面一个标签（图标 + 标题），与 ViewPager 联动
 */
public class BottomNavigationLayout extends LinearLayout {

    private ViewPager mViewPager;
    private OnTabSelectedListener mOnTabSelectedListener;
    /**
     * Drawable ids by tab index; SparseIntArray returns 0 for an index with no entry, which
     * updateTab reads as no icon.
     */
    private final SparseIntArray mNormalImages = new SparseIntArray();
    private final SparseIntArray mSelectedImages = new SparseIntArray();
    /**
     * The single highlighted tab; updateTab compares each index against it.
     */
    private int mSelectedPosition;

    public BottomNavigationLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 按 ViewPager 的页面生成标签，标题取 getPageTitle
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Clears earlier tabs so calling this again rebuilds the strip.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter no tabs are made, so the pager needs its adapter before this call.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Tabs are added in page order, so child index equals page index, which updateTab
            // depends on.
            addView(createTab(i, adapter.getPageTitle(i)));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(position);
                }
            }
        });
        // Highlights the pager's current page at once; the tab listener is not called for it.
        selectTab(viewPager.getCurrentItem());
    }

    private View createTab(final int position, CharSequence title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // 4 dp converted to pixels for the current display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        // Zero width with weight 1 gives every tab an equal share of the width.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        ImageView icon = new ImageView(getContext());
        icon.setLayoutParams(new LayoutParams(iconSize, iconSize));
        // The icon must be child 0 and the title child 1; updateTab reads them by position.
        tab.addView(icon);
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.addView(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the pager; highlighting and the listener follow from onPageSelected.
                mViewPager.setCurrentItem(position, false);
            }
        });
        return tab;
    }

    /**
     * 设置第 index 个标签的图标：未选中和选中两种
     */
    public void setTabImage(int index, int normalResId, int selectedResId) {
        mNormalImages.put(index, normalResId);
        mSelectedImages.put(index, selectedResId);
        // Applies now if the tab exists; otherwise updateTab returns early and the ids stay stored
        // for later.
        updateTab(index);
    }

    private void selectTab(int position) {
        mSelectedPosition = position;
        // All tabs are redrawn so the previously selected tab loses its highlight.
        for (int i = 0; i < getChildCount(); i++) {
            updateTab(i);
        }
    }

    private void updateTab(int index) {
        // Indexes with no tab yet are skipped.
        if (index >= getChildCount()) {
            return;
        }
        LinearLayout tab = (LinearLayout) getChildAt(index);
        boolean selected = index == mSelectedPosition;
        // Sets the view's selected state, which state-based drawables on the tab can follow.
        tab.setSelected(selected);
        int image = selected ? mSelectedImages.get(index) : mNormalImages.get(index);
        // 0 means no icon was registered, so the current image is left unchanged.
        if (image != 0) {
            ((ImageView) tab.getChildAt(0)).setImageResource(image);
        }
        ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.colorPrimary : R.color.middle_gray));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.mOnTabSelectedListener = listener;
    }

    public interface OnTabSelectedListener {
        /**
         * Called with the page index after the tab highlight changes, on every page selection.
         */
        void onTabSelected(int position);
    }
}
