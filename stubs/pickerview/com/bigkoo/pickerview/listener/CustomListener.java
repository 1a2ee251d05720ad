/*
 * Stand-in for Android-PickerView (no registry serves it): binds the controls of a picker's own
 * layout.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
