/*
 * Shows a three-image ViewPager guide and leaves it through a start button. The pager adapter
 * builds one ImageView per position on demand and removes it when the pager drops it, so the
 * adapter itself holds no page views. Tapping the button writes false under "lead_key", opens
 * HomeActivity and finishes this screen.
 */
package com.selralin.chezhanggui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.utils.PreferencesManager;

/**
 * 引导页：首次启动时展示，点击“立即体验”后不再展示并进入主页
 */
public class LeadActivity extends BaseActivity {

    /**
     * Array order is page order, and getCount reads its length, so adding a drawable here adds a
     * page.
     */
    private static final int[] PAGES = {R.drawable.lead_page1, R.drawable.lead_page2, R.drawable.lead_page3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
    }

    @Override
    protected void initView() {
        ViewPager vpLead = getViewById(R.id.vp_lead);
        Button btnLeadStart = getViewById(R.id.btn_lead_start);
        vpLead.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison ties a key back to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(mContext);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView from instantiateItem; without it, pages swiped away would
                // stay attached to the container.
                container.removeView((View) object);
            }
        });
        btnLeadStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesManager.getInstance(mContext).put("lead_key", false);
                openActivity(HomeActivity.class);
                // Finishing removes the guide from the back stack, so Back from the home screen
                // does not return to it.
                finish();
            }
        });
    }
}
