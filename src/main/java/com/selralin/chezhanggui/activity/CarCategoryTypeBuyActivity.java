/*
 * Lets the user pick goods categories in three levels, then hands the chosen third-level entries
 * to SelectCarTypeActivity. Start-up loads the first-level tags. Tapping one fetches its second
 * level, and tapping a second-level tag fetches the third level as a multi-select tag panel. A
 * name search instead lists matching entries; choosing one shows its third-level tags without a
 * request. The fields hold the shared state: typeTrue tracks the level reached, threeTypeLists
 * backs the third panel's tag positions, and threeTypeId and goodsTypeList let the clear button
 * rebuild that panel.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.FirstTypeList;
import com.selralin.chezhanggui.entity.GoodsTypeList;
import com.selralin.chezhanggui.entity.SecondTypeList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CarCategoryTypeBuyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_center_name)
    FrameLayout flCenterName;
    @BindView(R.id.fl_center_search)
    FrameLayout flCenterSearch;
    @BindView(R.id.fm_title_left)
    FrameLayout fmTitleLeft;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.id_flowlayout_two)
    TagFlowLayout idFlowlayoutTwo;
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.ll_first_type)
    LinearLayout llFirstType;
    @BindView(R.id.ll_two_type)
    LinearLayout llTwoType;
    @BindView(R.id.ll_three_type)
    LinearLayout llThreeType;
    @BindView(R.id.tv_two_name)
    TextView tvTwoName;
    @BindView(R.id.id_flowlayout_three)
    TagFlowLayout idFlowlayoutThree;
    @BindView(R.id.ll_bottom_tab)
    LinearLayout llBottomTab;
    @BindView(R.id.tv_three_name)
    TextView tvThreeName;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.btn_clear)
    Button btnClear;
    /**
     * Each adapter is rebuilt on every response rather than updated, so the matching flow layout
     * always shows the latest list.
     */
    TagAdapter tagAdapter, tagAdapterTwo, tagAdapterThree, tagSearchAdapter;
    /**
     * Filled from the same list as tagAdapter, so a tag position in idFlowlayout indexes straight
     * into this list.
     */
    List<FirstTypeList> firstTypeLists = new ArrayList<>();
    /**
     * Looked up by tag position when a second-level tag is tapped; it is also filled with
     * third-level items in showThreeType and getThirdTypeHttp.
     */
    List<FirstTypeList> secondTypeLists = new ArrayList<>();
    /**
     * Must hold exactly the items behind idFlowlayoutThree, in order, because the confirm button
     * maps selected tag positions back through it.
     */
    List<FirstTypeList> threeTypeLists = new ArrayList<>();
    /**
     * Level reached, as read by setTabTextColor: 0 after the first level loads, 1 after a
     * second-level response, 2 after a third-level response or a search result.
     */
    int typeTrue;
    @BindView(R.id.tv_one_tab)
    TextView tvOneTab;
    @BindView(R.id.tv_two_tab)
    TextView tvTwoTab;
    @BindView(R.id.tv_three_tab)
    TextView tvThreeTab;
    @BindView(R.id.rv_serach)
    RelativeLayout rvSerach;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.ll_search_type)
    LinearLayout llSearchType;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.tf_search_type)
    TagFlowLayout tfSearchType;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    /**
     * The search entry last tapped, kept so the clear button can redraw its third-level tags
     * without a network request.
     */
    GoodsTypeList goodsTypeList;
    /**
     * Replaced on each successful search so its positions match the tags in tfSearchType.
     */
    List<GoodsTypeList> searchShopList = new ArrayList<>();
    /**
     * Both flags are set to true together once a search returns at least one entry.
     */
    public boolean isSearchType = false;
    public boolean isSearchList = false;
    /**
     * Id that the clear button re-fetches the third level with. getSecondTypeHttp sets it to the
     * first-level id, and a second-level tap then overwrites it with the second-level id.
     */
    public String threeTypeId;
    @BindView(R.id.fl_home)
    FrameLayout fl_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_category_type_buy);
    }

    @Override
    protected void initView() {
        // The first-level request starts before the listeners are set, but tags only exist once
        // its async callback sets the adapter.
        getFirstTypeHttp();
        ivHome.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Every activity tracked by AppManager, this one included, is finished before
                // HomeActivity opens, so home becomes the only screen on the stack.
                AppManager.getInstance().finishAllActivity();
                openActivity(HomeActivity.class);
            }
        });
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position comes from the tapped tag and is valid for firstTypeLists, since
                // both were filled from the same response list.
                getSecondTypeHttp(firstTypeLists.get(position).typeId + "");
                return false;
            }
        });
        idFlowlayoutTwo.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                getThirdTypeHttp(secondTypeLists.get(position).typeId + "");
                // Runs right after the request is sent and before its async response, so the
                // second-level id replaces the first-level id that getSecondTypeHttp just stored.
                threeTypeId = secondTypeLists.get(position).typeId + "";
                return false;
            }
        });

        tfSearchType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Stored before showThreeType so a later clear with no threeTypeId can show the
                // same entry again.
                goodsTypeList = searchShopList.get(position);
                showThreeType(goodsTypeList);
                return false;
            }
        });
        setOnClickListeners(this, btnTrue, fmTitleLeft, rvSerach, btnClear);
    }

    /**
     * Shows only the third panel and fills it from a search entry that is already loaded.
     * secondTypeLists and threeTypeLists are reset to that entry's list, keeping positions aligned
     * for the confirm button. typeTrue is left unchanged; it is already 2 after a search.
     */
    private void showThreeType(GoodsTypeList goodsTypeList) {
        llFirstType.setVisibility(View.GONE);
        llTwoType.setVisibility(View.GONE);
        llThreeType.setVisibility(View.VISIBLE);
        llSearchType.setVisibility(View.GONE);
        tvThreeName.setText(goodsTypeList.secondName);
        tagAdapterThree = new TagAdapter<FirstTypeList>(goodsTypeList.GoodsTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, FirstTypeList s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        idFlowlayoutThree, false);
                tv.setText(s.typeName);
                return tv;
            }
        };
        secondTypeLists.clear();
        secondTypeLists.addAll(goodsTypeList.GoodsTypeList);
        idFlowlayoutThree.setAdapter(tagAdapterThree);
        threeTypeLists.clear();
        threeTypeLists.addAll(goodsTypeList.GoodsTypeList);
        // The bottom tab with the confirm and clear buttons only appears once a third-level list
        // is on screen.
        llBottomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the first-level id with the user token. On a non-empty reply it swaps the first panel
     * for the second and builds its tags.
     */
    private void getSecondTypeHttp(String firstTypeId) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        param.put("typeId", firstTypeId);
        // Stored here so threeTypeId holds an id even before any second-level tag is tapped.
        threeTypeId = firstTypeId;
        EasyHttp.doPost(mContext, ServerURL.GET_SECOND_TYPE_LIST, param, null, SecondTypeList.class,
                true, new EasyHttp.OnEasyHttpDoneListener<List<SecondTypeList>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<SecondTypeList>> bean) {
                        if (bean.data == null || bean.data.size() == 0) {
                            // The loading dialog is dismissed on every exit path (empty, success
                            // and failure), because showLoadingDialog ran before the request.
                            LoadingDialog.dismissLoadingDialog();
                            return;
                        }
                        llFirstType.setVisibility(View.GONE);
                        llTwoType.setVisibility(View.VISIBLE);
                        LoadingDialog.dismissLoadingDialog();
                        // An empty response keeps the current panel. Only the first entry's name
                        // and list are used.
                        tvTwoName.setText(bean.data.get(0).firetName);
                        tagAdapterTwo = new TagAdapter<FirstTypeList>(bean.data.get(0).SecondTypeList) {
                            @Override
                            public View getView(FlowLayout parent, int position, FirstTypeList s) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                        idFlowlayoutTwo, false);
                                tv.setText(s.typeName);
                                return tv;
                            }
                        };
                        secondTypeLists.addAll(bean.data.get(0).SecondTypeList);
                        idFlowlayoutTwo.setAdapter(tagAdapterTwo);
                        // Set before setTabTextColor, which reads it to highlight the first two
                        // tabs and swap the search bar for the title.
                        typeTrue = 1;
                        setTabTextColor();
                    }

                    @Override
                    public void onEasyHttpFailure(int resultCode, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }

    // Highlights the level tabs up to the current level (0: first, 1: second, 2: third)
    private void setTabTextColor() {
        // No default branch, so a value outside 0 to 2 leaves the tabs as they are. Case 0
        // recolours the tabs but does not touch the search bar or title visibility.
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
     * Loads the first-level categories with the user token. On success it builds the tags from
     * bean.data and appends the same items to firstTypeLists.
     */
    public void getFirstTypeHttp() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_FIRST_TYPE_LIST, param, null,
                FirstTypeList.class, true,
                new EasyHttp.OnEasyHttpDoneListener<List<FirstTypeList>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<FirstTypeList>> bean) {
                        LoadingDialog.dismissLoadingDialog();
                        tagAdapter = new TagAdapter<FirstTypeList>(bean.data) {
                            @Override
                            public View getView(FlowLayout parent, int position, FirstTypeList s) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                        idFlowlayout, false);
                                tv.setText(s.typeName);
                                return tv;
                            }
                        };
                        idFlowlayout.setAdapter(tagAdapter);
                        firstTypeLists.addAll(bean.data);
                        // typeTrue is set to 0 here, but setTabTextColor is not called, so the tab
                        // colours stay as the layout defines them.
                        typeTrue = 0;
                    }

                    @Override
                    public void onEasyHttpFailure(int resultCode, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_true:
                List<FirstTypeList> carTypeList = new ArrayList<>();
                // Gives the positions of the selected third-level tags. For example, a selection
                // of {0, 2} picks items 0 and 2 from threeTypeLists.
                Set<Integer> selectPosSet = idFlowlayoutThree.getSelectedList();
                // Both null and empty selections show the same prompt and leave the screen as it
                // is.
                if (selectPosSet == null) {
                    ToastUtil.showToastDefault(mContext, "至少选择一项");
                    return;
                }
                if (selectPosSet.size() == 0) {
                    ToastUtil.showToastDefault(mContext, "至少选择一项");
                    return;
                }
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    carTypeList.add(threeTypeLists.get(iterator.next()));
                }
                Intent intent = new Intent(mContext, SelectCarTypeActivity.class);
                Bundle bundle = new Bundle();
                // ArrayList is Serializable, so the cast holds; the FirstTypeList items must also
                // be serializable for the bundle to be written out.
                bundle.putSerializable("carTypeList", (Serializable) carTypeList);
                // The list sits inside a nested Bundle under "carType", so the receiver must first
                // read that bundle and then "carTypeList" from it.
                intent.putExtra("carType", bundle);
                startActivity(intent);
                break;
            case R.id.fm_title_left:
                finish();
                break;
            case R.id.rv_serach:
                // Text is trimmed before the check, so input of only spaces counts as empty and no
                // request is sent. The trimmed text is also what gets searched.
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入商品名称");
                    return;
                }
                getSearchShop(edtTitle.getText().toString().trim());
                break;
            case R.id.btn_clear:
                // Clear only acts at the third level. It rebuilds the third panel with a new
                // adapter that has no preset selection, which drops the current selections.
                if (typeTrue == 2) {
                    // With no stored id, as when only the search path was used, the remembered
                    // search entry is redrawn locally; otherwise the third level is fetched again.
                    if (TextUtils.isEmpty(threeTypeId)) {
                        showThreeType(goodsTypeList);
                        return;
                    }
                    getThirdTypeHttp(threeTypeId);
                }
                break;
        }
    }

    /**
     * Hides the three level panels and shows only the search result panel.
     */
    private void showView() {
        llTwoType.setVisibility(View.GONE);
        llFirstType.setVisibility(View.GONE);
        llThreeType.setVisibility(View.GONE);
        llSearchType.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the trimmed goods name. An empty or null result shows a toast and keeps the current
     * panel; otherwise the matching entries appear as tags labelled with goodsName.
     */
    private void getSearchShop(String shopName) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        param.put("goodsName", shopName);
        EasyHttp.doPost(mContext, ServerURL.SEARCH_GOODS_TYPE, param, null, GoodsTypeList.class,
                true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsTypeList>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<GoodsTypeList>> bean) {
                        if (bean.data == null || bean.data.size() == 0) {
                            ToastUtil.showToastDefault(mContext, "找不到商品名称");
                            LoadingDialog.dismissLoadingDialog();
                            return;
                        }
                        LoadingDialog.dismissLoadingDialog();
                        showView();
                        // Header text includes the query, padded with two spaces on each side.
                        tvSearchType.setText("含有  " + shopName + "  的三级类目");
                        tagSearchAdapter = new TagAdapter<GoodsTypeList>(bean.data) {
                            @Override
                            public View getView(FlowLayout parent, int position, GoodsTypeList s) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                        idFlowlayout, false);
                                tv.setText(s.goodsName);
                                return tv;
                            }
                        };
                        tfSearchType.setAdapter(tagSearchAdapter);
                        // Setting level 2 highlights all three tabs and lets the clear button act
                        // on whatever third panel is chosen next.
                        typeTrue = 2;
                        setTabTextColor();
                        searchShopList.clear();
                        searchShopList.addAll(bean.data);
                        isSearchList = true;
                        isSearchType = true;
                    }

                    @Override
                    public void onEasyHttpFailure(int resultCode, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }

    /**
     * Posts a second-level id, or whichever id threeTypeId holds when called from clear. On a
     * non-empty reply it shows the third panel and the bottom tab.
     */
    private void getThirdTypeHttp(String secondTypeId) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        param.put("typeId", secondTypeId);
        EasyHttp.doPost(mContext, ServerURL.GET_GOODS_TYPE_LIST, param, null, GoodsTypeList.class,
                true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsTypeList>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<GoodsTypeList>> bean) {
                        // Dismissed before the empty check, so an empty reply closes the dialog
                        // and leaves the panels unchanged.
                        LoadingDialog.dismissLoadingDialog();
                        if (bean.data == null || bean.data.size() == 0) {
                            return;
                        }
                        llTwoType.setVisibility(View.GONE);
                        llFirstType.setVisibility(View.GONE);
                        llThreeType.setVisibility(View.VISIBLE);
                        // An empty response keeps the current panel. Only the first entry's name
                        // and list are shown.
                        tvThreeName.setText(bean.data.get(0).secondName);
                        tagAdapterThree = new TagAdapter<FirstTypeList>(bean.data.get(0).GoodsTypeList) {
                            @Override
                            public View getView(FlowLayout parent, int position, FirstTypeList s) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                        idFlowlayoutThree, false);
                                tv.setText(s.typeName);
                                return tv;
                            }
                        };
                        secondTypeLists.addAll(bean.data.get(0).GoodsTypeList);
                        idFlowlayoutThree.setAdapter(tagAdapterThree);
                        // Cleared before refilling so tag positions in idFlowlayoutThree match
                        // threeTypeLists indexes for the confirm button.
                        threeTypeLists.clear();
                        threeTypeLists.addAll(bean.data.get(0).GoodsTypeList);
                        // Marks the third level as reached so setTabTextColor highlights every tab
                        // and the clear button becomes active.
                        typeTrue = 2;
                        llBottomTab.setVisibility(View.VISIBLE);
                        setTabTextColor();
                    }

                    @Override
                    public void onEasyHttpFailure(int resultCode, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }
}
