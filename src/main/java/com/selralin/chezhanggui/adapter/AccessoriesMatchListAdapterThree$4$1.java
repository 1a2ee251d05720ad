package com.selralin.chezhanggui.adapter;

import com.selralin.chezhanggui.view.dialog.CarElementEditGoodsNumberDialog;

class AccessoriesMatchListAdapterThree$4$1 implements CarElementEditGoodsNumberDialog.OnSave {
    final AccessoriesMatchListAdapterThree$4 parent;

    AccessoriesMatchListAdapterThree$4$1(AccessoriesMatchListAdapterThree$4 parent) {
        this.parent = parent;
    }

    @Override
    public void onSave(int number) {
        this.parent.info.buyNumber = String.valueOf(number);
        this.parent.tvNumber.setText(this.parent.info.buyNumber);
    }
}
