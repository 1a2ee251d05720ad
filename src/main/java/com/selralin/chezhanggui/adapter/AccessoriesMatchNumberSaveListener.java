/*
 * Takes the number picked in the count dialog and writes it, as a decimal string, into the same
 * item and text view held by the click listener that opened the dialog.
 */
package com.selralin.chezhanggui.adapter;

import com.selralin.chezhanggui.view.dialog.CarElementEditGoodsNumberDialog;

class AccessoriesMatchNumberSaveListener implements CarElementEditGoodsNumberDialog.OnSave {
    final AccessoriesMatchNumberClickListener parent;

    AccessoriesMatchNumberSaveListener(AccessoriesMatchNumberClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSave(int number) {
        // The view is set from the stored string, so item and display always show the same count.
        this.parent.info.buyNumber = String.valueOf(number);
        this.parent.tvNumber.setText(this.parent.info.buyNumber);
    }
}
