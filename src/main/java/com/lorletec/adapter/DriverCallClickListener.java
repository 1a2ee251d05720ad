/*
 * Opens the phone dialer on the driver's number for the clicked TaskCenterYpfAdapter row. onClick
 * wraps itself, the view and a JoinPoint in a DriverCallClickClosure and passes it to
 * SingleClickAspect. The dialing itself happens in onClick_aroundBody0, which the closure's run
 * invokes.
 */
package com.lorletec.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DriverCallClickListener implements View.OnClickListener {

	final TaskCenterYpfAdapter adapter;


	DriverCallClickListener(TaskCenterYpfAdapter taskcenterypfadapter) {
		adapter = taskcenterypfadapter;
	}

	static final void onClick_aroundBody0(DriverCallClickListener listener,
										  View v, JoinPoint joinPoint) {
		// The view's tag must hold the row index as an Integer; a null tag fails on unboxing, and
		// an index outside mDatas throws. For a row whose driver phone is 12345, the URI becomes
		// tel:12345.
		int position = (Integer) v.getTag();
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse((new StringBuilder()).append("tel:")
						.append(listener.adapter.mDatas.get(position)
								.getDriver_phone()).toString()));
		// NEW_TASK lets the start succeed even when mContext is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		listener.adapter.mContext.startActivity(intent);
	}

	// Routes the click through SingleClickAspect before running the body
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.onClickLitener(new DriverCallClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("TaskCenterYpfAdapter.java", DriverCallClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorletec.adapter.TaskCenterYpfAdapter$2", "android.view.View", "v", "", "void"), 91);
	}
}
