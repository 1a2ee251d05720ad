/*
 * Shows four pages of red envelopes in a ViewPager, kept in step with a row of four radio buttons
 * and a sliding underline indicator. initView needs the bound views, so it must run after binding.
 * It builds the four fragments in a fixed order and attaches them through VPGroupAdapter. It then
 * sizes the underline to a quarter of the screen width. After that, selecting a page checks the
 * matching button, checking a button moves the pager, and scroll callbacks slide the underline by
 * the same quarter-width step.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.VPGroupAdapter;
import com.selralin.chezhanggui.fragment.FragmentRedBagGet;
import com.selralin.chezhanggui.fragment.FragmentRedBagNoUser;
import com.selralin.chezhanggui.fragment.FragmentRedBagOverdue;
import com.selralin.chezhanggui.fragment.FragmentRedBagUser;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.view.ViewIndicator;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RedBagActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Static description of the onClick execution join point. It is built once in the static
     * initializer and reused for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.rb_red_bag_nouse)
    RadioButton rbRedBagNouse;
    @BindView(R.id.rb_red_bag_use)
    RadioButton rbRedBagUse;
    @BindView(R.id.rb_red_bag_guoqi)
    RadioButton rbRedBagGuoqi;
    @BindView(R.id.rb_red_bag_go_take)
    RadioButton rbRedBagGoTake;
    @BindView(R.id.rg_group_list)
    RadioGroup rgGroupList;
    @BindView(R.id.view_indicator)
    ViewIndicator viewIndicator;
    @BindView(R.id.rb_red_bag_content)
    ViewPager rbRedBagContent;
    /**
     * Index of the last page reported by onPageSelected.
     */
    int ViewPagerposition;
    FragmentRedBagNoUser fragmentRedBagNoUser;
    FragmentRedBagUser fragmentRedBagUser;
    FragmentRedBagOverdue fragmentRedBagOverdue;
    FragmentRedBagGet fragmentRedBagGet;
    List<Fragment> mFragmentList;
    VPGroupAdapter adapter;
    /**
     * offSet is the underline's left inset in pixels. distance is the underline's width, which is
     * also how far it moves per page.
     */
    int offSet, distance;

    static {
        // Runs before any instance exists, so onClickStaticPart is ready by the first onClick.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("RedBagActivity.java", RedBagActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.RedBagActivity",
                "android.view.View", "v", "", "void"), 137);
    }

    @Override
    public void onClick(View view) {
        // Wraps this call's target and its view argument in a join point, so the check below can
        // inspect the arguments.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickWithSingleClickCheck(this, view, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Runs the click unless it is a fast repeat on the same view
    private static final void onClickWithSingleClickCheck(RedBagActivity activity, View view, JoinPoint point,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // Scans the join point's arguments for the first View. For onClick that is the clicked
        // view itself.
        Object[] args = proceedingPoint.getArgs();
        int length = args.length;
        int i = 0;
        View clickedView;
        while (true) {
            if (i >= length) {
                clickedView = null;
                break;
            }
            Object arg = args[i];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
            i++;
        }
        // With no View argument there is nothing to compare, so the click runs unconditionally and
        // the aspect's flag is reset.
        if (clickedView == null) {
            handleClick(activity, view, proceedingPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // Runs the click when the aspect's isDoubleClick flag is set or isFastDoubleClick returns
        // false for this view. The flag is then reset to false, so a set flag bypasses the check
        // for only one click.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            handleClick(activity, view, proceedingPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private static final void handleClick(RedBagActivity activity, View view, JoinPoint point) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_red_bag, "我的红包");
    }

    @Override
    protected void initView() {
        rgGroupList.setOnCheckedChangeListener(this);
        // A limit of 4 covers the three pages beside any current one, so swiping never destroys a
        // page fragment.
        rbRedBagContent.setOffscreenPageLimit(4);
        rbRedBagContent.setCurrentItem(0);
        fragmentRedBagNoUser = new FragmentRedBagNoUser();
        fragmentRedBagUser = new FragmentRedBagUser();
        fragmentRedBagOverdue = new FragmentRedBagOverdue();
        fragmentRedBagGet = new FragmentRedBagGet();
        mFragmentList = new ArrayList<>();
        // List order fixes the page indices 0 to 3. onPageSelected and onCheckedChanged both
        // hard-code these indices.
        mFragmentList.add(fragmentRedBagNoUser);
        mFragmentList.add(fragmentRedBagUser);
        mFragmentList.add(fragmentRedBagOverdue);
        mFragmentList.add(fragmentRedBagGet);
        adapter = new VPGroupAdapter(getSupportFragmentManager(), mContext, mFragmentList);
        rbRedBagContent.setAdapter(adapter);
        rbRedBagContent.addOnPageChangeListener(this);
        setIndicator();
    }

    private void setIndicator() {
        offSet = DisplayUtils.dp2px(0, mContext);
        int chazhi = DisplayUtils.getScreenWidth(mContext);
        // A quarter of the screen width minus the inset. For a 1080 px screen and a 0 px inset,
        // the underline is 270 px wide.
        int width = chazhi / 4 - offSet;
        int height = DisplayUtils.dp2px(2, mContext);
        ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
        // The width is stored in distance as well, because onPageScrolled uses it as the step per
        // page.
        layoutParams.width = distance = width;
        layoutParams.height = height;
        viewIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The left edge is the inset, plus one step per whole page, plus the fraction of the
        // current swipe. Example: with distance 270, position 1 and offset 0.5, left is
        // 0+135+270=405 and right is 0+540+135=675, exactly one width apart.
        viewIndicator.setLayout(offSet + (int) (distance * positionOffset) + position * distance, viewIndicator.getTop(),
                offSet + distance * (position + 1) + (int) (distance * positionOffset),
                viewIndicator.getBottom());
    }

    @Override
    public void onPageSelected(int position) {
        ViewPagerposition = position;
        // Checking a button fires onCheckedChanged, which asks the pager for the page it is
        // already on.
        switch (position) {
            case 0:
                rbRedBagNouse.setChecked(true);
                break;
            case 1:
                rbRedBagUse.setChecked(true);
                break;
            case 2:
                rbRedBagGuoqi.setChecked(true);
                break;
            case 3:
                rbRedBagGoTake.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops (state 0, idle), snaps the underline to the current page with zero
        // offset. This clears any drift left by the int casts in onPageScrolled.
        if (0 == state) {
            onPageScrolled(rbRedBagContent.getCurrentItem(), 0, 0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each button id back to its page index, the inverse of onPageSelected.
        switch (checkedId) {
            case R.id.rb_red_bag_nouse:
                rbRedBagContent.setCurrentItem(0);
                break;
            case R.id.rb_red_bag_use:
                rbRedBagContent.setCurrentItem(1);
                break;
            case R.id.rb_red_bag_guoqi:
                rbRedBagContent.setCurrentItem(2);
                break;
            case R.id.rb_red_bag_go_take:
                rbRedBagContent.setCurrentItem(3);
                break;
        }
    }

}
