/*
 * Builds the delete-address request for ApiCall by pairing the id carried in the IdRequest with
 * the signed-in token that UserCenter holds.
 */
package com.meituan.passport.service;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.request.IdRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** Deletes one of the signed-in account's addresses; answers the id deleted. */
public final class DeleteAddressCall extends ApiCall<IdRequest<Long>, Long> {
    @Override
    protected Call<PassportResponse<Long>> createCall(IdRequest<Long> params) {
        // The token is read each time the call is built, so it belongs to whoever is signed in at
        // send time; a null params fails on getId.
        return UserApiFactory.getInstance().create().deleteAddress(UserCenter.getInstance(AppContextHolder.getContext()).getToken(), params.getId());
    }
}
