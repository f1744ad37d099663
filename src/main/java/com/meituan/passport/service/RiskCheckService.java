/*
 * Gives RequestService the risk-check call, and the Ticket it returns reaches the callback on the
 * main thread.
 */
package com.meituan.passport.service;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.pojo.Ticket;
import com.meituan.passport.pojo.request.ResetPasswordRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/** The risk check of the signed-in account before its mobile changes. */
public final class RiskCheckService extends RequestService<ResetPasswordRequest, Ticket> {
    @Override
    protected Call<PassportResponse<Ticket>> createCall(ResetPasswordRequest params) {
        String token = UserCenter.getInstance(AppContextHolder.getContext()).getToken();
        // Only the token goes to the server. It is read at send time from UserCenter, using the
        // app's context from AppContextHolder.
        return UserApiFactory.getInstance().create().riskCheck(token);
    }
}
