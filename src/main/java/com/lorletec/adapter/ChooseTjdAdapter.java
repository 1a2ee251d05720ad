/*
 * Shows Tujingdian entries with two location texts per row and an iv1 image that deletes its row
 * when tapped. getView tags iv1 with the row position and attaches a MyOnClickListener. Its
 * onClick passes a JoinPoint and the listener's state to SingleClickAspect inside a
 * ChooseTjdClickClosure. If the advice proceeds, the closure calls onClickBody, which removes that
 * index from mDatas and refreshes the list. The select field is only stored and returned by its
 * accessors.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.ChooseTjdViewHolder;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseTjdAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Must be set through setmDatas before use. The click listener removes entries from it
	 * directly, so the list passed in has to support remove.
	 */
	private List<Tujingdian> mDatas;

	private int select = 0;

	public List<Tujingdian> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<Tujingdian> mDatas) {
		this.mDatas = mDatas;
	}

	public ChooseTjdAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mDatas.size();

	}

	@Override
	public Object getItem(int arg0) {

		return mDatas.get(arg0);

	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChooseTjdViewHolder holder = null;
		if (convertView == null) {
			holder = new ChooseTjdViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_choosetjd, null);
			holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			convertView.setTag(holder);
		} else {

			holder = (ChooseTjdViewHolder) convertView.getTag();
		}
		holder.tv1.setText(mDatas.get(position).getLocation_1());
		holder.tv2.setText(mDatas.get(position).getLocation_2());
		// Re-tagged on every bind because a recycled view may hold an earlier row's position.
		// After a removal the rows are rebound, so each tag matches the shifted indices.
		holder.iv1.setTag(position);
		holder.iv1.setOnClickListener(new MyOnClickListener(this));

		return convertView;
	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	static class MyOnClickListener implements OnClickListener {
		/**
		 * Static description of the onClick execution for the aspect. It is built once when the
		 * class loads, so each click only needs a new dynamic JoinPoint.
		 */
		private static JoinPoint.StaticPart clickPart = null;

		static {
			initStaticPart();
		}

		private final ChooseTjdAdapter adapter;

		private MyOnClickListener(ChooseTjdAdapter adapter) {
			this.adapter = adapter;
		}

		private static void initStaticPart() {
			Factory factory = new Factory("ChooseTjdAdapter.java", MyOnClickListener.class);
			clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
					"com.lorletec.adapter.ChooseTjdAdapter$MyOnClickListener", "android.view.View", "v", "", "void"), 78);
		}

		// Removes the clicked row from the list
		static final void onClickBody(MyOnClickListener listener, View v, JoinPoint point) {
			// setTag stored the position as an Integer, and unboxing it into an int makes remove
			// call the index overload rather than remove(Object).
			int position = (Integer) v.getTag();
			listener.adapter.mDatas.remove(position);
			listener.adapter.notifyDataSetChanged();
		}

		// Runs the click body through the SingleClickAspect around advice
		@Override
		public void onClick(View v) {
			try {
				JoinPoint point = Factory.makeJP(clickPart, this, this, v);
				SingleClickAspect aspect = SingleClickAspect.aspectOf();
				Object[] state = {this, v, point};
				aspect.onClickLitener(new ChooseTjdClickClosure(state).linkClosureAndJoinPoint(69648));
			} catch (Throwable th) {
				throw rethrow(th);
			}
		}

		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

	}

}
