/*
 * Shows second-level goods categories; each row has a name, an arrow and a TagFlowLayout of its
 * third-level type names. convert starts each row expanded and sets a click listener on the row
 * header that toggles the tag layout and the arrow. Every bound TagFlowLayout is also appended to
 * the public tagFlowLayouts list for use outside the adapter.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.FirstTypeList;
import com.selralin.chezhanggui.entity.GoodsTypeList;
import com.selralin.chezhanggui.utils.SingleClick;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 3层 适配器
 */
public class ThreeTypeAdapter extends CommonAdapter4RecyclerView<GoodsTypeList> {

    int i = 0;
    LayoutInflater layoutInflater;
    Context context;

    /**
     * Gains one entry on every bind with no check for an entry already present, so a recycled
     * row's layout is added again each time it is rebound.
     */
    public List<TagFlowLayout> tagFlowLayouts;
    String tag;

    public ThreeTypeAdapter(Context context, List<GoodsTypeList> data, int layoutId, String tag) {
        super(context, data, layoutId);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        tagFlowLayouts = new ArrayList<>();
        this.tag = tag;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder4RecyclerView, GoodsTypeList goodsTypeList) {
        //显示name
        holder4RecyclerView.setTextViewText(R.id.tv_item_home_name, goodsTypeList.secondName);
        final ImageView imageView = (ImageView) holder4RecyclerView.getView(R.id.tv_item_home_gesture);
        final TagFlowLayout listView = (TagFlowLayout) holder4RecyclerView.getView(R.id.id_flowlayout);
        LinearLayout LinearL = (LinearLayout) holder4RecyclerView.getView(R.id.ll_item_home_item);
        listView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_shang);
        // A new listener replaces the old one on each bind; it captures this row's imageView and
        // listView, which are final so the anonymous class can use them.
        LinearL.setOnClickListener(new View.OnClickListener() {
            //展开或收起标签列表，防止快速重复点击
            @SingleClick
            @Override
            public void onClick(View v) {
                // The toggle reads the flow layout's own visibility, so no separate expanded state
                // is kept, and convert resets it to expanded on each bind.
                if (listView.getVisibility() == View.GONE) {
                    imageView.setImageResource(R.drawable.arrow_shang);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setImageResource(R.drawable.arrow_xia);
                    listView.setVisibility(View.GONE);
                }

            }
        });
        // A new TagAdapter over goodsTypeList.GoodsTypeList is set on every bind; each tag is a
        // TextView inflated from R.layout.tv with listView as parent but not attached, showing the
        // type name.
        listView.setAdapter(new TagAdapter<FirstTypeList>(goodsTypeList.GoodsTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, FirstTypeList firstTypeList) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.tv, listView, false);
                //设置名字
                textView.setText(firstTypeList.typeName);

                return textView;
            }
        });
        tagFlowLayouts.add(listView);
    }

}
