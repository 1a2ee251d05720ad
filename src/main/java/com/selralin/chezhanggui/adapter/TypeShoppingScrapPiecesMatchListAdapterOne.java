/*
 * Binds each GoodsList group into a row whose header shows CarModel and whose body is a nested
 * MyRecycleView listing the group's own GoodsList entries through
 * TypeShoppingScrapPiecesMatchListAdapterTwo. Clicking the header hands the nested list and arrow
 * to TypeShoppingScrapPiecesMatchListAdapterOneClickListener, which shows or hides the list.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.GoodsList;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class TypeShoppingScrapPiecesMatchListAdapterOne extends CommonAdapter4RecyclerView<GoodsList> {
    int i = 0;
    Context context;
    LayoutInflater layoutInflater;
    public List<GoodsList> tagFlowLayouts;

    public TypeShoppingScrapPiecesMatchListAdapterOne(Context context, List<GoodsList> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        tagFlowLayouts=new ArrayList<>();

    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsList bean) {
        holder.setTextViewText(R.id.tv_item_home_name, bean.CarModel);
        ImageView groupImage = (ImageView) holder.getView(R.id.tv_item_home_gesture);
        final MyRecycleView listView = (MyRecycleView) holder.getView(R.id.mrv_item_list);
        LinearLayout itemLayout=(LinearLayout)holder.getView(R.id.ll_item_home_item);
        // Unlike TwoTypeAdapter, binding does not reset the list's visibility or the arrow image.
        // A row keeps whatever open or closed state its views already had.
        itemLayout.setOnClickListener(new TypeShoppingScrapPiecesMatchListAdapterOneClickListener(this,listView,groupImage));
        // A fresh layout manager and inner adapter are created on every bind, so the nested list
        // always reflects the bean just bound.
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.setAdapter(new TypeShoppingScrapPiecesMatchListAdapterTwo(mContext, bean.GoodsList,R.layout.item_tsspml_two));
    }



}
