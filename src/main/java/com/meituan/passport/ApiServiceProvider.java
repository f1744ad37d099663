/*
 * Every scene gets a new UnavailableRequest, and that request keeps only its fragment and its
 * error listener. Parameters, callbacks, page and login type are accepted and dropped. Calling
 * start posts a single error to the main thread with code CODE_UNAVAILABLE and the scene named in
 * its message.
 */
package com.meituan.passport;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.presenter.PageAwareRequest;
import com.meituan.passport.presenter.Presenter;
import com.meituan.passport.presenter.SceneType;

/**
 * Makes the requests that the sign-in screens send to the account service. The account service is
 * a sign-in service that this app does not carry: each request answers, once started, with an
 * error that says so, and never signs anyone in.
 */
public final class ApiServiceProvider {
    /**
     * The error code that every request of this provider reports.
     */
    public static final int CODE_UNAVAILABLE = -1;
    private static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    private ApiServiceProvider() {
    }

    public static ApiServiceProvider getInstance() {
        return INSTANCE;
    }

    public <P, R> Presenter<P, R> createPresenter(SceneType scene) {
        return new UnavailableRequest<>(scene);
    }

    private static final class UnavailableRequest<P, R> implements Presenter<P, R>, PageAwareRequest {
        /**
         * The handler is shared by all requests and tied to the main looper. This puts onError on
         * the UI thread even when start is called from another thread.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final SceneType scene;
        private Fragment fragment;
        private ErrorListener errorListener;

        UnavailableRequest(SceneType scene) {
            this.scene = scene;
        }

        @Override
        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void setParams(P params) {
        }

        @Override
        public void setSuccessCallback(Callback2<R> callback) {
        }

        @Override
        public void setExtraCallback(Callback2 callback) {
        }

        @Override
        public void setErrorListener(ErrorListener listener) {
            this.errorListener = listener;
        }

        @Override
        public void setCurrentPage(String currentPage) {
        }

        @Override
        public void setLoginType(String loginType) {
        }

        @Override
        public void start() {
            // Because the error is posted, onError runs after start has returned. The listener and
            // fragment are read when the post runs, so values set between start and then still
            // count.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // With no listener nothing is reported. A request with no fragment is always
                    // reported, while one whose fragment is no longer added is skipped.
                    if (errorListener != null && (fragment == null || fragment.isAdded())) {
                        errorListener.onError(new ApiException("The account service is not available (" + scene + ")", CODE_UNAVAILABLE, "unavailable"), false);
                    }
                }
            });
        }
    }
}
