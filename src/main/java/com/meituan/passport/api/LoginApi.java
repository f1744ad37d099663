package com.meituan.passport.api;

import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.response.FaceLoginApplyResult;
import com.sankuai.meituan.retrofit2.Call;

import java.util.Map;

import rx.Observable;

/**
 * The sign-in service as the presenters call it: a sign-in by a ticket, and by a verification's
 * ticket and codes, each with the request's fields, the device's fingerprint and uuid.
 */
public interface LoginApi {
    Observable<User> ticketLogin(Map<String, String> params, String ticket, String fingerprint, String uuid);

    Observable<User> verifyLogin(Map<String, String> params, String ticket, String requestCode, String responseCode, String fingerprint);

    /** A sign-in code for binding the request's mobile: the verification that sends it (its request code). */
    Observable<YodaResult> bindMobileLoginCode(Map<String, String> params, String fingerprint, String uuid);

    /** A face sign-in's application for the account of that name, with a verification's ticket and request code once one passed. */
    Call<FaceLoginApplyResult> faceLoginApply(Map<String, String> params, String name, String ticket, String requestCode, String uuid);

    /** The face sign-in of an application's ticket, with the face verification's request and response codes. */
    Call<User> faceLogin(Map<String, String> params, String applyTicket, String requestCode, String responseCode, String uuid);

    /** A sign-in code for the request's mobile: the verification that sends it, with the phone's carrier, the business type and the open-app parameter. */
    Observable<YodaResult> peaseRequestCode(Map<String, String> params, int carrier, int bizType, String openApp, int scene, String tncCfg, String fingerprint);

    /** A sign-in code for a mobile (its number encrypted, its country code), with the carrier, business type, two fields the code request leaves empty, whether the terms were agreed to, the terms' config, the fingerprint and the recommend sign-in's parameter. */
    Observable<YodaResult> mobileLoginApply(String mobile, String countryCode, int carrier, int bizType, String ticket, String extra, int loginAuthConfirm, String tncCfg, String fingerprint, String recommendParam, String authConfirm);

    /** Reopens the closed account of the ticket, with a verification's token and extra once one passed, and the terms' config. */
    Observable<User> userReopen(Map<String, String> params, String ticket, String token, String extra, String tncCfg);
}
