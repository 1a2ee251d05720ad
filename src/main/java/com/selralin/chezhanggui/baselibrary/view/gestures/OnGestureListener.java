/*
 * Callbacks a gesture detector invokes with drag deltas, fling start points and velocities, and
 * scale factors with focus.
 */
package com.selralin.chezhanggui.baselibrary.view.gestures;

public interface OnGestureListener {
	//屏幕的平移
	public void onDrag(float dx, float dy);
	//屏幕的滑动
	public void onFling(float startX, float startY, float velocityX, float velocityY);
	//屏幕的缩放
	public void onScale(float scaleFactor, float focusX, float focusY);
}
