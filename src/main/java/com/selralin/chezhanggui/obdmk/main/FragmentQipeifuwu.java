/*
 * Builds a screen with two tabbed pages: onCreateView inflates the fragment layout and two page
 * views, then adds two tabs and binds them to a ViewPager so that swiping and tapping stay in
 * step. initGridData turns the args labels into PeijianBean items for a grid. Grid taps go through
 * GridItemClickListener, which reads this class's package-private peijianBeanArrayList and
 * peijianjiansuoGridAdapter and calls refreshColor so that one item is marked selected.
 * initListData fills a list adapter with five empty SalerBean items. Both data methods, like
 * tabBindViewPager, reuse an adapter that already exists by swapping its list and notifying it.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.lorletec.view.MyListView;
import com.selralin.chezhanggui.obdmk.adapter.IndexJiankangAdapter;
import com.selralin.chezhanggui.obdmk.adapter.PeijianjiansuoGridAdapter;
import com.selralin.chezhanggui.obdmk.adapter.PeijianjiansuoListAdapter;
import com.selralin.chezhanggui.obdmk.bean.PeijianBean;
import com.selralin.chezhanggui.obdmk.bean.SalerBean;
import com.selralin.chezhanggui.obdmk.view.MyGridView;

import java.util.ArrayList;

public class FragmentQipeifuwu extends Fragment {
    private View view1, view2;
    private ViewPager index_viewpager;
    private ArrayList<View> mViewList;

    private BaseActivity baseActivity;
    private IndexJiankangAdapter indexJiankangAdapter;
    private TabLayout index_tablayout;
    private ArrayList<String> mTabList;
    /**
     * Package-private so GridItemClickListener can reset its list and notify it after a tap.
     */
    PeijianjiansuoGridAdapter peijianjiansuoGridAdapter;
    private MyListView mylistview_peijian;
    private MyGridView mygridview_peijian;
    private PeijianjiansuoListAdapter peijianjiansuoListAdapter;
    /**
     * Package-private for the same reason; it is null until initGridData runs, and the click
     * handler indexes it by grid position.
     */
    ArrayList<PeijianBean> peijianBeanArrayList;
    private ArrayList<SalerBean> salerBeanArrayList;

    /**
     * One grid item is built per entry, in this order, so a grid position such as 2 maps to the
     * third label here and to index 2 of peijianBeanArrayList.
     */
    private String[] args = new String[]{"发动机系统","传动系统","行走系统","制动系统",
            "转向系统","电器","驾驶室类","通用件"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        View view = inflater.inflate(R.layout.obdmk_fragment_xingchelicheng, null);
        index_tablayout=(TabLayout) view.findViewById(R.id.index_tablayout);
        index_viewpager=(ViewPager) view.findViewById(R.id.index_viewpager);

        // Both pages come from the same layout but are separate instances, because one View can
        // have only one parent in the pager.
        view1 = LayoutInflater.from(baseActivity).inflate(R.layout.obdmk_view_youjiazhuli, null);
        view2 = LayoutInflater.from(baseActivity).inflate(R.layout.obdmk_view_youjiazhuli, null);


        // Tabs must exist before tabBindViewPager wires onPageSelected, which calls
        // getTabAt(position).select() and would get null for a missing tab.
        initTab();
        tabBindViewPager();

        return view;
    }

    /**
     * 配件
     */
    private void initGridData(){
        peijianBeanArrayList = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            PeijianBean peijianBean = new PeijianBean();
            peijianBean.setPeijianming(args[i]);
            peijianBean.setSel(false);
            peijianBeanArrayList.add(peijianBean);
        }
        // The first call creates and attaches the adapter; later calls keep that adapter and only
        // replace its list, so the grid is not re-bound.
        if(peijianjiansuoGridAdapter==null){
            peijianjiansuoGridAdapter = new PeijianjiansuoGridAdapter(peijianBeanArrayList, baseActivity);
            mygridview_peijian.setAdapter(peijianjiansuoGridAdapter);
        }else{
            peijianjiansuoGridAdapter.setList(peijianBeanArrayList);
            peijianjiansuoGridAdapter.notifyDataSetChanged();
        }
        /**
         * 配件点击
         */
        mygridview_peijian.setOnItemClickListener(new GridItemClickListener(this));
    }
    /**
     * Clears every item's selected flag so that the caller can then mark exactly one item;
     * peijianBeanArrayList must already be filled by initGridData.
     */
    final void refreshColor(){
        for (int i=0;i<peijianBeanArrayList.size();i++){
            peijianBeanArrayList.get(i).setSel(false);
        }
    }
    /**
     * 服务商
     */
    private void initListData(){
        salerBeanArrayList = new ArrayList<>();
        // Adds five SalerBean objects with nothing set on them.
        for (int i = 0; i < 5; i++) {
            SalerBean salerBean=new SalerBean();
            salerBeanArrayList.add(salerBean);
        }
        if(peijianjiansuoListAdapter==null){
            peijianjiansuoListAdapter = new PeijianjiansuoListAdapter(salerBeanArrayList, baseActivity);
            mylistview_peijian.setAdapter(peijianjiansuoListAdapter);
        }else{
            peijianjiansuoListAdapter.setList(salerBeanArrayList);
            peijianjiansuoListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * tab
     */
    private void initTab(){
        // Tab order must match mTabList and mViewList, because tab position and page index are
        // used interchangeably by the listeners below.
        index_tablayout.addTab(index_tablayout.newTab().setText("配件检索"));
        index_tablayout.addTab(index_tablayout.newTab().setText("服务网点"));
    }

    /**
     * tab绑viewpager
     */
    private void tabBindViewPager() {
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();
        mTabList.add("配件检索");
        mTabList.add("服务网点");
        mViewList.add(view1);
        mViewList.add(view2);
        // Same reuse rule as the grid: the adapter is created once, and later calls swap both
        // lists and notify it.
        if(indexJiankangAdapter==null){
            indexJiankangAdapter = new IndexJiankangAdapter(mViewList, mTabList);
            index_viewpager.setAdapter(indexJiankangAdapter);
        }else{
            indexJiankangAdapter.setmTabList(mTabList);
            indexJiankangAdapter.setmViewList(mViewList);
            indexJiankangAdapter.notifyDataSetChanged();
        }
        index_viewpager.setCurrentItem(0);
        index_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 滚动
             *
             * @param position             当前位置
             * @param positionOffset       偏移量
             * @param positionOffsetPixels 像素偏移
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 选中
             *
             * @param position 位置
             */
            @Override
            public void onPageSelected(int position) {
                // This is the page-to-tab half of the two-way sync; the tab listener below covers
                // tab-to-page.
                index_tablayout.getTabAt(position).select();
            }

            /**
             * 滚动状态改变
             *
             * @param state 当前状态
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This setter replaces any listener set before, so only this tab-to-page handler is
        // active.
        index_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /**
             * 选择
             *
             * @param tab Tab
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                index_viewpager.setCurrentItem(tab.getPosition());
            }

            /**
             * 取消选择
             *
             * @param tab Tab
             */
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            /**
             * 重选
             *
             * @param tab Tab
             */
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
