/*
 * Shows a purchase-order screen that groups the car models passed in by brand and series, and lets
 * the user narrow the list through two dropdown popups. initView reads the intent extras, turns
 * the CarModelList rows into CModelBrand and CModelSeries objects that all start selected, and
 * fills the main adapter with them. The brand and series popups flip the select flags on those
 * same objects. After each flip, notifySelectBrandOrSeriesChange rebuilds the main list from
 * whatever is still selected. The confirm button passes the type id and the chosen category list
 * on to the next screen.
 */
package com.selralin.chezhanggui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.CategoryAndPurchasingPurchaseOrdersAdapter;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.baselibrary.baselibrary.DividerItemDecoration;
import com.selralin.chezhanggui.entity.CModelBrand;
import com.selralin.chezhanggui.entity.CModelSeries;
import com.selralin.chezhanggui.entity.CarModelList;
import com.selralin.chezhanggui.entity.CarmodelTwo;
import com.selralin.chezhanggui.entity.FirstTypeList;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.view.ShowSelectShopPopup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryAndPurchasingPurchaseOrdersActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.tv_show_select_num)
    TextView tvShowSelectNum;
    @BindView(R.id.ll_show_select_num)
    LinearLayout llShowSelectNum;

    @BindView(R.id.ll_category_purchasing_purchase_brand_select)
    LinearLayout llBrandSelect;
    @BindView(R.id.ll_category_purchasing_purchase_series_select)
    LinearLayout llSeriesSelect;
    @BindView(R.id.tv_category_purchasing_purchase_type_select)
    TextView tvTypeSelect;

    /**
     * Master brand list built once in initView; the brand popup adapter receives this very list,
     * so its toggles change these objects directly.
     */
    private List<CModelBrand> cModelBrandList;
    private String typeId;

    private CategoryAndPurchasingPurchaseOrdersAdapter adapter;
    private ArrayList<FirstTypeList> selectShopList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_right:
                // Finishes the activities AppManager tracks before opening HomeActivity, so the
                // home screen is not stacked on top of this flow.
                AppManager.getInstance().finishAllActivity();
                openActivity(HomeActivity.class);
                break;
            case R.id.ll_show_select_num:
                new ShowSelectShopPopup(this, selectShopList, llShowSelectNum).show();
                break;
            case R.id.btn_true:
                // Drops the last character of typeId before forwarding it, so "ab1" goes out as
                // "ab"; the category list received in the intent is forwarded unchanged.
                startActivity(new Intent(this, TypeShoppingScrapPiecesMatchListActivity.class)
                        .putExtra("typeId", typeId.substring(0, typeId.length() - 1))
                        .putExtra("carTypeList", selectShopList));
                break;

            case R.id.ll_category_purchasing_purchase_brand_select:
                showBrandPopupWindow();
                break;
            case R.id.ll_category_purchasing_purchase_series_select:
                showSeriesPopupWindow();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_category_and_purchasing_purchase_orders, "采购需求清单");

    }

    @Override
    protected void initView() {
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.come_home);
        Intent intent = getIntent();
        selectShopList = (ArrayList<FirstTypeList>) intent.getSerializableExtra("carTypeList");
        // The conversion returns an empty list when the extra is missing, so the adapter fill
        // below has something to add even then.
        cModelBrandList = carModelListsToCModelBrandList((ArrayList<CarModelList>) intent.getSerializableExtra("carModelLists"));
        typeId = intent.getStringExtra("typeId");
        setOnClickListeners(this, mIvTitleRight, btnTrue, llShowSelectNum, llBrandSelect, llSeriesSelect);
        adapter = new CategoryAndPurchasingPurchaseOrdersAdapter(
                mContext, null, R.layout.item_category_purchasing_purchase);


        // At first the main list holds the master brand objects with all their series; after any
        // toggle it holds fresh brand copies built by notifySelectBrandOrSeriesChange instead.
        adapter.mData.addAll(cModelBrandList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);

        tvShowSelectNum.setText("已选" + selectShopList.size() + "项商品品类");

    }

    /**
     * Merges rows by brand name, then by series name, using LinkedHashMaps so first-seen order is
     * kept. For example, rows (A, X), (A, Y), (A, X) give one brand A with series X, holding the
     * models of both X rows, followed by series Y. A row whose Carmodel is null or empty, or an
     * inner entry whose CModel is null or empty, is skipped before any map entry is made, so no
     * brand or series ends up without models.
     */
    private List<CModelBrand> carModelListsToCModelBrandList(List<CarModelList> carModelList) {
        if (carModelList == null) {
            return new ArrayList<>();
        }
        Map<String, LinkedHashMap<String, CModelSeries>> seriesMap = new LinkedHashMap<>();

        for (CarModelList carModel : carModelList) {
            if (carModel.Carmodel == null || carModel.Carmodel.isEmpty()) {
                continue;
            }
            for (CarmodelTwo carmodel : carModel.Carmodel) {
                if (carmodel.CModel == null || carmodel.CModel.isEmpty()) {
                    continue;
                }
                // Every inner entry of a row is filed under that row's brandName and seriesName,
                // so several entries in one row feed the same series.
                Map<String, CModelSeries> seriesMap2 = seriesMap.get(carModel.brandName);
                if (seriesMap2 == null) {
                    seriesMap2 = new LinkedHashMap<>();
                    seriesMap.put(carModel.brandName, (LinkedHashMap<String, CModelSeries>) seriesMap2);
                }
                CModelSeries cModelSeries = seriesMap2.get(carModel.seriesName);
                if (cModelSeries == null) {
                    cModelSeries = new CModelSeries(carModel.seriesName);
                    seriesMap2.put(carModel.seriesName, cModelSeries);
                }
                cModelSeries.cModelList.addAll(carmodel.CModel);
                // Every series and brand starts out selected, so the screen first shows everything
                // that was passed in.
                cModelSeries.select = true;
            }
        }
        List<CModelBrand> cModelBrandList = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, CModelSeries>> entry : seriesMap.entrySet()) {
            CModelBrand bb = new CModelBrand(entry.getKey());
            cModelBrandList.add(bb);
            bb.cModelSeriesList.addAll(entry.getValue().values());
            bb.select = true;
        }
        return cModelBrandList;
    }

    //展示已选择的品牌列表，可再次选择
    private void showBrandPopupWindow() {
        // The adapter is given cModelBrandList itself, so checking a row edits the master list
        // that notifySelectBrandOrSeriesChange reads.
        View popupView = mInflater.inflate(R.layout.popup_show_select_shop, null);
        RecyclerView rvList = popupView.findViewById(R.id.rv_list_recyclerview);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        ShowSelectBrandAdapter adapter = new ShowSelectBrandAdapter(this, cModelBrandList,
                R.layout.item_show_select_brand);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.shape_divider_line_vertical));
        // The popup is as wide as the brand selector plus the series selector, measured from the
        // brand selector's left edge to the series selector's right edge. It is focusable and
        // drops 1dp below the brand selector.
        PopupWindow popupWindow = new PopupWindow(popupView,
                llSeriesSelect.getRight() - llBrandSelect.getLeft(), FrameLayout.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectmenu_bg_downward));
        popupWindow.showAsDropDown(llBrandSelect, 0, DisplayUtils.dp2px(this, 1));
    }

    //展示已选择的车系列表，可再次选择
    private void showSeriesPopupWindow() {
        // Only series of currently selected brands are offered; when every brand is deselected,
        // the popup is not shown at all.
        ArrayList<CModelSeries> showCModelSeriesList = new ArrayList<>();
        for (CModelBrand cModelBrand : cModelBrandList) {
            if (cModelBrand.select) {
                showCModelSeriesList.addAll(cModelBrand.cModelSeriesList);
            }
        }
        if (showCModelSeriesList.isEmpty()) {
            return;
        }
        View popupView = mInflater.inflate(R.layout.popup_show_select_shop, null);
        RecyclerView rvList = popupView.findViewById(R.id.rv_list_recyclerview);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        ShowSelectSeriesAdapter adapter = new ShowSelectSeriesAdapter(this, showCModelSeriesList,
                R.layout.item_show_select_brand);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.shape_divider_line_vertical));
        // Spans from the series selector's left edge to the right edge of the type label.
        PopupWindow popupWindow = new PopupWindow(popupView,
                tvTypeSelect.getRight() - llSeriesSelect.getLeft(), FrameLayout.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectmenu_bg_downward));
        popupWindow.showAsDropDown(llSeriesSelect, 0, DisplayUtils.dp2px(this, 1));
    }

    /**
     * Shows one checkbox row per brand. Unchecking a brand also clears every one of its series. So
     * if the brand is checked again, it stays out of the main list until at least one series is
     * rechecked in the series popup.
     */
    private class ShowSelectBrandAdapter extends CommonAdapter4RecyclerView<CModelBrand>
            implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
        private ShowSelectBrandAdapter(Context context, List<CModelBrand> data, int layoutResId) {
            super(context, data, layoutResId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, CModelBrand data) {
            holder.setTextViewText(R.id.cb_show_select_brand, data.brandName);
            holder.setCheckBoxCheck(R.id.cb_show_select_brand, data.select);
            holder.setOnClickListener(this, R.id.cb_show_select_brand);
        }

        @Override
        public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
            CModelBrand cModelBrand = mData.get(position);
            cModelBrand.select = !cModelBrand.select;
            if (!cModelBrand.select) {
                for (CModelSeries cModelSeries : cModelBrand.cModelSeriesList) {
                    cModelSeries.select = false;
                }
            }
            notifySelectBrandOrSeriesChange();
        }
    }

    /**
     * Rows are the master series objects themselves, so a toggle here changes what
     * notifySelectBrandOrSeriesChange picks up.
     */
    private class ShowSelectSeriesAdapter extends CommonAdapter4RecyclerView<CModelSeries>
            implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
        private ShowSelectSeriesAdapter(Context context, List<CModelSeries> data, int layoutResId) {
            super(context, data, layoutResId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, CModelSeries data) {
            holder.setTextViewText(R.id.cb_show_select_brand, data.seriesName);
            holder.setCheckBoxCheck(R.id.cb_show_select_brand, data.select);
            holder.setOnClickListener(this, R.id.cb_show_select_brand);
        }

        @Override
        public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
            CModelSeries cModelSeries = mData.get(position);
            cModelSeries.select = !cModelSeries.select;
            notifySelectBrandOrSeriesChange();
        }
    }

    /**
     * Rebuilds the main list without touching the master flags. Each selected brand gets a new
     * CModelBrand holding only its selected series, and brands left with none are skipped. For
     * example, brand A with X checked and Y unchecked appears as A with only X, while brand B with
     * no series checked disappears.
     */
    private void notifySelectBrandOrSeriesChange() {
        adapter.mData.clear();
        for (CModelBrand cModelBrand : cModelBrandList) {
            if (cModelBrand.select) {
                CModelBrand brand = new CModelBrand(cModelBrand.brandName);
                for (CModelSeries cModelSeries : cModelBrand.cModelSeriesList) {
                    if (cModelSeries.select) {
                        brand.cModelSeriesList.add(cModelSeries);
                    }
                }
                if (!brand.cModelSeriesList.isEmpty()) {
                    adapter.mData.add(brand);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
