/*
 * Binds one grouped row per GoodListInfo in a two-level list of matched goods: a type name, a
 * found-count line, a select-all icon, an expand arrow and a nested MyRecycleView that shows the
 * group's GoodsInfos through TypeShoppingScrapPiecesMatchListAdapterThree. Selection lives in two
 * places: the group's isSelect flag and each child's isSelect flag. Each bind wires two listeners
 * that keep them in step. Ticking a child reports back through OnSelect so the group flag and icon
 * are recounted. Tapping the group icon pushes its new value down to every child and refreshes the
 * nested adapter.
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
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class TypeShoppingScrapPiecesMatchListAdapterTwo extends CommonAdapter4RecyclerView<GoodListInfo> {

    Context context;
    LayoutInflater layoutInflater;
    int i=0;

    public TypeShoppingScrapPiecesMatchListAdapterTwo(Context context, List<GoodListInfo> mData, int mLayoutId) {
        super(context, mData, mLayoutId);
        this.context=context;
        this.layoutInflater = LayoutInflater.from(context);
        this.tagFlowLayouts= new ArrayList<>();
    }
    public List<GoodListInfo> tagFlowLayouts;

    @Override
    public void convert(CommonHolder4RecyclerView holder, final GoodListInfo goodListInfo) {
        final TextView tv_item_home_name = (TextView) holder.getView(R.id.tv_item_home_name);
        tv_item_home_name.setText(goodListInfo.GoodsType);

        final ImageView all_select = (ImageView) holder.getView(R.id.iv_select);
        // The icon is set from the stored group flag on every bind, so a recycled holder shows
        // this group's state rather than the previous one's.
        if (goodListInfo.isSelect){
            all_select.setImageResource(R.drawable.mycar_addtask);

        }else {
            all_select.setImageResource(R.drawable.my_car_addtask_un);
        }


        final TextView tv_select_count = (TextView) holder.getView(R.id.tv_select_count);
        final ImageView tv_item_home_gesture = (ImageView) holder.getView(R.id.tv_item_home_gesture);
        final MyRecycleView listView = (MyRecycleView) holder.getView(R.id.mrv_item_list);
        // A group with goods shows the select icon, the arrow and dark text; for example, 4
        // children gives 找到了4件商品. An empty or null list hides the icon, keeps the arrow's space
        // with INVISIBLE and greys both texts.
        if(goodListInfo.GoodsInfos !=null && goodListInfo.GoodsInfos.size()>0){
            all_select.setVisibility(View.VISIBLE);
            tv_select_count.setText("找到了"+goodListInfo.GoodsInfos.size()+"件商品");
            tv_item_home_gesture.setVisibility(View.VISIBLE);
            tv_item_home_name.setTextColor(mContext.getResources().getColor(R.color.gray_64));
            tv_select_count.setTextColor(mContext.getResources().getColor(R.color.colprPrimaryThree));
        }else {
            all_select.setVisibility(View.GONE);
            tv_select_count.setText("找到了0件商品");
            tv_item_home_gesture.setVisibility(View.INVISIBLE);
            tv_item_home_name.setTextColor(mContext.getResources().getColor(R.color.gray_160));
            tv_select_count.setTextColor(mContext.getResources().getColor(R.color.gray_160));
        }

        ((LinearLayout) holder.getView(R.id.ll_item_home_item)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expanded state is read from the nested list's current visibility rather than
                // from the data, and the arrow image is switched to match.
                if (listView.getVisibility()==View.GONE){
                    tv_item_home_gesture.setImageResource(R.drawable.arrow_shang);
                    listView.setVisibility(View.VISIBLE);
                }else {
                    tv_item_home_gesture.setImageResource(R.drawable.arrow_xia);
                    listView.setVisibility(View.GONE);
                }
            }
        });
        // A fresh layout manager and child adapter are built on every bind. The child adapter
        // receives the same GoodsInfos list, so flags changed here and flags changed inside it act
        // on the same objects.
        listView.setLayoutManager(new LinearLayoutManager(mContext));

        final TypeShoppingScrapPiecesMatchListAdapterThree adapter=new TypeShoppingScrapPiecesMatchListAdapterThree( mContext,  goodListInfo.GoodsInfos,R.layout.item_tsspml_three) ;
        listView.setAdapter(adapter);
        adapter.setOnSelect(new TypeShoppingScrapPiecesMatchListAdapterThree.OnSelect() {
            @Override
            public void onSelect(boolean isAllSelect) {
                // The isAllSelect argument is ignored and the selected children are recounted. For
                // example, 3 of 3 selected shows the checked icon, and 2 of 3 shows unchecked.
                // The icon and goodListInfo.isSelect are both updated to match.
                if(goodListInfo.GoodsInfos !=null && goodListInfo.GoodsInfos.size()>0){
                    int i=0;
                    for (int j = 0; j < goodListInfo.GoodsInfos.size(); j++) {
                        if(goodListInfo.GoodsInfos.get(j).isSelect){
                            i+=1;
                        }
                    }
                    goodListInfo.isSelect = i==goodListInfo.GoodsInfos.size();
                    if (i==goodListInfo.GoodsInfos.size()){
                        all_select.setImageResource(R.drawable.mycar_addtask);

                    }else {
                        all_select.setImageResource(R.drawable.my_car_addtask_un);
                    }
                }
            }
        });
        all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon only shows for non-empty groups, so this handler flips the group flag
                // and writes the new value to every child. For example, 1 of 3 selected with the
                // group unticked makes all 3 selected, then the nested rows are redrawn.
                if (goodListInfo.isSelect){
                    all_select.setImageResource(R.drawable.my_car_addtask_un);
                    if(goodListInfo.GoodsInfos !=null && goodListInfo.GoodsInfos.size()>0) {
                        for (int j = 0; j < goodListInfo.GoodsInfos.size(); j++) {
                            goodListInfo.GoodsInfos.get(j).isSelect = false;
                        }
                    }
                    goodListInfo.isSelect=false;
                    // Notifying the child adapter is what makes the child rows reflect the loop
                    // above; the outer row itself is not rebound.
                    adapter.notifyDataSetChanged();
                }else {
                    all_select.setImageResource(R.drawable.mycar_addtask);
                    if (goodListInfo.GoodsInfos !=null && goodListInfo.GoodsInfos.size()>0) {
                        for (int i = 0; i < goodListInfo.GoodsInfos.size(); i++) {
                            goodListInfo.GoodsInfos.get(i).isSelect = true;
                        }
                    }
                    goodListInfo.isSelect=true;
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }
}
