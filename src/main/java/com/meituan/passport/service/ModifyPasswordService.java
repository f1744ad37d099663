package com.meituan.passport.service;

import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.ModifyPasswordParams;
import com.meituan.passport.pojo.request.PasswordRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.sankuai.meituan.retrofit2.Call;

/**
 * Changes (or, for an account without one, sets) the signed-in account's password: from a change's
 * {@link ModifyPasswordParams}, or from a first password's {@link PasswordRequest}, whose extra
 * parameter stands for the old password.
 */
public final class ModifyPasswordService extends RequestService<Object, User> {
    @Override
    protected Call<PassportResponse<User>> createCall(Object params) {
        String token = UserCenter.getInstance(AppContextHolder.getContext()).getToken();
        if (params instanceof PasswordRequest) {
            PasswordRequest request = (PasswordRequest) params;
            return UserApiFactory.getInstance().create().modifyPassword(token, request.extraParam.getValue(),
                    request.password.getValue(), request.confirmPassword.getValue());
        }
        ModifyPasswordParams change = (ModifyPasswordParams) params;
        return UserApiFactory.getInstance().create().modifyPassword(token, change.oldPassword.getValue(),
                change.newPassword.getValue(), change.confirmPassword.getValue());
    }
}
