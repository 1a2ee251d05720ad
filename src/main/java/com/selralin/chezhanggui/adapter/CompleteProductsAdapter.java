/*
 * Lists complete parts sets by OE code, product and name. Tapping an item opens ShopListActivity
 * to search by that item's OE code.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.CompleteProductsVo;

import java.util.List;

/*
 * 成套配件的适配器
 **/

public class CompleteProductsAdapter extends CommonAdapter4RecyclerView<CompleteProductsVo> implements ListenerWithPosition.OnClickWithPositionListener {

    public CompleteProductsAdapter(Context context, List<CompleteProductsVo> list, int layoutId) {
        super(context, list, layoutId );
    }

    @Override
    public void convert(CommonHolder4RecyclerView viewHolder, CompleteProductsVo data) {
        viewHolder.setOnClickListener(this,R.id.tv_complete_products_item);
         viewHolder.setTextViewText(R.id.tv_oe_code_content,data.getOECODE());
        viewHolder.setTextViewText(R.id.tv_brand,data.getPRODUCT());
        viewHolder.setTextViewText(R.id.tv_complete_products_name,data.getNAME());
    }

    @Override
    public void onClick(View v, int position, Object returnObj) {
        // Only the item view has a case here; clicks with any other id pass through the switch and
        // do nothing.
        switch (v.getId()){
            case R.id.tv_complete_products_item: //进入搜索商品的详情
                // The search text is the tapped row's OE code, and the goods type is fixed to
                // "商品", so every search started from this list uses that type.
                Intent intent = new Intent();
                intent.setClass(mContext , ShopListActivity.class);
                intent.putExtra("searchContent",mData.get(position).getOECODE());//编码
                intent.putExtra("goodsType","商品");
                mContext.startActivity(intent);
                break;
        }
    }
}
