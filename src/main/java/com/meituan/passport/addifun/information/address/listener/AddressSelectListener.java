package com.meituan.passport.addifun.information.address.listener;

import com.meituan.passport.pojo.Address;

/** A page that an address list hands the address picked. */
public interface AddressSelectListener {
    void onAddressSelected(Address address);
}
