/*
 * Shows one logistics listing handed in as a serialized LogisticsSitter and lets the user delete
 * it on the server. initParms takes the object from the bundle, initView finds the views, and
 * doBusiness fills them, so the views must be found before doBusiness runs. The delete button
 * opens a confirm dialog. Confirming posts a "delete_owner" request, and a zero state reports
 * RESULT_OK to the caller and closes the activity.
 */
package com.lorletec.logistics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorletec.adapter.ChooseCarAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.ChooseCar;
import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.MessageDialog;
import com.lorletec.view.MoneyFormat;
import com.lorletec.view.MoneyUtils;
import com.lorletec.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsDetailActivity extends BaseActivity {
	private TextView tv_startplace, tv_endplace, tv_approach, tv_time,
			tv_money, tv_lf, tv_d, tv_bz, owncars_label_sel, tv_delete;
	/**
	 * Collects the stop names for the approach line. Only initView creates it and only doBusiness
	 * appends to it, so a second doBusiness call would show the stops twice.
	 */
	private StringBuffer sb;
	private MyListView list;
	private LogisticsSitter sitter;

	@Override
	public void initParms(Bundle pBundle) {
		// Null if the bundle has no "result" entry; doBusiness checks for that before filling the
		// views.
		sitter = (LogisticsSitter) pBundle.getSerializable("result");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_logistics_detail;
	}

	@Override
	public void initView(View pView) {
		sb = new StringBuffer();
		((TextView) findViewById(R.id.title_txt)).setText("物流详情");
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_approach = (TextView) findViewById(R.id.tv_approach);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_lf = (TextView) findViewById(R.id.tv_lf);
		tv_d = (TextView) findViewById(R.id.tv_d);
		tv_bz = (TextView) findViewById(R.id.tv_bz);
		owncars_label_sel = (TextView) findViewById(R.id.owncars_label_sel);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		// The activity itself is the click listener for the delete button.
		tv_delete.setOnClickListener(this);

		list = (MyListView) findViewById(R.id.list);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delete:
			// Deletion starts only from the confirm callback; the cancel callback does nothing, so
			// the listing stays as it is.
			new MessageDialog(this).show("是否确认删除",
					new MessageDialog.OnConfirmClickListener() {
						@Override
						public void Click(View v) {
							deleteInfo();
						}
					}, new MessageDialog.OnCancelClickListener() {
						@Override
						public void Click(View v) {

						}
					});
			break;

		default:
			break;
		}

	}

	/**
	 * Posts the stored user id and password with the listing's id. A network failure logs the
	 * message, if there is one, and shows the network-error toast. Any response that parses has
	 * its info text toasted, and a state of 0 also sets RESULT_OK and finishes.
	 */
	private void deleteInfo() {
		AjaxParams params = new AjaxParams();
		params.put("user_name",
				MyApplication.getString("userid"));
		params.put("password",
				MyApplication.getString("userpwd"));
		params.put("owner_id", sitter.getId());
		HttpUtils.postAsyncHttp("delete_owner", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						if (null != strMsg) {
							Logger(strMsg);
						}
						Toaster("网络异常");
					};

					@Override
					public void onSuccess(Object t) {
						Logger(t.toString());
						try {
							JSONObject jsonObject = new JSONObject(
									t.toString());
							// getInt throws if "state" is missing; the catch only prints the
							// trace, so the user then sees no toast at all.
							int state = jsonObject.getInt("state");
							if (state == 0) {
								setResult(RESULT_OK);
								finish();
							}
							// This still runs after finish(), so the server's info text is toasted
							// while the activity closes.
							String info = jsonObject.getString("info");
							Toaster(info);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void doBusiness(Context mContext) {
		if (null != sitter) {
			tv_startplace.setText(sitter.getDeparture_place());
			tv_endplace.setText(sitter.getDestination_place());
			try {
				// The approach list is JSON array text. If parsing fails partway, the stops read
				// so far are still shown.
				JSONArray array = new JSONArray(sitter.getApproach_list());
				for (int i = 0; i < array.length(); i++) {
					Tujingdian tujingdian = GsonUtil.getGson().fromJson(
							array.getJSONObject(i).toString(), Tujingdian.class);
					// Every stop gets an arrow after it. For stops A and B this builds "A→B→", and
					// the next step trims that to "A→B". An empty buffer shows the placeholder
					// text instead.
					sb.append(tujingdian.getLocation_1() + "→");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// drop the trailing arrow after the last stop
			tv_approach
					.setText(sb.toString().length() == 0 ? "无" : sb
							.toString().substring(0, sb.length() - 1));
			tv_time.setText(sitter.getRelease_time());
			// The amount is formatted by MoneyUtils with the TWO setting rather than shown raw.
			tv_money.setText(MoneyUtils.moneyFormat(sitter.getAmount(),
					MoneyFormat.TWO));
			tv_lf.setText(sitter.getCubic_meter());
			tv_d.setText(sitter.getTonnage());
			tv_bz.setText(sitter.getRemarks());

			// The list always holds one entry built from the listing's brand, model and plate, so
			// the adapter shows a single row.
			List<ChooseCar> list_car = new ArrayList<ChooseCar>();
			ChooseCar car = new ChooseCar();
			car.setBrand(sitter.getBrand_name() + " " + sitter.getModel());
			car.setPlateNumber(sitter.getLicense_plate_number());
			car.setState(0);
			list_car.add(car);
			ChooseCarAdapter adapter = new ChooseCarAdapter(this);
			adapter.setmDatas(list_car);
			list.setAdapter(adapter);

		}

	}

	@Override
	public View bindView() {
		return null;
	}

}
