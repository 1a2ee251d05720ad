/*
 * Shows the user's browsed goods in a list, lets the user select entries, and deletes the selected
 * ones on the server. getHttpData queries with goodsType 1 and copies the result into
 * FootprintAdapter's list. The select-all box and the MyFootprintCheckedEventBus handler keep each
 * BrowseHistory's isChoose and the box in step. Clicks on the delete button pass through the
 * SingleClickAspect advice before getHttpDelete sends the chosen ids; a successful delete reloads
 * the list.
 */
package com.selralin.chezhanggui.fragment;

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
import com.selralin.chezhanggui.adapter.FootprintAdapter;
import com.selralin.chezhanggui.entity.BrowseHistory;
import com.selralin.chezhanggui.eventbus.MyFootprintCheckedEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的足迹-商品类足迹
 */
public class ShopFootprintFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Filled once by ajc$preClinit during class initialization and reused for every click's join
     * point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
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
    private FootprintAdapter adapter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopFootprintFragment.java", ShopFootprintFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.fragment.ShopFootprintFragment",
                        "android.view.View", "view", "", "void"), 173);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_footprint_list);

        // Registration here pairs with the unregister in onDestroyView; initView registers again
        // only when needed.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the select-all box to checked only for a checked event with every item chosen, and
     * clears it otherwise. Example: 4 items with 1 unchosen leave it clear. An empty list counts
     * as all chosen.
     */
    public void onEvent(MyFootprintCheckedEventBus eventBus) {
        boolean flag = true;
        if (eventBus.isChecked) {
            // only checked when every item is chosen
            flag = false;
            for (BrowseHistory history : adapter.mData) {
                if (!history.isChoose) {
                    flag = true;
                    break;
                }
            }
        }
        // The listener is removed during setChecked so the change does not run onCheckedChanged
        // and rewrite every item's selection.
        ckAllChoose.setOnCheckedChangeListener(null);
        if (flag) {
            //处于未选中状态
            ckAllChoose.setChecked(false);
        } else {
            ckAllChoose.setChecked(true);
        }
        ckAllChoose.setOnCheckedChangeListener(ShopFootprintFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registering twice is avoided, since onCreate normally registers first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setOnClickListeners(this, btnDelete);
        ckAllChoose.setOnCheckedChangeListener(this);
        adapter = new FootprintAdapter(mContext, null, R.layout.item_shop_footprint);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("goodsType", "1"); // 1-商品 2-服务
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.BROWSE_HISTORY_QUERY, params, null, BrowseHistory.class, true, new EasyHttp.OnEasyHttpDoneListener<List<BrowseHistory>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<BrowseHistory>> result) {
                // The result is copied into the adapter's existing list rather than replacing it,
                // so the list object the adapter holds stays the same across reloads.
                adapter.mData.clear();
                adapter.mData.addAll(result.data);
                // An empty result hides the list container and shows the no-data text; otherwise
                // the reverse.
                if (adapter.mData.size() == 0) {
                    flHaveData.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    flHaveData.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    /**
     * Gathers the histId of each chosen entry. With none chosen it shows a toast and makes no
     * request.
     */
    private void getHttpDelete() {
        List<Long> list = new ArrayList<>();
        for (BrowseHistory history : adapter.mData) {
            if (history.isChoose) {
                list.add(history.histId);
            }
        }
        if (list.size() == 0) {
            ToastUtil.showToastDefault(mContext, "请选择要删除的足迹");
            return;
        }
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        // The ids are joined by List.toString(), so ids 3 and 8 become "[3, 8]".
        params.put("histIdArray", list.toString());
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.BROWSE_HISTORY, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "删除成功");
                // Reloading after success shows the server's remaining entries, and the loading
                // dialog is shown again for that request.
                getHttpData();
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    /**
     * Writes the box state to every item, so all entries become chosen or all become unchosen.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (BrowseHistory history : adapter.mData) {
            history.isChoose = isChecked;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the advice below, which may drop it.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // SingleClickAspect around advice: fast repeated clicks on the same view are ignored
    private static final void onClick_aroundBody1$advice(ShopFootprintFragment fragment, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Picks the first View argument; a null v leaves none, and the click then runs without the
        // repeat check.
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            onClick_aroundBody0(fragment, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // Runs the body when isDoubleClick is set or isFastDoubleClick returns false for the view.
        // The flag is reset after each run, so one set flag admits one click.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClick_aroundBody0(fragment, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    /**
     * Only the delete button triggers an action.
     */
    private static final void onClick_aroundBody0(ShopFootprintFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.btn_delete:
                fragment.getHttpDelete();
                break;
        }
    }
}
