/*
 * Lists team members (MyTeamerMater) with name, car type and plate, plus a call icon and a delete
 * icon on each row. The caller sets the list and the viewer's role string through setList and
 * setIsmanager before the rows are drawn. Both icons carry the row position as their tag and use
 * this adapter as click listener. onClick hands each click to SingleClickAspect, which leads to
 * handleClick: the call icon starts a phone call to that member, and the delete icon removes the
 * entry and refreshes the list.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.MyTeamerMater;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.MyTeamerViewHolder;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyTeamerMaterAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Describes onClick's signature once at class load, so each click only has to build its own
	 * JoinPoint from it.
	 */
	private static JoinPoint.StaticPart joinPointStaticPart;
	static {
		Factory factory = new Factory("MyTeamerMaterAdapter.java", MyTeamerMaterAdapter.class);
		joinPointStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
				"com.lorletec.adapter.MyTeamerMaterAdapter", "android.view.View",
				"v", "", "void"), 112);
	}

	/**
	 * Member entries; handleClick removes from this same list, so the caller's list shrinks as
	 * well.
	 */
	private ArrayList<MyTeamerMater> list;
	private Context mcontext;
	private String ismanager;// 判断自己的职位是管理（1）还是车手（0）

	public MyTeamerMaterAdapter(Context context) {
		this.mcontext = context;
	}

	@Override
	public int getCount() {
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
		MyTeamerViewHolder holder = null;
		if (convertView == null) {
			holder = new MyTeamerViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.item_myteam_teamers, null);
			holder.txt_myteam_teamer_name = (TextView) convertView
					.findViewById(R.id.txt_myteam_teamer_name);
			holder.txt_myteam_teamer_cartype = (TextView) convertView
					.findViewById(R.id.txt_myteam_teamer_cartype);
			holder.txt_myteam_teamer_carlabel = (TextView) convertView
					.findViewById(R.id.txt_myteam_teamer_carlabel);
			ImageView img_myteam_teamer_tel = (ImageView) convertView
					.findViewById(R.id.img_myteam_teamer_tel);
			ImageView img_myteam_teamer_delete = (ImageView) convertView
					.findViewById(R.id.img_myteam_teamer_delete);


			// Delete visibility is worked out on fresh and recycled rows alike, since a reused
			// view may hold another member's state. With ismanager "1", a member whose
			// getIsmanager is "0" gets VISIBLE and one with "1" gets INVISIBLE, keeping the space;
			// with ismanager "0" the icon is GONE; any other value leaves it as it was.
			if ("0".equals(ismanager)) {
				img_myteam_teamer_delete.setVisibility(View.GONE);
			} else if ("1".equals(ismanager)) {
				img_myteam_teamer_delete.setVisibility(View.VISIBLE);

				// The entry's getIsmanager must be non-null here because equals is called on it.
				if (list.get(position).getIsmanager().equals("0")) {
					img_myteam_teamer_delete.setVisibility(View.VISIBLE);
				} else {
					img_myteam_teamer_delete.setVisibility(View.INVISIBLE);
				}
			}
			// The position tag is what lets handleClick find which entry an icon belongs to.
			img_myteam_teamer_delete.setOnClickListener(this);
			img_myteam_teamer_delete.setTag(position);
			img_myteam_teamer_tel.setOnClickListener(this);
			img_myteam_teamer_tel.setTag(position);
			convertView.setTag(holder);
		} else {
			// The holder does not store the delete icon, so a recycled row has to find it again to
			// reset its visibility and tag.
			ImageView img_myteam_teamer_delete = (ImageView) convertView
					.findViewById(R.id.img_myteam_teamer_delete);
			if ("0".equals(ismanager)) {
				img_myteam_teamer_delete.setVisibility(View.GONE);
			} else if ("1".equals(ismanager)) {
				img_myteam_teamer_delete.setVisibility(View.VISIBLE);
				if (list.get(position).getIsmanager().equals("0")) {
					img_myteam_teamer_delete.setVisibility(View.VISIBLE);
				} else {
					img_myteam_teamer_delete.setVisibility(View.INVISIBLE);
				}
			}
			// A recycled row gets the delete and call tags updated to its current position.
			img_myteam_teamer_delete.setOnClickListener(this);
			img_myteam_teamer_delete.setTag(position);
			ImageView img_myteam_teamer_tel = (ImageView) convertView
					.findViewById(R.id.img_myteam_teamer_tel);
			img_myteam_teamer_tel.setTag(position);
			// The holder is taken back only after the icons are updated; the text views are bound
			// from it below.
			holder = (MyTeamerViewHolder) convertView.getTag();
		}
		// The three texts are rebound on every call from the entry at this position.
		holder.txt_myteam_teamer_name.setText(list.get(position)
				.getTxt_myteam_teamer_name());
		holder.txt_myteam_teamer_cartype.setText(list.get(position)
				.getTxt_myteam_teamer_cartype());
		holder.txt_myteam_teamer_carlabel.setText(list.get(position)
				.getTxt_myteam_teamer_carlabel());

		return convertView;
	}

	public ArrayList<MyTeamerMater> getList() {
		return list;
	}

	public void setList(ArrayList<MyTeamerMater> list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		try {
			// The click body runs through SingleClickAspect's around advice
			JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] os = new Object[]{this, v, point};
			// The closure carries this adapter, the clicked view and the join point into the
			// aspect.
			aspect.onClickLitener(new MyTeamerMaterClickClosure(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			// Whatever the aspect or the click body throws leaves onClick unchanged, checked
			// exceptions included, with no wrapping.
			throw rethrow(t);
		}
	}

	/**
	 * Dispatches on the view id. For the call icon, the tag's position picks the member and builds
	 * a CALL intent with a "tel:" URI of their number; on Android this action needs the CALL_PHONE
	 * permission. For the delete icon, that entry is removed and notifyDataSetChanged redraws the
	 * rows, which resets every icon tag to its new position.
	 */
	static final void handleClick(MyTeamerMaterAdapter myTeamerMaterAdapter,View v,JoinPoint joinPoint){
		if (v.getId() == R.id.img_myteam_teamer_tel) {
			int position = (Integer) v.getTag();
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:"
							+ myTeamerMaterAdapter.list.get(position).getTxt_myteam_teamer_tel()));
			myTeamerMaterAdapter.mcontext.startActivity(intent);
		} else if (v.getId() == R.id.img_myteam_teamer_delete) {
			int position = (Integer) v.getTag();
			// The Integer tag is unboxed to int, so remove(int) deletes by index; for example tag
			// 2 removes the third entry, and later entries move down by one.
			myTeamerMaterAdapter.list.remove(position);
			myTeamerMaterAdapter.notifyDataSetChanged();
		}
	}

	public String getIsmanager() {

		return ismanager;
	}

	/**
	 * Only later getView calls read the new value, so visible rows change after
	 * notifyDataSetChanged.
	 */
	public void setIsmanager(String ismanager) {

		this.ismanager = ismanager;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw rethrow(t).
		throw (T) thrown;
	}
}
