/*
 * Supplies RequestService with the rename call. RequestService.execute builds it from the bound
 * params and enqueues it, then posts the returned User, or a failure message, to the main thread.
 */
package com.meituan.passport.service;

import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.RequestWrapper;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** Renames the signed-in account to the name typed in. */
public final class ModifyUserNameService extends RequestService<RequestWrapper<String>, User> {
    @Override
    protected Call<PassportResponse<User>> createCall(RequestWrapper<String> params) {
        // The token is read when the call is built, so setParams must run before the click; a null
        // wrapper fails on getValue.
        String token = UserCenter.getInstance(AppContextHolder.getContext()).getToken();
        return UserApiFactory.getInstance().create().modifyUserName(token, params.getValue());
    }
}
