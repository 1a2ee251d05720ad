/*
 * Loads every car brand from the server, shows them in an indexed list, filters them by a text
 * search and opens the series screen for the tapped brand. initView starts the POST. On success,
 * the grouped brands are flattened into carBrands and shown through a fresh adapter. The search
 * handler reads carBrands and swaps in a filtered adapter. Item clicks read from whichever adapter
 * is current. carBrands stays null until the first successful response.
 */
package com.selralin.chezhanggui.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.CarTypeBuyAdapter;
import com.selralin.chezhanggui.entity.CarBrand;
import com.selralin.chezhanggui.entity.CarbrandVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.HideKeyboardUtil;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.indexListView.SectionBarTwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBrandActivity extends BaseActivity {

    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.rv_serach)
    RelativeLayout rvSerach;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.lv_location)
    ListView lvLocation;
    @BindView(R.id.section_bar)
    SectionBarTwo sectionBar;
    @BindView(R.id.fl_one_typee)
    FrameLayout flOneTypee;

    /**
     * Flat list of every brand from the last successful response. It is null until then, and both
     * the search handler and getSelection read it.
     */
    List<CarBrand> carBrands;
    /**
     * Replaced on every load and search, so it always backs what the list currently shows.
     */
    CarTypeBuyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_brand, "选择品牌");
    }

    @Override
    protected void initView() {
        getHttpCarBrand();
        // Position i indexes adapter.getList(), so after a search it refers to the filtered list,
        // not carBrands. The brand id travels as a string extra.
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SelectBrandActivity.this, SelectCarSeriesActivity.class);
                intent.putExtra("carBrandId", adapter.getList().get(i).carBrandID + "");
                startActivity(intent);
            }
        });

        rvSerach.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Until the brands have loaded there is nothing to search or show.
                if (carBrands == null) {
                    return;
                }

                // A match anywhere shows a filtered list. For example, with brands "A", "AB" and
                // "B", the text "A" gives index 0 and a list holding "A" and "AB". Empty text or
                // no match gives -1 and hides the list.
                if (getSelection(edtTitle.getText().toString()) >= 0) {
                    List<CarBrand> list = new ArrayList<>();
                    lvLocation.setVisibility(View.VISIBLE);
                    for (int i = 0; i < carBrands.size(); i++) {
                        // Substring match over all brands, so matches keep their original order.
                        if (carBrands.get(i).carBrandName.contains(edtTitle.getText().toString())) {
                            list.add(carBrands.get(i));
                        }
                    }

                    adapter = new CarTypeBuyAdapter(SelectBrandActivity.this, list);
                    lvLocation.setAdapter(adapter);
                    // Points the section bar at the list again so its index follows the new
                    // adapter.
                    sectionBar.setListView(lvLocation);
                } else if (getSelection(edtTitle.getText().toString()) < 0) {
                    lvLocation.setVisibility(View.GONE);
                } else {
                    lvLocation.setVisibility(View.VISIBLE);
                }

                // Empty text makes getSelection return -1 and hide the list, so this block shows
                // it again with the full brand list.
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    lvLocation.setVisibility(View.VISIBLE);
                    adapter = new CarTypeBuyAdapter(SelectBrandActivity.this, carBrands);
                    lvLocation.setAdapter(adapter);
                    sectionBar.setListView(lvLocation);
                }

                // Hides the keyboard after every search tap, whatever the result.
                HideKeyboardUtil.hideKeyboard(mContext, edtTitle);

            }
        });
    }

    // Index of the first brand whose name contains the text, or -1 if none does
    final int getSelection(String Str) {


        // Empty text returns -1 without scanning.
        if (Str.length() > 0) {
            for (int i = 0; i < carBrands.size(); i++) {
                if (carBrands.get(i).carBrandName.contains(Str))
                    return i;
            }
        }
        return -1;

    }

    private void getHttpCarBrand() {

        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> param = new HashMap<String, String>();
        // The request carries only the token of the current user from AppConfig.
        param.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_BRAND_LIST, param, null, CarbrandVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CarbrandVo>>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<List<CarbrandVo>> resultBean) {
                // The response is a list of groups, each holding CarBrands, flattened in order.
                // Two groups of 3 and 2 brands give 5 entries.
                carBrands = new ArrayList<>();
                for (int i = 0; i < resultBean.data.size(); i++) {
                    for (int j = 0; j < resultBean.data.get(i).CarBrands.size(); j++) {
                        carBrands.add(resultBean.data.get(i).CarBrands.get(j));
                    }
                }

                adapter = new CarTypeBuyAdapter(SelectBrandActivity.this, carBrands);
                lvLocation.setAdapter(adapter);
                sectionBar.setListView(lvLocation);
                // The dialog is closed only after the list is filled.
                LoadingDialog.dismissLoadingDialog();


            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                // On failure carBrands keeps its previous value, so before any success the search
                // does nothing.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);
            }
        });

    }

}
