/*
 * Reuses the address form of BaseAddressActivity for editing an address. initView reads the
 * serializable "address" extra and pre-fills the text fields, region ids, postcode and default
 * checkbox from it, and getTitleName supplies the edit title.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.selralin.chezhanggui.entity.AddressList;

/**
 * 地址编辑
 */
public class EditAddressActivity extends BaseAddressActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        AddressList address = (AddressList) getIntent().getSerializableExtra("address");
        setOnClickListeners(this, btnAddressSubmit, llSelectAddress);

        // Without the extra, no field is filled and addressId is not assigned here.
        if (address != null) {
            addressId = String.valueOf(address.addressId);
            edtAddressDetail.setText(address.address);
            edtAddressLabel.setText(address.addressTag);
            edtAddressGetPerson.setText(address.recipient);
            edtAddressMobile.setText(address.mobile);
            edtAddressPhone.setText(address.phone);
            provinceId = String.valueOf(address.provinceId);
            cityId = String.valueOf(address.cityId);
            areaId = String.valueOf(address.countyId);
            // The label joins province, city and county with no separator, while the numeric ids
            // are kept as strings.
            tvAddressAddress.setText(address.province + address.city + address.county);
            zipCode = address.postCode;
            edtAddressPostcode.setText(zipCode);
            // Only the value 1 marks the default address; any other value leaves the box
            // unchecked.
            ckAddressDefault.setChecked(address.defaultAddress == 1);
        }
    }

    @Override
    @NonNull
    String getTitleName() {
        return "修改收货地址";
    }
}
