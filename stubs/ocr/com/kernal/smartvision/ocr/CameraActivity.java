/*
 * Stand-in for the Kernal SmartVision VIN OCR camera (no registry serves it): there is no camera
 * recognition here, so it closes at once and returns no recognised text (RESULT_CANCELED).
 */
package com.kernal.smartvision.ocr;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
