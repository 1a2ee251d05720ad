/*
 * Walks through a three-level car pick: a brand list, then class tags for the chosen brand, then
 * models grouped by displacement, each with gearbox rows. Each level is fetched by a POST carrying
 * the user token, and its success callback changes which of the three panels is visible and sets
 * typeTrue; setTabTextColor then recolours the tabs and shows or hides the search bar. Tapping a
 * brand row passes its id to getHttpTwoType, tapping a tag passes its class id to getHttpThree,
 * and tapping a gearbox row opens a SelectCarTypeDialog with the Class passed in through the
 * intent. The brand list in carBrands is shared by the search click handler and getSelection. A
 * CloseCarTypeEventBus event closes the screen; registration happens in initView and
 * unregistration in onDestroy.
 */
package com.selralin.chezhanggui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.CarTypeBuyAdapter;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CarBrand;
import com.selralin.chezhanggui.entity.CarClassList;
import com.selralin.chezhanggui.entity.CarStandardVo;
import com.selralin.chezhanggui.entity.CarbrandVo;
import com.selralin.chezhanggui.entity.CarmodelTwo;
import com.selralin.chezhanggui.entity.ClassList;
import com.selralin.chezhanggui.entity.GearList;
import com.selralin.chezhanggui.eventbus.CloseCarTypeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.HideKeyboardUtil;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.SelectCarTypeDialog;
import com.selralin.chezhanggui.view.indexListView.SectionBarTwo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择购车车型
 */
public class CarTypeBuyActivity extends BaseActivity {
    @BindView(R.id.tv_one_tab)
    TextView tvOneTab;
    @BindView(R.id.tv_two_tab)
    TextView tvTwoTab;
    @BindView(R.id.tv_three_tab)
    TextView tvThreeTab;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.rv_serach)
    RelativeLayout rvSerach;
    @BindView(R.id.lv_location)
    ListView lvLocation;
    @BindView(R.id.section_bar)
    SectionBarTwo sectionBar;
    @BindView(R.id.fl_one_typee)
    FrameLayout flOneTypee;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.ll_two_type)
    LinearLayout llTwoType;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_three_type)
    LinearLayout llThreeType;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.no_search_line)
    View noSearchLine;


    /**
     * Intent extra key under which the caller passes a Class; initView reads it and each
     * SelectCarTypeDialog receives it.
     */
    public static final String CLAZZ = "CLASS";

    CarTypeBuyAdapter adapter;
    /**
     * Flattened brand list from the last successful brand request; it stays null until then, which
     * the search handler checks before filtering.
     */
    List<CarBrand> carBrands;


    TagAdapter twoTypeAdapter;
    /**
     * Class entries behind the tags; a tapped tag's position is used as an index into this list.
     */
    List<ClassList> secondTypeLists = new ArrayList<>();
    List<CarmodelTwo> threeTypeLists = new ArrayList<>();
    CarBuyTypeThreeAdapter threeTypeAdapter;

    String AllcarpatrCode;
    int typeTrue = 1;//用来判断选中了第几个tab

    /**
     * Class read from the CLAZZ extra, handed unchanged to the gearbox dialog.
     */
    private Class clazz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_car_type_buy, "选择车型");

    }

    @Override
    protected void initView() {

        // Pairs with the unregister in onDestroy; without it onEvent would never receive
        // CloseCarTypeEventBus.
        EventBus.getDefault().register(this);

        clazz = (Class) getIntent().getSerializableExtra(CLAZZ);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The model adapter starts with no list; getHttpThree later fills it through its mData.
        threeTypeAdapter = new CarBuyTypeThreeAdapter(this, null, R.layout.item_select_standard);
        mRecyclerView.setAdapter(threeTypeAdapter);

        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.come_home);
        // The home button finishes every activity tracked by AppManager before opening
        // HomeActivity.
        mIvTitleRight.setOnClickListener(v -> {
            AppManager.getInstance().finishAllActivity();
            openActivity(HomeActivity.class);
        });

        // Only one class tag can be selected at a time.
        idFlowlayout.setMaxSelectCount(1);

        getHttpCarBrand();

        lvLocation.setOnItemClickListener((parent, view, position, id) -> {

            // Position indexes the adapter's current list, which after a search is the filtered
            // list rather than carBrands, so the id comes from the row actually shown.
            getHttpTwoType(((CarBrand) adapter.getList().get(position)).carBrandID + "");

        });

        idFlowlayout.setOnTagClickListener((view, position, parent) -> {

            // Returning true marks the tag click as handled.
            getHttpThree(secondTypeLists.get(position).carClassID + "");

            return true;
        });

        rvSerach.setOnClickListener(view -> {
            // Until the brands have loaded there is nothing to search or show.
            if (carBrands == null) {
                return;
            }

            // Empty or blank input restores the full brand list.
            if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                lvLocation.setVisibility(View.VISIBLE);
                adapter = new CarTypeBuyAdapter(CarTypeBuyActivity.this, carBrands);
                lvLocation.setAdapter(adapter);
                sectionBar.setListView(lvLocation);
            } else {

                // getSelection returns the index of the first brand whose name contains the text,
                // or -1. For example, with brands Audi and BMW, input "M" gives 1, and the loop
                // below keeps only names containing "M". The filter uses the untrimmed text.
                if (getSelection(edtTitle.getText().toString()) >= 0) {
                    List<CarBrand> carBrands = new ArrayList<>();
                    lvLocation.setVisibility(View.VISIBLE);
                    for (int i = 0; i < this.carBrands.size(); i++) {
                        if (this.carBrands.get(i).carBrandName.contains(edtTitle.getText().toString())) {
                            carBrands.add(this.carBrands.get(i));
                        }
                    }
                    adapter = new CarTypeBuyAdapter(CarTypeBuyActivity.this, carBrands);
                    lvLocation.setAdapter(adapter);
                    sectionBar.setListView(lvLocation);

                } else if (getSelection(edtTitle.getText().toString()) < 0) {
                    // When nothing matches, the list is hidden instead of showing an empty one.
                    lvLocation.setVisibility(View.GONE);
                } else {
                    lvLocation.setVisibility(View.VISIBLE);
                }

                HideKeyboardUtil.hideKeyboard(mContext, edtTitle);
            }

        });

    }

    /**
     * Fetches the models of one class and shows the third panel; only the Carmodel entries of the
     * first response element are appended to the adapter's data.
     */
    private void getHttpThree(String classId) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();

        params.put("token", AppConfig.userVo.token);
        params.put("classId", classId);

        EasyHttp.doPost(mContext, ServerURL.GET_NEW_CAR_MODEL__LISTS, params, null, CarStandardVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarStandardVo>>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<List<CarStandardVo>> result) {
                LoadingDialog.dismissLoadingDialog();
                // On success the third panel replaces the other two and typeTrue becomes 3, so all
                // three tabs take the highlight colour.
                llThreeType.setVisibility(View.VISIBLE);
                llTwoType.setVisibility(View.GONE);
                flOneTypee.setVisibility(View.GONE);
                threeTypeLists.clear();
                typeTrue = 3;
                setTabTextColor();

                // An empty response adds nothing, but the panel and tabs still switch.
                if (!result.data.isEmpty()) {
                    threeTypeAdapter.mData.addAll(result.data.get(0).Carmodel);
                }
                threeTypeAdapter.notifyDataSetChanged();

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // On failure the loading dialog is dismissed and the server message shown; panels
                // and tabs stay as they were.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });

    }

    /**
     * 获取二级品牌车的品牌
     */
    private void getHttpTwoType(String brandID) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("brandId", brandID);

        EasyHttp.doPost(mContext, ServerURL.GET_CAR_CLASS_LIST, params, null, CarClassList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarClassList>>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<List<CarClassList>> result) {

                // The panels switch before the empty check, so an empty response still shows the
                // tag panel while the tabs stay unchanged.
                flOneTypee.setVisibility(View.GONE);
                llTwoType.setVisibility(View.VISIBLE);

                LoadingDialog.dismissLoadingDialog();
                if (result.data.isEmpty()) {
                    return;
                }
                // New class entries are appended to the list that tag clicks index into.
                secondTypeLists.addAll(result.data.get(0).ClassList);
                typeTrue = 2;
                setTabTextColor();

                // Each tag is inflated from R.layout.tv inside the flow layout and shows
                // carClassName.
                twoTypeAdapter = new TagAdapter<ClassList>(result.data.get(0).ClassList) {
                    @Override
                    public View getView(FlowLayout parent, int position, ClassList s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                idFlowlayout, false);
                        tv.setText(s.carClassName);
                        return tv;
                    }
                };

                idFlowlayout.setAdapter(twoTypeAdapter);

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * 获取车品牌
     */
    private void getHttpCarBrand() {

        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.GET_CAR_BRAND_LIST, params,
                null, CarbrandVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarbrandVo>>() {

                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<CarbrandVo>> result) {

                        // A new list is built on each success, flattening the CarBrands of every
                        // response group into one list in response order.
                        carBrands = new ArrayList<>();

                        for (int i = 0; i < result.data.size(); i++) {
                            carBrands.addAll(result.data.get(i).CarBrands);
                        }

                        // The list adapter and section bar are rebuilt on the new list, and
                        // typeTrue is reset to 1, which brings back the search bar.
                        adapter = new CarTypeBuyAdapter(CarTypeBuyActivity.this, carBrands);
                        lvLocation.setAdapter(adapter);
                        sectionBar.setListView(lvLocation);
                        LoadingDialog.dismissLoadingDialog();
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
     * Watcher that scrolls the brand list to the first brand matching the typed text.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // A match makes the list visible and jumps to that brand's row.
            if (getSelection(s.toString()) >= 0) {
                lvLocation.setVisibility(View.VISIBLE);
                lvLocation.setSelection(getSelection(s.toString()));
            } else if (getSelection(s.toString()) < 0) {
                lvLocation.setVisibility(View.GONE);
            } else {
                lvLocation.setVisibility(View.VISIBLE);
            }

            // Clearing the text shows the list again from the top.
            if (TextUtils.isEmpty(s.toString())) {
                lvLocation.setVisibility(View.VISIBLE);
                lvLocation.setSelection(0);
            }

        }
    };

    /**
     * Linear scan returning the index in carBrands of the first brand whose name contains input,
     * or -1 when input is empty or nothing matches. Empty input returns before carBrands is
     * touched; any other input needs carBrands to be loaded.
     */
    private int getSelection(String input) {
        int location = -1;
        if (input.length() > 0) {
            for (int i = 0; i < carBrands.size(); i++) {
                String name = carBrands.get(i).carBrandName;
                if (name.contains(input)) {
                    location = i;
                    break;
                }
            }
        }

        return location;
    }

    /**
     * 改变tab 颜色
     */

    private void setTabTextColor() {
        // typeTrue 1, 2 and 3 mean brand, class and model level; any other value changes nothing.
        // Tabs up to the current level get car_type and the rest gray_96. The search bar shows
        // only at level 1, with noSearchLine in its place at the other levels.
        switch (typeTrue) {
            case 1:
                tvOneTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(this, R.color.gray_96));
                tvThreeTab.setTextColor(ContextCompat.getColor(this, R.color.gray_96));
                flSearch.setVisibility(View.VISIBLE);
                noSearchLine.setVisibility(View.GONE);
                break;
            case 2:
                tvOneTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvThreeTab.setTextColor(ContextCompat.getColor(this, R.color.gray_96));
                flSearch.setVisibility(View.GONE);
                noSearchLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOneTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                tvThreeTab.setTextColor(ContextCompat.getColor(this, R.color.car_type));
                flSearch.setVisibility(View.GONE);
                noSearchLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls public methods named onEvent by parameter type, so any posted
     * CloseCarTypeEventBus finishes this screen.
     */
    public void onEvent(CloseCarTypeEventBus index) {
        finish();
    }

    /**
     * Adapter for displacement rows; each row holds a nested list of gearbox rows that is expanded
     * or collapsed by item.isSelect.
     */
    class CarBuyTypeThreeAdapter extends CommonAdapter4RecyclerView<CarStandardVo.Carmodel> {

        CarBuyTypeThreeAdapter(Context context, List<CarStandardVo.Carmodel> data, int itemLayoutResId) {
            super(context, data, itemLayoutResId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView cHelper, CarStandardVo.Carmodel item) {
            TextView mStandardType = (TextView) cHelper.getView(R.id.mStandardType);
            mStandardType.setText(item.displacement);
            RecyclerView mItemRecyclerView = (RecyclerView) cHelper.getView(R.id.mItemRecyclerView);
            mItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mItemRecyclerView.setAdapter(new CarBuyTypeThreeItemAdapter(mContext, item.gearList, R.layout.item_select_standard_2));
            // Rows are recycled, so visibility is set from isSelect on every bind instead of being
            // left in the view.
            mItemRecyclerView.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);

            // The flag is kept on the item, so expansion survives rebinding and scrolling.
            mStandardType.setOnClickListener(v -> {
                if (item.isSelect) {
                    item.isSelect = false;
                    mItemRecyclerView.setVisibility(View.GONE);
                } else {
                    item.isSelect = true;
                    mItemRecyclerView.setVisibility(View.VISIBLE);
                }

            });
        }
    }

    /**
     * Adapter for gearbox rows inside one displacement row.
     */
    class CarBuyTypeThreeItemAdapter extends CommonAdapter4RecyclerView<GearList> {

        CarBuyTypeThreeItemAdapter(Context context, List<GearList> data, int itemLayoutResId) {
            super(context, data, itemLayoutResId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView cHelper, GearList item) {
            cHelper.setTextViewText(R.id.mStandardType, item.gearbox);
            View mStandardType = cHelper.getView(R.id.mStandardType);
                mStandardType.setOnClickListener(v -> {
                    // The dialog receives the tapped gear entry and the Class from the intent;
                    // tapping outside it cancels it.
                    SelectCarTypeDialog mDialog = new SelectCarTypeDialog(CarTypeBuyActivity.this, item, clazz);
                    mDialog.setCancelable(true);
                    mDialog.show();
                });
        }
    }
}
