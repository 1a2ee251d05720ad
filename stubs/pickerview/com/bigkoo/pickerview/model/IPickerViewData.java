/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the members
 * this app calls, doing their work with plain Android widgets.
 */
package com.bigkoo.pickerview.model;

/**
 * An item the option picker shows by its text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
