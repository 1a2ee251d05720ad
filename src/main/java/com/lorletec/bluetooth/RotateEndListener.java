/*
 * Swings the arrow view to a resting angle once the scan animation ends. It runs a 500 ms
 * decelerating turn from 0 to 110 degrees about the same pivot formula that ScanClickListener
 * uses, and fillAfter keeps the arrow there. The end event is the only one handled.
 */
package com.lorletec.bluetooth;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

class RotateEndListener implements Animation.AnimationListener {
	final ScanClickListener listener;

	RotateEndListener(ScanClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		RotateAnimation ra = new RotateAnimation(0, 110, Animation.ABSOLUTE, listener.activity.jianjiaoView.getWidth() / 2,
				Animation.ABSOLUTE, listener.activity.rotateView.getHeight() / 2
						+ listener.activity.jianjiaoView.getHeight() / 2 + 5);
		ra.setInterpolator(new DecelerateInterpolator());
		ra.setDuration(500);
		ra.setFillAfter(true);
		listener.activity.jianjiaoView.startAnimation(ra);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
