/*
 * Lets the user pick a city from a sorted, searchable list or from six preset header entries, then
 * returns the choice as a result Intent and finishes. initView builds the list through setCities
 * and wires clicks and the search box. Each edit calls filterCities, which swaps the adapter and
 * keeps curCities equal to the list on screen, so item clicks can index into it. Preset and list
 * picks also overwrite the global AppConfig.latitude and longitude, which LocationMapActivity
 * reads as its route start.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.CitySettingUtil;
import com.selralin.chezhanggui.utils.HideKeyboardUtil;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.view.indexListView.City;
import com.selralin.chezhanggui.view.indexListView.CitySelectorAdapter;
import com.selralin.chezhanggui.view.indexListView.SectionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 地区选择页面
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_location)
    ListView mLvCities;
    @BindView(R.id.section_bar)
    SectionBar mSectionBar;
    @BindView(R.id.et_location_switchcity)
    EditText mEtSwitchCity;
    @BindView(R.id.tv_location_current_city)
    TextView mTvCurrentCity;
    @BindView(R.id.tv_location_current_gps_info)
    TextView mTvCurrentCityGPS;
    /**
     * The six preset views live in the separately inflated header layout, not the content view, so
     * they are not annotation-bound and stay null until hotCityInitView runs.
     */
    TextView mTvHotCity1;
    TextView mTvHotCity2;
    TextView mTvHotCity3;
    TextView mTvHotCity4;
    TextView mTvHotCity5;
    TextView mTvHotCity6;
    View mHotCityView;
    /**
     * One result Intent shared by every pick path; extras go into it and it is handed to setResult
     * just before finish.
     */
    Intent intent = new Intent();
    /**
     * The list the current adapter shows, either allCities itself or a filtered copy; it must be
     * replaced together with the adapter because item clicks index into it.
     */
    List<City> curCities;
    /**
     * Full sorted city list; every filter pass starts from it, never from the current subset.
     */
    private List<City> allCities;
    /**
     * Re-filters after every edit, including deleting down to an empty string, which restores the
     * full list.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            filterCities(editable.toString());
        }
    };

    /**
     * Every click, whatever the id, ends in setResult and finish. The location entry returns only
     * the name from AppConfig.homeLocation, while each preset also writes fixed coordinates into
     * AppConfig.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location_current_gps_info:
                intent.putExtra("city", AppConfig.homeLocation);
                break;
            case R.id.tv_location_hotcity1:
                intent.putExtra("city", "北京");
                AppConfig.latitude = 39.929986;
                AppConfig.longitude = 116.395645;
                break;
            case R.id.tv_location_hotcity2:
                intent.putExtra("city", "上海");
                AppConfig.latitude = 31.249162;
                AppConfig.longitude = 121.487899;
                break;
            case R.id.tv_location_hotcity3:
                intent.putExtra("city", "广州");
                AppConfig.latitude = 23.120049;
                AppConfig.longitude = 113.307650;
                break;
            case R.id.tv_location_hotcity4:
                intent.putExtra("city", "深圳");
                AppConfig.latitude = 22.546054;
                AppConfig.longitude = 114.025974;
                break;
            case R.id.tv_location_hotcity5:
                intent.putExtra("city", "西安");
                AppConfig.latitude = 34.277800;
                AppConfig.longitude = 108.953098;
                break;
            case R.id.tv_location_hotcity6:
                intent.putExtra("city", "成都");
                AppConfig.latitude = 30.679943;
                AppConfig.longitude = 104.067923;
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_location, "定位");
    }

    @Override
    protected void initView() {
        // setCities must run first: it inflates the header and fills the preset fields, which
        // would otherwise still be null when passed to setOnClickListeners.
        setCities();
        setOnClickListeners(this, mTvHotCity1, mTvHotCity2, mTvHotCity3, mTvHotCity4, mTvHotCity5, mTvHotCity6, mTvCurrentCityGPS);
        mEtSwitchCity.addTextChangedListener(mTextWatcher);
        mEtSwitchCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the platform's default
                // handling still runs after filtering and hiding the keyboard.
                filterCities(v.getText().toString());
                HideKeyboardUtil.hideKeyboard(mContext, mEtSwitchCity);
                return false;
            }
        });
    }

    /**
     * Shows the stored location name or a fallback text, builds the sorted list, attaches the
     * preset header and adapter, links the index bar, then wires item clicks.
     */
    private void setCities() {
        if (!TextUtils.isEmpty(AppConfig.homeLocation)) {
            mTvCurrentCity.setText(AppConfig.homeLocation);
        } else {
            mTvCurrentCity.setText("定位失败");
        }
        allCities = new ArrayList<>();
        allCities.addAll(CitySettingUtil.getCity());
        Collections.sort(allCities);
        curCities = allCities;
        CitySelectorAdapter adapter = new CitySelectorAdapter(this, curCities);
        mHotCityView = mInflater.inflate(R.layout.view_hot_cities, mLvCities, false);
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        mLvCities.addHeaderView(mHotCityView);
        mLvCities.setAdapter(adapter);
        mSectionBar.setListView(mLvCities);
        hotCityInitView();
        mLvCitiesOnItemClickEvent();
    }

    private void mLvCitiesOnItemClickEvent() {
        mLvCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SingleClick
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header rows: with the preset header shown, position 0
                // is the header (index -1, ignored) and position 3 maps to curCities index 2;
                // during a search the header is removed, so position equals index.
                int index = position - mLvCities.getHeaderViewsCount();  //getHeaderViewsCount() 获得headerView的数量

                if (index >= 0) {
                    // Unlike presets, list picks also return latitude and longitude as extras.
                    intent.putExtra("city", "" + curCities.get(index).getName());
                    intent.putExtra("latitude", curCities.get(index).getLatitude());
                    intent.putExtra("longitude", curCities.get(index).getLongitude());
                    AppConfig.latitude = curCities.get(index).getLatitude();
                    AppConfig.longitude = curCities.get(index).getLongitude();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void hotCityInitView() {
        mTvHotCity1 = (TextView) mHotCityView.findViewById(R.id.tv_location_hotcity1);
        mTvHotCity2 = (TextView) mHotCityView.findViewById(R.id.tv_location_hotcity2);
        mTvHotCity3 = (TextView) mHotCityView.findViewById(R.id.tv_location_hotcity3);
        mTvHotCity4 = (TextView) mHotCityView.findViewById(R.id.tv_location_hotcity4);
        mTvHotCity5 = (TextView) mHotCityView.findViewById(R.id.tv_location_hotcity5);
        mTvHotCity6 = (TextView) mHotCityView.findViewById(R.id.tv_location_hotcity6);
    }

    @Override
    protected void onPause() {
        HideKeyboardUtil.hideKeyboard(mContext, mEtSwitchCity);
        super.onPause();
    }

    /**
     * Scrolls to the top and installs a new adapter each time. An empty keyword restores the full
     * list, the index bar and the header; any other keyword hides both and keeps names containing
     * it anywhere, case-sensitively.
     */
    private void filterCities(String keyword) {
        mLvCities.setSelection(0);
        if (TextUtils.isEmpty(keyword)) {
            mSectionBar.setVisibility(View.VISIBLE);
            // Prevents a duplicate header when the box is cleared while the header is already
            // present.
            if (mLvCities.getHeaderViewsCount() == 0) {
                mLvCities.addHeaderView(mHotCityView);
            }
            curCities = allCities;
            mLvCities.setAdapter(new CitySelectorAdapter(this, curCities));
            mLvCities.setVisibility(View.VISIBLE);
        } else {
            mSectionBar.setVisibility(View.GONE);
            mLvCities.removeHeaderView(mHotCityView);
            List<City> filterDateList = new ArrayList<City>();
            for (City city : allCities) {
                String cityName = city.getName();
                // Null or empty names are skipped so contains is never called on null.
                if (TextUtils.isEmpty(cityName)) {
                    continue;
                }
                if (cityName.contains(keyword)) {
                    filterDateList.add(city);
                }
            }
            curCities = filterDateList;
            mLvCities.setAdapter(new CitySelectorAdapter(this, curCities));
            // No matches hides the list entirely instead of showing an empty one.
            if (filterDateList.isEmpty()) {
                mLvCities.setVisibility(View.GONE);
            } else {
                mLvCities.setVisibility(View.VISIBLE);
            }
        }
    }
}
