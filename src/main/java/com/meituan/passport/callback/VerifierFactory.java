// Stand-in for passport's SMS code verification of a request (the account service's sending and checking of codes), a sign-in service that is not rebuilt: every verification is refused.
package com.meituan.passport.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.request.BaseRequest;
import com.meituan.passport.pojo.response.SmsResult;

/**
 * The verifier of a request's SMS code, by type (1: the code sent to the request's mobile). The
 * account service that sends and checks the codes is not carried: a verifier answers its
 * listener, on the main thread, with an error that says so, as yoda's verification steps do.
 */
public final class VerifierFactory {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VerifierFactory() {
    }

    /** Told how a verification ended. */
    public interface VerifierListener {
        /** The verification failed; true when the callee has handled it. */
        boolean onError(ApiException e);

        void onSuccess(SmsResult result);
    }

    public static Object create(FragmentActivity activity, BaseRequest request, int type) {
        return new Verifier(activity, type);
    }

    public static final class Verifier {
        private final FragmentActivity activity;
        private final int type;
        private VerifierListener listener;

        Verifier(FragmentActivity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        public void setListener(VerifierListener listener) {
            this.listener = listener;
        }

        public void start() {
            MAIN.post(() -> {
                if (listener != null && activity != null && !activity.isFinishing()) {
                    listener.onError(new ApiException("The account service is not available (verification " + type + ")",
                            ApiServiceProvider.CODE_UNAVAILABLE, "unavailable"));
                }
            });
        }

        public void verify() {
            start();
        }
    }
}
