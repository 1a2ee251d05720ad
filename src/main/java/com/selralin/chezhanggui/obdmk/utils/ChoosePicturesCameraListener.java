/*
 * Handles clicks on the popup's camera button. onClick wraps the click in a JoinPoint and passes
 * it to onClickSingle with the shared SingleClickAspect, which filters out fast repeat clicks.
 * takePicture requests permissions or opens the camera through the owning ChoosePictures, and
 * closes its popup in both cases.
 */
package com.selralin.chezhanggui.obdmk.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChoosePicturesCameraListener implements View.OnClickListener {
    /**
     * Built once when the class loads, by initStaticPart, and shared by every click.
     */
    private static JoinPoint.StaticPart onClickPart = null;
    final ChoosePictures owner;

    static {
        initStaticPart();
    }

    ChoosePicturesCameraListener(ChoosePictures owner) {
        this.owner = owner;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ChoosePictures.java", ChoosePicturesCameraListener.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.obdmk.utils.ChoosePicturesCameraListener",
                        "android.view.View", "v", "", "void"), 261);
    }

    @Override
    public void onClick(View v) {
        // The clicked view goes into the JoinPoint so onClickSingle can find it again through
        // getArgs.
        JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
        onClickSingle((ProceedingJoinPoint) point, SingleClickAspect.aspectOf());
    }

    // 防止快速重复点击：只有不是快速双击时才执行
    private void onClickSingle(ProceedingJoinPoint point, SingleClickAspect aspect) {
        View clicked = null;
        for (Object arg : point.getArgs()) {
            if (arg instanceof View) {
                clicked = (View) arg;
                break;
            }
        }
        // The action runs when no View argument is found, when the aspect's isDoubleClick flag is
        // set, or when isFastDoubleClick(clicked) returns false; after that the flag is reset to
        // false.
        if (clicked == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clicked)) {
            takePicture();
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    final void takePicture() {
        // Only CAMERA is checked, but both camera and storage are requested. 2001 equals
        // REQUEST_CAMERA, so the forwarded result reaches setonRequestPermissionsResult, which
        // opens the camera only if both are granted.
        if (ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(owner.activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001);
        } else {
            owner.takePhoto();
        }
        // The popup closes in both branches, before the permission dialog or the camera appears.
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
    }
}
