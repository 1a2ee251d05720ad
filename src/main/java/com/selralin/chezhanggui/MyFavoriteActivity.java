/*
 * Shows a favorites screen with three tabs picked through a radio group. initView registers this
 * activity as the group's listener, puts the first tab's fragment into the content frame, and
 * sizes the indicator bar. onCheckedChanged then moves that bar under the checked tab and swaps a
 * new fragment into the frame. The indicator math depends on setIndicator having set offSet and
 * distance first.
 */
package com.selralin.chezhanggui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selralin.chezhanggui.fragment.MyFavoriteServiceFragment;
import com.selralin.chezhanggui.fragment.MyFavoriteShopFragment;
import com.selralin.chezhanggui.fragment.MyFavoriteStoreFragment;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.view.ViewIndicator;

public class MyFavoriteActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rb_shop)
    RadioButton rbShop;
    @BindView(R.id.rb_service)
    RadioButton rbService;
    @BindView(R.id.rg_group_list)
    RadioGroup rgGroupList;
    @BindView(R.id.view_indicator)
    ViewIndicator viewIndicator;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rb_store)
    RadioButton rbStore;
    /**
     * Left inset of the indicator in pixels, converted from dp in setIndicator and added to every
     * tab position.
     */
    int offSet;
    /**
     * Width in pixels of one tab slot; tab i spans from offSet + i * distance to offSet + (i + 1)
     * * distance.
     */
    int distance;
    FragmentManager fragmentManager;
    MyFavoriteShopFragment myFavoriteShopFragment;
    MyFavoriteServiceFragment myFavoriteServiceFragment;
    MyFavoriteStoreFragment myFavoriteStoreFragment;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_my_favourite, "我的收藏");
    }

    @Override
    protected void initView() {
        rgGroupList.setOnCheckedChangeListener(this);
        fragmentManager = getSupportFragmentManager();
        myFavoriteShopFragment = new MyFavoriteShopFragment();
        myFavoriteServiceFragment = new MyFavoriteServiceFragment();
        myFavoriteStoreFragment = new MyFavoriteStoreFragment();
        // Adds the first fragment only while the frame is empty, so a fragment already held by the
        // frame is not stacked over by a second one.
        if (fragmentManager.findFragmentById(R.id.fl_content) == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_content, myFavoriteShopFragment);
            fragmentTransaction.commit();
        }
        setIndicator();
    }

    private void setIndicator() {
        offSet = DisplayUtils.dp2px(0, mContext);
        // One third of the screen minus the inset; on a 1080 px wide screen with a zero inset this
        // gives 360 px per tab.
        int indicatorWidth = DisplayUtils.getScreenWidth(mContext) / 3 - offSet;
        int indicatorHeight = DisplayUtils.dp2px(2, mContext);
        ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
        // The indicator width also serves as the step between tabs, which keeps the bar exactly
        // one slot wide.
        distance = indicatorWidth;
        layoutParams.width = indicatorWidth;
        layoutParams.height = indicatorHeight;
        viewIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_shop:
                // For the first tab the bar runs from offSet to offSet + distance, for example 0
                // to 360 px, and keeps its current top and bottom.
                viewIndicator.setLayout(offSet + distance * 0 + distance * 0, viewIndicator.getTop(), offSet + distance * 1 + distance * 0, viewIndicator.getBottom());
                fragmentTransaction = fragmentManager.beginTransaction();
                // A new fragment instance is created on every switch, so the previous tab's
                // fragment and its state are dropped by the replace.
                fragmentTransaction.replace(R.id.fl_content, new MyFavoriteShopFragment());
                fragmentTransaction.commit();
                break;
            case R.id.rb_service:
                // The second tab spans from one slot to two slots, for example 360 to 720 px.
                viewIndicator.setLayout(offSet + distance * 1 + distance * 0, viewIndicator.getTop(), offSet + distance * 1 + distance * 1, viewIndicator.getBottom());
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_content, new MyFavoriteServiceFragment());
                fragmentTransaction.commit();
                break;
            case R.id.rb_store:
                // The third tab spans from two slots to three slots, for example 720 to 1080 px.
                viewIndicator.setLayout(offSet + distance * 2 + distance * 0, viewIndicator.getTop(), offSet + distance * 1 + distance * 2, viewIndicator.getBottom());
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_content, new MyFavoriteStoreFragment());
                fragmentTransaction.commit();
                break;
        }
    }
}
