/*
 * Screen for adding a new delivery address; it only gives BaseAddressActivity its title.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.NonNull;
import android.view.View;

public class AddAddressActivity extends BaseAddressActivity implements View.OnClickListener {

    @Override
    @NonNull
    String getTitleName() {
        return "新增收货地址";
    }
}
