/*
 * Hosts a fragment in the content frame and, in a right-hand drawer, a draggable list of
 * Tujingdian entries read from the launching intent's "tjd" extra. Local broadcasts with the
 * CART_BROADCAST action add entries to that list, and the drawer's adapter removes a row when its
 * image is tapped or reorders rows when they are dragged. The activity, its adapter and the click
 * handler all work on one shared list object, so every change shows in the count label and goes
 * into the returned result. Leaving through the title image or the back key returns the list as
 * the "tjd" result extra, but only when the list is non-empty.
 */
package com.lorletec.mybus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

public class ModifyTjdActivity extends BaseActivity{
	
	private DrawerLayout drawer_layout;
	private Fragment fragment;
	/**
	 * Same list instance the adapter holds; broadcasts append to it and removals in the adapter
	 * shrink it, so this field always reflects the drawer's contents.
	 */
	private  List<Tujingdian> mDatas;
	private ImageView title_img;
	private TextView title_txt,tv_hasChoose;
	private StringBuffer sb;
	private DragListView left_drawer;
	private ChooseTjdAdapter adapter;
	private BroadcastReceiver receiver;
	
	@Override
	public void widgetClick(View v) {
		// Swiping is locked in initView, so clicking the count label is what toggles the right
		// drawer.
		switch (v.getId()) {
		case R.id.tv_hasChoose:
			//打开抽屉式菜单
			if(drawer_layout.isDrawerOpen(Gravity.RIGHT)){
				drawer_layout.closeDrawer(Gravity.RIGHT);
			}else{
				drawer_layout.openDrawer(Gravity.RIGHT);
			}
			break;
		case R.id.title_img:
			backValue();
			break;
		}
	}
	
	private void backValue(){
		// A missing or empty list finishes without calling setResult, so the caller sees Android's
		// default RESULT_CANCELED and gets no extra.
		if(mDatas==null||mDatas.size()==0){
			finish();
		}else{
			Intent intent=new Intent();
			intent.putExtra("tjd", (Serializable)mDatas);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_choosetjd;
	}
	
	@Override
	public void initView(final View view) {
		title_txt = (TextView) findViewById(R.id.title_txt);
		title_txt.setText("途经点选择");
		drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
		//禁止滑动
		drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		tv_hasChoose = (TextView) findViewById(R.id.tv_hasChoose);
		tv_hasChoose.setOnClickListener(this);
		left_drawer = (DragListView)findViewById(R.id.left_drawer);
		title_img = (ImageView) findViewById(R.id.title_img);
		title_img.setOnClickListener(this);
		//加载ModifyTjdFragment
		initFragment();
	}
	
	@Override
	public void initParms(Bundle parms) {
	}

	/**
	 * 加载ModifyTjdFragment
	 */
	private void initFragment(){
		fragment=new ModifyTjdFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Replace rather than add, so a repeated call swaps the fragment instead of stacking a
		// second one.
		ft.replace(R.id.content_frame, fragment);
		ft.commit();
	}
	
	@Override
	public void doBusiness(Context mContext) {
		// The list is taken from the intent on each call; the size read below assumes the "tjd"
		// extra was supplied.
		mDatas = (ArrayList<Tujingdian>)getIntent().getSerializableExtra("tjd");
		// The first call creates and attaches the adapter, and later calls rebind the new list and
		// refresh.
		if(adapter==null){
			adapter = new ChooseTjdAdapter(this);
			adapter.setmDatas(mDatas);
			left_drawer.setAdapter(adapter);
		}else{
			adapter.setmDatas(mDatas);
			adapter.notifyDataSetChanged();
		}
		tv_hasChoose.setText("已选 ( "+mDatas.size()+" )");
		initBroadCast(this);
	}
	
	private void initBroadCast(Context mContext) { 
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CART_BROADCAST");
		// Null name or address become empty strings so the row text is never null, while longitude
		// and latitude are stored as received.
		receiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						String name = intent.getStringExtra("name");
						String address = intent.getStringExtra("address");
						String longitude = intent.getStringExtra("longitude");
						String latitude = intent.getStringExtra("latitude");
						Tujingdian entity = new Tujingdian();
						entity.setLocation_1(name==null?"":name);
						entity.setLocation_2(address==null?"":address);
						entity.setLongitude(longitude);
						entity.setLatitude(latitude);
						// Appending to the shared list grows the drawer by one row; for example,
						// with 3 entries a broadcast makes the label show 4.
						mDatas.add(entity);
						if(adapter==null){
							adapter = new ChooseTjdAdapter(ModifyTjdActivity.this);
							adapter.setmDatas(mDatas);
							left_drawer.setAdapter(adapter);
						}else{
							adapter.setmDatas(mDatas);
							adapter.notifyDataSetChanged();
						}
						tv_hasChoose.setText("已选 ( "+mDatas.size()+" )");
					}
				};
		lbm.registerReceiver(receiver, intentFilter);
	}
	

	@Override
	protected void onDestroy() {
		// Unregistered here because the receiver was registered with the local broadcast manager
		// and holds a reference to this activity.
		if(receiver!=null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}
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
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// The back key goes through backValue like the title image, so the list is returned
			// either way.
			backValue();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public View bindView() {
		return null;
	}
	
	
/**
 * Adapter for the drawer's DragListView that exposes the reorder and hide hooks a drag needs,
 * alongside the usual list methods.
 */
class ChooseTjdAdapter extends BaseAdapter implements DragGridBaseAdapter {

		private Context mContext;
		private List<Tujingdian> mDatas;
		/**
		 * -1 matches no position, since positions start at 0, so no row is hidden until a drag
		 * sets one.
		 */
		private int mHidePosition = -1;

		public ChooseTjdAdapter(Context mContext) {
			this.mContext = mContext;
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
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call, and the delete image is tagged with its
			// position so the click handler knows which entry to remove.
			View view = inflater.inflate(R.layout.item_choosetjd, null);
			ImageView iv1=(ImageView) view.findViewById(R.id.iv1);
			TextView tv1 = (TextView) view.findViewById(R.id.tv1);
			TextView tv2 = (TextView) view.findViewById(R.id.tv2);
			TextView tv_left = (TextView)view.findViewById(R.id.tv_left);
			// Shows a 1-based sequence number, so position 0 displays "1".
			tv_left.setText((position+1)+"");
			tv1.setText(mDatas.get(position).getLocation_1());
			tv2.setText(mDatas.get(position).getLocation_2());
			iv1.setTag(position);
			iv1.setOnClickListener(new MyOnClickListener());
			// The dragged row keeps its slot but is drawn invisible, leaving a gap where it will
			// land.
			if (position == mHidePosition) {
				view.setVisibility(View.INVISIBLE);
		    }
			return view;
		}

		@Override
		public void reorderItems(int oldPosition, int newPosition) {
			// Moves one entry by swapping neighbours. For example, with old=1, new=3 on [A,B,C,D],
			// the swaps give [A,C,B,D] and then [A,C,D,B], and set(3,B) leaves B at index 3.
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
			this.mHidePosition = hidePosition;
			// Refreshing redraws the rows so the newly hidden position takes effect.
			notifyDataSetChanged();
		}

		public int getmHidePosition() {
			return mHidePosition;
		}

		public void setmHidePosition(int mHidePosition) {
			this.mHidePosition = mHidePosition;
		}

		class MyOnClickListener implements View.OnClickListener {

			/**
			 * Built once in the static initializer and reused for every click's join point.
			 */
			private static JoinPoint.StaticPart ajc$tjp_0;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				Factory factory = new Factory("ModifyTjdActivity.java", MyOnClickListener.class);
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick",
								"com.lorletec.mybus.ModifyTjdActivity$ChooseTjdAdapter$MyOnClickListener",
								"android.view.View", "v", "", "void"), 223);
			}

			private MyOnClickListener() {
			}

			/**
			 * Click body: the tag gives the row index; for example, tag 2 on five entries removes
			 * the third entry and the label then reads 4.
			 */
			static final void onClick_aroundBody0(MyOnClickListener listener, View v, JoinPoint point) {
				int position = (Integer)v.getTag();
				listener.getAdapter().mDatas.remove(position);
				listener.getAdapter().notifyDataSetChanged();
				listener.getAdapter().getActivity().tv_hasChoose.setText("已选 ( "+listener.getAdapter().mDatas.size()+" )");
			}

			@Override
			public void onClick(View v) {
				// 通过SingleClickAspect的环绕通知执行点击处理
				try {
					// The array {this, v, point} follows onClick_aroundBody0's parameter order and
					// is handed to SingleClickAspect's onClickLitener inside a
					// ModifyTjdClickClosure.
					JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
					SingleClickAspect aspect = SingleClickAspect.aspectOf();
					Object[] args = {this, v, point};
					aspect.onClickLitener(new ModifyTjdClickClosure(args)
							.linkClosureAndJoinPoint(69648));
				} catch (Throwable t) {
					// rethrow itself always throws, so this throw statement is only there to
					// satisfy the compiler.
					throw rethrow(t);
				}
			}

			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
				// The unchecked generic cast lets a checked Throwable escape onClick without being
				// wrapped or declared.
				throw (T) t;
			}
			
			private ChooseTjdAdapter getAdapter() {
				return ChooseTjdAdapter.this;
			}
		}
		
		/**
		 * Gives the nested click handler access to the activity's count label.
		 */
		final ModifyTjdActivity getActivity() {
			return ModifyTjdActivity.this;
		}

	}
}
