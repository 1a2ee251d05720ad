/*
 * Hides the soft keyboard for the given view's window.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardUtil {
    public static void hideKeyboard(Context context, View editText) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is first shown with SHOW_FORCED and then hidden using the view's window
        // token.
        im.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
