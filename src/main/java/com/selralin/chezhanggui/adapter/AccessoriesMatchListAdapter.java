/*
 * Binds each GoodsList row of the accessory match list by filling the row's nested MyRecycleView
 * with a vertical list. That list is driven by AccessoriesMatchListAdapterTwo over the row's own
 * GoodsList field, so every outer row renders its own inner list.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.GoodsList;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 配件匹配列表
 */
public class AccessoriesMatchListAdapter  extends CommonAdapter4RecyclerView<GoodsList> {


    LayoutInflater layoutInflater;
    Context context;
    int index=0;
    public List<GoodsList> tagFlowLayouts;

    public AccessoriesMatchListAdapter(Context context, List<GoodsList> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context=context;
        this.layoutInflater = LayoutInflater.from(context);
        // Starts empty for each new adapter; convert does not add to it.
        this.tagFlowLayouts=new ArrayList<>();
    }

    @Override
    public void convert(CommonHolder4RecyclerView helper, GoodsList goods) {

        ImageView tvType = (ImageView) helper.getView(R.id.tv_item_home_gesture);
         final MyRecycleView mrv= (MyRecycleView) helper.getView(R.id.mrv_item_list);
        // A fresh layout manager and inner adapter are built on every bind, so a recycled row view
        // shows the goods of the item now bound to it rather than a previous one.
        mrv.setLayoutManager(new LinearLayoutManager(mContext));
        AccessoriesMatchListAdapterTwo accessoriesMatchListAdapterTwo = new AccessoriesMatchListAdapterTwo(mContext, goods.GoodsList, R.layout.item_accessories_match_two);
        mrv.setAdapter(accessoriesMatchListAdapterTwo);

    }



}
