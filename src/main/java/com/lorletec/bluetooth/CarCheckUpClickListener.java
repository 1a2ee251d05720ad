/*
 * Opens CarCheckUpActivity when the bound view is clicked, but only by way of SingleClickAspect.
 * onClick packs the listener, view and a join point into a CarCheckUpClickClosure and hands it to
 * the aspect, and the aspect's call to the closure's run reaches onClickBody. The static
 * join-point part is built once, when the class loads.
 */
package com.lorletec.bluetooth;

import android.content.Intent;
import android.view.View;

import com.lorletec.carcheckup.CarCheckUpActivity;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CarCheckUpClickListener implements View.OnClickListener {
	final SidaActivity activity;
	
	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// The array order must match the casts in CarCheckUpClickClosure.run: listener, view,
			// join point.
			Object[] state = { this, view, joinPoint };
			aspect.onClickLitener(new CarCheckUpClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}

	}

	static final void onClickBody(final CarCheckUpClickListener listener, View view, JoinPoint joinPoint) {
		
		Intent intent = new Intent();
		intent.setClass(listener.activity, CarCheckUpActivity.class);
		listener.activity.startActivity(intent);
	}

	/**
	 * Declared above the static block so its null initializer runs first; initJoinPoints then
	 * assigns the real value.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint = null;

	private static void initJoinPoints() {
		Factory factory = new Factory("SidaActivity.java", CarCheckUpClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
				"onClick", "com.lorletec.bluetooth.SidaActivity$5",
				"android.view.View", "v", "", "void"), 257);
	}

	static {
		initJoinPoints();
	}

	CarCheckUpClickListener(SidaActivity activity) {
		this.activity = activity;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
