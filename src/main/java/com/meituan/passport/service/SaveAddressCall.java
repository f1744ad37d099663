/*
 * Builds the save-address request for ApiCall. Each AddAddressParams field is read through
 * getValue when the call is created, and sent with the signed-in account's token.
 */
package com.meituan.passport.service;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.request.AddAddressParams;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** Saves a new or changed address of the signed-in account; answers the address as saved. */
public final class SaveAddressCall extends ApiCall<AddAddressParams, Address> {
    @Override
    protected Call<PassportResponse<Address>> createCall(AddAddressParams params) {
        // Kept boxed so that a missing id can be told apart from a real one.
        Long id = params.id.getValue();
        // A null id is sent as -1 rather than unboxed, which would throw; an id of 42 is sent as
        // 42. The other fields are passed as they are.
        return UserApiFactory.getInstance().create().saveAddress(UserCenter.getInstance(AppContextHolder.getContext()).getToken(),
                id == null ? -1 : id, params.name.getValue(), params.phone.getValue(), params.province.getValue(),
                params.city.getValue(), params.district.getValue(), params.address.getValue(), params.zipcode.getValue(),
                params.isDefault.getValue());
    }
}
