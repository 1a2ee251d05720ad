/*
 * Binds one row per goods type in a two-level matching list: each row shows the type name, how
 * many goods matched, a select icon and a nested list of those goods driven by an
 * AccessoriesMatchListAdapterThree. Selection state lives on the GoodListInfo objects themselves
 * rather than in any adapter. Tapping the select icon copies the row's new state to every child
 * and redraws the nested list. The nested adapter's onSelect callback recounts the children and
 * marks the parent selected only when all of them are selected. Tapping the row header shows or
 * hides the nested list and swaps the arrow icon.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.GoodListInfo;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class AccessoriesMatchListAdapterTwo extends CommonAdapter4RecyclerView<GoodListInfo> {
    Context context;
    LayoutInflater layoutInflater;
    public List<GoodListInfo> tagFlowLayouts;
    int i = 0;

    public AccessoriesMatchListAdapterTwo(Context context, List<GoodListInfo> mData, int mLayoutId) {
        super(context, mData, mLayoutId);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        tagFlowLayouts = new ArrayList<GoodListInfo>();
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, final GoodListInfo goodListInfo) {
        // 商品类型名称
        TextView tv_item_home_name = (TextView) holder.getView(R.id.tv_item_home_name);
        tv_item_home_name.setText(goodListInfo.GoodsType);
        final ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        //判断是否被选中
        if (goodListInfo.isSelect) {
            iv_select.setImageResource(R.drawable.mycar_addtask);
        } else {
            iv_select.setImageResource(R.drawable.my_car_addtask_un);
        }
        // 商品匹配个数
        TextView tv_select_count = (TextView) holder.getView(R.id.tv_select_count);
        final ImageView tv_item_home_gesture = (ImageView) holder.getView(R.id.tv_item_home_gesture);
        MyRecycleView mrv_item_list = (MyRecycleView) holder.getView(R.id.mrv_item_list);

        // A type with a null or empty goods list hides its select icon and greys both texts, so it
        // cannot be selected from this row. With 3 goods the count reads "找到了3件商品". The arrow
        // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (goodListInfo.GoodsInfos != null && goodListInfo.GoodsInfos.size() > 0) {
            iv_select.setVisibility(View.VISIBLE);
            tv_select_count.setText("找到了" + goodListInfo.GoodsInfos.size() + "件商品");
            tv_item_home_gesture.setVisibility(View.VISIBLE);
            tv_item_home_name.setTextColor(mContext.getResources().getColor(R.color.gray_64));
            tv_select_count.setTextColor(mContext.getResources().getColor(R.color.colprPrimaryThree));
        } else {
            iv_select.setVisibility(View.GONE);
            tv_select_count.setText("找到了0件商品");
            tv_item_home_gesture.setVisibility(View.INVISIBLE);
            tv_item_home_name.setTextColor(mContext.getResources().getColor(R.color.gray_160));
            tv_select_count.setTextColor(mContext.getResources().getColor(R.color.gray_160));
        }
        LinearLayout ll_item_home_item = (LinearLayout) holder.getView(R.id.ll_item_home_item);
        // A new listener is attached on each bind and captures this row's own nested list and
        // arrow, so a tap toggles only this row.
        ll_item_home_item.setOnClickListener(new ToggleListClickListener(mrv_item_list, tv_item_home_gesture));
        mrv_item_list.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter is built on each bind over the same GoodsInfos list, so child
        // selection survives rebinding only because it is stored in the data.
        final AccessoriesMatchListAdapterThree adapter = new AccessoriesMatchListAdapterThree(mContext, goodListInfo.GoodsInfos,
                R.layout.item_accessories_match_three);
        mrv_item_list.setAdapter(adapter);
        // The isSelect argument is ignored, and the children are recounted instead. With 2 of 3
        // children selected, the count is 2, which is not 3, so the parent is cleared. With 3 of
        // 3, the parent is set. An empty or null list leaves the parent flag untouched.
        adapter.setOnSelect(new AccessoriesMatchListAdapterThree.OnSelect() {
            @Override
            public void onSelect(boolean isSelect) {
                if (goodListInfo.GoodsInfos != null && goodListInfo.GoodsInfos.size() > 0) {
                    int isAllSelect = 0;
                    for (int i = 0; i < goodListInfo.GoodsInfos.size(); i++) {
                        if (goodListInfo.GoodsInfos.get(i).isSelect) {
                            isAllSelect++;
                        }
                    }
                    if (isAllSelect == goodListInfo.GoodsInfos.size()) {
                        goodListInfo.isSelect = true;
                        iv_select.setImageResource(R.drawable.mycar_addtask);
                    } else {
                        goodListInfo.isSelect = false;
                        iv_select.setImageResource(R.drawable.my_car_addtask_un);

                    }
                }
            }
        });

        // The listener gets the nested adapter so it can redraw the children after rewriting their
        // flags.
        iv_select.setOnClickListener(new GoodsSelectClickListener(goodListInfo, iv_select, adapter));
    }

    /**
     * The list is treated as hidden only when it is GONE. Any other visibility, INVISIBLE
     * included, counts as shown and is hidden on the next tap.
     */
    class ToggleListClickListener implements View.OnClickListener {

        MyRecycleView goodsList;
        ImageView arrowImage;

        ToggleListClickListener(final MyRecycleView goodsList, final ImageView arrowImage) {
            this.goodsList = goodsList;
            this.arrowImage = arrowImage;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // 点击隐藏与显示
            if (goodsList.getVisibility() == View.GONE) {
                arrowImage.setImageResource(R.drawable.arrow_shang);
                goodsList.setVisibility(View.VISIBLE);
            } else {
                arrowImage.setImageResource(R.drawable.arrow_xia);
                goodsList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Inverts the parent's isSelect and pushes that same value down to every child, so parent and
     * children always agree after a tap.
     */
    class GoodsSelectClickListener implements View.OnClickListener {

        ImageView selectImage;
        GoodListInfo goodListInfo;
        AccessoriesMatchListAdapterThree adapter;

        GoodsSelectClickListener(final GoodListInfo goodListInfo, final ImageView selectImage, final AccessoriesMatchListAdapterThree adapter) {
            this.goodListInfo = goodListInfo;
            this.selectImage = selectImage;
            this.adapter = adapter;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            //点击选择或不选
            if (goodListInfo.isSelect) {
                selectImage.setImageResource(R.drawable.my_car_addtask_un);
                if (goodListInfo.GoodsInfos != null && goodListInfo.GoodsInfos.size() > 0) {
                    for (int i = 0; i < goodListInfo.GoodsInfos.size(); i++) {
                        goodListInfo.GoodsInfos.get(i).isSelect = false;
                    }
                }
                goodListInfo.isSelect = false;
                // Only the nested adapter is refreshed. The parent icon was already updated
                // directly above, so the outer list needs no rebind.
                adapter.notifyDataSetChanged();
            } else {
                selectImage.setImageResource(R.drawable.mycar_addtask);
                if (goodListInfo.GoodsInfos != null && goodListInfo.GoodsInfos.size() > 0) {
                    for (int i = 0; i < goodListInfo.GoodsInfos.size(); i++) {
                        goodListInfo.GoodsInfos.get(i).isSelect = true;
                    }
                }
                goodListInfo.isSelect = true;
                adapter.notifyDataSetChanged();
            }
        }
    }


}
