/*
 * Runs the screen where a user asks for a refund on a service order. initView fetches the order
 * named by the "orderId" intent extra and shows its store name, price and goods lines. The chosen
 * refund reason comes back from RefundDialog through EventBus into refundVo and the cause text,
 * and up to three photos come back from the picker or pager through onActivityResult. Submitting
 * checks the inputs, uploads each photo on its own, and posts the return request only once the
 * number of uploaded URLs equals the number of local photos; with no photos it posts at once.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ApplyRefundPhotoAdapter;
import com.selralin.chezhanggui.adapter.ServiceApplyRefundAdapter;
import com.selralin.chezhanggui.entity.OrderInfo;
import com.selralin.chezhanggui.entity.RefundVo;
import com.selralin.chezhanggui.entity.ReturnItem;
import com.selralin.chezhanggui.entity.ReturnRequest;
import com.selralin.chezhanggui.eventbus.RefundDialogEventBus;
import com.selralin.chezhanggui.eventbusentity.RefreshServiceOrderListEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.photolib.PhotoPagerActivity;
import com.selralin.chezhanggui.photolib.PhotoPickerActivity;
import com.selralin.chezhanggui.photolib.utils.PhotoPickerIntent;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MoneyInputEditText;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.RefundDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceApplyRefundActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_apply_refund_servicename)
	TextView mTvServiceName;
	@BindView(R.id.ll_apply_refund_type)
	LinearLayout mLlType;
	@BindView(R.id.tv_apply_refund_type)
	TextView mTvType;
	@BindView(R.id.ll_apply_refund_cause)
	LinearLayout mLlCause;
	@BindView(R.id.tv_apply_refund_cause)
	TextView mTvCause;
	@BindView(R.id.edt_apply_refund_money)
	MoneyInputEditText mEdtMoney;
	@BindView(R.id.edt_apply_refund_remark)
	EditText mEdtRemark;
	@BindView(R.id.gv_photo_list)
	GridView gridView;
	@BindView(R.id.btn_apply_refund_apply)
	Button mBtnApply;
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.tv_refund_money)
	TextView tv_refund_money;

	private ServiceApplyRefundAdapter adapter;
	private OrderInfo orderInfo;
	/**
	 * Set only by onEvent, together with the cause text; onClick refuses to submit while that text
	 * is empty, which is what keeps doSubmitPost from reading refundVo.id before a reason was
	 * picked.
	 */
	private RefundVo refundVo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_apply_refund, "申请退款");
		// Registered here and unregistered in onDestroy, so onEvent receives reason picks for the
		// whole life of the screen.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Under greenrobot EventBus, a public method named onEvent is called for each posted event of
	 * its parameter type; here that is the reason chosen in RefundDialog.
	 */
	public void onEvent(RefundDialogEventBus eventBus) {
		refundVo = eventBus.refundVo;
		mTvCause.setText(refundVo.name);
	}

	@Override
	protected void initView() {
		setOnClickListeners(this, mLlCause, mBtnApply);
		rvList.setLayoutManager(new LinearLayoutManager(mContext));
		// Starts with no data; getHttpData fills mData from the order's goods list and then
		// notifies the adapter.
		adapter = new ServiceApplyRefundAdapter(mContext, null,
				R.layout.item_apply_refund);
		rvList.setAdapter(adapter);
		initGridViewDate();
		getHttpData();
	}

	private void initGridViewDate() {

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SingleClick
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The last cell is the add cell and opens the picker, limited to three photos with
				// the camera shown; any other cell opens the pager at that index. Both use request
				// code 201, so onActivityResult replaces imagePaths with the "SELECTED_PHOTOS"
				// list from either screen.
				if (position == gridAdapter.getMaxPosition() - 1) {
					Intent intent = new Intent(mContext,
							PhotoPickerActivity.class);
					PhotoPickerIntent.setPhotoCount(intent, 3);
					PhotoPickerIntent.setShowCamera(intent, true);
					startActivityForResult(intent, 201);
				} else {
					Intent intent = new Intent(mContext,
							PhotoPagerActivity.class);
					intent.putExtra("current_item", position);
					intent.putExtra("photos", imagePaths);
					startActivityForResult(intent, 201);
				}
			}
		});
		// The adapter is handed the same imagePaths list that onActivityResult refills before
		// notifying it.
		gridAdapter = new ApplyRefundPhotoAdapter(mContext, imagePaths, 3);
		gridView.setAdapter(gridAdapter);
	}

	private void getHttpData() {
		LoadingDialog.showLoadingDialog(mContext);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", AppConfig.userVo.token);
		params.put("orderId", getIntent().getStringExtra("orderId"));

		EasyHttp.doPost(mContext, ServerURL.SERVICE_ORDER_INFO, params, null,
				OrderInfo.class, false,
				new EasyHttp.OnEasyHttpDoneListener<OrderInfo>() {

					@Override
					public void onEasyHttpSuccess(ResultBean<OrderInfo> result) {
						LoadingDialog.dismissLoadingDialog();
						// With no data the screen closes. A network failure only shows a toast and
						// leaves orderInfo null, which onClick checks before submitting.
						if (result.data != null) {
							orderInfo = result.data;
							mTvServiceName.setText(orderInfo.storeName);
							tv_refund_money.setText(orderInfo.orderPrice+"");
							adapter.mData = orderInfo.goodsList;
							adapter.notifyDataSetChanged();
						} else {
							ToastUtil.showToastOnce(mContext, "获取订单信息失败!");
							finish();
						}
					}

					@Override
					public void onEasyHttpFailure(int errCode, String message) {
						LoadingDialog.dismissLoadingDialog();
						ToastUtil.showToastDefault(mContext, message);
					}
				});

	}

	@Override
	@SingleClick
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_apply_refund_cause:
			// The five fixed reasons are rebuilt on every tap and passed to the dialog.
			setSelectData();
			new RefundDialog(mContext, refundVos).show();
			break;
		case R.id.btn_apply_refund_apply:
			// Checks run in this order: reason, then amount, then loaded order. The first one that
			// fails shows its toast and stops.
			if (TextUtils.isEmpty(mTvCause.getText().toString())) {
				ToastUtil.showToastDefault(mContext, "请选择退款原因");
				return;
			}
			if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
				ToastUtil.showToastDefault(mContext, "请输入退款金额");
				return;
			}
			if (orderInfo == null) {
				ToastUtil.showToastDefault(mContext, "获取订单信息失败!");
				return;
			}
			submitApply();
			break;
		}
	}

	private void submitApply() {
		// Cleared so the count of uploaded URLs starts from zero on each submit, since the upload
		// callbacks compare that count with imagePaths.size().
		imageHttpsPaths.clear();
		// 如果没有照片,直接调申请接口
		if (imagePaths.isEmpty()) {
			doSubmitPost();
		} else {
			// Uploads run side by side. With three photos, doSubmitPost fires in whichever
			// callback brings imageHttpsPaths to three, so the URLs are stored in completion
			// order, not in imagePaths order.
			for (String temp : imagePaths) {
				upDatePhoto(temp);
			}
		}
	}

	private void doSubmitPost() {
		ReturnRequest request = new ReturnRequest();
		request.orderId = orderInfo.orderId;
		request.returnType = 2;
		request.returnReason = refundVo.id;
		request.returnDescription = mEdtRemark.getText().toString();
		// onClick has already rejected an empty amount before this parse.
		request.returnAmount = Double.parseDouble(mEdtMoney.getText()
				.toString());
		request.proofPicUrl = imageHttpsPaths;
		List<ReturnItem> returnGoods = new ArrayList<>();
		// Every order line goes in with its full goodsNum as the count, so the request covers all
		// goods of the order.
		for (int i = 0; i < orderInfo.goodsList.size(); i++) {
			ReturnItem item = new ReturnItem();
			item.count = orderInfo.goodsList.get(i).goodsNum;
			item.orderLineId = orderInfo.goodsList.get(i).orderLineId;
			returnGoods.add(item);
		}
		request.returnGoods = returnGoods;

		// The request is serialized with fastjson and sent as the "data" form field next to the
		// token.
		String res = JSON.toJSONString(request);

		LoadingDialog.showLoadingDialog(mContext);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", AppConfig.userVo.token);
		params.put("data", res);

		EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_CREATE, params, null,
				null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {

					@Override
					public void onEasyHttpSuccess(ResultBean<Object> result) {
						LoadingDialog.dismissLoadingDialog();
						ToastUtil.showToastDefault(mContext, "提交申请");
						// 刷新列表
						EventBus.getDefault().post(
								new RefreshServiceOrderListEvent(2));
						finish();
					}

					@Override
					public void onEasyHttpFailure(int errCode, String message) {
						LoadingDialog.dismissLoadingDialog();
						ToastUtil.showToastOnce(mContext, message);

					}
				});
	}

	ApplyRefundPhotoAdapter gridAdapter;
	final ArrayList<String> imagePaths = new ArrayList<>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only successful results are handled, and super.onActivityResult is called only in that
		// case.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 201) {
				imagePaths.clear();
				imageHttpsPaths.clear();
				try {
					imagePaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
				} catch (Exception e) {
					e.printStackTrace();
					// If the extra is missing or reading it throws, the grid is left with no
					// photos.
					imagePaths.clear();
				}
				gridAdapter.setMaxCount(3);
				gridAdapter.notifyDataSetChanged();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void upDatePhoto(final String path) {
		LoadingDialog.showLoadingDialog(mContext);
		Map<String, File> files = new HashMap<>();
		// Each upload is a multipart post with one file under the "photoFile" key.
		files.put("photoFile", new File(path));
		EasyHttp.doPost(mContext, ServerURL.UP_IMAGE, null, files,
				Object.class, false,
				new EasyHttp.OnEasyHttpDoneListener<String>() {

					@Override
					public void onEasyHttpSuccess(ResultBean<String> result) {
						LoadingDialog.dismissLoadingDialog();
						// result.data is taken as the uploaded photo's URL. The request is posted
						// only when this count reaches the number of selected photos.
						imageHttpsPaths.add(result.data);
						if (imageHttpsPaths.size() == imagePaths.size()) {
							doSubmitPost();
						}
					}

					@Override
					public void onEasyHttpFailure(int errCode, String message) {
						// A failed upload never adds a URL, so the count can't reach the total and
						// the request is not posted.
						ToastUtil.showToastDefault(mContext, message);
						LoadingDialog.dismissLoadingDialog();
					}
				});
	}

	/**
	 * The ids 31, 32, 33, 34 and 50 are sent as returnReason, and the names are what the dialog
	 * and the cause text show.
	 */
	private void setSelectData() {
		refundVos = new ArrayList<>();
		RefundVo refundVo1 = new RefundVo();
		refundVo1.id = 31;
		refundVo1.name = "服务与描述不符";
		refundVos.add(refundVo1);

		RefundVo refundVo2 = new RefundVo();
		refundVo2.id = 32;
		refundVo2.name = "未按约定时间服务";
		refundVos.add(refundVo2);

		RefundVo refundVo3 = new RefundVo();
		refundVo3.id = 33;
		refundVo3.name = "卖家要求加价";
		refundVos.add(refundVo3);

		RefundVo refundVo4 = new RefundVo();
		refundVo4.id = 34;
		refundVo4.name = "协商一致退款";
		refundVos.add(refundVo4);

		RefundVo refundVo5 = new RefundVo();
		refundVo5.id = 50;
		refundVo5.name = "其他";
		refundVos.add(refundVo5);
	}

	private List<RefundVo> refundVos;
	private final ArrayList<String> imageHttpsPaths = new ArrayList<>();
}
