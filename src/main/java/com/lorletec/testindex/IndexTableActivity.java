/*
 * Shows a home-screen grid of feature tiles whose set depends on the stored user role, and lets
 * the title text open a login screen that can switch that set. Each role has a names array and an
 * icon array that line up index by index. The chosen pair sits at index 0 of liststring and
 * listint, and both the adapter and ItemClickListener read it by grid position. initView picks the
 * pair from the "userrole" setting before binding the grid, and onActivityResult picks it again
 * after login and refreshes the adapter.
 */
package com.lorletec.testindex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.MapUtil;

import java.util.ArrayList;

public class IndexTableActivity extends BaseActivity {
	private String[] names = { "班车", "发布班车", "我发布的班车", "车辆体检", "车辆定位", "警报信息", "顺风车",
			"我的车辆", "物流配载", "我发布的物流", "我发布的顺风车", "创建临时车队", "申请邀请信息", "我的车队", "我要出车",
			"我要派工", "车队司机管理", "任务中心", "我的任务", "行车报告" };
	private TextView indextable_title_txt;
	/**
	 * Request code for the login screen; onActivityResult only acts on results that carry this
	 * code.
	 */
	private int LOGIN_INFO = 0x00;
	private Myadapter adapter;
	private GridView indextable_gv;
	/**
	 * Index 0 holds the names array for the current role, and readers only ever use get(0), so a
	 * refill clears the list before adding the new array.
	 */
	private ArrayList<String[]> liststring = new ArrayList<String[]>();
	/**
	 * Package-visible so ItemClickListener can read the tapped tile's icon id by position; its
	 * index 0 must stay paired with liststring's index 0.
	 */
	ArrayList<int[]> listint = new ArrayList<int[]>();

	/**
	 * Tile set for role "0", and for any other role value initView meets (its final else branch).
	 */
	private String[] names4 = { "班车", "发布班车", "我发布的班车", "车辆体检", "车辆定位", "警报信息", "顺风车",
			"我的车辆", "物流配载", "我发布的物流", "我发布的顺风车", "创建临时车队", "申请邀请信息", "我的车队",
			"行车报告" };
	/**
	 * Tile set for role "1".
	 */
	private String[] names3 = { "班车", "发布班车", "我发布的班车", "车辆体检", "车辆定位", "警报信息", "顺风车",
			"我的车辆", "物流配载", "我发布的物流", "我发布的顺风车", "创建临时车队", "申请邀请信息", "我的车队", "我要出车",
			"我的任务", "行车报告" };
	/**
	 * Tile set for role "2".
	 */
	private String[] names2 = { "班车", "发布班车", "我发布的班车", "车辆体检", "车辆定位", "警报信息", "我的车辆", "申请邀请信息",
			"我的车队", "我要派工", "车队司机管理", "任务中心", "行车报告" };
	/**
	 * Icon ids run parallel to the labels, e.g. names2[9] "我要派工" pairs with icos2[9] indexico16.
	 * ItemClickListener picks the target screen from this icon id, not from the label.
	 */
	private int[] icos = { R.drawable.indexico1, R.drawable.indexico2,
			R.drawable.indexico3, R.drawable.indexico4, R.drawable.indexico5,
			R.drawable.indexico6, R.drawable.indexico7, R.drawable.indexico8,
			R.drawable.indexico9, R.drawable.indexico11, R.drawable.indexico21,
			R.drawable.indexico22, R.drawable.indexico13,
			R.drawable.indexico14, R.drawable.indexico15,
			R.drawable.indexico16, R.drawable.indexico17,
			R.drawable.indexico18, R.drawable.indexico19, R.drawable.indexico20 };
	private int[] icos4 = { R.drawable.indexico1, R.drawable.indexico2,
			R.drawable.indexico3, R.drawable.indexico4, R.drawable.indexico5,
			R.drawable.indexico6, R.drawable.indexico7, R.drawable.indexico8,
			R.drawable.indexico9, R.drawable.indexico11, R.drawable.indexico21,
			R.drawable.indexico22, R.drawable.indexico13,
			R.drawable.indexico14, R.drawable.indexico20 };
	private int[] icos3 = { R.drawable.indexico1, R.drawable.indexico2,
			R.drawable.indexico3, R.drawable.indexico4, R.drawable.indexico5,
			R.drawable.indexico6, R.drawable.indexico7, R.drawable.indexico8,
			R.drawable.indexico9, R.drawable.indexico11, R.drawable.indexico21,
			R.drawable.indexico22, R.drawable.indexico13,
			R.drawable.indexico14, R.drawable.indexico15,
			R.drawable.indexico19, R.drawable.indexico20 };
	private int[] icos2 = { R.drawable.indexico1, R.drawable.indexico2,
			R.drawable.indexico3, R.drawable.indexico4, R.drawable.indexico5,
			R.drawable.indexico6, R.drawable.indexico8, R.drawable.indexico13,
			R.drawable.indexico14, R.drawable.indexico16,
			R.drawable.indexico17, R.drawable.indexico18, R.drawable.indexico20 };

	@Override
	public void widgetClick(View v) {
		Intent intent = new Intent();
		// Only the title text is handled; it opens LoginApp for a result so the grid and title can
		// be updated when it returns.
		if (v.getId() == R.id.indextable_title_txt) {
			intent.setClass(IndexTableActivity.this, LoginApp.class);
			startActivityForResult(intent, LOGIN_INFO);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without a data intent is ignored, so the current title and tiles stay as they
		// are.
		if (data != null) {
			if (requestCode == LOGIN_INFO) {
				// The returned role "2", "1" or "0" selects the admin, fleet-member or member
				// title prefix and tile set; any other value changes nothing.
				String user_role = data.getExtras().getString("user_role");
				data.getExtras().getString("userid");
				String fullname = data.getExtras().getString("fullname");
				if (user_role.equals("2")) {
					indextable_title_txt.setText("管理员，" + fullname);
					// Builds the adapter only if none exists yet; after initView it always exists,
					// so the else branch is the usual path.
					if (adapter == null) {
						adapter = new Myadapter();
						liststring.add(names2);
						listint.add(icos2);
						indextable_gv.setAdapter(adapter);
					} else {
						// The tiles are swapped only when the stored "userrole" setting also
						// matches the returned role. For example, if "2" is returned while the
						// setting still says "0", the title becomes 管理员 but the member tiles stay.
						if (MyApplication.getString("userrole").equals("2")) {
							liststring.clear();
							listint.clear();
							liststring.add(names2);
							listint.add(icos2);
							// Makes the GridView call getCount and getView again, so it reads the
							// arrays that were just swapped in.
							adapter.notifyDataSetChanged();
						}
					}

				} else if (user_role.equals("1")) {
					indextable_title_txt.setText("车队会员，" + fullname);
					if (adapter == null) {
						adapter = new Myadapter();
						liststring.add(names3);
						listint.add(icos3);
						indextable_gv.setAdapter(adapter);
					} else {
						if (MyApplication.getString("userrole").equals("1")) {
							liststring.clear();
							listint.clear();
							liststring.add(names3);
							listint.add(icos3);
							adapter.notifyDataSetChanged();
						}
					}

				} else if (user_role.equals("0")) {
					indextable_title_txt.setText("会员，" + fullname);
					if (adapter == null) {
						adapter = new Myadapter();
						liststring.add(names4);
						listint.add(icos4);
						indextable_gv.setAdapter(adapter);
					} else {
						if (MyApplication.getString("userrole").equals("0")) {
							liststring.clear();
							listint.clear();
							liststring.add(names4);
							listint.add(icos4);
							adapter.notifyDataSetChanged();
						}
					}

				}
			}
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_index_table;
	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public void initView(View view) {
		// 初始化地图定位
		new MapUtil(IndexTableActivity.this);
		// The tile set is chosen from the stored role before the adapter is attached, because
		// getCount reads liststring.get(0) and would fail on an empty list.
		if (MyApplication.getString("userrole").equals("2")) {
			liststring.clear();
			listint.clear();
			liststring.add(names2);
			listint.add(icos2);
		} else if (MyApplication.getString("userrole").equals("1")) {
			liststring.clear();
			listint.clear();
			liststring.add(names3);
			listint.add(icos3);
		} else if (MyApplication.getString("userrole").equals("0")) {
			liststring.clear();
			listint.clear();
			liststring.add(names4);
			listint.add(icos4);
		} else {
			liststring.clear();
			listint.clear();
			liststring.add(names4);
			listint.add(icos4);
		}
		adapter = new Myadapter();
		indextable_gv = (GridView) view.findViewById(R.id.indextable_gv);
		indextable_gv.setAdapter(adapter);
		setSteepStatusBar(true);
		// The listener keeps a reference to this activity so it can read listint and start the
		// chosen screen.
		indextable_gv.setOnItemClickListener(new ItemClickListener(this));
		indextable_title_txt = (TextView) view
				.findViewById(R.id.indextable_title_txt);
		// 判断权限设置车主信息
		if (MyApplication.getString("userrole").equals("2")) {
			indextable_title_txt.setText("管理员，"
					+ MyApplication.getString("username"));
		} else if (MyApplication.getString("userrole").equals("1")) {
			indextable_title_txt.setText("车队会员，"
					+ MyApplication.getString("username"));
		} else if (MyApplication.getString("userrole").equals("0")) {
			indextable_title_txt.setText("会员，"
					+ MyApplication.getString("username"));
		}
		indextable_title_txt.setOnClickListener(this);
		
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void doBusiness(Context mContext) {
	}

	/**
	 * Builds one tile per entry of the current names array; getItem returns null, so callers index
	 * the arrays by position instead.
	 */
	private class Myadapter extends BaseAdapter {
		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater mInflater = LayoutInflater.from(IndexTableActivity.this); // 等价为activity.getLayoutInflater
			View itemView = mInflater.inflate(R.layout.item_index_table, null);
			// 获取控件对象
			TextView imageview = (TextView) itemView
					.findViewById(R.id.index_table_text);
			ImageView image = (ImageView) itemView
					.findViewById(R.id.index_table_image);

			// 设置控件的数据
			imageview.setText(liststring.get(0)[position]);
			image.setImageResource(listint.get(0)[position]);
			return itemView;
		}

		@Override
		public int getCount() {
			// The count comes from the names array alone; the icon array at listint.get(0) must be
			// at least this long or getView fails.
			return liststring.get(0).length;
		}

	}
}
