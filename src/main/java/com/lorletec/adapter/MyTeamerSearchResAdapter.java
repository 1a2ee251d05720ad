/*
 * Shows people found by a search (MyTeamerSearchBean) with car type, plate and name, each row
 * carrying an add icon. A tap on the icon passes through onClick and SingleClickAspect to
 * handleClick, which reads the bean from the icon's tag and calls initData. initData posts a
 * "send_invition" request built from the user id and password kept in MyApplication and the bean's
 * fleet, invitee, cooperative nature and vehicle values. The JSON reply is read when it arrives:
 * state 0 shows a success toast, any other state shows the reply's info text.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.MyTeamerSearchBean;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;
import com.lorletec.viewholder.MyOwnViewHolder;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamerSearchResAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Context mcontext;
	private ArrayList<MyTeamerSearchBean> list;
	private  String fleet_id;

	public MyTeamerSearchResAdapter(Context context) {

		this.mcontext = context;
	}

	@Override
	public int getCount() {
		// Requires a non-null list from setList before the adapter is attached.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyOwnViewHolder holder = null;
		// Text views are looked up once per new row and cached in the holder kept as the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.item_myteamer_searchres, null);
			holder = new MyOwnViewHolder();
			holder.tv1 = (TextView) convertView
					.findViewById(R.id.myteamer_search_txt_cartype);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.myteamer_search_txt_carlabel);
			holder.tv3 = (TextView) convertView
					.findViewById(R.id.myteamer_search_txt_name);
			convertView.setTag(holder);

		} else {
			holder = (MyOwnViewHolder) convertView.getTag();
		}
		// The add icon is looked up on every bind, not cached, and its tag is the bean itself
		// rather than a position, so the click handler gets the entry directly.
		ImageView myteamer_search_addimg = (ImageView) convertView
				.findViewById(R.id.myteamer_search_addimg);
		myteamer_search_addimg.setOnClickListener(this);
		myteamer_search_addimg.setTag(list.get(position));

		holder.tv1
				.setText(list.get(position).getMyteamer_search_txt_cartype());
		holder.tv2.setText(
				list.get(position).getMyteamer_search_txt_carlabel());
		holder.tv3.setText(list.get(position).getMyteamer_search_txt_name());

		return convertView;
	}

	public ArrayList<MyTeamerSearchBean> getList() {

		return list;
	}

	public void setList(ArrayList<MyTeamerSearchBean> list) {

		this.list = list;
	}
	/**
	 * Describes onClick's signature once at class load; each click then builds only its own
	 * JoinPoint.
	 */
	private static JoinPoint.StaticPart joinPointStaticPart;
	static{
		Factory factory=new Factory("MyTeamerSearchResAdapter.java",MyTeamerSearchResAdapter.class);
		joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
				"com.lorletec.adapter.MyTeamerSearchResAdapter", "android.view.View",
				"v", "", "void"), 88);
	}
	@Override
	public void onClick(View v) {
		try {
			// The click body runs through SingleClickAspect's around advice
			JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this,v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] os = new Object[]{this,v,point};
			// The closure carries this adapter, the view and the join point into the aspect.
			aspect.onClickLitener(new MyTeamerSearchResClickClosure(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			// Any throwable, checked or not, leaves onClick unchanged.
			throw rethrow(t);
		}
	}
	
	/**
	 * Only the add icon has this listener, so its tag is always a MyTeamerSearchBean set by
	 * getView.
	 */
	static final void handleClick(MyTeamerSearchResAdapter myTeamerSearchResAdapter,View v,JoinPoint point){
		MyTeamerSearchBean teamerSearchBean = (MyTeamerSearchBean) v.getTag();
		myTeamerSearchResAdapter.initData(teamerSearchBean);
	}
	
	/**
	 * The request runs asynchronously; this method returns at once and the outcome is handled in
	 * the callback below.
	 */
	private void initData(MyTeamerSearchBean teamerSearchBean) {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("fleet_id", teamerSearchBean.getFleetid());
		params.put("invite_to_user_id", teamerSearchBean.getInvite_to_user_id());
		params.put("cooperative_nature", teamerSearchBean.getCooperative_nature());
		params.put("vehicle_id", teamerSearchBean.getCarid());
		HttpUtils.postAsyncHttpNotice("send_invition", params, new CallBack(
				mcontext) {
			// onStart, onFailure and refreshData only defer to CallBack's own handling.
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				JSONObject jsonobject;
				try {
					// A reply without a numeric "state", or a failing state with no "info", throws
					// JSONException, which is only printed, so no toast appears. For example
					// {"state":0} shows the success toast and {"state":1,"info":"full"} shows
					// "full".
					jsonobject = new JSONObject(t.toString());
					int state = jsonobject.getInt("state");
					if (state == 0) {
						Toast.makeText(MyTeamerSearchResAdapter.this.mcontext, "邀请成功！", Toast.LENGTH_SHORT).show();
						return;
					} else {
						Toast.makeText(MyTeamerSearchResAdapter.this.mcontext, jsonobject.getString("info"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void refreshData() {
				super.refreshData();
			}
		});
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased cast throws the original object; the return type only lets callers write
		// throw rethrow(t).
		throw (T) thrown;
	}
}
