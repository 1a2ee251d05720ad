/*
 * Lists store categories; each row has a name, an arrow and a nested RecyclerView for its child
 * categories. convert binds every row collapsed. onClick toggles the child list when the arrow or
 * row container is tapped, and opens ChildClassStoreActivity when the name is tapped. One flag
 * field, shared by all rows, decides whether a toggle click expands or collapses.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ChildClassStoreActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.StoreClassVo;

import java.util.List;

/**
 * 车场分类适配器
 */
public class StoreClassAdapter extends CommonAdapter4RecyclerView<StoreClassVo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    /**
     * One value for the whole adapter, not per row; it starts false, so the first toggle click
     * takes the collapse branch and sets it true, and expanding takes a second click.
     */
    boolean flag = false;
    private ImageView imageView;

    public StoreClassAdapter(Context context, List<StoreClassVo> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder4RecyclerView, StoreClassVo storeClassVo) {
        // The arrow and name share one registration call and the row container another; all three
        // route to onClick with the row position and holder.
        holder4RecyclerView.setOnClickListener(this, R.id.image_class_arrow, R.id.tv_class_name);
        holder4RecyclerView.setOnClickListener(this, R.id.liner_scode);
        holder4RecyclerView.setTextViewText(R.id.tv_class_name, storeClassVo.getNAME());
        imageView = (ImageView) holder4RecyclerView.getView(R.id.image_class_arrow);
        imageView.setImageResource(R.drawable.arrow_right_bleak);
        // Every bind hides the child list and resets the arrow, so a recycled row never shows
        // another category's expansion.
        holder4RecyclerView.getView(R.id.re_clild).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder4RecyclerView) {
        switch (v.getId()) {
            //点击箭头
            case R.id.image_class_arrow:
            case R.id.liner_scode:
                //点击箭头时  下层有几条数据
                if (mData.get(position).getChild().size() > 0) {
                    RecyclerView recyclerView = (RecyclerView) holder4RecyclerView.getView(R.id.re_clild);
                    //箭头取自被点击的条目
                    ImageView arrowView = (ImageView) holder4RecyclerView.getView(R.id.image_class_arrow);
                    if (flag) {
                        arrowView.setImageResource(R.drawable.icon_arrow_down);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new layout manager and ChildClassAdapter over this category's child
                        // list are built on every expand.
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        ChildClassAdapter childClassAdapter = new ChildClassAdapter(mContext, mData.get(position).getChild(),
                                R.layout.activity_store_class_child_item);
                        recyclerView.setAdapter(childClassAdapter);
                        childClassAdapter.notifyDataSetChanged();
                        flag = false;
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        arrowView.setImageResource(R.drawable.arrow_right_bleak);
                        flag = true;
                    }
                }
                break;
            case R.id.tv_class_name:
                //跳转到Activity
                Intent intent = new Intent(mContext, ChildClassStoreActivity.class);
                // The ID is sent as a string extra by appending an empty string.
                intent.putExtra("gClassId", mData.get(position).getID() + "");
                mContext.startActivity(intent);
                break;

        }

    }
}
