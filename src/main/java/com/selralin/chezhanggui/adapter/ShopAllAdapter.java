/*
 * Renders the goods-type tabs, painting the row whose index equals the static
 * ShopFragment.mPosition white and every other row light grey. A tap writes the tapped index into
 * that shared static, posts a BoundShopListEventBus carrying the tapped PlatGoodsType for
 * subscribers to act on, and redraws all rows. Because the selection lives on ShopFragment and not
 * in the adapter, whatever value that field holds at bind time decides the highlight.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.PlatGoodsType;
import com.selralin.chezhanggui.eventbus.BoundShopListEventBus;
import com.selralin.chezhanggui.fragment.carstore.ShopFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ShopAllAdapter extends CommonAdapter4RecyclerView<PlatGoodsType> implements ListenerWithPosition.OnClickWithPositionListener {

    public ShopAllAdapter(Context toyActivity, List<PlatGoodsType> data, int layoutId) {
        super(toyActivity, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, PlatGoodsType shopItem) {
        holder.setOnClickListener(this, R.id.ll_shop_item_tab);

        LinearLayout all = (LinearLayout) holder.getView(R.id.ll_shop_item_tab);

        holder.setTextViewText(R.id.tv_shop_name, shopItem.typeName);

        // Both branches set a colour, so a recycled row that was white for an earlier position is
        // reset to grey.
        if (ShopFragment.mPosition == holder.position) {
            all.setBackgroundColor(Color.WHITE);
        } else {
            all.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    public void onClick(View view, int position, Object extraMsg) {
        switch (view.getId()) {
            case R.id.ll_shop_item_tab:
                ShopFragment.mPosition = position;
                EventBus.getDefault().post(new BoundShopListEventBus(mData.get(position)));
                // A full refresh is needed because the previously selected row must be rebound
                // too, or it would stay white.
                notifyDataSetChanged();
                break;
        }
    }
}
