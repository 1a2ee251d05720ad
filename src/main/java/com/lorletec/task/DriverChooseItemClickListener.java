/*
 * Handles a tap on a driver row by marking it selected in the adapter, putting the matching
 * ChooseDriver into the result Intent under "drive" and finishing the activity with RESULT_OK.
 * onItemClick does not act directly: it packs its arguments and a JoinPoint into a
 * DriverChooseItemClickClosure and hands that to SingleClickAspect. The selection logic in
 * onItemClickBody is reached only through that closure's run.
 */
package com.lorletec.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * ListView的item项单击事件监听器，单击处理经SingleClickAspect包装执行
 */
class DriverChooseItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Built once in the static initializer and reused for every click's JoinPoint.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	final DriverChooseActivity activity;

	DriverChooseItemClickListener(final DriverChooseActivity activity) {
		this.activity = activity;
	}

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory(
				"DriverChooseActivity.java",
				DriverChooseItemClickListener.class);
		ajc$tjp_0 = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig("1", "onItemClick",
						"com.lorletec.task.DriverChooseActivity$1",
						"android.widget.AdapterView:android.view.View:int:long",
						"parent:view:position:id", "", "void"), 67);
	}

	static final void onItemClickBody(
			DriverChooseItemClickListener listener,
			AdapterView<?> parent, View view,
			int position, long id, JoinPoint joinPoint) {
		// position indexes both the adapter and the activity's mDatas, so the two must hold the
		// same rows in the same order.
		listener.activity.adapter.setmSelectId(position);
		listener.activity.adapter.notifyDataSetChanged();

		Intent intent = new Intent();
		// The cast requires ChooseDriver to be Serializable, otherwise the tap throws
		// ClassCastException.
		intent.putExtra("drive", (Serializable) listener.activity.mDatas
				.get(position));
		listener.activity.setResult(DriverChooseActivity.RESULT_OK, intent);
		listener.activity.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,
					this, this, new Object[] {
							parent, view, Conversions.intObject(position),
							Conversions.longObject(id) });
			SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
			Object[] state2 = new Object[6];
			state2[0] = this;
			state2[1] = parent;
			state2[2] = view;
			state2[3] = Conversions.intObject(position);
			state2[4] = Conversions.longObject(id);
			state2[5] = joinPoint;
			singleClickAspect
					.onClickLitener(new DriverChooseItemClickClosure(state2)
							.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow lets any Throwable from the aspect, checked ones included, propagate
			// unchanged without being declared, because the cast to T is unchecked.
			throw rethrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
