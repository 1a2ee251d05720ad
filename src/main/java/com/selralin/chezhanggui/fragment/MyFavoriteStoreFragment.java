/*
 * Loads the user's favorite stores with their token and shows them in a list, or a no-data text
 * when the server returns none. There is no selection or editing. initView creates the adapter
 * that the request's success callback later fills through mData.
 */
package com.selralin.chezhanggui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.MyFavoriteStoreAdapter;
import com.selralin.chezhanggui.entity.StoreFavourites;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFavoriteStoreFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Created in initView and filled by the success callback in getHttpData through mData.
     */
    MyFavoriteStoreAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_favorite_store_list);
    }

    @Override
    protected void initView() {
        adapter = new MyFavoriteStoreAdapter(mContext, null, R.layout.item_store_favourt);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext
                , ServerURL.FAVOURITES_STORE_LIST
                , map
                , null
                , StoreFavourites.class
                , true
                , new EasyHttp.OnEasyHttpDoneListener<List<StoreFavourites>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<StoreFavourites>> data) {
                        // Visibility follows the response size: any store shows the list and hides
                        // the text, and zero does the reverse.
                        if(data.data.size() > 0){
                            if(rvList != null)
                                rvList.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                        }else{
                            rvList.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        // The response goes into mData and notifyDataSetChanged redraws the rows;
                        // the loading dialog closes only after that.
                        adapter.mData.addAll(data.data);
                        adapter.notifyDataSetChanged();
                        LoadingDialog.dismissLoadingDialog();
                    }
                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        // On failure the dialog closes, the message is shown as a toast, and the
                        // views keep their previous visibility.
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }
}
