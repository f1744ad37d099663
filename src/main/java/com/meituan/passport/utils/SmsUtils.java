package com.meituan.passport.utils;

import androidx.fragment.app.Fragment;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.converter.Callback;
import com.meituan.passport.pojo.BaseResult;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.YodaCodeInfo;
import com.meituan.passport.pojo.response.PassportResponse;
import com.meituan.passport.service.RequestService;
import com.sankuai.meituan.retrofit2.Call;

/** A mobile's verification code checked, and the signed-in account rebound to the mobile that passed it. */
public final class SmsUtils {
    private SmsUtils() {
    }

    /** Checks the code typed in for the mobile's request; the callback gets the response code (as the result's data). */
    public static void checkSmsCode(Fragment fragment, Callback callback, String mobile, String countryCode, String requestCode, String code) {
        RequestService<Void, YodaCodeInfo> service = new RequestService<Void, YodaCodeInfo>() {
            @Override
            protected Call<PassportResponse<YodaCodeInfo>> createCall(Void params) {
                return UserApiFactory.getInstance().create().checkMobileCode(mobile, countryCode, requestCode, code);
            }
        };
        service.setFragment(fragment);
        service.setCallback(info -> {
            BaseResult<YodaCodeInfo> result = new BaseResult<>();
            result.data = info;
            callback.onResult(result);
        });
        service.execute();
    }

    /** Binds the signed-in account to the mobile whose code passed, under the ticket of its risk check. */
    public static void rebindMobile(Callback<Result> callback, Fragment fragment, Mobile mobile, String requestCode, String responseCode, String ticket) {
        RequestService<Void, Result> service = new RequestService<Void, Result>() {
            @Override
            protected Call<PassportResponse<Result>> createCall(Void params) {
                String token = UserCenter.getInstance(AppContextHolder.getContext()).getToken();
                return UserApiFactory.getInstance().create().rebindMobile(token, mobile.number, mobile.countryCode, requestCode, responseCode, ticket);
            }
        };
        service.setFragment(fragment);
        service.setCallback(callback);
        service.execute();
    }
}
