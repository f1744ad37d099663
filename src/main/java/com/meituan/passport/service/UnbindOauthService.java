/*
 * Supplies RequestService with the unbind call. Its Result reaches the callback on the main
 * thread, and a refusal goes to the error listener first, otherwise to a toast.
 */
package com.meituan.passport.service;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.request.RequestWrapper;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** Takes the signed-in account's binding to a third-party sign-in (its type) away. */
public final class UnbindOauthService extends RequestService<RequestWrapper<String>, Result> {
    @Override
    protected Call<PassportResponse<Result>> createCall(RequestWrapper<String> params) {
        String token = UserCenter.getInstance(AppContextHolder.getContext()).getToken();
        // The wrapped string is the type of sign-in to unbind. The token is read here, at send
        // time, so the current account is the one unbound.
        return UserApiFactory.getInstance().create().unbindOauth(token, params.getValue());
    }
}
