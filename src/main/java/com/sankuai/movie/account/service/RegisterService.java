package com.sankuai.movie.account.service;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.inject.Singleton;
import com.meituan.passport.pojo.User;
import com.sankuai.common.net.NetListener;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.movie.MovieApplication;
import com.meituan.movie.model.datarequest.account.bean.LoginInfo;
import com.sankuai.movie.account.listener.RegisterActionListener;
import com.sankuai.movie.account.listener.RegisterCallback;
import com.sankuai.movie.account.listener.RegisterListener;
import com.sankuai.movie.account.listener.RegisterStepListener;
import com.sankuai.movie.net.MovieCall;

import java.lang.ref.WeakReference;

import rx.Observable;

/**
 * The SMS sign-up and sign-in requests: a code texted to a phone, the check of that code, the new
 * account, and the sign-in with a code. Answers are JSON objects; one that carries a "code" is a
 * refusal and its "message" says why. One instance serves all the steps, so the phone asked for
 * in the first step is still known in the next.
 */
@Singleton
public class RegisterService {
    private RegisterListener listener;
    private RegisterCallback callback;
    private WeakReference<Context> host;
    private String phone;

    public void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    public void setCallback(RegisterCallback callback) {
        this.callback = callback;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * Texts a code to phone, for a sign-in when login is true, else for a sign-up. With next, the
     * callback (or a host screen that takes the steps itself) moves on to the code step.
     */
    public void requestCode(Context context, String phone, boolean login, boolean next) {
        this.host = new WeakReference<>(context);
        send(api().requestCode(phone, login ? "login" : "signup"), result -> {
            this.phone = phone;
            RegisterListener current = this.listener;
            if (current != null) {
                current.onCodeSent(phone);
            }
            if (!next) {
                return;
            }
            Context screen = this.host.get();
            if (this.callback != null) {
                this.callback.showPhoneVerification(phone);
            } else if (screen instanceof RegisterCallback) {
                ((RegisterCallback) screen).showPhoneVerification(phone);
            } else if (screen instanceof RegisterStepListener) {
                ((RegisterStepListener) screen).showStepTwo(phone);
            }
        });
    }

    public void verifyCode(String code, String phone) {
        send(api().verifyCode(phone, code), result -> {
            if (this.listener != null) {
                this.listener.onCodeVerified(code, phone);
            }
        });
    }

    /**
     * Makes the account; the user of the answer is signed in.
     */
    public void register(String phone, String password, String code) {
        send(api().register(phone, password, code), result -> {
            AccountService.getInstance().saveDrarevelUser(new Gson().fromJson(result, User.class));
            if (this.listener != null) {
                this.listener.onRegistered();
            }
        });
    }

    /**
     * Signs in with a texted code; blocks, so it runs off the main thread.
     */
    public static User login(String mobile, String code, long cityId, String fingerprint) throws Exception {
        JsonObject result = api().login(mobile, code, cityId, fingerprint).toBlocking().first();
        checkRefusal(result);
        return new Gson().fromJson(result, User.class);
    }

    // The older sign-up screen: its steps, each heard under its action by one listener.
    private RegisterActionListener actionListener;
    private String code;

    public void setListener(RegisterActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public String getMobile() {
        return this.phone;
    }

    /** Texts a sign-up code to phone ("getcode"). */
    public void submitPhone(String phone) {
        this.phone = phone;
        act("getcode", api().requestCode(phone, "signup"));
    }

    /** Texts the code again to the phone given ("getcode_again"). */
    public void resend() {
        act("getcode_again", api().requestCode(this.phone, "signup"));
    }

    /** Checks the texted code ("verifycode"). */
    public void submitCode(String code) {
        this.code = code;
        act("verifycode", api().verifyCode(this.phone, code));
    }

    /** Makes the account of the phone with this password and the checked code ("signup"). */
    public void submitText(String password) {
        act("signup", api().register(this.phone, password, this.code));
    }

    private void act(String action, Observable<JsonObject> request) {
        new MovieCall<>(request).setListener(new NetListener<JsonObject>() {
            @Override
            public void onStart() {
                if (actionListener != null) {
                    actionListener.onStart(action);
                }
            }

            @Override
            public void onSuccess(JsonObject result) throws Exception {
                checkRefusal(result);
                if (actionListener != null) {
                    actionListener.onSuccess(action, "signup".equals(action) ? new Gson().fromJson(result, LoginInfo.class) : null);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (actionListener != null) {
                    actionListener.onFailure(action, exception);
                }
            }

            @Override
            public void onFinish() {
                if (actionListener != null) {
                    actionListener.onFinish(action);
                }
            }
        }).execute();
    }

    private void send(Observable<JsonObject> request, Answer answer) {
        new MovieCall<>(request).setListener(new NetListener<JsonObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JsonObject result) throws Exception {
                checkRefusal(result);
                answer.accept(result);
            }

            @Override
            public void onFailure(Exception exception) {
                if (RegisterService.this.listener != null) {
                    RegisterService.this.listener.onFailure(exception);
                }
            }

            @Override
            public void onFinish() {
            }
        }).execute();
    }

    private static void checkRefusal(JsonObject result) throws Exception {
        if (result != null && result.has("code")) {
            throw new Exception(result.has("message") ? result.get("message").getAsString() : null);
        }
    }

    private static Api api() {
        return ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class).create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    private interface Answer {
        void accept(JsonObject result) throws Exception;
    }

    interface Api {
        @FormUrlEncoded
        @POST("sns/user/mobile/code.json")
        Observable<JsonObject> requestCode(@Field("mobile") String mobile, @Field("type") String type);

        @FormUrlEncoded
        @POST("sns/user/mobile/verify.json")
        Observable<JsonObject> verifyCode(@Field("mobile") String mobile, @Field("code") String code);

        @FormUrlEncoded
        @POST("sns/user/mobile/signup.json")
        Observable<JsonObject> register(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

        @FormUrlEncoded
        @POST("sns/user/mobile/login.json")
        Observable<JsonObject> login(@Field("mobile") String mobile, @Field("code") String code, @Field("cityid") long cityId, @Field("fingerprint") String fingerprint);
    }
}
