/*
 * Binds each SecondTypeList into a row with a name, an arrow image and a TagFlowLayout that shows
 * its FirstTypeList entries as selectable tags. Clicking the row's header layout hands the flow
 * layout and arrow to TwoTypeAdapterClickListener, which shows or hides the tags. Each tag
 * selection rewrites the row's selected-count text. Every bound flow layout is also added to the
 * public tagFlowLayouts list.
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
import com.selralin.chezhanggui.entity.SecondTypeList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TwoTypeAdapter extends CommonAdapter4RecyclerView<SecondTypeList> {
    int i = 0;
    Context context;
    LayoutInflater layoutInflater;
    public List<TagFlowLayout> tagFlowLayouts;
    String tag;

    public TwoTypeAdapter(Context context, List<SecondTypeList> data, int layoutId,String tag) {
        super(context, data, layoutId);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Starts empty and gains one entry on every convert call, so a row that is bound again
        // adds its flow layout again.
        tagFlowLayouts=new ArrayList<>();
        this.tag=tag;
    }

    @Override
    public void convert(final CommonHolder4RecyclerView holder, final SecondTypeList bean) {
        holder.setTextViewText(R.id.tv_item_home_name, bean.firetName);
        ImageView groupImage = (ImageView) holder.getView(R.id.tv_item_home_gesture);
        final TagFlowLayout listView = holder.getView(R.id.id_flowlayout);
        LinearLayout itemLayout=holder.getView(R.id.ll_item_home_item);
        // Every bind starts the row expanded: tags VISIBLE, arrow_shang and a count of zero. This
        // matches the state that toggleList treats as open.
        listView.setVisibility(View.VISIBLE);
        groupImage.setImageResource(R.drawable.arrow_shang);
        holder.setTextViewText(R.id.tv_select_count, "已选择0项");
        itemLayout.setOnClickListener(new TwoTypeAdapterClickListener(this,listView,groupImage));
        listView.setAdapter(new TagAdapter<FirstTypeList>(bean.SecondTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, FirstTypeList o) {
                // Inflated with the flow layout as parent but not attached, so the TagFlowLayout
                // adds each tag view itself.
                TextView tv = (TextView) layoutInflater.inflate(R.layout.tv,
                        listView, false);
                tv.setText(o.typeName);
                return tv;
            }
        });
        listView.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The set holds the whole current selection, so selecting three tags shows a count
                // of 3.
                holder.setTextViewText(R.id.tv_select_count, "已选择" + selectPosSet.size() + "项");
            }
        });
        tagFlowLayouts.add(listView);


    }


}
