/*
 * Shows a modal loading dialog in the CustomProgressDialog style, whose layout holds an image with
 * a frame animation that starts as soon as the dialog is built. The one-argument constructor and
 * createDialog both set that layout and start the animation. The two-argument constructor only
 * applies the given theme.
 */
package com.lorletec.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.lorletec.bluetooth.R;

public class MyProgressDialog extends Dialog {
	public MyProgressDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.dialog_myprogress_activity);
		((AnimationDrawable) findViewById(R.id.myloadingImageView).getBackground()).start();
	}

	/**
	 * Sets only the theme, so whoever uses it must call setContentView before looking up the
	 * loading image, as createDialog does.
	 */
	public MyProgressDialog(Context context, int theme) {

		super(context, theme);

	}

	private static MyProgressDialog myprogressdialog;

	/**
	 * Each call builds and returns a new dialog; none is held in the static field.
	 */
	public static MyProgressDialog createDialog(Context context) {
		
		MyProgressDialog myprogressdialog = new MyProgressDialog(context,
				R.style.CustomProgressDialog);
		myprogressdialog.setContentView(R.layout.dialog_myprogress_activity);
		
		ImageView imageView = (ImageView) myprogressdialog.findViewById(R.id.myloadingImageView);
		// The cast needs the image's background to be an AnimationDrawable, and start() runs the
		// frames before the dialog is shown.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
		
		return myprogressdialog;

	}
	
}
