/*
 * Builds the request for the signed-in account's address list; ApiCall sends it, and the list goes
 * to the converter set on it.
 */
package com.meituan.passport.service;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.request.AddressListRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

import java.util.List;

/** The signed-in account's addresses. */
public final class AddressListCall extends ApiCall<AddressListRequest, List<Address>> {
    @Override
    protected Call<PassportResponse<List<Address>>> createCall(AddressListRequest params) {
        // The request object carries nothing, so the account is the one whose token UserCenter
        // holds when the call is built.
        return UserApiFactory.getInstance().create().addressList(UserCenter.getInstance(AppContextHolder.getContext()).getToken());
    }
}
