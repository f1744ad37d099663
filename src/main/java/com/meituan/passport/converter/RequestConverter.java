package com.meituan.passport.converter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.request.BaseRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.meituan.passport.utils.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a request's Observable once its parameters are valid and converts the answer: a
 * passport answer's data goes to the callback, its error (passport's code and message) to the
 * callback's error step and, when that does not deal with it, to the page as a message; a failed
 * request shows the network error.
 */
public final class RequestConverter<T> {
    private BaseRequest params;
    private Observable observable;
    private FragmentManager fragmentManager;
    private Callback<T> callback;

    /** Told the converted answer on the main thread. */
    public interface Callback<T> {
        void onResult(T result);

        /** True when the refusal was dealt with. */
        boolean onError(ApiException e);
    }

    public static RequestConverter create() {
        return new RequestConverter();
    }

    public RequestConverter<T> setParams(BaseRequest params) {
        this.params = params;
        return this;
    }

    public RequestConverter<T> setObservable(Observable observable) {
        this.observable = observable;
        return this;
    }

    public RequestConverter<T> setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public RequestConverter<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (params != null) {
            if (!params.isValid()) {
                return;
            }
            params.prepare();
        }
        ((Observable<Object>) observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnswer, this::onFailure);
    }

    private void onAnswer(Object answer) {
        if (answer instanceof PassportResponse) {
            PassportResponse response = (PassportResponse) answer;
            if (response.error != null) {
                onFailure(new ApiException(response.error.message, response.error.codeValue(), response.error.type));
                return;
            }
            answer = response.data;
        }
        if (callback != null) {
            callback.onResult((T) answer);
        }
    }

    private void onFailure(Throwable t) {
        ApiException error = t instanceof ApiException ? (ApiException) t : null;
        if (error != null && callback != null && callback.onError(error)) {
            return;
        }
        FragmentActivity activity = fragmentManager == null || fragmentManager.getFragments().isEmpty() ? null
                : fragmentManager.getFragments().get(0).getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (error != null && error.getMessage() != null) {
            ToastUtils.make(activity, error.getMessage()).show();
        } else {
            ToastUtils.make(activity, com.meituan.passport.R.string.passport_network_error).show();
        }
    }
}
