/*
 * Lets the user collect an ordered list of waypoints (Tujingdian) and hands it back to the calling
 * screen. ChooseTjdFragment fills the main area. Waypoints arrive as local broadcasts with action
 * "android.intent.action.CART_BROADCAST", are appended to mDatas and appear in a right-hand drawer
 * list. That list supports drag reordering and per-item removal. The adapter shares mDatas by
 * reference, so both kinds of edit act on one list. Leaving by the title icon or the back key
 * returns the list plus a "→"-joined display string.
 */
package com.lorletec.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.view.DragGridBaseAdapter;
import com.lorletec.view.DragListView;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseTjdActivity extends BaseActivity{

	// 删除按钮点击的连接点，供 SingleClickAspect 使用
	private static JoinPoint.StaticPart removeClickJoinPoint;

	static {
		// Runs when the class is first loaded, so the shared join point exists before any remove
		// click.
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("ChooseTjdActivity.java", ChooseTjdAdapter.MyOnClickListener.class);
		removeClickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.lorletec.mybus.ChooseTjdActivity$ChooseTjdAdapter$MyOnClickListener", "android.view.View",
						"v", "", "void"), 231);
	}

	private Fragment fragment;
	private DrawerLayout drawer_layout;
	private DragListView left_drawer;
	private TextView tv_hasChoose;
	private TextView title_txt;
	private ImageView title_img;

	private ChooseTjdAdapter adapter;
	private List<Tujingdian> mDatas;
	/**
	 * True when the start bundle was non-null. In that case mDatas comes from the bundle and the
	 * drawer is filled at once.
	 */
	private boolean isSecond = false;
	
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tv_hasChoose:
			// The drawer is locked closed against gestures, so this button is how it is shown or
			// hidden.
			if(drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
				drawer_layout.closeDrawer(Gravity.RIGHT);
			}else {
				drawer_layout.openDrawer(Gravity.RIGHT);
			}
			break;
		case R.id.title_img:
			// Returns the current selection to the caller instead of just closing.
			backValue();
			break;
		}
	}
	/**
	 * Rebuilt on every backValue call.
	 */
	private StringBuffer sb;
	private void backValue() {
		sb = new StringBuffer();
		// A missing or empty list returns an empty display string, and "tjd" may then be null.
		if(mDatas == null || mDatas.size() == 0) {
			Intent intent = new Intent();
			intent.putExtra("tjd", (Serializable)mDatas);
			intent.putExtra("tjddisplay","");
			setResult(RESULT_OK, intent);
			finish();
			return;
		}
		// Joins the first-location names with arrows, none after the last. For example, A, B, C
		// gives "A→B→C".
		for(int i=0;i<mDatas.size();i++) {
			if(i == mDatas.size()-1) {
				sb.append(mDatas.get(i).getLocation_1());
			}else {
				sb.append(mDatas.get(i).getLocation_1()+"→");
			}
			
		}
		
		Intent intent = new Intent();
		intent.putExtra("tjd", (Serializable)mDatas);
		intent.putExtra("tjddisplay", sb.toString());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void initParms(Bundle parms) {
		if(parms != null) {
			// Unchecked cast: the caller must store a List of Tujingdian under "tjd". Any non-null
			// bundle is treated as a return visit with a prior selection.
			mDatas = (List<Tujingdian>) parms.getSerializable("tjd");
			isSecond = true;
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_choosetjd;
	}

	@Override
	public void initView(View view) {
		title_txt = ((TextView)findViewById(R.id.title_txt));
		title_txt.setText("途经点选择");
		drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
		//禁止拖拽
		drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		tv_hasChoose = (TextView) findViewById(R.id.tv_hasChoose);
		tv_hasChoose.setOnClickListener(this);
		left_drawer = (DragListView) findViewById(R.id.left_drawer);
		title_img = (ImageView) findViewById(R.id.title_img);
		title_img.setOnClickListener(this);
		
		initFragment();
	}

	private void initFragment() {
		fragment = new ChooseTjdFragment();
		// replace swaps out whatever content_frame holds for a new fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	@Override
	public void doBusiness(Context mContext) {
		if(isSecond) {
			// The passed list becomes the adapter's backing list, so later appends and removals
			// change it directly.
			adapter = new ChooseTjdAdapter(ChooseTjdActivity.this);
			adapter.setmDatas(mDatas);
			left_drawer.setAdapter(adapter);
			tv_hasChoose.setText("已选 ( "+mDatas.size()+" )");
		}else {
			// A fresh list for a first visit. The adapter is then created on the first broadcast.
			mDatas = new ArrayList<Tujingdian>();
		}
		// Registered here and unregistered in onDestroy, so it is tied to the activity's lifetime.
		initBroadCast(ChooseTjdActivity.this);
	}
	
	
	
	private void initBroadCast(Context mContext) {
		LocalBroadcastManager mLocalBroadcastManager;
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);	
		IntentFilter mIntentFilter1 = new IntentFilter();
		mIntentFilter1.addAction("android.intent.action.CART_BROADCAST");
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver1, mIntentFilter1);
	}
	
    private BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing name or address becomes empty text so rows never show null.
				// Coordinates are stored as received.
				String name = intent.getStringExtra("name");
				String address = intent.getStringExtra("address");
				String longitude = intent.getStringExtra("longitude");
				String latitude = intent.getStringExtra("latitude");
				
				Tujingdian t = new Tujingdian();
				t.setLocation_1(name==null ? "":name);
				t.setLocation_2(address==null ? "":address);
				t.setLongitude(longitude);
				t.setLatitude(latitude);
				// Appends to the end, so waypoints stay in arrival order until the user drags
				// them.
				mDatas.add(t);
				if(adapter == null) {
					adapter = new ChooseTjdAdapter(ChooseTjdActivity.this);
					adapter.setmDatas(mDatas);
					left_drawer.setAdapter(adapter);
				}else {
					// Same list reference again. The notify call redraws the drawer.
					adapter.setmDatas(mDatas);
					adapter.notifyDataSetChanged();
				}
				tv_hasChoose.setText("已选 ( "+mDatas.size()+" )");
				
			}
    };
	
	@Override
	protected void onDestroy() {
		// Matches the registration in initBroadCast, so broadcasts stop reaching this activity
		// once it is destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver1);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// backValue sets the result and calls finish before the key reaches the base handler.
			backValue();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public View bindView() {
		return null;
	}
	
	class ChooseTjdAdapter extends BaseAdapter implements DragGridBaseAdapter {
		private Context mContext;
		/**
		 * Same list object as the activity's mDatas once setmDatas is called.
		 */
		private List<Tujingdian> mDatas;
		/**
		 * -1 matches no position, so no row is hidden by default. setHideItem changes it.
		 */
		private int mHidePosition = -1;

		public ChooseTjdAdapter(Context context) {
			this.mContext = context;
		}

		public void setmDatas(List<Tujingdian> mDatas) {
			this.mDatas = mDatas;
		}

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and convertView is not reused.
			View view = inflater.inflate(R.layout.item_choosetjd, null);
			ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
			TextView tv1 = (TextView) view.findViewById(R.id.tv1);
			TextView tv2 = (TextView) view.findViewById(R.id.tv2);
			TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
			
			// One-based numbering: position 0 reads "1".
			tv_left.setText(position+1+"");
			
			tv1.setText(mDatas.get(position).getLocation_1());
			tv2.setText(mDatas.get(position).getLocation_2());
			
			// The row position is stored on the delete icon so the click handler knows which entry
			// to remove.
			iv1.setTag(position);
			iv1.setOnClickListener(new MyOnClickListener());
			// The row at mHidePosition is laid out but invisible, so it keeps its slot.
			if (position == mHidePosition) {
				view.setVisibility(View.INVISIBLE);
			}
			return view;
		}
		
		class MyOnClickListener implements View.OnClickListener{

			private MyOnClickListener() {
			}

			// 实际的删除处理，由切面通过 ChooseTjdClickClosure 调用
			void onClickBody(View v, JoinPoint point) {
				// The tag is unboxed to int, so removal is by index. Later entries shift down and
				// are renumbered on the redraw.
				int position = (Integer) v.getTag();
				mDatas.remove(position);
				notifyDataSetChanged();
				// tv_hasChoose is the activity's field, reached through the enclosing instances.
				tv_hasChoose.setText("已选 ( "+mDatas.size()+" )");
			}

			@Override
			public void onClick(View v) {
				try {
					JoinPoint point = Factory.makeJP(removeClickJoinPoint, this, this, v);
					SingleClickAspect aspect = SingleClickAspect.aspectOf();
					// ChooseTjdClickClosure.run reads this order back by index: listener, view,
					// join point.
					Object[] state = {this, v, point};
					// The removal runs only if SingleClickAspect invokes the closure.
					aspect.onClickLitener(new ChooseTjdClickClosure(state).linkClosureAndJoinPoint(69648));
				} catch (Throwable e) {
					// Rethrows anything, checked or not, unchanged.
					throw sneakyThrow(e);
				}
			}

			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}

		@Override
		public void reorderItems(int oldPosition, int newPosition) {
			// Moves one item by adjacent swaps. Reordering 0 to 2 in [A,B,C] gives [B,A,C] and
			// then [B,C,A]. A, held in temp, is then set at index 2 again.
			Tujingdian temp = mDatas.get(oldPosition);
			if (oldPosition < newPosition) {
				for (int i = oldPosition; i < newPosition; i++) {
					Collections.swap(mDatas, i, i + 1);
				}
			} else if (oldPosition > newPosition) {
				for (int i = oldPosition; i > newPosition; i--) {
					Collections.swap(mDatas, i, i - 1);
				}
			}
			mDatas.set(newPosition, temp);
		}

		@Override
		public void setHideItem(int hidePosition) {
			// Changes the hidden row and redraws. setmHidePosition changes it without redrawing.
			this.mHidePosition = hidePosition;
			notifyDataSetChanged();
		}
		public int getmHidePosition() {
			return mHidePosition;
		}

		public void setmHidePosition(int mHidePosition) {
			this.mHidePosition = mHidePosition;
		}

	}
}
