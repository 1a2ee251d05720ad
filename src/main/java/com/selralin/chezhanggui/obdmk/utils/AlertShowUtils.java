/*
 * Keeps the given Activity and creates one AlertDialog.Builder for it in the constructor, for this
 * instance to reuse.
 */
package com.selralin.chezhanggui.obdmk.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

public class AlertShowUtils {
        private Activity activity;
        private AlertDialog.Builder builder = null;
        public AlertShowUtils(Activity activity){
            this.activity = activity;
            builder = new AlertDialog.Builder(activity);
        }

        public void showAlert(){

        }
}
