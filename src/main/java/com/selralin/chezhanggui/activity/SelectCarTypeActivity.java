/*
 * Runs a three-step car picker: brands, then the series of the chosen brands, then the models of
 * the chosen series. Each step's list comes from a server fetch. When a fetch succeeds it sets
 * typeTrue to that step, fills the step's list and adapter, and recolors the tabs. The confirm
 * button copies only the checked items and opens a dialog for that step. The dialog's listener
 * callback joins the chosen ids with commas, stores them and fetches the next step. At step three,
 * the chosen models and the product types passed in the intent go to a final dialog.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.CarTypeBuyAdapterTwo;
import com.selralin.chezhanggui.adapter.SelectCarTypeThreeAdapter;
import com.selralin.chezhanggui.adapter.SelectCarTypeTwoAdapter;
import com.selralin.chezhanggui.entity.CarBrand;
import com.selralin.chezhanggui.entity.CarClassList;
import com.selralin.chezhanggui.entity.CarModelList;
import com.selralin.chezhanggui.entity.CarbrandVo;
import com.selralin.chezhanggui.entity.ClassList;
import com.selralin.chezhanggui.entity.FirstTypeList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.ShowSelectShopPopup;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.SelectCarSeriesDialog;
import com.selralin.chezhanggui.view.dialog.SelectCarShopDialog;
import com.selralin.chezhanggui.view.dialog.SelectCarThreeTrueDialog;
import com.selralin.chezhanggui.view.dialog.SelectTyBrandDialog;
import com.selralin.chezhanggui.view.indexListView.SectionBarTwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarTypeActivity extends BaseActivity implements View.OnClickListener, SelectTyBrandDialog.OnSelectTrueListener, SelectCarSeriesDialog.OnSelectCarSeriesTrueListener, SelectCarShopDialog.OnSelectCarShopDialogListener {
    /**
     * Flat list of every brand from all brand groups in the last brand response. List clicks flip
     * isSelect on these objects in place, and step one of the confirm button reads those flags.
     */
    final List<CarBrand> carBrands = new ArrayList<>();
    @BindView(R.id.section_bar)
    SectionBarTwo sectionBar;
    @BindView(R.id.lv_location)
    ListView lvLocation;
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.tv_one_tab)
    TextView tvOneTab;
    @BindView(R.id.tv_two_tab)
    TextView tvTwoTab;
    @BindView(R.id.tv_three_tab)
    TextView tvThreeTab;
    @BindView(R.id.mrv_two_type)
    MyRecycleView mrvTwoType;
    @BindView(R.id.ll_two_type)
    LinearLayout llTwoType;
    @BindView(R.id.mrv_three_type)
    MyRecycleView mrvThreeType;
    @BindView(R.id.ll_three_type)
    LinearLayout llThreeType;
    @BindView(R.id.tv_show_select_num)
    TextView tvShowSelectNum;
    @BindView(R.id.ll_show_select_num)
    LinearLayout llShowSelectNum;
    @BindView(R.id.fl_one_typee)
    FrameLayout flOneTypee;
    @BindView(R.id.btn_clear)
    Button btnClear;
    CarTypeBuyAdapterTwo adapter;
    /**
     * Product types read from the intent bundle. Their count fills the summary text, and the list
     * is passed to the summary popup and to the final dialog.
     */
    private ArrayList<FirstTypeList> selectShopList;
    /**
     * Mirror of the last series response. It holds the same element objects the series adapter was
     * built from, so the confirm button reads the current selection flags from here.
     */
    private final List<CarClassList> secondTypeLists = new ArrayList<>();
    private final List<CarModelList> threeTypeLists = new ArrayList<>();
    /**
     * Brand ids joined with a trailing comma, such as "12,34,". Kept so the clear button can fetch
     * step two again with the same brands.
     */
    private String selectBrandId;
    /**
     * Series ids joined with a trailing comma. Kept so the clear button can fetch step three
     * again.
     */
    private String ThreeListString;
    private SelectCarTypeTwoAdapter twoTypeAdapter;
    private SelectCarTypeThreeAdapter threeTypeAdapter;
    /**
     * Current step, from 1 to 3. It changes only in a fetch's success callback, so a failed fetch
     * leaves the previous step and tab colors in place.
     */
    private int typeTrue = 1;
    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clear fetches the current step again with the ids stored for it, replacing that
            // step's list and adapter with fresh server data.
            case R.id.btn_clear:
                if (typeTrue == 1) {
                    getHttpCarBrand();
                } else if (typeTrue == 2) {
                    getHttpTwoType(selectBrandId);
                } else if (typeTrue == 3) {
                    getHttpThree(ThreeListString);
                }
                break;
            case R.id.btn_true:
                // Step one copies each checked brand into a new CarBrand, so the dialog works on
                // separate objects. If nothing is checked, a toast is shown and no dialog opens.
                if (typeTrue == 1) {
                    List<CarBrand> cars = new ArrayList<>();
                    for (int i = 0; i < carBrands.size(); i++) {
                        if (carBrands.get(i).isSelect) {
                            CarBrand carBrand = new CarBrand();
                            carBrand.isSelect = carBrands.get(i).isSelect;
                            carBrand.carBrandID = carBrands.get(i).carBrandID;
                            carBrand.aleph = carBrands.get(i).aleph;
                            carBrand.carBrandLogo = carBrands.get(i).carBrandLogo;
                            carBrand.carBrandName = carBrands.get(i).carBrandName;
                            cars.add(carBrand);
                        }
                    }
                    if (cars.size() == 0) {
                        ToastUtil.showToastDefault(mContext, "请选择品牌");
                        return;
                    }

                    // The dialog reports its confirmation through onSelectTrue, which starts the
                    // step-two fetch.
                    SelectTyBrandDialog selectCarTypeDialog = new SelectTyBrandDialog(this, cars);
                    selectCarTypeDialog.show();
                    selectCarTypeDialog.setListener(this);
                } else if (typeTrue == 2) {
                    // Step two copies every series group and every series inside it, so the
                    // pruning below does not touch secondTypeLists or what the adapter shows.
                    List<CarClassList> carids = new ArrayList<>();
                    for (int m = 0; m < secondTypeLists.size(); m++) {
                        CarClassList carClassList = new CarClassList();
                        carClassList.Brand = secondTypeLists.get(m).Brand;
                        List<ClassList> classLists = new ArrayList<>();
                        for (int b = 0; b < secondTypeLists.get(m).ClassList.size(); b++) {
                            ClassList classList = new ClassList();
                            classList.isSelected = secondTypeLists.get(m).ClassList.get(b).isSelected;
                            classList.carClassID = secondTypeLists.get(m).ClassList.get(b).carClassID;
                            classList.carClassName = secondTypeLists.get(m).ClassList.get(b).carClassName;
                            classLists.add(classList);
                        }
                        carClassList.ClassList = classLists;
                        carids.add(carClassList);
                    }
                    // Removing at index j shifts the next element into j, so j-- makes the loop
                    // check that slot again. Example: flags [false, true, false] give j=0 remove,
                    // leaving [true, false]. Then j=0 keeps the first, j=1 removes the second, and
                    // [true] is left. Groups left empty are dropped the same way through i--.
                    for (int i = 0; i < carids.size(); i++) {
                        for (int j = 0; j < carids.get(i).ClassList.size(); j++) {
                            if (!carids.get(i).ClassList.get(j).isSelected) {
                                carids.get(i).ClassList.remove(j);
                                j--;
                            }
                        }
                        if (carids.get(i).ClassList.size() == 0) {
                            carids.remove(i);
                            i--;
                        }
                    }
                    if (carids.size() == 0) {
                        ToastUtil.showToastDefault(mContext, "请选择车系");
                        return;
                    }
                    SelectCarSeriesDialog selectCarSeriesDialog = new SelectCarSeriesDialog(this, carids);
                    selectCarSeriesDialog.show();
                    selectCarSeriesDialog.setListener(this);
                } else if (typeTrue == 3) {
                    // Step three keeps only the models for which cloneSelectCarModel returns a
                    // non-null copy. If none remain, a toast is shown instead of the dialog.
                    List<CarModelList> ThreecarSelect = new ArrayList<>();
                    for (CarModelList model : threeTypeLists) {
                        CarModelList carModel = model.cloneSelectCarModel();
                        if (carModel != null) {
                            ThreecarSelect.add(carModel);
                        }
                    }
                    if (ThreecarSelect.isEmpty()) {
                        ToastUtil.showToastDefault(mContext, "请选择车型");
                        return;
                    }
                    SelectCarShopDialog selectCarShopDialog = new SelectCarShopDialog(this, ThreecarSelect);
                    selectCarShopDialog.show();
                    selectCarShopDialog.setListener(this);
                }
                break;
            // Shows the product types passed in the intent in a popup anchored to the summary row.
            case R.id.ll_show_select_num:
                ShowSelectShopPopup selectShopPopup = new ShowSelectShopPopup(SelectCarTypeActivity.this, selectShopList, llShowSelectNum);
                selectShopPopup.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_car_type, "选择车型");
    }

    @Override
    protected void initView() {
        // The right title icon closes every activity through AppManager and then opens
        // HomeActivity.
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.come_home);
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishAllActivity();
                openActivity(HomeActivity.class);
            }
        });
        // Requires the intent to carry a "carType" bundle holding a serializable "carTypeList";
        // the code dereferences both without a null check.
        Bundle bundle = getIntent().getBundleExtra("carType");
        selectShopList = (ArrayList<FirstTypeList>) bundle.getSerializable("carTypeList");
        tvShowSelectNum.setText("已选" + selectShopList.size() + "项商品类型");
        // The first brand fetch sets typeTrue to 1 and colors the tabs when it succeeds.
        getHttpCarBrand();
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the flag on the shared CarBrand object, which is what the confirm button
                // reads, then redraws the list.
                carBrands.get(position).isSelect = !carBrands.get(position).isSelect;
                adapter.notifyDataSetChanged();
            }
        });
        setOnClickListeners(this, btnTrue, llShowSelectNum, btnClear);


        // Both step adapters start with null data. Each successful fetch replaces them with a new
        // adapter built from the response.
        mrvTwoType.setLayoutManager(new LinearLayoutManager(mContext));
        twoTypeAdapter = new SelectCarTypeTwoAdapter(mContext, null, R.layout.item_two_type_select);
        mrvTwoType.setAdapter(twoTypeAdapter);

        mrvThreeType.setLayoutManager(new LinearLayoutManager(mContext));
        threeTypeAdapter = new SelectCarTypeThreeAdapter(mContext, null, R.layout.item_two_type_select);
        mrvThreeType.setAdapter(threeTypeAdapter);
    }

    //根据车系id获取车型
    private void getHttpThree(String carIds) {
        // Expects a non-empty id string ending in a comma. The substring drops that final comma,
        // so "5,9," is sent as "5,9".
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        param.put("classId", carIds.substring(0, carIds.length() - 1));
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_MODEL_LISTS, param, null, CarModelList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarModelList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<CarModelList>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // Shows the model panel and hides the brand and series panels.
                llThreeType.setVisibility(View.VISIBLE);
                flOneTypee.setVisibility(View.GONE);
                llTwoType.setVisibility(View.GONE);
                LoadingDialog.dismissLoadingDialog();
                threeTypeLists.clear();
                threeTypeLists.addAll(resultBean.data);
                // A new adapter is built from the response while threeTypeLists holds the same
                // elements, so selections made in the list are visible to the confirm button.
                threeTypeAdapter = new SelectCarTypeThreeAdapter(mContext, resultBean.data, R.layout.item_two_type_select);
                mrvThreeType.setAdapter(threeTypeAdapter);
                threeTypeAdapter.notifyDataSetChanged();
                // The step changes only after the data is in place, and then the tabs are
                // recolored to match.
                typeTrue = 3;
                setTabTextColor();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    //根据品牌id获取车系
    private void getHttpTwoType(String brandId) {
        // Takes ids in the same comma-terminated form as getHttpThree; the trailing comma is
        // stripped before sending.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        param.put("brandId", brandId.substring(0, brandId.length() - 1));
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_CLASS_LIST, param, null, CarClassList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarClassList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<CarClassList>> resultBean) {
                // The series panel replaces the brand panel, and secondTypeLists is refilled from
                // the same response the adapter uses.
                twoTypeAdapter = new SelectCarTypeTwoAdapter(mContext, resultBean.data, R.layout.item_two_type_select);
                mrvTwoType.setAdapter(twoTypeAdapter);
                flOneTypee.setVisibility(View.GONE);
                llTwoType.setVisibility(View.VISIBLE);
                LoadingDialog.dismissLoadingDialog();
                twoTypeAdapter.notifyDataSetChanged();
                typeTrue = 2;
                secondTypeLists.clear();
                secondTypeLists.addAll(resultBean.data);
                setTabTextColor();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);

            }
        });
    }

    private void getHttpCarBrand() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<>();
        param.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_BRAND_LIST, param, null, CarbrandVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarbrandVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<CarbrandVo>> resultBean) {
                // Flattens the brand groups into one list. For example, groups of 3 and 2 brands
                // give 5 rows.
                carBrands.clear();
                for (CarbrandVo carbrandVo : resultBean.data) {
                    carBrands.addAll(carbrandVo.CarBrands);
                }
                // The section bar is bound to the list view again each time, after the new adapter
                // is set.
                adapter = new CarTypeBuyAdapterTwo(SelectCarTypeActivity.this, carBrands);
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

    @Override
    public void onSelectTrue(List<CarBrand> result) {
        // Builds ids like "12,34," from the confirmed brands. The string is stored before the
        // fetch, so clear can repeat it at step two.
        StringBuilder carBrandIds = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            carBrandIds.append(result.get(i).carBrandID).append(",");
        }
        selectBrandId = carBrandIds.toString();
        getHttpTwoType(carBrandIds.toString());
    }

    @Override
    public void OnSelectCarSeriesTrue(List<CarClassList> result) {
        // Flattens the ids across all confirmed groups. For example, groups holding [7] and [8, 9]
        // give "7,8,9,".
        StringBuilder carIds = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).ClassList.size(); j++) {
                carIds.append(result.get(i).ClassList.get(j).carClassID).append(",");
            }
        }
        ThreeListString = carIds.toString();
        getHttpThree(carIds.toString());
    }

    @Override
    public void onSelectCarShop(List<CarModelList> result) {
        // Last step: the confirmed models go to SelectCarThreeTrueDialog together with the product
        // types from the intent. No further fetch follows.
        SelectCarThreeTrueDialog carShopDialog = new SelectCarThreeTrueDialog(this, result, selectShopList);
        carShopDialog.show();
    }

    //设置选项卡文字颜色
    private void setTabTextColor() {
        // Tabs up to the current step get car_type and the rest get gray_96. For example, step 2
        // colors the first two tabs car_type and the third gray_96. Any other value leaves the
        // colors unchanged.
        switch (typeTrue) {
            case 1:
                tvOneTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.gray_96));
                tvThreeTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.gray_96));
                break;
            case 2:
                tvOneTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.car_type));
                tvThreeTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.gray_96));
                break;
            case 3:
                tvOneTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.car_type));
                tvTwoTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.car_type));
                tvThreeTab.setTextColor(ContextCompat.getColor(SelectCarTypeActivity.this, R.color.car_type));
                break;
        }
    }
}
