/*
 * Handles item clicks on DqrFragment2's task list by passing each click to SingleClickAspect's
 * onClickLitener advice, as an AspectJ join point paired with a closure. The real click body,
 * onItemClickAroundBody0, opens MyTaskDetail1Activity for the clicked task's id. It uses request
 * code 0 on the fragment, so the result comes back to the fragment's onActivityResult.
 */
package com.lorletec.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DqrFragment2ItemClick implements AdapterView.OnItemClickListener {
	final DqrFragment2 fragment;

	DqrFragment2ItemClick(DqrFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The int and long arguments are boxed because join points and closures carry their
			// arguments in Object arrays.
			JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
					new Object[] { parent, view, Conversions.intObject(position), Conversions.longObject(id) });
			SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
			// The closure gets the listener, the same arguments and the join point, in the exact
			// order its run method unpacks them.
			ProceedingJoinPoint linkClosureAndJoinPoint = new DqrFragment2ItemClickAjcClosure1(
					new Object[] { this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint })
							.linkClosureAndJoinPoint(69648);
			aspectOf.onClickLitener(linkClosureAndJoinPoint);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	static final void onItemClickAroundBody0(DqrFragment2ItemClick listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
		Intent intent = new Intent(listener.fragment.getActivity(), MyTaskDetail1Activity.class);
		// position indexes mDatas directly, which lines up with the rows because the fragment
		// builds its adapter from the same list.
		intent.putExtra("task_id", listener.fragment.mDatas.get(position).getId());
		listener.fragment.startActivityForResult(intent, 0);
	}

	// Rethrows any throwable unchecked, as the advice may throw checked ones
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call, so any throwable, checked or not, leaves
		// onItemClick without a throws clause.
		throw (T) thrown;
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("DqrFragment2.java", DqrFragment2ItemClick.class);
		onItemClickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.DqrFragment2$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 60);
	}

	/**
	 * Filled once by the static block when the class loads, before any click can use it.
	 */
	private static JoinPoint.StaticPart onItemClickJoinPoint;

	static {
		initJoinPoints();
	}
}
