/*
 * Lets the user pick goods categories for a chosen car across three levels, fetching each level
 * over HTTP and finally opening a requisition list for the chosen third-level type ids. typeTrue
 * records the current level (0, 1, 2) and decides what the confirm and clear buttons do. Level 0
 * selections feed getSecondTypeHttp, level 1 selections feed getThirdTypeHttp, and level 2
 * selections feed intoNewActivity. A keyword search jumps straight to level 2 by showing matching
 * goods types as tags, with isSearchType and isSearchList tracking that path. Selected ids are
 * joined with a trailing comma, and each fetch strips the last character before sending.
 */
package com.selralin.chezhanggui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.adapter.ThreeTypeAdapter;
import com.selralin.chezhanggui.adapter.TwoTypeAdapter;
import com.selralin.chezhanggui.entity.FirstTypeList;
import com.selralin.chezhanggui.entity.GoodsTypeList;
import com.selralin.chezhanggui.entity.SecondTypeList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the click listener for the confirm, clear, back and search views, and as the change
 * listener for cbSelect; both are registered in initView.
 */
public class VinDetailSelectActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Its mData is replaced on each second-level load, and its tagFlowLayouts list is read row by
     * row in submitLogic.
     */
    TwoTypeAdapter twoTypeAdapter;
    /**
     * Shows the level-3 rows; intoNewActivity reads its tagFlowLayouts by row index against
     * threeTypeLists.
     */
    ThreeTypeAdapter threeTypeAdapter;
    TagAdapter tagAdapter;
    /**
     * Read from the launching intent in initView and passed on unchanged to
     * PurchasingRequisitionListActivity.
     */
    String carId;

    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.fl_center_name)
    FrameLayout flCenterName;
    @BindView(R.id.fl_center_search)
    FrameLayout flCenterSearch;
    @BindView(R.id.fm_title_left)
    FrameLayout fmTitleLeft;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.ll_first_type)
    LinearLayout llFirstType;
    @BindView(R.id.ll_search_type)
    LinearLayout llSearchType;
    @BindView(R.id.ll_three_type)
    LinearLayout llThreeType;
    @BindView(R.id.ll_two_type)
    LinearLayout llTwoType;
    @BindView(R.id.mrv_three_type)
    MyRecycleView mrvThreeType;
    @BindView(R.id.mrv_two_type)
    MyRecycleView mrvTwoType;
    @BindView(R.id.rv_serach)
    RelativeLayout rvSerach;
    @BindView(R.id.tf_search_type)
    TagFlowLayout tfSearchType;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_one_tab)
    TextView tvOneTab;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tv_three_tab)
    TextView tvThreeTab;
    @BindView(R.id.tv_two_tab)
    TextView tvTwoTab;
    /**
     * 0为一级，1为二级 ，2为三级
     */
    int typeTrue;
    /**
     * Must be the same list the first-level TagAdapter was built from, because selected tag
     * positions from idFlowlayout index straight into it.
     */
    List<FirstTypeList> firstTypeLists = new ArrayList<>();
    List<SecondTypeList> secondTypeLists = new ArrayList<>();
    /**
     * Row i here must line up with row i of threeTypeAdapter.tagFlowLayouts when ids are
     * collected.
     */
    List<GoodsTypeList> threeTypeLists = new ArrayList<>();
    /**
     * Copy of the last search result; positions selected in tfSearchType index into it.
     */
    List<GoodsTypeList> searchShopList = new ArrayList<>();
    TagAdapter tagSearchAdapter;
    /**
     * Both hold comma-terminated ids, for example "3,7,"; clear reuses them to fetch the same
     * level again.
     */
    public String  secondTypeTypeId, thredTypeTypeId;
    String selectCar;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    /**
     * isSearchType becomes true once a search succeeds; isSearchList is true while the search tags
     * are on screen and is set false when confirm turns them into level-3 rows.
     */
    public boolean isSearchType = false;
    public boolean isSearchList = false;

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clear resets the current level by fetching it again or by rebuilding an adapter,
            // which drops any tag selection.
            case R.id.btn_clear:
                if (typeTrue == 0) {
                    getFirstTypeHttp();
                    return;
                }
                if (typeTrue == 1) {
                    getSecondTypeHttp(secondTypeTypeId);

                    return;
                }
                if (typeTrue == 2) {
                    if (isSearchType) {
                        if (isSearchList) {
                            // A fresh adapter over the same searchShopList redraws the search tags
                            // with nothing selected.
                            tagSearchAdapter = new TagAdapter<GoodsTypeList>(searchShopList) {

                                @Override
                                public View getView(FlowLayout parent, int position, GoodsTypeList s) {
                                    TextView tv = (TextView) mInflater.inflate(R.layout.tv, idFlowlayout, false);
                                    tv.setText(s.goodsName);
                                    return tv;
                                }
                            };
                            tfSearchType.setAdapter(tagSearchAdapter);
                        } else {
                            // The search picks were already confirmed, so the level-3 list is
                            // rebuilt from the tags still selected in tfSearchType, the same way
                            // submitLogic does it.
                            Set<Integer> set = tfSearchType.getSelectedList();
                            if (set == null || set.size() == 0) {
                                ToastUtil.showToastDefault(mContext, "没有选择");
                                return;
                            }
                            Iterator<Integer> iterator = set.iterator();
                            // Cleared first so that only the currently selected search results end
                            // up as rows.
                            threeTypeLists.clear();
                            while (iterator.hasNext()) {
                                threeTypeLists.add(searchShopList.get(iterator.next()));
                            }
                            llFirstType.setVisibility(View.GONE);
                            llTwoType.setVisibility(View.GONE);
                            llThreeType.setVisibility(View.VISIBLE);
                            llSearchType.setVisibility(View.GONE);
                            // Clearing the stored layouts before rebinding keeps layouts from an
                            // earlier list out of the row-by-row id lookup.
                            threeTypeAdapter.tagFlowLayouts.clear();
                            threeTypeAdapter.mData = threeTypeLists;
                            threeTypeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        getThirdTypeHttp(thredTypeTypeId);

                    }
                }
                return;
            case R.id.btn_true:
                submitLogic();

                return;
            case R.id.fm_title_left:
                finish();

                return;
            case R.id.rv_serach:
                // Empty or whitespace-only input shows a toast and sends no request.
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入商品名称");
                    return;
                }
                getSearchShop(edtTitle.getText().toString().trim());
                return;
        }
    }

    /**
     * Posts the trimmed keyword; an empty or null result shows a toast and leaves the screen as it
     * was.
     */
    private void getSearchShop(String trim) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("goodsName", trim);
        EasyHttp.doPost(mContext, ServerURL.SEARCH_GOODS_TYPE, map, null, GoodsTypeList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsTypeList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<GoodsTypeList>> result) {
                if (result.data == null || result.data.size() == 0) {
                    ToastUtil.showToastDefault(mContext, "找不到商品名称");
                    LoadingDialog.dismissLoadingDialog();
                    return;
                }
                LoadingDialog.dismissLoadingDialog();
                // Only the search panel stays visible; the level panels are hidden until the picks
                // are confirmed.
                showView();
                tvSearchType.setText("含有  " + trim + "  的三级类目");
                tagSearchAdapter = new TagAdapter<GoodsTypeList>(result.data) {

                    @Override
                    public View getView(FlowLayout parent, int position, GoodsTypeList s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv, idFlowlayout, false);
                        tv.setText(s.goodsName);
                        return tv;
                    }
                };
                tfSearchType.setAdapter(tagSearchAdapter);
                // Setting level 2 sends later confirm and clear clicks into their search branches.
                typeTrue = 2;
                setTabTextColor();
                // keep positions in line with the tags just shown
                searchShopList.clear();
                searchShopList.addAll(result.data);
                isSearchList = true;
                isSearchType = true;

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * Hides all three level panels and shows only the search-result panel.
     */
    private void showView() {
        llTwoType.setVisibility(View.GONE);
        llFirstType.setVisibility(View.GONE);
        llThreeType.setVisibility(View.GONE);
        llSearchType.setVisibility(View.VISIBLE);

    }

    /**
     * Each block handles one level; levels 0 and 1 start a fetch for the next level, and level 2
     * either confirms search picks or opens the requisition list.
     */
    private void submitLogic() {
        if (typeTrue == 0) {
            StringBuffer stringBuffer = new StringBuffer();
            Set<Integer> set = idFlowlayout.getSelectedList();
            if (set == null || set.size() == 0) {
                ToastUtil.showToastDefault(mContext, "没有选择");
                return;
            }
            Iterator<Integer> iterator = set.iterator();

            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                // Example: tags 0 and 2 selected with typeIds 5 and 9 give "5,9,", in the order
                // the selected set iterates.
                stringBuffer.append(firstTypeLists.get(integer).typeId + ",");
            }
            secondTypeTypeId = stringBuffer.toString();
            getSecondTypeHttp(secondTypeTypeId);
        }
        if (typeTrue == 1) {
            StringBuffer stringBuffer = new StringBuffer();
            List<TagFlowLayout> tagFlowLayouts = twoTypeAdapter.tagFlowLayouts;
            // Row i's selected positions index into the children of secondTypeLists row i, so both
            // lists must come from the same load.
            for (int i = 0; i < tagFlowLayouts.size(); i++) {
                Set<Integer> set = tagFlowLayouts.get(i).getSelectedList();
                Iterator<Integer> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Integer integer = iterator.next();
                    stringBuffer.append(secondTypeLists.get(i).SecondTypeList.get(integer).typeId + ",");
                }
            }
            thredTypeTypeId = stringBuffer.toString();
            // An empty buffer means no tag was selected in any row.
            if (TextUtils.isEmpty(thredTypeTypeId)) {
                ToastUtil.showToastDefault(mContext, "没有选择");
                return;
            }
            getThirdTypeHttp(thredTypeTypeId);

        }
        if (typeTrue == 2) {
            if (isSearchType) {
                // The first confirm after a search turns the selected search results into level-3
                // rows and sets isSearchList false, so the next confirm reaches intoNewActivity.
                if (isSearchList) {
                    Set<Integer> set = tfSearchType.getSelectedList();
                    if (set == null || set.size() == 0) {
                        ToastUtil.showToastDefault(mContext, "没有选择");
                        return;
                    }
                    Iterator<Integer> iterator = set.iterator();
                    threeTypeLists.clear();
                    while (iterator.hasNext()) {
                        threeTypeLists.add(searchShopList.get(iterator.next()));
                    }
                    llFirstType.setVisibility(View.GONE);
                    llTwoType.setVisibility(View.GONE);
                    llThreeType.setVisibility(View.VISIBLE);
                    llSearchType.setVisibility(View.GONE);
                    threeTypeAdapter.tagFlowLayouts.clear();
                    threeTypeAdapter.mData = threeTypeLists;
                    threeTypeAdapter.notifyDataSetChanged();
                    isSearchList = false;
                } else {
                    intoNewActivity();
                }
            } else {
                intoNewActivity();
            }
        }
    }

    /**
     * Collects the third-level ids selected across all rows, like level 1 does, and passes the
     * string on with its trailing comma still in place.
     */
    private void intoNewActivity() {
        StringBuffer stringBuffer = new StringBuffer();
        List<TagFlowLayout> tagFlowLayouts = threeTypeAdapter.tagFlowLayouts;
        for (int i = 0; i < tagFlowLayouts.size(); i++) {
            Set<Integer> set = tagFlowLayouts.get(i).getSelectedList();
            Iterator<Integer> iterator = set.iterator();
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                // Row i's selected positions index into the children of threeTypeLists row i.
                stringBuffer.append(threeTypeLists.get(i).GoodsTypeList.get(integer).typeId + ",");
            }
        }
        String s = stringBuffer.toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToastDefault(mContext, "没有选择");
            return;
        }

        // Passes the chosen ids together with the car name and id received at launch.
        Intent intent = new Intent(mContext, PurchasingRequisitionListActivity.class);
        intent.putExtra("typeId", s);
        intent.putExtra("selectCar", selectCar);
        intent.putExtra("carId", carId);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vin_detail_select);
    }

    @Override
    protected void initView() {
        // Forwarded to both adapter constructors.
        String tag = getIntent().getStringExtra("tag");
        ivHome.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // Finishes every activity held by AppManager, then opens the home screen.
                AppManager.getInstance().finishAllActivity();
                openActivity(HomeActivity.class);
            }
        });
        selectCar = getIntent().getStringExtra("selectCar");
        carId = getIntent().getStringExtra("carId");
        tvCarName.setText(selectCar);
        // Level 0 is fetched at start; typeTrue is still 0, so the next line highlights only the
        // first tab.
        getFirstTypeHttp();
        setTabTextColor();
        cbSelect.setOnCheckedChangeListener(this);
        mrvTwoType.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters start with null data; their mData is set when the matching level loads.
        twoTypeAdapter = new TwoTypeAdapter(mContext, null, R.layout.item_two_type, tag);
        mrvTwoType.setAdapter(twoTypeAdapter);
        mrvThreeType.setLayoutManager(new LinearLayoutManager(mContext));
        threeTypeAdapter = new ThreeTypeAdapter(mContext, null, R.layout.item_two_type, tag);
        mrvThreeType.setAdapter(threeTypeAdapter);
        setOnClickListeners(this, btnTrue, fmTitleLeft, rvSerach, btnClear);

    }

    /**
     * Precondition: typeId is non-empty and ends with a comma; callers check for an empty
     * selection first.
     */
    private void getThirdTypeHttp(String typeId) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        // Strips the trailing comma, for example "12,15," becomes "12,15".
        map.put("typeId", typeId.substring(0, typeId.length() - 1));
        EasyHttp.doPost(mContext, ServerURL.GET_GOODS_TYPE_LIST, map, null, GoodsTypeList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsTypeList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<GoodsTypeList>> result) {
                LoadingDialog.dismissLoadingDialog();
                llTwoType.setVisibility(View.GONE);
                llThreeType.setVisibility(View.VISIBLE);
                threeTypeAdapter.tagFlowLayouts.clear();
                threeTypeAdapter.mData = result.data;
                threeTypeAdapter.notifyDataSetChanged();
                // Keeps threeTypeLists as the same list the adapter shows, so row indices used in
                // intoNewActivity match.
                threeTypeLists = result.data;
                typeTrue = 2;
                setTabTextColor();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * Same comma-terminated input rule as getThirdTypeHttp; on success the first-level panel is
     * hidden and the second level is shown.
     */
    private void getSecondTypeHttp(String tag) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("typeId", tag.substring(0, tag.length() - 1));
        EasyHttp.doPost(mContext, ServerURL.GET_SECOND_TYPE_LIST, map, null, SecondTypeList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<SecondTypeList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<SecondTypeList>> result) {
                llFirstType.setVisibility(View.GONE);
                llTwoType.setVisibility(View.VISIBLE);
                LoadingDialog.dismissLoadingDialog();
                twoTypeAdapter.tagFlowLayouts.clear();
                twoTypeAdapter.mData = result.data;
                twoTypeAdapter.notifyDataSetChanged();
                // Kept equal to the adapter data so submitLogic's row index i refers to the same
                // row.
                secondTypeLists = result.data;
                typeTrue = 1;
                setTabTextColor();

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);

            }
        });


    }

    /**
     * Highlights the tabs up to the current level. Levels 1 and 2 also swap the search box for the
     * car name; level 0 leaves those two views as they are.
     */
    private void setTabTextColor() {
        switch (typeTrue) {
            case 0:
                tvOneTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(this, R.color.gray_96));
                tvThreeTab.setTextColor(ContextCompat.getColor(this, R.color.gray_96));
                break;
            case 1:
                tvOneTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvThreeTab.setTextColor(ContextCompat.getColor(this, R.color.gray_96));
                flCenterSearch.setVisibility(View.GONE);
                flCenterName.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvOneTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvThreeTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                flCenterSearch.setVisibility(View.GONE);
                flCenterName.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * Rebuilds the first-level tags from the server, which also clears any selection, and sets
     * typeTrue back to 0.
     */
    public void getFirstTypeHttp() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_FIRST_TYPE_LIST, map, null, FirstTypeList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<FirstTypeList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<FirstTypeList>> result) {
                LoadingDialog.dismissLoadingDialog();
                tagAdapter = new TagAdapter<FirstTypeList>(result.data) {

                    @Override
                    public View getView(FlowLayout parent, int position, FirstTypeList s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv, idFlowlayout, false);
                        tv.setText(s.typeName);
                        return tv;
                    }
                };
                idFlowlayout.setAdapter(tagAdapter);
                // Must be the same list the adapter was built from, so selected positions map to
                // the right typeId in submitLogic.
                firstTypeLists = result.data;
                typeTrue = 0;

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });

    }

    /**
     * Only shows a toast saying whether the box is now checked; no other state changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            ToastUtil.showToastDefault(mContext, "选中");
        } else {
            ToastUtil.showToastDefault(mContext, "没有选中");
        }
    }
}
