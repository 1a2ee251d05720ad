/*
 * Handles taps on the tv3 view of a ChooseRouteAdapter row. onClick builds a JoinPoint from the
 * static part prepared at class load and passes the work to SingleClickAspect wrapped in a
 * RouteClickClosure. If the advice proceeds, onClickBody reads the row position from the view's
 * tag and starts RouteMapActivity with that route's getLog_latList string.
 */
package com.lorletec.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorletec.task.RouteMapActivity;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RouteClickListener implements OnClickListener {
	private static JoinPoint.StaticPart clickPart = null;

	static {
		initStaticPart();
	}

	final ChooseRouteAdapter adapter;

	RouteClickListener(ChooseRouteAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	private static void initStaticPart() {
		Factory factory = new Factory("ChooseRouteAdapter.java", RouteClickListener.class);
		clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
				"com.lorletec.adapter.ChooseRouteAdapter$1", "android.view.View", "v", "", "void"), 76);
	}

	// Opens the route map for the clicked row
	static final void onClickBody(RouteClickListener listener, View v, JoinPoint point) {
		int position = (Integer) v.getTag();
		Intent intent = new Intent();
		intent.setClass(listener.adapter.mContext, RouteMapActivity.class);
		Bundle bundle = new Bundle();
		// The string is the only extra placed on the intent, under the key log_latList.
		bundle.putString("log_latList", listener.adapter.mDatas.get(position)
				.getLog_latList());
		intent.putExtras(bundle);
		listener.adapter.mContext.startActivity(intent);

	}

	// Runs the click body through the SingleClickAspect around advice
	@Override
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(clickPart, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] state = {this, v, point};
			aspect.onClickLitener(new RouteClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because T is erased, the original Throwable is rethrown unchanged. The declared return
		// type only lets onClick write throw rethrow(th).
		throw (T) thrown;
	}

}
