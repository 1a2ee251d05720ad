/*
 * A banner in which a ViewPager fills the frame and a row of dot markers sits at its bottom edge,
 * one dot per image when there are at least two. setViews wires click callbacks with each image's
 * index, installs a fresh adapter over the shared image list, rebuilds the dots and restarts
 * auto-paging. Auto-paging is a single Runnable that scheduleAuto removes and reposts every three
 * seconds. It runs only while enabled, attached to a window and holding more than one image.
 * onPageSelected keeps the white dot on the current page whether a swipe or the timer changed it.
 */
package com.selralin.chezhanggui.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 加底部圆点标记，可自动翻页，点击图片回调所在位置
 */
public class HYViewPager extends FrameLayout {

    /** 标记位置：底部靠左 */
    public static final int MARKER_LEFT = 1001;
    /** 标记位置：底部居中 */
    public static final int MARKER_CENTER = 1002;
    /** 标记位置：底部靠右 */
    public static final int MARKER_RIGHT = 1003;
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long AUTO_INTERVAL = 3000;
    /**
     * Height used when the parent gives no exact height; see onMeasure.
     */
    private static final int DEFAULT_HEIGHT_DP = 160;

    private final ViewPager mViewPager;
    private final LinearLayout mMarkers;
    /**
     * The one list that the adapter, the dots and the timer all read; setViews replaces its
     * contents.
     */
    private final List<ImageView> mViews = new ArrayList<>();
    private OnBannerClick mOnBannerClick;
    private boolean mCanAuto = true;
    /**
     * Set by setViews; when false, the timer stays on the last page instead of wrapping to the
     * first.
     */
    private boolean mIsCycle;

    private final Runnable mAutoRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mViews.size();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // Example with three images: from page 2 the next index is 3, which becomes 0 when
                // cycling or stays 2 otherwise; setting the current page again then changes
                // nothing.
                if (next >= count) {
                    next = mIsCycle ? 0 : count - 1;
                }
                mViewPager.setCurrentItem(next);
            }
            // Reposts itself after every run, even when no page changed, so the timer keeps going
            // until scheduleAuto's conditions fail.
            scheduleAuto();
        }
    };

    public HYViewPager(Context context) {
        this(context, null);
    }

    public HYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Added first so that the markers, added next, draw on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMarkers = new LinearLayout(context);
        mMarkers.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(6);
        mMarkers.setPadding(padding, padding, padding, padding);
        addView(mMarkers, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dots in step with the page shown, however the page was changed.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateMarkers(position);
            }
        });
    }

    /**
     * ViewPager 不能按内容测量高度：未给定确切高度时用默认的 160dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int height = dp(DEFAULT_HEIGHT_DP);
            if (mode == MeasureSpec.AT_MOST) {
                // Example: an AT_MOST limit of 120 dp gives 120 dp, and UNSPECIFIED gives the full
                // 160 dp; either is then passed on as EXACTLY.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnBannerClick(OnBannerClick onBannerClick) {
        this.mOnBannerClick = onBannerClick;
    }

    /**
     * 圆点标记的位置：MARKER_LEFT / MARKER_CENTER / MARKER_RIGHT
     */
    public void setMarkerLocal(int markerLocal) {
        // Any value other than MARKER_LEFT or MARKER_RIGHT centres the markers. The later cast
        // holds because the markers were added with FrameLayout parameters in the constructor.
        int horizontal;
        if (markerLocal == MARKER_LEFT) {
            horizontal = Gravity.LEFT;
        } else if (markerLocal == MARKER_RIGHT) {
            horizontal = Gravity.RIGHT;
        } else {
            horizontal = Gravity.CENTER_HORIZONTAL;
        }
        ((LayoutParams) mMarkers.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        mMarkers.requestLayout();
    }

    /**
     * 是否自动翻页，默认自动
     */
    public void setCanAUTO(boolean canAuto) {
        this.mCanAuto = canAuto;
        // Turning auto-paging off takes effect at once, because scheduleAuto removes the pending
        // run before it checks the flag.
        scheduleAuto();
    }

    /**
     * 设置轮播的图片；isCycle 为 true 时自动翻到最后一张后回到第一张
     */
    public void setViews(ArrayList<ImageView> views, boolean isCycle) {
        mIsCycle = isCycle;
        mViews.clear();
        mViews.addAll(views);
        for (int i = 0; i < mViews.size(); i++) {
            final int position = i;
            // Each listener captures its own index, so the callback gets the image's position in
            // the list passed to setViews.
            mViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerClick != null) {
                        mOnBannerClick.bannerClick(position);
                    }
                }
            });
        }
        // A new adapter is set each time so the pager rebuilds its pages from the refreshed list.
        mViewPager.setAdapter(new BannerAdapter());
        mMarkers.removeAllViews();
        // A single image gets no dots, and updateMarkers then has nothing to colour.
        if (mViews.size() > 1) {
            for (int i = 0; i < mViews.size(); i++) {
                View marker = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                mMarkers.addView(marker, lp);
            }
        }
        updateMarkers(0);
        scheduleAuto();
    }

    private void updateMarkers(int selected) {
        for (int i = 0; i < mMarkers.getChildCount(); i++) {
            // Builds a new oval drawable for every dot on each call: white for the selected page
            // and gray for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.GRAY);
            mMarkers.getChildAt(i).setBackground(dot);
        }
    }

    private void scheduleAuto() {
        // Removing first stops repeated calls from setViews, setCanAUTO and attachment from
        // stacking more than one pending run.
        removeCallbacks(mAutoRunnable);
        if (mCanAuto && mViews.size() > 1 && isAttachedToWindow()) {
            postDelayed(mAutoRunnable, AUTO_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAuto();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending run while detached; onAttachedToWindow schedules it again.
        removeCallbacks(mAutoRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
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
            View view = mViews.get(position);
            // Each page is the caller's ImageView itself, added to the pager here and removed
            // again in destroyItem.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerClick {
        void bannerClick(int position);
    }
}
