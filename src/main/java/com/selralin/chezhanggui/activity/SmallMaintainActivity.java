/*
 * Shows a two-pane picker for one platform service category, chosen by the "comeFrom" id extra.
 * getHttpData fetches all service types, keeps the first whose id matches, and removes
 * sub-categories that have no children. It then fills the left list and shows the first category's
 * children in the right grid. Adapter events sent over EventBus replace the right grid's data or
 * open RepairStationActivity for a tapped item. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.repairstation.RepairStationActivity;
import com.selralin.chezhanggui.adapter.SmallMainTainLeftRvAdapter;
import com.selralin.chezhanggui.adapter.SmallMainTainRightListAdapter;
import com.selralin.chezhanggui.entity.PlatSeviceType;
import com.selralin.chezhanggui.eventbus.RefreshSmallMainTainDataEvent;
import com.selralin.chezhanggui.eventbus.SmallMainTainItemClickEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SmallMaintainActivity extends BaseActivity {
    @BindView(R.id.rv_small_maintain_list)
    RecyclerView mRvList;
    @BindView(R.id.rv_small_maintain_right_list)
    RecyclerView mRvRightList;

    /**
     * Defaults to -1 when the extra is missing, which falls into the error branch below.
     */
    private int mComeFrom;
    PlatSeviceType mPlatSeviceType;
    SmallMainTainLeftRvAdapter mLeftAdapter;
    SmallMainTainRightListAdapter mRightAdapter;
    /**
     * Static, so every instance shares it; initView resets it to 0 to match the first category
     * shown on the right.
     */
    public static int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mComeFrom = getIntent().getIntExtra("comeFrom", -1);
        // The service type id selects the page title
        if (mComeFrom == 290202) {
            setContentViewWithDefaultTitle(R.layout.activity_small_maintain, "小保养");
        } else if (mComeFrom == 290228) {
            setContentViewWithDefaultTitle(R.layout.activity_small_maintain, "大保养");
        } else if (mComeFrom == 291646) {
            setContentViewWithDefaultTitle(R.layout.activity_small_maintain, "洗护");
        } else if (mComeFrom == 1069902) {
            setContentViewWithDefaultTitle(R.layout.activity_small_maintain, "紧急救援");
        } else {
            // finish() does not leave onCreate, so the EventBus registration below still runs and
            // onDestroy undoes it.
            ToastUtil.showToastOnce(mContext, "类型传递错误");
            finish();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        mPosition = 0;
        // Both adapters start without data; the server response fills them.
        mLeftAdapter = new SmallMainTainLeftRvAdapter(mContext, null, R.layout.listview_item);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mLeftAdapter);
        mRightAdapter = new SmallMainTainRightListAdapter(mContext, null, R.layout.item_shop_right);
        // The right pane shows items three per row.
        mRvRightList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvRightList.setAdapter(mRightAdapter);
        getHttpData();
    }

    /**
     * greenrobot EventBus calls handlers by the name onEvent. A null event, type or child list
     * empties the grid. Otherwise the grid uses the event's child list itself.
     */
    public void onEvent(RefreshSmallMainTainDataEvent event) {
        if (event == null || event.platSeviceType == null || event.platSeviceType.children == null) {
            mRightAdapter.mData.clear();
        } else {
            mRightAdapter.mData = event.platSeviceType.children;
        }
        mRightAdapter.notifyDataSetChanged();
    }

    public void onEvent(SmallMainTainItemClickEvent event) {
        Intent intent = new Intent(mContext, RepairStationActivity.class);
        // event.position indexes the right grid's current list; that item goes to the station
        // screen as "options".
        intent.putExtra("options", mRightAdapter.mData.get(event.position));
        intent.putExtra("isRepairStation", false);
        mContext.startActivity(intent);
    }

    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        EasyHttp.doPost(mContext, ServerURL.STATION_GET_PLAT_SERVICE_TYPE, params, null, PlatSeviceType.class, true, new EasyHttp.OnEasyHttpDoneListener<List<PlatSeviceType>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<PlatSeviceType>> result) {
                LoadingDialog.dismissLoadingDialog();
                if (result.data != null) {
                    for (PlatSeviceType platSeviceType : result.data) {
                        // The first type whose id equals comeFrom wins; if none matches,
                        // mPlatSeviceType stays null and the left list is emptied.
                        if (platSeviceType.id == mComeFrom) {
                            mPlatSeviceType = platSeviceType;
                            break;
                        }
                    }
                    if (mPlatSeviceType != null && mPlatSeviceType.children != null) {
                        // Drop categories that have no sub items
                        for (int i = 0; i < mPlatSeviceType.children.size(); i++) {
                            PlatSeviceType type = mPlatSeviceType.children.get(i);
                            if (type == null || type.children == null || type.children.size() <= 0) {
                                mPlatSeviceType.children.remove(i);
                                // Stepping back keeps the index on the element that slid down.
                                // With [A(no items), B], removing A at 0 moves B to 0, and i goes
                                // -1 then 0 to check B.
                                i--;
                            }
                        }
                        // The left adapter shares the filtered list rather than a copy.
                        mLeftAdapter.mData = mPlatSeviceType.children;
                        mLeftAdapter.notifyDataSetChanged();
                        if (mLeftAdapter.mData != null && mLeftAdapter.mData.size() > 0) {
                            // The right grid starts on the first category, in line with mPosition
                            // being reset to 0.
                            mRightAdapter.mData = mLeftAdapter.mData.get(0).children;
                            mRightAdapter.notifyDataSetChanged();
                        } else {
                            mRightAdapter.mData.clear();
                            mRightAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Only the left list is cleared here; the right grid keeps whatever it
                        // held.
                        mLeftAdapter.mData.clear();
                        mLeftAdapter.notifyDataSetChanged();
                    }
                } else {
                    mLeftAdapter.mData.clear();
                    mLeftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                // On failure the dialog is closed and the server message is toasted, with both
                // lists left unchanged.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

}
