/*
 * Hosts three list fragments (notice, promotion, knowledge) in a ViewPager, with a radio-button
 * tab row and a sliding indicator bar under it. Checking a tab calls setCurrentItem, and selecting
 * a page checks the matching tab back. Scroll callbacks move the indicator, which is a third of
 * the screen wide. A RefreshFindSetItem event received through EventBus jumps to the page it
 * carries. initView needs the bound views and creates the child fragments and adapter.
 */
package com.selralin.chezhanggui.fragment.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.VPGroupAdapter;
import com.selralin.chezhanggui.eventbus.RefreshFindSetItem;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.fragment.findfragment.FragmentNewstKnowledge;
import com.selralin.chezhanggui.fragment.findfragment.FragmentNewstNotice;
import com.selralin.chezhanggui.fragment.findfragment.FragmentNewstPromotion;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.view.ViewIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.rb_find_newest_notice)
    RadioButton rbFindNewestNotice;
    @BindView(R.id.rb_find_newest_sales_promotion)
    RadioButton rbFindNewestSalesPromotion;
    @BindView(R.id.rb_find_newest_knowledge)
    RadioButton rbFindNewestKnowledge;
    @BindView(R.id.rg_group_list)
    RadioGroup rgGroupList;
    @BindView(R.id.view_indicator)
    ViewIndicator viewIndicator;
    @BindView(R.id.vp_find_list_content)
    ViewPager vpFindListContent;
    //标示ViewPager的位置
    int ViewPagerposition=0;
    VPGroupAdapter adapter;
    FragmentNewstNotice fragmentNewstNotice;
    FragmentNewstKnowledge fragmentNewstKnowledge;
    FragmentNewstPromotion fragmentNewstPromotion;
    List<Fragment> mFragmentList;
    /**
     * offSet is the indicator's left inset and distance is its width, which is also the step per
     * page; both are set in setIndicator.
     */
    int offSet;
    int distance;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab maps to a page index for the ViewPager.
        switch (checkedId) {
            case R.id.rb_find_newest_notice:
                vpFindListContent.setCurrentItem(0);
                break;
            case R.id.rb_find_newest_sales_promotion:
                vpFindListContent.setCurrentItem(1);
                break;
            case R.id.rb_find_newest_knowledge:
                vpFindListContent.setCurrentItem(4);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        rgGroupList.setOnCheckedChangeListener(this);
        // A limit of 3 on each side covers every page, so none of the three fragments has its view
        // released while swiping.
        vpFindListContent.setOffscreenPageLimit(3);
        vpFindListContent.setCurrentItem(0);
        fragmentNewstNotice=new FragmentNewstNotice();
        fragmentNewstPromotion=new FragmentNewstPromotion();
        fragmentNewstKnowledge=new FragmentNewstKnowledge();
        mFragmentList = new ArrayList<>();
        // Order in this list sets the page order: notice 0, promotion 1, knowledge 2.
        // onPageSelected relies on this.
        mFragmentList.add(fragmentNewstNotice);
        mFragmentList.add(fragmentNewstPromotion);
        mFragmentList.add(fragmentNewstKnowledge);
        adapter = new VPGroupAdapter(getActivity().getSupportFragmentManager(), mContext, mFragmentList);
        vpFindListContent.setAdapter(adapter);
        vpFindListContent.addOnPageChangeListener(this);
        setIndicator();
    }

    @Override
    public void getHttpData() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find);
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setIndicator() {
        // With screen width 1080 px and offSet 0, distance is 1080 / 3 − 0 = 360 px. The indicator
        // becomes 360 px wide and 2 dp tall.
        offSet = DisplayUtils.dp2px(0f, mContext);
        distance = (DisplayUtils.getScreenWidth(mContext) / 3) - offSet;
        int width = DisplayUtils.dp2px(2f, mContext);
        ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
        layoutParams.width = distance;
        layoutParams.height = width;
        viewIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the indicator by page plus fraction. Example with distance 360, offSet 0, position
        // 1, offset 0.5: left = 180 + 360 = 540 and right = 2·360 + 180 = 900.
        viewIndicator.setLayout(offSet + (int) (distance * positionOffset) + position * distance,
                viewIndicator.getTop(),
                offSet + (1 + position) * distance + (int) (distance * positionOffset),
                viewIndicator.getBottom());
    }

    @Override
    public void onPageSelected(int position) {
        // Checking the radio button below triggers onCheckedChanged, which sets the pager to its
        // page.
        ViewPagerposition=position;
        switch (position) {
            case 0:
                rbFindNewestNotice.setChecked(true);
                break;
            case 1:
                rbFindNewestSalesPromotion.setChecked(true);
                break;
            case 2:
                rbFindNewestKnowledge.setChecked(true);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops, the indicator snaps to the current page with zero offset so no
        // fractional position is left.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(vpFindListContent.getCurrentItem(), 0, 0);
        }
    }
    public void onEvent(RefreshFindSetItem refreshFindSetItem){
        // Lets other screens switch this pager to a given page through EventBus; registration
        // happens in onCreate.
        vpFindListContent.setCurrentItem(refreshFindSetItem.position);
    }

    @Override
    public void onClick(View v) {
    }
}
