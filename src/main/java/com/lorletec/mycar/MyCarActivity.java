/*
 * Drives a two-tab listing screen: a driver tab and a sitter tab, each backed by a MyFragment,
 * plus a bar with three dropdown popups for a free-form filter, a time window and a distance
 * range. initView looks up the views, adds both fragments with the driver one visible, registers
 * this activity for clicks and builds the popups once. widgetClick then routes clicks by view id.
 * The isdriver flag, set by the tab clicks, decides which add form and which search type open.
 * Opening the time or distance popup rebuilds its fixed list and highlights the entry matching the
 * bar text through the shared sel field, and the popups close through initQuickSel, which also
 * restores the bar's arrows and colours.
 */
package com.lorletec.mycar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorletec.adapter.PoplistAdapter;
import com.lorletec.bean.MyCarPopXl;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.search.SearchActivity;
import com.lorletec.utils.MapUtil;

import java.util.ArrayList;

public class MyCarActivity extends BaseActivity {

	/**
	 * Points at the close area of whichever time or distance popup was opened last; widgetClick
	 * reassigns it on each open.
	 */
	private LinearLayout left_room_popwindow;
	private LinearLayout mycar_shaixuan_buju;
	
	private TextView txt_mycar_sitter;
	private TextView txt_mycar_driver;
	private TextView mycar_sitter_btn;

	private LinearLayout mycar_txt_dis_lo;
	private LinearLayout mycar_txt_time_lo;
	private ScrollView scrollview;
	TextView txt_dis;
	TextView txt_time;
	private TextView txt_sel;
	private ImageView title_ss;
	private PoplistAdapter pa;



	/**
	 * 筛选弹窗
	 */
	private LinearLayout mycar_shaixuan_bj;
	private PopupWindow popupWindowsx;
	private PopupWindow popupWindowsj;
	private PopupWindow popupWindowjl;
	/**
	 * The time and distance views come from the same layout inflated twice in initView, so each
	 * popup owns separate widgets.
	 */
	private View popupWindow_viewsx;
	private View popupWindow_viewtime;
	private View popupWindow_viewdis;

	/**
	 * Reassigned to the list inside the time or distance popup each time one opens; the bind
	 * methods set their adapter on whatever it points at, so it must be assigned before they run.
	 */
	private ListView listview;
	/**
	 * Shared by the time and distance lists. It must be set before a list is bound, because the
	 * adapter only reads it at bind time. Each popup starts it from the first entry before matching its
	 * label.
	 */
	int sel = 0;// 当前选中的列表条目

	/**
	 * Time labels, rebuilt on every open of the time popup; the label match in widgetClick reads
	 * the list built by the previous open, before that rebuild.
	 */
	ArrayList<MyCarPopXl> list;
	/**
	 * Distance labels, handled the same way as the time list.
	 */
	ArrayList<MyCarPopXl> list2;

	/**
	 * MyFragment(0) is shown under the sitter tab and MyFragment(1) under the driver tab.
	 */
	MyFragment fragment_mycar;
	MyFragment fragment_mycar2;

	Boolean isdriver = true;// 当判断为true的时候，是司机搜索，反之，是车主搜索

	private EditText pop_edittitle1;
	private EditText pop_edittitle2;
	private EditText pop_edittitle3;
	private EditText pop_edittitle4;
	private TextView pop_mycar_resetnumber;
	private LinearLayout popwindow_shaixuan_leftroom;
	private ImageView mycar_img_dis;
	private ImageView mycar_img_sj;
	private ImageView imageview; // 上下箭头按钮

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mycar;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		openProgress();
		txt_mycar_sitter = (TextView) view.findViewById(R.id.txt_mycar_sitter);
		txt_mycar_driver = (TextView) view.findViewById(R.id.txt_mycar_driver);
		mycar_sitter_btn = (TextView) view.findViewById(R.id.mycar_sitter_btn);

		txt_time = (TextView) view.findViewById(R.id.mycar_txt_time);
		txt_dis = (TextView) view.findViewById(R.id.mycar_txt_dis);
		txt_sel = (TextView) view.findViewById(R.id.mycar_txt_sel);
		imageview = (ImageView) view.findViewById(R.id.mycar_txt_sel_img);
		mycar_img_dis = (ImageView) view
				.findViewById(R.id.mycar_img_dis);
		mycar_img_sj = (ImageView) view
				.findViewById(R.id.mycar_img_sj);

		mycar_shaixuan_buju = (LinearLayout) findViewById(R.id.mycar_shaixuan_buju);
		mycar_shaixuan_bj = (LinearLayout) findViewById(R.id.mycar_shaixuan_bj);
		mycar_txt_dis_lo = (LinearLayout) findViewById(R.id.mycar_txt_dis_lo);
		mycar_txt_time_lo = (LinearLayout) findViewById(R.id.mycar_txt_time_lo);



		fragment_mycar = new MyFragment(0);
		fragment_mycar2 = new MyFragment(1);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Both fragments go into the same container once and are afterwards only hidden or shown,
		// so tab clicks swap visibility without adding them again.
		transaction.add(R.id.mycar_frafment, fragment_mycar2);
		transaction.add(R.id.mycar_frafment, fragment_mycar);
		// The driver fragment starts visible, matching the initial true of isdriver.
		transaction.show(fragment_mycar2).hide(fragment_mycar);
		transaction.commit();

		txt_mycar_sitter.setOnClickListener(this);
		txt_mycar_driver.setOnClickListener(this);
		mycar_sitter_btn.setOnClickListener(this);
		mycar_shaixuan_bj.setOnClickListener(this);
		mycar_txt_dis_lo.setOnClickListener(this);
		mycar_txt_time_lo.setOnClickListener(this);


		// 筛选弹出窗口初始化
		popupWindow_viewsx = getLayoutInflater().inflate(
				R.layout.activity_popwindow_sx, null);
		// Each popup is built once here and reused on every open; widgetClick sets its flags and
		// dismiss listener each time it shows one.
		popupWindowsx = new PopupWindow(popupWindow_viewsx, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		//筛选（时间）弹出窗口初始化
		popupWindow_viewtime = getLayoutInflater().inflate(
				R.layout.activity_popwindow_sj, null);
		popupWindowsj = new PopupWindow(popupWindow_viewtime, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		//筛选（距离）弹出窗口初始化
		popupWindow_viewdis = getLayoutInflater().inflate(
				R.layout.activity_popwindow_sj, null);
		popupWindowjl = new PopupWindow(popupWindow_viewdis, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);



		title_ss = (ImageView) findViewById(R.id.title_ss);
		title_ss.setOnClickListener(this);

	}

	@Override
	public void doBusiness(Context mContext) {
		// The MapUtil instance is not kept; only its constructor runs with this activity.
		new MapUtil(this);
	}

	@Override
	public void widgetClick(View v) {
		// A transaction is begun for every click but committed only in the two tab branches.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		int id = v.getId();
		// Sitter tab: swaps the two tabs' colours and backgrounds, shows the sitter fragment and
		// clears isdriver so later add and search clicks use the sitter variants.
		if (id == R.id.txt_mycar_sitter) {
			txt_mycar_sitter.setTextColor(getResources().getColor(
					R.color.theme_blue));
			txt_mycar_sitter.setBackground(getResources().getDrawable(
					R.drawable.xxk_right_un));
			txt_mycar_driver.setTextColor(getResources().getColor(
					R.color.white));
			txt_mycar_driver.setBackground(getResources().getDrawable(
					R.drawable.xxk_left));
			transaction.hide(fragment_mycar2);
			transaction.show(fragment_mycar);
			transaction.commit();
			isdriver = false;
		} else if (id == R.id.txt_mycar_driver) {
			txt_mycar_driver.setTextColor(getResources().getColor(
					R.color.theme_blue));
			txt_mycar_driver.setBackground(getResources().getDrawable(
					R.drawable.xxk_left_un));
			txt_mycar_sitter.setTextColor(getResources().getColor(
					R.color.white));
			txt_mycar_sitter.setBackground(getResources().getDrawable(
					R.drawable.xxk_right));
			transaction.hide(fragment_mycar);
			transaction.show(fragment_mycar2);
			transaction.commit();
			isdriver = true;
		} else if (id == R.id.mycar_sitter_btn) {
			Intent it = new Intent();
			// With isdriver false this opens the sitter form, otherwise the driver form; since
			// isdriver starts true, the driver form opens before any tab click.
			if (isdriver == false) {
				it.setClass(MyCarActivity.this,
						MyCarActivity_addform_sitter.class);
			} else if (isdriver == true) {
				it.setClass(MyCarActivity.this,
						MyCarActivity_addform_driver.class);
			}
			startActivity(it);
		} else if (id == R.id.mycar_shaixuan_bj) {
			// 筛选按钮
			popupWindowsx.setOutsideTouchable(true);
			// The background drawable together with outside-touchable and focusable lets a touch
			// outside or the back key close the popup, which fires the dismiss listener and
			// restores the bar through initQuickSel.
			popupWindowsx.setBackgroundDrawable(new BitmapDrawable());
			popupWindowsx.setFocusable(true);
			popupWindowsx.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					initQuickSel();
				}
			});
			popupWindowsx.setAnimationStyle(R.style.popshow);
			popupWindowsx.showAsDropDown(mycar_shaixuan_buju);
			imageview.setBackgroundResource(R.drawable.sx_shang);
			txt_sel.setTextColor(getResources().getColor(R.color.theme_blue));
			// The lookups run on every open but return the same widgets each time, because the
			// popup view was inflated only once.
			final TextView popWc = (TextView) popupWindow_viewsx
					.findViewById(R.id.mycar_pop_wc);

			pop_edittitle1 = (EditText) popupWindow_viewsx
					.findViewById(R.id.pop_edittitle1);
			pop_edittitle2 = (EditText) popupWindow_viewsx
					.findViewById(R.id.pop_edittitle2);
			pop_edittitle3 = (EditText) popupWindow_viewsx
					.findViewById(R.id.pop_edittitle3);
			pop_edittitle4 = (EditText) popupWindow_viewsx
					.findViewById(R.id.pop_edittitle4);
			pop_mycar_resetnumber = (TextView) popupWindow_viewsx
					.findViewById(R.id.pop_mycar_resetnumber);
			popwindow_shaixuan_leftroom = (LinearLayout) popupWindow_viewsx
					.findViewById(R.id.popwindow_shaixuan_leftroom);


			// Clicks inside the popup come back to widgetClick, where the finish, reset and
			// close-area ids have their own branches.
			pop_mycar_resetnumber.setOnClickListener(this);
			popwindow_shaixuan_leftroom.setOnClickListener(this);
			popWc.setOnClickListener(this);
		} else if (id == R.id.mycar_txt_dis_lo) {
			// 距离按钮
			popupWindowjl.setOutsideTouchable(true);
			popupWindowjl.setBackgroundDrawable(new BitmapDrawable());
			popupWindowjl.setFocusable(true);
			popupWindowjl.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					initQuickSel();
				}
			});
			popupWindowjl.setAnimationStyle(R.style.popshow);
			popupWindowjl.showAsDropDown(mycar_shaixuan_buju);
			// Example: if the bar reads 1KM内, the loop finds it at index 2 of 全部, 0.5KM内, 1KM内,
			// 2KM内 and sel becomes 2; if nothing matches, sel stays 0, the 全部 entry. The loop
			// keeps the last match.
			sel = 0;
			if(!txt_dis.getText().toString().equals("距离")){
				for (int i = 0; i < list2.size(); i++) {
					if (txt_dis.getText().toString()
							.equals(list2.get(i).getPop_xl_txt())) {
						sel = i;
					}
				}
			}
			mycar_img_dis.setBackgroundResource(R.drawable.sx_shang);
			txt_dis.setTextColor(getResources().getColor(R.color.theme_blue));
			listview = (ListView) popupWindow_viewdis
					.findViewById(R.id.pop_xl_listview);
			left_room_popwindow = (LinearLayout) popupWindow_viewdis
					.findViewById(R.id.left_room_popwindow);
			// Rebuilds list2 and a new adapter carrying the index found above.
			bindListViewDataDistance();
			left_room_popwindow.setOnClickListener(this);
			listview.setOnItemClickListener(new DistanceItemClickListener(this));
		} else if (id == R.id.mycar_txt_time_lo) {
			// 时间按钮
			popupWindowsj.setOutsideTouchable(true);
			popupWindowsj.setBackgroundDrawable(new BitmapDrawable());
			popupWindowsj.setFocusable(true);
			popupWindowsj.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					initQuickSel();
				}
			});
			popupWindowsj.setAnimationStyle(R.style.popshow);
			popupWindowsj.showAsDropDown(mycar_shaixuan_buju);
			// Same matching as the distance branch; for example a bar reading 2小时内 sits at index 3
			// of the time list, so sel becomes 3.
			sel = 0;
			if(!txt_time.getText().toString().equals("时间")){
				for (int i = 0; i < list.size(); i++) {
					if (txt_time.getText().toString()
							.equals(list.get(i).getPop_xl_txt())) {
						sel = i;
					}
				}
			}
			mycar_img_sj.setBackgroundResource(R.drawable.sx_shang);
			txt_time.setTextColor(getResources().getColor(R.color.theme_blue));
			// 控件
			listview = (ListView) popupWindow_viewtime
					.findViewById(R.id.pop_xl_listview);
			left_room_popwindow = (LinearLayout) popupWindow_viewtime
					.findViewById(R.id.left_room_popwindow);
			left_room_popwindow.setOnClickListener(this);
			bindListviewDatatime();
			listview.setOnItemClickListener(new TimeItemClickListener(this));
		// 筛选弹窗区域
		} else if (id == R.id.mycar_pop_wc) {		//点击取消
			initQuickSel();
		} else if (id == R.id.pop_mycar_resetnumber) {		//点击重置
			// Reset only clears the four fields; the popup stays open.
			pop_edittitle1.setText("");
			pop_edittitle2.setText("");
			pop_edittitle3.setText("");
			pop_edittitle4.setText("");
		} else if (id == R.id.left_room_popwindow) {		//点击左上角
			initQuickSel();
		} else if (id == R.id.popwindow_shaixuan_leftroom) {		//点击页面关闭筛选窗口
			initQuickSel();
		} else if (id == R.id.title_ss) {// 定义搜索按钮
			Intent it2 = new Intent(MyCarActivity.this,
					SearchActivity.class);
			// searchtype is 0 while the driver tab is active and 1 otherwise.
			if (isdriver) {
				it2.putExtra("searchtype", 0);
			} else {
				it2.putExtra("searchtype", 1);
			}
			startActivity(it2);
		}
	}
	//	筛选弹窗
	final void initQuickSel() {
		// Closes all three popups whichever one is open; dismissing a shown popup fires its
		// listener, which calls this method again, and that second pass only restyles the bar.
		popupWindowsx.dismiss();
		popupWindowsj.dismiss();
		popupWindowjl.dismiss();
		// Returns all three arrows to the down image and labels to black, undoing what widgetClick
		// sets when a popup opens.
		imageview.setBackgroundResource(R.drawable.sx_xia);
		txt_sel.setTextColor(getResources().getColor(R.color.black));
		mycar_img_sj.setBackgroundResource(R.drawable.sx_xia);
		txt_time.setTextColor(getResources().getColor(R.color.black));
		mycar_img_dis.setBackgroundResource(R.drawable.sx_xia);
		txt_dis.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * Maps a time label to a code: 半小时内 gives 3, 1小时内 gives 2, 2小时内 gives 1, and any other text,
	 * 全部 included, gives 0, so shorter windows get larger codes. s must not be null, since equals
	 * is called on it.
	 */
	final String chooseTime(String s) {
		if (s.equals("半小时内")) {
			return "3";
		} else if (s.equals("2小时内")) {
			return "1";
		} else if (s.equals("1小时内")) {
			return "2";
		} else {
			return "0";
		}
	}

	/**
	 * Maps a distance label to a radius in metres as text, e.g. 0.5KM内 gives 500 and 2KM内 gives
	 * 2000; any other label, 全部 included, gives 100000. s must not be null.
	 */
	final String chooseDistance(String s) {
		if (s.equals("2KM内")) {
			return "2000";
		} else if (s.equals("0.5KM内")) {
			return "500";
		} else if (s.equals("1KM内")) {
			return "1000";
		} else {
			return "100000";
		}
	}

//	时间弹窗
	private void bindListviewDatatime() {
		// Creates a new list and adapter on each call; the add order below fixes each label's
		// index, which the match in widgetClick relies on.
		list = new ArrayList<MyCarPopXl>();
		MyCarPopXl p = new MyCarPopXl();
		p.setPop_xl_txt("全部");
		MyCarPopXl p2 = new MyCarPopXl();
		p2.setPop_xl_txt("半小时内");
		MyCarPopXl p3 = new MyCarPopXl();
		p3.setPop_xl_txt("1小时内");
		MyCarPopXl p5 = new MyCarPopXl();
		p5.setPop_xl_txt("2小时内");
		list.add(p);
		list.add(p2);
		list.add(p3);
		list.add(p5);
		pa = new PoplistAdapter(list, MyCarActivity.this);
		pa.setSelect(sel);
		listview.setAdapter(pa);
	}

	private void bindListViewDataDistance() {
		list2 = new ArrayList<MyCarPopXl>();
		MyCarPopXl p = new MyCarPopXl();
		p.setPop_xl_txt("全部");
		MyCarPopXl p2 = new MyCarPopXl();
		p2.setPop_xl_txt("0.5KM内");
		MyCarPopXl p3 = new MyCarPopXl();
		p3.setPop_xl_txt("1KM内");
		MyCarPopXl p5 = new MyCarPopXl();
		p5.setPop_xl_txt("2KM内");

		list2.add(p);
		list2.add(p2);
		list2.add(p3);
		list2.add(p5);
		// pa is replaced here, so it refers to the adapter of whichever popup was bound last.
		pa = new PoplistAdapter(list2, MyCarActivity.this);
		pa.setSelect(sel);
		listview.setAdapter(pa);
	}
}
