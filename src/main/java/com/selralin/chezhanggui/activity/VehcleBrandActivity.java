/*
 * Shows the list of applicable vehicle models passed in by the caller. initView reads a string
 * list from the MODELLIST extra and a title from the TitleNaem extra, and puts the title in the
 * header text view. It fills the recycler through BrandAdapter only when the list has entries. An
 * empty or missing title calls finish().
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.BrandAdapter;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.List;

public class VehcleBrandActivity extends BaseActivity {

    private List<String> mModellist;
    private String TitleNaem;
    @BindView(R.id.tv_title_brand_name)
    TextView mTvTitleBrandName;
    @BindView(R.id.re_vechle_brand)
    MyRecycleView mReVechleBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_vehcle_brand, "适用车型");

    }

    @Override
    protected void initView() {
        // Unchecked cast: the caller must put a serializable List<String> under this key, and the
        // size calls below need it to be non-null.
        mModellist = (List<String>) getIntent().getSerializableExtra("MODELLIST");
        TitleNaem = getIntent().getStringExtra("TitleNaem");
        Log.d("MODELLIST", "" + mModellist.size());
        if (!TextUtils.isEmpty(TitleNaem)) {
            mTvTitleBrandName.setText(TitleNaem);
        } else {
            finish();
        }
        // An empty list leaves the recycler with no layout manager or adapter, so nothing is
        // drawn.
        if (mModellist.size() != 0) {
            mReVechleBrand.setLayoutManager(new LinearLayoutManager(mContext));
            BrandAdapter brandAdapter = new BrandAdapter(mContext, mModellist, R.layout.vehcle_brand_item);
            mReVechleBrand.setAdapter(brandAdapter);
            brandAdapter.notifyDataSetChanged();
        }
    }

}
