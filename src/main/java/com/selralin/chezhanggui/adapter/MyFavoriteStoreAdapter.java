/*
 * Lists the user's favorite stores: logo, name, add time and a star rating. A tap opens
 * StoreIndexActivity. A long press asks for confirmation and then cancels the favorite on the
 * server. While the request runs, a loading dialog is shown; it is dismissed on both success and
 * failure. Only on success is the row removed from mData and the list redrawn.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.entity.StoreFavourites;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏 店铺
 *
 */
public class MyFavoriteStoreAdapter extends CommonAdapter4RecyclerView<StoreFavourites> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView>,ListenerWithPosition.OnLongClickWithPositionListener<CommonHolder4RecyclerView> {

	public MyFavoriteStoreAdapter(Context context, List<StoreFavourites> mData, int itemLayoutId) {
		super(context, mData, itemLayoutId);
	}

	@Override
	public void convert(CommonHolder4RecyclerView holder, StoreFavourites favourites) {
		holder.setOnClickListener(this, R.id.ll_item_foot);
		holder.setOnLongClickListener(this, R.id.ll_item_foot);
		holder.setImageViewImage(R.id.iv_shop_img, ServerURL.SHOW_PHOTO_TWO+favourites.storeLogo);
		holder.setTextViewText(R.id.tv_shop_name,favourites.storeName);
		// The add time is shown in the tv_shop_price view.
		holder.setTextViewText(R.id.tv_shop_price,favourites.addTime);
		RatingBar rb = (RatingBar) holder.getView(R.id.rb_store_star);
		// storeCredit is used directly as the star count.
		rb.setRating(favourites.storeCredit);
	}

	@Override
	public void onClick(View view, int position, CommonHolder4RecyclerView holder) {
		switch (view.getId()) {
			case R.id.ll_item_foot:
				Intent it = new Intent(mContext, StoreIndexActivity.class);
				// The Store sent under "storeInfo" has only storeId filled in.
				Store store = new Store();
				store.storeId = mData.get(position).storeId;
				it.putExtra("storeInfo", store);
				mContext.startActivity(it);
				break;
		}
	}

	@Override
	public void onLongClick(View view, final int position, CommonHolder4RecyclerView holder) {
		switch (view.getId()) {
			case R.id.ll_item_foot:
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage("你确定要取消此店铺的收藏吗?");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getHttpDelete(mData.get(position), position);
					}
				});
				builder.show();
				break;
		}
	}

	private void getHttpDelete(StoreFavourites favourites, final int pos) {
		LoadingDialog.showLoadingDialog(mContext);
		HashMap<String, String> map = new HashMap<>();
		// The server takes an array text even for one favorite, so favsId 42 is sent as "[42]".
		map.put("favsIdArray", "[" + favourites.favsId + "]");
		map.put("token", AppConfig.userVo.token);
		// No response type is passed; the response body is not read, only success or failure.
		EasyHttp.doPost(mContext, ServerURL.FAVOURITES_STORE_CANCEL, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
			@Override
			public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
				LoadingDialog.dismissLoadingDialog();
				ToastUtil.showToastDefault(mContext,"取消成功");
				// Removes by the index captured at long-press time, then redraws the whole list
				// rather than a single row.
				mData.remove(pos);
				notifyDataSetChanged();
			}

			@Override
			public void onEasyHttpFailure(int code, String errorMsg) {
				LoadingDialog.dismissLoadingDialog();
				ToastUtil.showToastDefault(mContext,errorMsg);
			}
		});
	}
}
