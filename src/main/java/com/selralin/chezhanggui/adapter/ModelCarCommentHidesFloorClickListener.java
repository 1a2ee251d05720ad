/*
 * Replaces the rows of a ModeCarChilDlistAdapter with the full CHILDLIST of one ChilDlistListVo
 * and then hides the tapped view. A tap passes from onClick to onClosure, which builds the join
 * point and fetches the shared aspect. Next comes onClickAdvice, which may drop a fast repeat, and
 * finally onClickBody, which changes the data. All three steps are static and receive the listener
 * explicitly, reading its adapter and list fields from it.
 */
package com.selralin.chezhanggui.adapter;

import android.view.View;

import com.selralin.chezhanggui.entity.ChilDlistListVo;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ModelCarCommentHidesFloorClickListener implements android.view.View.OnClickListener {

	private static JoinPoint.StaticPart clickJoinPoint = null;

	static {
		// Fills clickJoinPoint, which onClosure reads on every tap, so this must run first.
		ajc$preClinit();
	}

	ModelCarCommentHidesFloorClickListener(ModelCarCommentAdapter adapter,
			ModeCarChilDlistAdapter chilDlistAdapter, ChilDlistListVo chilDlistListVo) {
		this.adapter = adapter;
		this.chilDlistAdapter = chilDlistAdapter;
		this.chilDlistListVo = chilDlistListVo;
	}

	private static final void onClosure(ModelCarCommentHidesFloorClickListener listener, View v) {

		// A new join point is made for each tap, carrying v as its only argument.
		JoinPoint statrPart = Factory.makeJP(clickJoinPoint, listener, listener, v);

		SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
		onClickAdvice(listener, v, statrPart, singleClickAspect, (ProceedingJoinPoint) statrPart);
	}
	final ModelCarCommentAdapter adapter;

	public void onClick(final View v) {
		onClosure(this, v);
	}

	// skips the click when it follows another one too quickly
	private static final void onClickAdvice(ModelCarCommentHidesFloorClickListener listener, View v,
											JoinPoint joinPoint, SingleClickAspect aspect,
											ProceedingJoinPoint proceedingJoinPoint) {

		// Takes the first View argument, which is v unless v is null.
		final Object[] args = proceedingJoinPoint.getArgs();
		int length = args.length;
		View view = null;
		for (int i = 0; i < length; ++i) {
			if (args[i] instanceof View) {
				view = (View) args[i];
				break;
			}
		}
		// A null view bypasses the repeat check, so the body runs and isDoubleClick is cleared.
		if (view == null) {
			onClickBody(listener, v, proceedingJoinPoint);
			SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
		} else if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
				|| !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
			// The body runs only if isDoubleClick is set or isFastDoubleClick(view) is false;
			// otherwise the tap changes nothing.
			onClickBody(listener, v, proceedingJoinPoint);
			SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
		}
	}
	private static final void onClickBody(ModelCarCommentHidesFloorClickListener listener, View v, JoinPoint joinPoint) {
		// Clearing first makes this a replacement rather than an append; for example, 2 shown rows
		// and 5 in CHILDLIST leave exactly 5.
		listener.chilDlistAdapter.mData.clear();
		listener.chilDlistAdapter.mData.addAll(listener.chilDlistListVo.CHILDLIST);
		// Without this call the list would not redraw with the new rows.
		listener.chilDlistAdapter.notifyDataSetChanged();
		// The tapped view is set to GONE, so it cannot be tapped again while it stays hidden.
		v.setVisibility(View.GONE);
	}
	final ModeCarChilDlistAdapter chilDlistAdapter;
	/**
	 * This object supplies the complete child list that is copied in on a tap.
	 */
	final ChilDlistListVo chilDlistListVo;

	private static void ajc$preClinit() {
		Factory factory = new Factory("ModelCarCommentAdapter.java", ModelCarCommentHidesFloorClickListener.class);
		clickJoinPoint = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.adapter.ModelCarCommentAdapter$1",
								"android.view.View", "v", "", "void"), 91);

	}
}
