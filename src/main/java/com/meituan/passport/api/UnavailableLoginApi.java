// Stand-in for the sign-in service that the presenters call, a sign-in service that is not rebuilt: each request is refused.
package com.meituan.passport.api;

import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.response.FaceLoginApplyResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;

import java.util.Map;

import rx.Observable;

/** The app does not carry the sign-in service: each request fails with an error that says so. */
public final class UnavailableLoginApi implements LoginApi {
    @Override
    public Observable<User> ticketLogin(Map<String, String> params, String ticket, String fingerprint, String uuid) {
        // The label goes into the error message, as in "The account service is not available
        // (ticket login)".
        return refuse("ticket login");
    }

    @Override
    public Observable<User> verifyLogin(Map<String, String> params, String ticket, String requestCode, String responseCode, String fingerprint) {
        return refuse("verified login");
    }

    @Override
    public Observable<YodaResult> bindMobileLoginCode(Map<String, String> params, String fingerprint, String uuid) {
        return refuse("bind mobile code");
    }

    @Override
    public Call<FaceLoginApplyResult> faceLoginApply(Map<String, String> params, String name, String ticket, String requestCode, String uuid) {
        // Methods declared to return a Call get a RefusedCall instead of an Observable error, so
        // the failure still reaches callers through enqueue or execute.
        return new RefusedCall<>("face login apply");
    }

    @Override
    public Call<User> faceLogin(Map<String, String> params, String applyTicket, String requestCode, String responseCode, String uuid) {
        return new RefusedCall<>("face login");
    }

    @Override
    public Observable<YodaResult> peaseRequestCode(Map<String, String> params, int carrier, int bizType, String openApp, int scene, String tncCfg, String fingerprint) {
        return refuse("mobile code");
    }

    @Override
    public Observable<YodaResult> mobileLoginApply(String mobile, String countryCode, int carrier, int bizType, String ticket, String extra, int loginAuthConfirm, String tncCfg, String fingerprint, String recommendParam, String authConfirm) {
        return refuse("mobile login code");
    }

    @Override
    public Observable<User> userReopen(Map<String, String> params, String ticket, String token, String extra, String tncCfg) {
        return refuse("account reopen");
    }

    /**
     * Each call makes a new exception carrying ApiServiceProvider.CODE_UNAVAILABLE and the tag
     * "unavailable".
     */
    private static ApiException unavailable(String what) {
        return new ApiException("The account service is not available (" + what + ")",
                ApiServiceProvider.CODE_UNAVAILABLE, "unavailable");
    }

    /** A call that the absent service refuses: it fails with the same error each time it runs. */
    private static final class RefusedCall<T> implements Call<T> {
        private final String what;
        /**
         * Set by execute and enqueue and never cleared; clone is the way to get a call that has
         * not run.
         */
        private boolean executed;
        private boolean canceled;

        RefusedCall(String what) {
            this.what = what;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            // The ApiException is wrapped as the cause because execute may only throw IOException;
            // callers reach it through getCause.
            throw new IOException(unavailable(what));
        }

        @Override
        public void enqueue(Callback<T> callback) {
            executed = true;
            // The failure is reported at once on the calling thread, before enqueue returns.
            callback.onFailure(this, unavailable(what));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            // Only records the flag; a later execute or enqueue still fails the same way.
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            // The copy keeps the label but starts neither executed nor canceled.
            return new RefusedCall<>(what);
        }

        @Override
        public Request request() {
            // No HTTP request is ever built, so this returns null.
            return null;
        }
    }

    private static <T> Observable<T> refuse(String what) {
        // The exception is made once, when refuse is called, and every subscriber to this
        // Observable receives that same instance.
        return Observable.error(unavailable(what));
    }
}
