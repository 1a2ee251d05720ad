/*
 * Lists the favourites fetched with goodsType "2" and lets the user pick rows, then either remove
 * the picked favourites or add them to the cart. Each GoodsFavourites row carries its own isChoose
 * flag. That flag is set from MyFavoriteCheckedEventBus events for one row at a time, and from the
 * select-all box for all rows at once. Both actions gather the chosen rows' ids into a list string
 * and post it with the token. A delete refetches the list, and an add-to-cart posts
 * RefreshShopCarEventBus so that other subscribers can react.
 */
package com.selralin.chezhanggui.fragment;

import android.app.AlertDialog;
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
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏服务列表的Fragment
 */
public class MyFavoriteServiceFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ck_all_choose)
    CheckBox ckAllChoose;
    @BindView(R.id.fl_have_data)
    FrameLayout flHaveData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    //Adapter
    MyFavoriteShopAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_favorite_list);

        EventBus.getDefault().register(this);
    }

    /**
     * Copies one row's checkbox state into isChoose and then sets the select-all box. The box is
     * checked only when the event checks a row and no row is left unchosen. For example, with
     * three rows of which two are already chosen, checking the third finds no unchosen row, isNo
     * stays false and the box becomes checked. An uncheck sets isNo without scanning.
     */
    public void onEvent(MyFavoriteCheckedEventBus eventBus) {
        adapter.mData.get(eventBus.position).isChoose = eventBus.isChecked;

        boolean isNo = false;
        if (eventBus.isChecked) {
            for (GoodsFavourites item : adapter.mData) {
                if (!item.isChoose) {
                    isNo = true;
                    break;
                }
            }
        } else {
            isNo = true;
        }

        // The listener is detached while the box is set; otherwise onCheckedChanged would run and
        // force every row to the box's new state.
        ckAllChoose.setOnCheckedChangeListener(null);
        if (isNo) {
            ckAllChoose.setChecked(false);
        } else {
            ckAllChoose.setChecked(true);
        }
        ckAllChoose.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        setOnClickListeners(this, btnDelete, btnAddCar);

        // Attaching the listener here means any later setChecked call that changes the box, from
        // code or from a tap, rewrites every row's isChoose.
        ckAllChoose.setOnCheckedChangeListener(this);

        adapter = new MyFavoriteShopAdapter(mContext, null, R.layout.item_shop_footprint);

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    /**
     * 请求网络数据
     */
    @Override
    public void getHttpData() {
        //显示加载框
        LoadingDialog.showLoadingDialog(mContext);

        //请求网路数据
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("goodsType", "2");//2，服务
        paramsMap.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.FAVOURITES_GOODS_LIST, paramsMap, null, GoodsFavourites.class, true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsFavourites>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<GoodsFavourites>> bean) {
                // The fetched rows replace the old ones. An empty result hides fl_have_data and
                // shows tv_no_data; one or more rows does the reverse.
                adapter.mData.clear();
                adapter.mData.addAll(bean.data);
                if (adapter.mData.size() == 0) {//无数据
                    flHaveData.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    flHaveData.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }

                // The listener is still attached, so if the box was checked, this call clears
                // isChoose on every newly loaded row as well.
                ckAllChoose.setChecked(false);

                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int userHandlerError, String error) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, error);
            }
        });
    }

    /**
     * 取消收藏 请求网络数据
     */
    final void getHttpDelete() {
        // Gathers the favsId of each chosen row; if nothing is chosen, a toast is shown and no
        // request is sent.
        List<Long> selectArr = new ArrayList<>();
        for (GoodsFavourites item : adapter.mData) {
            if (item.isChoose) {
                selectArr.add(item.favsId);
            }
        }
        if (selectArr.size() == 0) {
            ToastUtil.showToastDefault(mContext, "请选择要删除的收藏");
            return;
        }

        //显示加载框
        LoadingDialog.showLoadingDialog(mContext);

        //请求网络数据
        HashMap<String, String> paramsMap = new HashMap<>();
        // The ids go out in the List toString form, so ids 12 and 34 are sent as "[12, 34]".
        paramsMap.put("favsIdArray", selectArr.toString());
        paramsMap.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.FAVOURITES_GOODS_CANCEL, paramsMap, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                // On success the list is fetched again, which brings back the loading dialog and
                // resets the select-all box.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "删除成功");

                //刷新列表
                getHttpData();
            }

            @Override
            public void onEasyHttpFailure(int userHandlerError, String error) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, error);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//全选按钮点击事件
        // Pushes the box state onto every row and redraws the list; this runs for user taps and
        // for programmatic changes made while the listener is attached.
        for (GoodsFavourites item : adapter.mData) {
            item.isChoose = isChecked;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    @SingleClick
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_add_car://加入购物车按钮
                addCarHttp();

                "a\"b\"c\"d\"".replace("\"", "\\\"");
                break;
            case R.id.btn_delete:
                // Deletion waits for confirmation; only the positive button calls getHttpDelete.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("是否取消收藏中的服务")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getHttpDelete();
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * Works like getHttpDelete but gathers priceId rather than favsId and sends it as
     * priceIdArray, for example "[5, 9]". Selection and the favourites list are left unchanged
     * afterwards.
     */
    private void addCarHttp() {
        List<Long> selectArr = new ArrayList<>();
        for (GoodsFavourites item : adapter.mData) {
            if (item.isChoose) {
                selectArr.add(item.priceId);
            }
        }
        if (selectArr.size() == 0) {
            ToastUtil.showToastDefault(mContext, "请选择要加入购物车的商品");
            return;
        }

        //显示加载框
        LoadingDialog.showLoadingDialog(mContext);

        //请求网络数据
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("priceIdArray", selectArr.toString());
        paramsMap.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.FAVOURITES_GOODS_ADDTOCART, paramsMap, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "加入购物车成功");

                // The cart itself is not reloaded here; any subscriber to RefreshShopCarEventBus
                // is notified so it can refresh.
                EventBus.getDefault().post(new RefreshShopCarEventBus());
            }

            @Override
            public void onEasyHttpFailure(int userHandlerError, String error) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, error);
            }
        });
    }
}
