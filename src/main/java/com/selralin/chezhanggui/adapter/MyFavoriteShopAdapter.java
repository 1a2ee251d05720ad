/*
 * Lists the user's favorite goods, binding each row's checkbox from isChoose along with image,
 * name, store, add time and price. Tapping the item opens ShopDetailActivity for that goods.
 * Tapping the checkbox flips isChoose in place and posts a MyFavoriteCheckedEventBus carrying the
 * position and the new state, for whatever screen tracks the selection. ll_item_foot is registered
 * but has no case in onClick.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsFavourites;
import com.selralin.chezhanggui.eventbus.MyFavoriteCheckedEventBus;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的收藏 商品
 *
 */
public class MyFavoriteShopAdapter extends CommonAdapter4RecyclerView<GoodsFavourites> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

	public MyFavoriteShopAdapter(Context context, List<GoodsFavourites> mData, int itemLayoutId) {
		super(context, mData, itemLayoutId);
	}

	@Override
	public void convert(CommonHolder4RecyclerView holder, GoodsFavourites favourites) {
		holder.setOnClickListener(this,R.id.ll_item_foot, R.id.ll_item,R.id.ck_choose_state);
		// The checkbox is driven from the model on every bind, so the state flipped in onClick
		// survives recycling.
		holder.setCheckBoxCheck(R.id.ck_choose_state,favourites.isChoose);
		holder.setImageViewImage(R.id.iv_shop_img, ServerURL.SHOW_PHOTO_TWO + favourites.showPicture);
		holder.setTextViewText(R.id.tv_shop_name,favourites.goodsName);
		holder.setTextViewText(R.id.tv_store_name,favourites.storeName);
		holder.setTextViewText(R.id.tv_time,favourites.addTime);
		// Formats to two decimals with a yen sign, for example 12.5 becomes "¥12.50".
		holder.setTextViewText(R.id.tv_shop_price, String.format("¥%.2f",favourites.activePrice));
	}

	@Override
	public void onClick(View view, int position, CommonHolder4RecyclerView holder) {
		GoodsFavourites favourites = mData.get(position);
		switch (view.getId()) {
			case R.id.ll_item:
				Intent it = new Intent(mContext, ShopDetailActivity.class);
				// Prefixing "" turns the numeric priceId and goodsId into String extras; goodsType
				// is passed as is.
				it.putExtra("specId", "" + favourites.priceId);
				it.putExtra("goodsType", favourites.goodsType);
				it.putExtra("goodsId", "" + favourites.goodsId);
				mContext.startActivity(it);
				break;
			case R.id.ck_choose_state:
				// The assignment runs first, so the event carries the flipped value: a false
				// isChoose becomes true, and true is posted.
				EventBus.getDefault().post(new MyFavoriteCheckedEventBus(position,favourites.isChoose = !favourites.isChoose));
				break;
		}
	}
}
