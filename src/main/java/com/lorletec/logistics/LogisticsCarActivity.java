/*
 * Shows a vehicle list inside a MyFragment and lets the user filter it by time, by distance and by
 * four range fields, each in its own popup. widgetClick handles the clicks: the two tabs swap in a
 * MyFragment built with 2 or 3 and set isdriver, the time and distance popups are created once and
 * then reused, and the popup listeners write the chosen label into txt_time or txt_dis before
 * calling initData. initData turns the two labels and four range strings into codes with
 * chooseTime, chooseDistance and chooseShaiXuan. It then passes them to the fragment's
 * initDataDriver3 or initDataDriver4, depending on isdriver. onDismiss resets all the filter
 * arrows and label colours whenever any popup closes.
 */
package com.lorletec.logistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.lorletec.mycar.MyCarActivity_addform_driver;
import com.lorletec.mycar.MyCarActivity_addform_sitter;
import com.lorletec.search.SearchActivity;
import com.lorletec.utils.MapUtil;

import java.util.ArrayList;

public class LogisticsCarActivity extends BaseActivity implements
		PopupWindow.OnDismissListener {
	private PopupWindow popupWindow;
	/**
	 * Package-private so the distance popup listeners can test and dismiss it; it stays null until
	 * the distance filter is first opened.
	 */
	PopupWindow popupWindowjl;
	/**
	 * Package-private for the time popup listeners; it stays null until the time filter is first
	 * opened.
	 */
	PopupWindow popupWindowsj;
	private View popupWindow_viewdis;
	private View popupWindow_viewtime;
	private TextView txt_mycar_driver;
	private TextView txt_mycar_sitter;
	/**
	 * True selects the first tab, so initData calls initDataDriver3 and the search icon sends
	 * searchtype 2; false switches these to initDataDriver4 and searchtype 3.
	 */
	Boolean isdriver = true;
	private TextView mycar_sitter_btn;
	private ImageView imageview;
	private ImageView mycar_img_dis;
	private ImageView mycar_img_sj;
	private TextView txt_sel;
	/**
	 * The texts of txt_time and txt_dis are the time and distance filter state, because initData
	 * reads them back through chooseTime and chooseDistance.
	 */
	TextView txt_time;
	TextView txt_dis;
	private LinearLayout mycar_shaixuan_buju;
	private LinearLayout mycar_shaixuan_bj;
	private EditText pop_edittitle1;
	private EditText pop_edittitle2;
	private EditText pop_edittitle3;
	private EditText pop_edittitle4;
	/**
	 * Raw text from the range popup, null until the confirm button is first pressed;
	 * chooseShaiXuan turns null or empty text into "-1".
	 */
	private String mindun;
	private String maxdun;
	private String minmeter;
	private String maxmeter;
	private LinearLayout mycar_txt_time_lo;
	private LinearLayout mycar_txt_dis_lo;
	/**
	 * Rebuilt each time the time popup opens; TimeItemClickListener indexes it by the clicked
	 * position.
	 */
	ArrayList<MyCarPopXl> list;
	/**
	 * Rebuilt each time the distance popup opens; DistanceItemClickListener indexes it by the
	 * clicked position.
	 */
	ArrayList<MyCarPopXl> list2;
	private ScrollView scrollview;
	/**
	 * Row to highlight in whichever list popup is opening; it must be set before that list's
	 * adapter is bound.
	 */
	private int sel;
	private TextView tvtitle;
	private ImageView title_ss;

	@Override
	public int bindLayout() {
		return R.layout.activity_mycar;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public void initView(View view) {
		openProgress();
		title_ss = (ImageView) findViewById(R.id.title_ss);
		title_ss.setOnClickListener(this);

		txt_mycar_driver = (TextView) view.findViewById(R.id.txt_mycar_driver);
		txt_mycar_sitter = (TextView) view.findViewById(R.id.txt_mycar_sitter);
		txt_mycar_driver.setText(R.string.mycar_driver_wl);
		txt_mycar_sitter.setText(R.string.mycar_sitter_wl);

		mycar_sitter_btn = (TextView) view.findViewById(R.id.mycar_sitter_btn);
		txt_time = (TextView) view.findViewById(R.id.mycar_txt_time);
		txt_dis = (TextView) view.findViewById(R.id.mycar_txt_dis);
		txt_sel = (TextView) view.findViewById(R.id.mycar_txt_sel);
		imageview = (ImageView) view.findViewById(R.id.mycar_txt_sel_img);
		mycar_img_dis = (ImageView) view.findViewById(R.id.mycar_img_dis);
		mycar_img_sj = (ImageView) view.findViewById(R.id.mycar_img_sj);
		
		mycar_shaixuan_buju = (LinearLayout) findViewById(R.id.mycar_shaixuan_buju);
		mycar_shaixuan_bj = (LinearLayout) findViewById(R.id.mycar_shaixuan_bj);
		// A MyFragment built with 3 is the starting content, which matches the default isdriver of
		// true.
		com.lorletec.mycar.MyFragment fragment = new com.lorletec.mycar.MyFragment(3);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.mycar_frafment, fragment);
		ft.commit();
		// All four range fields are still null here, so each range argument is "-1"; time and
		// distance labels that match no option give "0" and "100000".
		fragment.initDataDriver3(chooseTime(txt_time.getText().toString()),
				chooseDistance(txt_dis.getText().toString()),
				chooseShaiXuan(mindun), chooseShaiXuan(maxdun),
				chooseShaiXuan(minmeter), chooseShaiXuan(maxmeter));

		txt_mycar_sitter.setOnClickListener(this);
		txt_mycar_driver.setOnClickListener(this);
		mycar_sitter_btn.setOnClickListener(this);
		txt_time.setOnClickListener(this);
		txt_dis.setOnClickListener(this);
		
		mycar_shaixuan_bj.setOnClickListener(this);
		mycar_txt_time_lo = (LinearLayout) findViewById(R.id.mycar_txt_time_lo);
		mycar_txt_time_lo.setOnClickListener(this);
		mycar_txt_dis_lo = (LinearLayout) findViewById(R.id.mycar_txt_dis_lo);
		mycar_txt_dis_lo.setOnClickListener(this);

	}

	@Override
	public void widgetClick(View v) {

		// Both fragments and the transaction are created on every click, but only the two tab
		// cases use them, and only those cases commit.
		com.lorletec.mycar.MyFragment fragment = new com.lorletec.mycar.MyFragment(2);
		com.lorletec.mycar.MyFragment fragment1 = new com.lorletec.mycar.MyFragment(3);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.txt_mycar_sitter:
			txt_mycar_sitter.setTextColor(getResources().getColor(
					R.color.theme_blue));
			txt_mycar_sitter.setBackground(getResources().getDrawable(
					R.drawable.xxk_right_un));
			txt_mycar_driver.setTextColor(getResources()
					.getColor(R.color.white));
			txt_mycar_driver.setBackground(getResources().getDrawable(
					R.drawable.xxk_left));
			ft.replace(R.id.mycar_frafment, fragment);
			ft.commit();
			// Switching isdriver here makes later initData calls target initDataDriver4 and the
			// search icon send searchtype 3.
			isdriver = false;
			fragment.initDataDriver4(chooseTime(txt_time.getText().toString()),
					chooseDistance(txt_dis.getText().toString()),
					chooseShaiXuan(mindun), chooseShaiXuan(maxdun),
					chooseShaiXuan(minmeter), chooseShaiXuan(maxmeter));
			openProgress();
			break;
		case R.id.txt_mycar_driver:
			txt_mycar_driver.setTextColor(getResources().getColor(
					R.color.theme_blue));
			txt_mycar_driver.setBackground(getResources().getDrawable(
					R.drawable.xxk_left_un));
			txt_mycar_sitter.setTextColor(getResources()
					.getColor(R.color.white));
			txt_mycar_sitter.setBackground(getResources().getDrawable(
					R.drawable.xxk_right));

			ft.replace(R.id.mycar_frafment, fragment1);
			ft.commit();
			isdriver = true;
			fragment1.initDataDriver3(chooseTime(txt_time.getText().toString()),
					chooseDistance(txt_dis.getText().toString()),
					chooseShaiXuan(mindun), chooseShaiXuan(maxdun),
					chooseShaiXuan(minmeter), chooseShaiXuan(maxmeter));
			openProgress();
			break;
		case R.id.mycar_sitter_btn:
			Intent intent = new Intent();
			// Both branches pass type "wuliu"; only the target screen depends on isdriver.
			if (isdriver) {
				intent.setClass(this, MyCarActivity_addform_driver.class);
				intent.putExtra("type", "wuliu");
			} else {
				intent.setClass(this, MyCarActivity_addform_sitter.class);
				intent.putExtra("type", "wuliu");
			}

			startActivity(intent);
			break;
			case R.id.title_ss:
			Intent intent1 = new  Intent(this, SearchActivity.class);
				if (isdriver) {
					intent1.putExtra("searchtype", 2);
				} else {
					intent1.putExtra("searchtype", 3);
				}
					startActivity(intent1);
			break;
		// Clicks on the labels themselves do nothing; the popups open from mycar_txt_time_lo and
		// mycar_txt_dis_lo.
		case R.id.mycar_txt_time:
		case R.id.mycar_txt_dis:
			break;
		case R.id.mycar_shaixuan_bj:
			// A fresh layout is inflated on every opening, so the four fields start empty, and
			// values typed in an earlier opening are not shown again.
			View layout = getLayoutInflater().inflate(
					R.layout.activity_popwindow_sx, null, false);
			TextView pop_titlename1 = (TextView) layout
					.findViewById(R.id.pop_titlename1);
			TextView pop_titlename2 = (TextView) layout
					.findViewById(R.id.pop_titlename2);
			TextView edittitle1 = (TextView) layout
					.findViewById(R.id.pop_edittitle1);
			TextView edittitle2 = (TextView) layout
					.findViewById(R.id.pop_edittitle2);
			TextView edittitle3 = (TextView) layout
					.findViewById(R.id.pop_edittitle3);
			TextView edittitle4 = (TextView) layout
					.findViewById(R.id.pop_edittitle4);

			// These fields are re-pointed at the new layout each time, so the confirm case reads
			// what was typed in this opening.
			pop_edittitle1 = (EditText) layout
					.findViewById(R.id.pop_edittitle1);
			pop_edittitle2 = (EditText) layout
					.findViewById(R.id.pop_edittitle2);
			pop_edittitle3 = (EditText) layout
					.findViewById(R.id.pop_edittitle3);
			pop_edittitle4 = (EditText) layout
					.findViewById(R.id.pop_edittitle4);
			LinearLayout pop_roomleft = (LinearLayout) layout.findViewById(R.id.popwindow_shaixuan_leftroom);
			pop_titlename1.setText(R.string.popweight);
			pop_titlename2.setText(R.string.poptj);

			edittitle1.setHint(R.string.popweight_range1);
			edittitle2.setHint(R.string.popweight_range2);
			edittitle3.setHint(R.string.poptj_range1);
			edittitle4.setHint(R.string.poptj_range2);

			// 初始化PopWindow
			if (popupWindow == null) {
				// The fourth argument makes the popup focusable, so the range fields can take
				// keyboard input.
				popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, true); // 大小，touch事件
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
				popupWindow.setOnDismissListener(this);
			} else {
				// show the freshly inflated view whose fields and listeners are bound below
				popupWindow.setContentView(layout);
			}
			
			popupWindow.showAsDropDown(mycar_shaixuan_buju);
			imageview.setBackgroundResource(R.drawable.sx_shang);
			txt_sel.setTextColor(getResources().getColor(R.color.theme_blue));
			TextView pop_mycar_resetnumber = (TextView) layout
					.findViewById(R.id.pop_mycar_resetnumber);
			TextView mycar_pop_wc = (TextView) layout
					.findViewById(R.id.mycar_pop_wc);
			// The confirm, reset and outer-area views belong to the new layout, so they must be
			// bound again on every opening.
			mycar_pop_wc.setOnClickListener(this);
			pop_mycar_resetnumber.setOnClickListener(this);
			pop_roomleft.setOnClickListener(this);
			
			break;
		case R.id.popwindow_shaixuan_leftroom:
			if(popupWindow!=null){
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
				}	
			}
		
			break;
		case R.id.mycar_pop_wc:
			// Confirm copies the four fields and reloads. For example, entering 5 and 10 in the
			// first two fields and leaving the others empty sends "5", "10", "-1", "-1".
			popupWindow.dismiss();
			imageview.setBackgroundResource(R.drawable.sx_xia);
			txt_sel.setTextColor(getResources().getColor(R.color.black));
			mindun = pop_edittitle1.getText().toString();
			maxdun = pop_edittitle2.getText().toString();
			minmeter = pop_edittitle3.getText().toString();
			maxmeter = pop_edittitle4.getText().toString();
			initData();
			break;
		case R.id.pop_mycar_resetnumber:
			// Reset clears only the fields; mindun to maxmeter keep their old values until confirm
			// is pressed.
			pop_edittitle1.setText("");
			pop_edittitle2.setText("");
			pop_edittitle3.setText("");
			pop_edittitle4.setText("");
			break;
		case R.id.mycar_txt_time_lo:
			if (popupWindowsj == null) {
				// The view is inflated only together with the popup, so popupWindow_viewtime stays
				// the same view for every later opening.
				popupWindow_viewtime = getLayoutInflater().inflate(
						R.layout.activity_popwindow_sj, null);

				popupWindowsj = new PopupWindow(popupWindow_viewtime,
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
						true);
				popupWindowsj.setTouchable(true);
				popupWindowsj.setOutsideTouchable(true);
				popupWindowsj.setAnimationStyle(R.anim.pop_sx);
				popupWindowsj.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
				popupWindowsj.setOnDismissListener(this);

			}
			
			popupWindowsj.showAsDropDown(mycar_shaixuan_buju); 
			mycar_img_sj.setBackgroundResource(R.drawable.sx_shang);
			txt_time.setTextColor(getResources().getColor(R.color.theme_blue));
		

			// "时间" is the unselected label. Any other label is looked up to find its row, and if
			// nothing matches, sel stays at row 0, so the distance row is not carried over.
			sel = 0;
			if (!txt_time.getText().toString().equals("时间")) {
				for (int i = 0; i < list.size(); i++) {
					if (txt_time.getText().toString()
							.equals(list.get(i).getPop_xl_txt())) {
						sel = i;
					}
				}
			}

			// The list adapter and both listeners are attached again on each opening, over the
			// same reused view.
			ListView mycar_listview_3 = (ListView) popupWindow_viewtime
					.findViewById(R.id.pop_xl_listview);
			LinearLayout left_room_popwindow = (LinearLayout) popupWindow_viewtime
					.findViewById(R.id.left_room_popwindow);
			left_room_popwindow
					.setOnClickListener(new DismissTimePopupListener(this));

			// sel was computed above from the previous list and is passed to the new adapter's
			// setSelect, so this call must come after that loop.
			bindListviewDatatime(mycar_listview_3);
			mycar_listview_3
					.setOnItemClickListener(new TimeItemClickListener(this));
			break;
		case R.id.mycar_txt_dis_lo:
			if (popupWindowjl == null) {
				popupWindow_viewdis = getLayoutInflater().inflate(
						R.layout.activity_popwindow_sj, null);
				popupWindowjl = new PopupWindow(popupWindow_viewdis,
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
						true);
				popupWindowjl.setTouchable(true);
				popupWindowjl.setOutsideTouchable(true);
				popupWindowjl.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
				popupWindowjl.setOnDismissListener(this);
				popupWindowjl.setAnimationStyle(R.anim.pop_sx);
			}
			popupWindowjl.showAsDropDown(mycar_shaixuan_buju); 
			mycar_img_dis.setBackgroundResource(R.drawable.sx_shang);
			txt_dis.setTextColor(getResources().getColor(R.color.theme_blue));
			sel = 0;
			// Example: if txt_dis reads "1KM内", the loop matches row 2 of the list2 left by the
			// previous opening, and sel becomes 2.
			if (!txt_dis.getText().toString().equals("距离")) {
				for (int i = 0; i < list2.size(); i++) {
					if (txt_dis.getText().toString()
							.equals(list2.get(i).getPop_xl_txt())) {
						sel = i;
					}
				}
			}

			ListView mycar_listview_4 = (ListView) popupWindow_viewdis
					.findViewById(R.id.pop_xl_listview);
			LinearLayout left_room_popwindow_dis = (LinearLayout) popupWindow_viewdis
					.findViewById(R.id.left_room_popwindow);
			bindListViewDataDistance(mycar_listview_4);
			left_room_popwindow_dis
					.setOnClickListener(new DismissDistancePopupListener(this));
			mycar_listview_4
					.setOnItemClickListener(new DistanceItemClickListener(this));

			break;
		}

	}

	@Override
	public void doBusiness(Context mContext) {
		// The MapUtil is built with this activity and is not kept in a field.
		new MapUtil(this);
	}

	@Override
	public void onDismiss() {
		// One listener serves all three popups, so closing any of them resets all three arrows and
		// label colours, not just its own.
		imageview.setBackgroundResource(R.drawable.sx_xia);
		txt_sel.setTextColor(getResources().getColor(R.color.black));

		mycar_img_sj.setBackgroundResource(R.drawable.sx_xia);
		txt_time.setTextColor(getResources().getColor(R.color.black));
		mycar_img_dis.setBackgroundResource(R.drawable.sx_xia);
		txt_dis.setTextColor(getResources().getColor(R.color.black));
	}

	private void bindListviewDatatime(ListView mycar_listview_3) {
		// The four options are fixed. Their order fixes the rows TimeItemClickListener reads, and
		// their texts must match the labels in chooseTime.
		list = new ArrayList<MyCarPopXl>();
		MyCarPopXl bean = new MyCarPopXl();
		bean.setPop_xl_txt("全部");

		MyCarPopXl bean1 = new MyCarPopXl();
		bean1.setPop_xl_txt("半小时内");

		MyCarPopXl bean2 = new MyCarPopXl();
		bean2.setPop_xl_txt("1小时内");

		MyCarPopXl bean3 = new MyCarPopXl();
		bean3.setPop_xl_txt("2小时内");

		list.add(bean);
		list.add(bean1);
		list.add(bean2);
		list.add(bean3);
		PoplistAdapter popadapter = new PoplistAdapter(list, this);
		popadapter.setSelect(sel);
		mycar_listview_3.setAdapter(popadapter);

	}

	private void bindListViewDataDistance(ListView mycar_listview_3) {
		// The four options are fixed. Their order fixes the rows DistanceItemClickListener reads,
		// and their texts must match the labels in chooseDistance.
		list2 = new ArrayList<MyCarPopXl>();
		MyCarPopXl bean = new MyCarPopXl();
		bean.setPop_xl_txt("全部");

		MyCarPopXl bean1 = new MyCarPopXl();
		bean1.setPop_xl_txt("0.5KM内");

		MyCarPopXl bean2 = new MyCarPopXl();
		bean2.setPop_xl_txt("1KM内");

		MyCarPopXl bean3 = new MyCarPopXl();
		bean3.setPop_xl_txt("2KM内");
		list2.add(bean);
		list2.add(bean1);
		list2.add(bean2);
		list2.add(bean3);
		PoplistAdapter popadapter = new PoplistAdapter(list2, this);
		popadapter.setSelect(sel);
		mycar_listview_3.setAdapter(popadapter);
	}

	private String chooseTime(String abc) {
		// Maps a time label to a code: "半小时内" gives "3", "1小时内" gives "2", "2小时内" gives "1", and
		// any other text, including "全部", gives "0".
		String time = "0";
		String s1 = "半小时内";
		String s2 = "2小时内";
		String s3 = "1小时内";
		if (abc.equals(s1)) {
			time = "3";
		} else if (abc.equals(s2)) {
			time = "1";
		} else if (abc.equals(s3)) {
			time = "2";
		}

		return time;
	}

	private String chooseDistance(String abc) {
		// Maps a distance label to a number: "0.5KM内" gives "500", "1KM内" gives "1000", "2KM内"
		// gives "2000", and any other text, including "全部", gives "100000".
		String distance = "100000";
		String s1 = "2KM内";
		String s2 = "0.5KM内";
		String s3 = "1KM内";
		if (abc.equals(s1)) {
			distance = "2000";
		} else if (abc.equals(s2)) {
			distance = "500";
		} else if (abc.equals(s3)) {
			distance = "1000";
		}
		return distance;
	}

	private String chooseShaiXuan(String abc) {
		// Null or empty input gives "-1"; any other text is returned unchanged and unchecked, so "
		// 5" stays " 5".
		String sx = "-1";
		if (abc != null && !abc.equals("")) {
			sx = abc;
		}
		return sx;
	}

	final void initData() {
		// Needs at least one fragment in the support manager, and the first one must be the
		// MyFragment placed by a tab, or the cast fails.
		com.lorletec.mycar.MyFragment fragment = (com.lorletec.mycar.MyFragment) getSupportFragmentManager()
				.getFragments().get(0);// 在activity中获取fragment对象
		// Both branches pass the same six arguments in the same order as initView and the tab
		// cases; only the target method differs.
		if (isdriver) {
			fragment.initDataDriver3(chooseTime(txt_time.getText().toString()),
					chooseDistance(txt_dis.getText().toString()),
					chooseShaiXuan(mindun), chooseShaiXuan(maxdun),
					chooseShaiXuan(minmeter), chooseShaiXuan(maxmeter));
		} else {
			fragment.initDataDriver4(chooseTime(txt_time.getText().toString()),
					chooseDistance(txt_dis.getText().toString()),
					chooseShaiXuan(mindun), chooseShaiXuan(maxdun),
					chooseShaiXuan(minmeter), chooseShaiXuan(maxmeter));
		}
	}
}
