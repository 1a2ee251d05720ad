/*
 * Shows the fuel records of the host CarmaintainActivity. Each row shows the add time, oil type,
 * mileage and amount. The previous-fill figures and the edit and delete buttons appear only when
 * lastMileage is non-zero. Edit is passed to the activity. Delete sends the token, carId and
 * billdtlId to the delete endpoint, and on success the activity reloads the list through
 * refreshOilRecord.
 */
package com.selralin.chezhanggui.adapter;

import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.CarmaintainActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.OilRecordDtl;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class CarMaintainDtlAdapter extends CommonAdapter4RecyclerView<OilRecordDtl>
		implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

	/**
	 * Typed as the activity because rows call its editOilRecordDtl and refreshOilRecord and read
	 * memberVehicleDefault.
	 */
	private final CarmaintainActivity act;

	public CarMaintainDtlAdapter(CarmaintainActivity act, List<OilRecordDtl> data, int res) {
		super(act, data, res);
		this.act = act;
	}

	@Override
	public void convert(CommonHolder4RecyclerView holder, OilRecordDtl oilRecord) {
		
		holder.setTextViewText(R.id.tv_car_maintain_dtl_item_add_time, oilRecord.addTime);
		holder.setTextViewText(R.id.tv_car_maintain_dtl_item_oil_type, oilRecord.oilType);
		
		// compareTo ignores scale, so 0.00 also counts as zero. Such rows hide the three
		// comparison fields and both buttons, so they cannot be edited or deleted. Each branch
		// sets every view because holders are recycled.
		if (oilRecord.lastMileage == null || oilRecord.lastMileage.compareTo(BigDecimal.ZERO) == 0){
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_last_mileage, View.GONE);
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_last_oil_amount, View.GONE);
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_money_per_km, View.GONE);
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_edit, View.GONE);
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_delete, View.GONE);
		}else{
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_last_mileage, View.VISIBLE);
			holder.setTextViewText(R.id.tv_car_maintain_dtl_item_last_mileage, "上次里程数(公里)："+oilRecord.lastMileage);
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_last_oil_amount, View.VISIBLE);
			holder.setTextViewText(R.id.tv_car_maintain_dtl_item_last_oil_amount, "上次加油金额(元)："+oilRecord.lastOilAmount);
			
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_money_per_km, View.VISIBLE);
			holder.setTextViewText(R.id.tv_car_maintain_dtl_item_money_per_km, "油费(元/公里)："+oilRecord.moneyPerKM);
			
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_edit, View.VISIBLE);
			holder.setViewVisibility(R.id.tv_car_maintain_dtl_item_delete, View.VISIBLE);
		}
		
		
		holder.setTextViewText(R.id.tv_car_maintain_dtl_item_mileage, String.valueOf(oilRecord.mileage));
		holder.setTextViewText(R.id.tv_car_maintain_dtl_item_oil_amount, String.valueOf(oilRecord.oilAmount));
		
		// Listeners are set even on hidden buttons; a view with visibility GONE receives no taps.
		holder.setOnClickListener(this, 
				R.id.tv_car_maintain_dtl_item_edit,
				R.id.tv_car_maintain_dtl_item_delete);
	}

	@Override
	public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
		OilRecordDtl oilRecordDtl = mData.get(position);
		switch (v.getId()) {
		case R.id.tv_car_maintain_dtl_item_edit:
			act.editOilRecordDtl(oilRecordDtl);
			break;
		case R.id.tv_car_maintain_dtl_item_delete:
			// Without a default vehicle a delete tap does nothing and shows no message.
			if (act.memberVehicleDefault != null) {
				delete(act.memberVehicleDefault.carId, oilRecordDtl.billdtlId);
			}
			break;
		}
	}

	private void delete(int carId, int billdtlId) {
		// Both callbacks dismiss this dialog.
		LoadingDialog.showLoadingDialog(mContext);
		
		HashMap<String, String> params = new HashMap<>();
		params.put("token", AppConfig.userVo.token);
		params.put("carId", String.valueOf(carId));
		params.put("billdtlId", String.valueOf(billdtlId));
		
		EasyHttp.doPost(mContext, 
				ServerURL.CARMAINTENNANCE_DELETE_LOG, 
				params, 
				null, 
				Object.class, false,
				new EasyHttp.OnEasyHttpDoneListener<Object>() {
					
					@Override
					public void onEasyHttpSuccess(ResultBean<Object> result) {
						ToastUtil.showToastDefault(mContext, "删除成功");
						LoadingDialog.dismissLoadingDialog();
						// The adapter removes nothing itself; the deleted row disappears only when
						// the activity reloads.
						act.refreshOilRecord();
					}
					
					@Override
					public void onEasyHttpFailure(int code, String errorMessage) {
						ToastUtil.showToastDefault(mContext, errorMessage);
						LoadingDialog.dismissLoadingDialog();
					}
				});
	}
}
