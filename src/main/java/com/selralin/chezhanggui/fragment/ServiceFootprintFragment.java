/*
 * Shows the user's browsed services in a list, lets the user select entries, and deletes the
 * selected ones on the server. getHttpData loads the list into the adapter and switches between
 * the list container and the no-data text. Selection lives on each BrowseHistory's isChoose flag:
 * the select-all box writes it through onCheckedChanged, and MyFootprintCheckedEventBus events
 * read it back to sync the box. The delete button passes through onClick and the SingleClickAspect
 * advice before getHttpDelete posts the chosen ids and reloads on success.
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
import com.selralin.chezhanggui.adapter.FootprintServiceAdapter;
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
 * 我的足迹-服务类足迹
 */
public class ServiceFootprintFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Description of the onClick execution, built once by ajc$preClinit in the static initializer
     * and reused by Factory.makeJP on every click.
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
    /**
     * Its mData list is the one list read by the select-all, sync and delete logic.
     */
    private FootprintServiceAdapter adapter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ServiceFootprintFragment.java", ServiceFootprintFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.fragment.ServiceFootprintFragment",
                        "android.view.View", "view", "", "void"), 174);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_footprint_list);

        EventBus.getDefault().register(this);
    }

    /**
     * Recomputes the select-all box after an item's selection changes. An unchecked event always
     * clears it. A checked event sets it only if no item has isChoose false: with 3 items and 2
     * chosen the box stays clear, and it is set once the third is chosen. With an empty list a
     * checked event also sets it, because the loop finds nothing unchosen.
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
        // The listener is detached while the box is set. Otherwise onCheckedChanged would fire and
        // overwrite every item's isChoose, so clearing the box would deselect the items the user
        // still has chosen.
        ckAllChoose.setOnCheckedChangeListener(null);
        if (flag) {
            //处于未选中状态
            ckAllChoose.setChecked(false);
        } else {
            ckAllChoose.setChecked(true);
        }
        ckAllChoose.setOnCheckedChangeListener(ServiceFootprintFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // This is guarded because onCreate already registers. After onDestroyView unregisters, a
        // rebuilt view registers again here, so events reach the new checkbox.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setOnClickListeners(this, btnDelete);
        ckAllChoose.setOnCheckedChangeListener(this);
        adapter = new FootprintServiceAdapter(mContext, null, R.layout.item_shop_footprint);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        // The query is scoped by the logged-in user's token, so AppConfig.userVo must be set
        // before this runs.
        Map<String, String> params = new HashMap<>();
        params.put("goodsType", "2"); // 1-商品 2-服务
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.BROWSE_HISTORY_QUERY, params, null, BrowseHistory.class, true, new EasyHttp.OnEasyHttpDoneListener<List<BrowseHistory>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<BrowseHistory>> result) {
                // The returned list replaces the adapter's list outright, so the old entries and
                // their isChoose flags leave the adapter.
                adapter.mData = result.data;
                if (adapter.mData.size() == 0) {
                    flHaveData.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    if (flHaveData != null) {
                        flHaveData.setVisibility(View.VISIBLE);
                    }
                    if (tvNoData != null) {
                        tvNoData.setVisibility(View.GONE);
                    }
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
     * Collects the histId of every chosen entry. When none is chosen nothing is sent; only a toast
     * asks the user to pick entries.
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
        // The ids travel as List.toString(), so chosen ids 12 and 15 are sent as the single string
        // "[12, 15]".
        params.put("histIdArray", list.toString());
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.BROWSE_HISTORY, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "删除成功");
                // A successful delete reloads from the server instead of removing rows locally.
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
     * Copies the box state onto every item and redraws, so checking selects all entries and
     * unchecking clears them all.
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
        // The click is not handled here. A join point carrying this fragment and v goes to the
        // SingleClickAspect advice, which decides whether onClick_aroundBody0 runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // SingleClickAspect around advice: fast repeated clicks on the same view are ignored
    private static final void onClick_aroundBody1$advice(ServiceFootprintFragment fragment, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The only argument is v, so a null v leaves clickedView null, and the click then runs
        // unchecked.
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
        // The body runs when the aspect's isDoubleClick flag is set or isFastDoubleClick reports
        // false for this view; otherwise the click is dropped. The flag is cleared after each run,
        // so setting it lets exactly one click skip the check.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClick_aroundBody0(fragment, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    /**
     * Only the delete button has an action; other view ids fall through and do nothing.
     */
    private static final void onClick_aroundBody0(ServiceFootprintFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.btn_delete:
                fragment.getHttpDelete();
                break;
        }
    }
}
