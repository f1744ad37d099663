package com.sankuai.movie.account.bindphone;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.RxUtils;
import com.google.gson.JsonObject;
import com.sankuai.common.utils.ApiErrorUtils;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.DrareVelBaseFragment;

import rx.Observable;
import rx.functions.Action1;

/**
 * The SMS-code requests of the bind-phone screens. Answers are JSON objects; one that carries a
 * "code" is a refusal, and its "message" says why. Requests are tied to the screen that sends
 * them, and failures go to that screen's error handling.
 */
public final class PhoneVerifyApi {

    /**
     * Hears the answer to a request for an SMS code.
     */
    public interface SmsCodeCallback {
        void onSuccess(JsonObject jsonObject);

        void onError(Throwable throwable);
    }

    private PhoneVerifyApi() {
    }

    private static Api api() {
        return ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class).create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    private static String token() {
        return ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class).getToken();
    }

    /**
     * Asks for a code to be texted to mobile; retry is 1 when the user asks again after a refusal.
     */
    public static void requestVerifyCode(String mobile, int retry, DrareVelBaseFragment host, SmsCodeCallback callback) {
        RxUtils.subscribe(api().requestCode(mobile, retry, token()), callback::onSuccess, callback::onError, null, host);
    }

    /**
     * Binds mobile with the code texted to it; the answer goes to onResult as it is.
     */
    public static void bindPhone(String mobile, String code, DrareVelBaseFragment host, Action1<JsonObject> onResult) {
        RxUtils.subscribe(api().bindPhone(mobile, code, token()), onResult, throwable -> host.handleException(throwable, null), null, host);
    }

    /**
     * Runs onBound when the answer to a bind is not a refusal; a refusal is shown instead.
     */
    public static void handleBindResult(JsonObject jsonObject, DrareVelBaseFragment host, Runnable onBound) {
        if (jsonObject != null && jsonObject.has("code")) {
            ApiErrorUtils.handleError(host.getActivity(), jsonObject, jsonObject.get("code").getAsInt(), null);
            return;
        }
        onBound.run();
    }

    /**
     * Checks the code texted to mobile; an answer that is not a refusal goes to onVerified and
     * holds the token that bindMobile needs.
     */
    public static void verifyCode(String mobile, String code, DrareVelBaseFragment host, Action1<JsonObject> onVerified) {
        RxUtils.subscribe(api().verifyCode(mobile, code, token()), jsonObject -> {
            if (jsonObject != null && jsonObject.has("code")) {
                ApiErrorUtils.handleError(host.getActivity(), jsonObject, jsonObject.get("code").getAsInt(), null);
                return;
            }
            onVerified.call(jsonObject);
        }, throwable -> host.handleException(throwable, null), null, host);
    }

    /**
     * Binds the number that verifyCode checked, using the token of its answer.
     */
    public static void bindMobile(JsonObject verified, DrareVelBaseFragment host, Runnable onBound) {
        String ticket = verified != null && verified.has("token") ? verified.get("token").getAsString() : "";
        RxUtils.subscribe(api().bindMobile(ticket, token()), jsonObject -> handleBindResult(jsonObject, host, onBound), throwable -> host.handleException(throwable, null), null, host);
    }

    interface Api {
        @FormUrlEncoded
        @POST("sns/user/mobile/code.json")
        Observable<JsonObject> requestCode(@Field("mobile") String mobile, @Field("retry") int retry, @Header("token") String token);

        @FormUrlEncoded
        @POST("sns/user/mobile/bind.json")
        Observable<JsonObject> bindPhone(@Field("mobile") String mobile, @Field("code") String code, @Header("token") String token);

        @FormUrlEncoded
        @POST("sns/user/mobile/verify.json")
        Observable<JsonObject> verifyCode(@Field("mobile") String mobile, @Field("code") String code, @Header("token") String token);

        @FormUrlEncoded
        @POST("sns/user/mobile/rebind.json")
        Observable<JsonObject> bindMobile(@Field("ticket") String ticket, @Header("token") String token);
    }
}
