/*
 * Contract for a detector that receives a view's touch events, reports whether scaling or dragging
 * is active, and forwards gestures to a listener.
 */
package com.selralin.chezhanggui.baselibrary.view.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
	/**
	 * 用于View的触摸事件分发到此GestureDetector
	 */
	public boolean onTouchEvent(MotionEvent ev);

	/**
	 * 是否正在缩放
	 */
	public boolean isScaling();

	/**
	 * 是否正在拖动
	 */
	public boolean isDragging();

	/**
	 * 手势事件的监听回调
	 */
	public void setOnGestureListener(OnGestureListener listener);

}
