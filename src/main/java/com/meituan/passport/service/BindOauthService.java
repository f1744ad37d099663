/*
 * Binds a third-party sign-in result to the signed-in account: createCall reads the result out of
 * the wrapper and sends its type, token and openid with the account's token, answering a
 * BindStatus.
 */
package com.meituan.passport.service;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.request.RequestWrapper;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** Binds the signed-in account to the third-party sign-in that its screen handed back. */
public final class BindOauthService extends RequestService<RequestWrapper<OAuthResult>, BindStatus> {
    @Override
    protected Call<PassportResponse<BindStatus>> createCall(RequestWrapper<OAuthResult> params) {
        // The token is read when the call is built, so the account bound is the one signed in at
        // that moment.
        String token = UserCenter.getInstance(AppContextHolder.getContext()).getToken();
        // The wrapper must hold a result, since its fields are read on the next line.
        OAuthResult result = params.getValue();
        return UserApiFactory.getInstance().create().bindOauth(token, result.type, result.token, result.openid);
    }
}
