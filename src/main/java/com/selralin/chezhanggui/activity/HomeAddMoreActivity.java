/*
 * Shows the user's home-page menu entries in a vertical list that can be reordered by dragging.
 * getHttpData loads the list from the server into the adapter. Dragging rearranges adapter.mData
 * in place and records the start and end positions. When the finger lifts after a real move,
 * getUpSortData uploads the whole reordered list, reloads it and posts RefreshHomePage so the home
 * page can update. Both requests send the stored user token.
 */
package com.selralin.chezhanggui.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.HomeAddMoreAdapter;
import com.selralin.chezhanggui.entity.MenuInfo;
import com.selralin.chezhanggui.eventbus.RefreshHomePage;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAddMoreActivity extends BaseActivity {

    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;

    HomeAddMoreAdapter adapter;
    /**
     * Positions from the latest drag step; equal values mean there is no reorder waiting to be
     * uploaded.
     */
    int moreStartPos;
    int moreEndPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_home_add_more, "添加更多");
    }

    @Override
    protected void initView() {
        // The request runs asynchronously, and the adapter its callback fills is created a few
        // lines below.
        getHttpData();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HomeAddMoreAdapter(mContext, null, R.layout.item_staggered_home);
        mRecyclerView.setAdapter(adapter);
        // Drags are allowed in all four directions; the swipe-direction argument is 0, so this
        // callback sets up dragging only.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.e("lx", "onMove");
                // 得到拖动ViewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();
                // 得到目标ViewHolder的position
                int toPosition = target.getAdapterPosition();
                // Moving one item across several places is done as a chain of adjacent swaps; from
                // 1 to 3 swaps (1,2) then (2,3), so the dragged item lands at 3 and the items at 2
                // and 3 each shift up by one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        // 交换数据
                        Collections.swap(adapter.mData, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.mData, i, i - 1);
                    }
                }
                // Each onMove call overwrites both fields, so after a multi-step drag they hold
                // the last step's from and to positions.
                moreStartPos = fromPosition;
                moreEndPos = toPosition;
                // Animates the move without rebinding the whole list, keeping the views in step
                // with the swapped data.
                adapter.notifyItemMoved(fromPosition, toPosition);

                //拖动结束事件监听
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                // Uploads only when a move was recorded and a successful upload
                                // has not yet reset it.
                                if (moreStartPos != moreEndPos) {
                                    getUpSortData(moreEndPos);
                                }
                                break;
                        }

                        // Returning false leaves the event unconsumed, so the RecyclerView and
                        // ItemTouchHelper still handle it.
                        return false;
                    }
                });

                // 返回true表示执行拖动
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.e("lx", "onSwiped");
                // 得到当前的position
                int position = viewHolder.getAdapterPosition();
                // 从数据源移除该view
                adapter.mData.remove(position);
                // 通知移除
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                Log.e("lx", "onChildDraw");
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // 使View的alpha值在滑动过程中逐渐降低，直到完全消失
                    float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                    viewHolder.itemView.setAlpha(alpha);
                    // 设置该View滑动过程中的偏移值为它滑动的值
                    viewHolder.itemView.setTranslationX(dX);
                }

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // 判断是否是刚进行滑动
                    Toast.makeText(HomeAddMoreActivity.this, "删除", Toast.LENGTH_SHORT).show();

                } else {
                    Log.e("lx", "onSelectedChanged");
                    Log.e("lx", actionState + "");
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("lx", "clearView");
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * 上传排序数据接口
     */
    private void getUpSortData(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        // Sends the entire current order as a JSON array of MenuInfo entries under MenuInfoList,
        // not only the moved item.
        map.put("MenuInfoList", JSON.toJSONString(adapter.mData));
        EasyHttp.doPost(mContext, ServerURL.HOMEPAGE_MOVE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> data) {
                // Making the two positions equal stops a later finger lift from uploading the same
                // order again.
                moreStartPos = moreEndPos;
                // Reloads from the server so the list reflects the saved order; the
                // RefreshHomePage event lets the home page refresh too.
                getHttpData();
                EventBus.getDefault().post(new RefreshHomePage(true));
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getHttpData() {
        // Shown before the request; both the success and failure callbacks dismiss it.
        LoadingDialog.showLoadingDialog(mContext);

        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.HOMEPAGE_CHECK, map, null, MenuInfo.class, true,
                new EasyHttp.OnEasyHttpDoneListener<List<MenuInfo>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<MenuInfo>> data) {
                        LoadingDialog.dismissLoadingDialog();
                        // The server's list replaces the adapter contents entirely instead of
                        // being merged with them.
                        adapter.mData.clear();
                        adapter.mData.addAll(data.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }
}
