/*
 * Shows the user's favorite goods in a list where items can be ticked one by one or all at once,
 * then removed from favorites or added to the cart. Selection lives in each item's isChoose flag
 * inside the adapter's data list. The select-all box, item events arriving over EventBus and both
 * request builders read or write those flags. A successful load replaces the list and can reset
 * selection, a successful delete reloads, and a successful add to cart only notifies other
 * subscribers.
 */
package com.selralin.chezhanggui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.MyFavoriteShopAdapter;
import com.selralin.chezhanggui.entity.GoodsFavourites;
import com.selralin.chezhanggui.eventbus.MyFavoriteCheckedEventBus;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for the select-all box and for both buttons, so
 * onCheckedChanged and onClick below serve those views.
 */
public class MyFavoriteShopFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ck_all_choose)
    CheckBox ckAllChoose;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.fl_have_data)
    FrameLayout flHaveData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;

    /**
     * Holds the items carrying the isChoose flags; it is created in initView, and onEvent, the
     * click handlers and the request callbacks all read adapter.mData.
     */
    MyFavoriteShopAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_favorite_list);
        // Registering here lets onEvent receive item checkbox events; the registration is dropped
        // in onDestroyView and restored in initView.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles one item's checkbox change: stores the new state at the given position, then rescans
     * the list to decide whether the select-all box should show checked. With three items where
     * two were ticked and the third is now ticked, the scan finds no unticked item and
     * isAllCheched stays true.
     */
    public void onEvent(MyFavoriteCheckedEventBus eventBus){
        adapter.mData.get(eventBus.position).isChoose = eventBus.isChecked;
        boolean isAllCheched = true;
        for (GoodsFavourites bean : adapter.mData) {
            if (!bean.isChoose) {
                isAllCheched = false;
                break;
            }
        }
        // The listener is detached around setChecked so this programmatic change does not reach
        // onCheckedChanged, which would overwrite every item's flag; it is reattached right after.
        ckAllChoose.setOnCheckedChangeListener(null);
        ckAllChoose.setChecked(isAllCheched);
        ckAllChoose.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the isRegistered check in initView, which registers again
        // when the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // greenrobot EventBus rejects a second registration of the same subscriber, so this check
        // avoids clashing with the one made in onCreate while still registering again after
        // onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setOnClickListeners(this, btnDelete, btnAddCar);
        ckAllChoose.setOnCheckedChangeListener(this);
        adapter = new MyFavoriteShopAdapter(mContext, null, R.layout.item_shop_footprint);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        // The loading dialog shown here is dismissed in both callbacks; on success, this happens
        // only after the views are updated.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("goodsType", "1");
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext
                , ServerURL.FAVOURITES_GOODS_LIST
                , map
                , null
                , GoodsFavourites.class
                , true
                , new EasyHttp.OnEasyHttpDoneListener<List<GoodsFavourites>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<GoodsFavourites>> data) {
                        // Clearing before addAll replaces the list rather than appending to it, so
                        // a reload after a delete leaves only what the server returned.
                        adapter.mData.clear();
                        adapter.mData.addAll(data.data);
                        // Exactly one of the data container and the no-data text is visible,
                        // chosen by the new size.
                        if(adapter.mData.size() == 0){
                            flHaveData.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }else {
                            flHaveData.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                        }
                        // If the box was checked, this fires onCheckedChanged and sets isChoose to
                        // false on every new item. If it was already unchecked, no callback runs
                        // and the items keep the flags they arrived with.
                        ckAllChoose.setChecked(false);
                        adapter.notifyDataSetChanged();
                        LoadingDialog.dismissLoadingDialog();
                    }
                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        // On failure the current list and selection stay unchanged and only the
                        // message is shown.
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }

    /**
     * Collects the favsId of every ticked item and asks the server to cancel those favorites; with
     * nothing ticked it shows a toast and sends no request.
     */
    final void getHttpDelete(){
        List<Long> content = new ArrayList<>();
        for (GoodsFavourites bean : adapter.mData) {
            if(bean.isChoose)
                content.add(bean.favsId);
        }
        if(content.size() == 0){
            ToastUtil.showToastDefault(mContext, "请选择要删除的收藏");
            return;
        }

        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        // List.toString() sends the ids as bracketed, comma-separated text, so ids 12 and 34
        // become "[12, 34]".
        map.put("favsIdArray", content.toString());
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext
                , ServerURL.FAVOURITES_GOODS_CANCEL
                , map
                , null
                , null
                , false
                , new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> data) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, "删除成功");
                        // Reloading rebuilds the list from the server, so the deleted entries
                        // disappear and the select-all box is unchecked as in getHttpData.
                        getHttpData();
                    }
                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all box sets every item's flag to match, checked or unchecked, then redraws
        // all rows.
        for (GoodsFavourites bean : adapter.mData) {
            bean.isChoose = isChecked;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.btn_add_car:
                addCarHttp();
                break;
            case R.id.btn_delete:
                // Deleting asks for confirmation first; only the positive button sends the
                // request.
                new android.app.AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("是否取消收藏中的商品")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                getHttpDelete();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    // The neutral button does nothing beyond the dialog's default dismissal.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                break;
                default:
        }
    }

    /**
     * Sends the priceId, not the favsId, of each ticked item to the add-to-cart endpoint. It uses
     * the same empty check and the same "[a, b]" text format as getHttpDelete.
     */
    private void addCarHttp() {
        List<Long> content = new ArrayList<>();
        for (GoodsFavourites bean : adapter.mData) {
            if(bean.isChoose)
                content.add(bean.priceId);
        }
        if(content.size() == 0){
            ToastUtil.showToastDefault(mContext, "请选择要加入购物车的商品");
            return;
        }

        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("priceIdArray", content.toString());
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext
                , ServerURL.FAVOURITES_GOODS_ADDTOCART
                , map
                , null
                , null
                , false
                , new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> data) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, "加入购物车成功");
                        // The favorites list is not reloaded and selection stays as it was;
                        // subscribers to RefreshShopCarEventBus are told the cart changed.
                        EventBus.getDefault().post(new RefreshShopCarEventBus());
                    }
                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });

    }
}
