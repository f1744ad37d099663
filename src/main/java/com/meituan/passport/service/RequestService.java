package com.meituan.passport.service;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.converter.Callback;
import com.meituan.passport.converter.ResponseListener;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.response.PassportResponse;
import com.meituan.passport.utils.ToastUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

/**
 * One passport request of a screen: its parameters are bound when the screen is built and read
 * when it is sent (a click on the button that it is the click action of, or execute()). The
 * result goes to the callback on the main thread; a refusal or a failed request is shown to the
 * user in the screen's message bar (the server's message, else the network error).
 */
public abstract class RequestService<P, R> implements ClickAction {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected P params;
    private FragmentActivity activity;
    private Fragment fragment;
    private Callback<R> callback;
    private ResponseListener errorListener;

    /** The call that sends these parameters. */
    protected abstract Call<PassportResponse<R>> createCall(P params);

    public void setParams(P params) {
        this.params = params;
    }

    public void setRequest(P request) {
        setParams(request);
    }

    public void setContainer(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The page the request belongs to, when it is a fragment: failures show on its activity. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setActivity(FragmentActivity activity) {
        setContainer(activity);
    }

    public void setCallback(Callback<R> callback) {
        this.callback = callback;
    }

    public void setSuccessCallback(Callback<R> callback) {
        setCallback(callback);
    }

    /** Told first of a refusal; a refusal it deals with is not shown in the message bar. */
    public void setErrorListener(ResponseListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void onClick(View view) {
        execute();
    }

    public void execute() {
        createCall(params).enqueue(new com.sankuai.meituan.retrofit2.Callback<PassportResponse<R>>() {
            @Override
            public void onResponse(Call<PassportResponse<R>> call, Response<PassportResponse<R>> response) {
                PassportResponse<R> body = response.body();
                if (body == null) {
                    MAIN.post(() -> showFailure(null));
                } else if (body.error != null) {
                    ApiException error = new ApiException(body.error.message, body.error.codeValue(), body.error.type);
                    MAIN.post(() -> showFailure(error));
                } else {
                    MAIN.post(() -> onSuccess(body.data));
                }
            }

            @Override
            public void onFailure(Call<PassportResponse<R>> call, Throwable t) {
                MAIN.post(() -> showFailure(null));
            }
        });
    }

    private void onSuccess(R result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    protected void showFailure(ApiException error) {
        FragmentActivity activity = this.activity != null ? this.activity : fragment != null ? fragment.getActivity() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (error != null && errorListener != null && errorListener.onSendError(error, false)) {
            return;
        }
        if (error != null && error.getMessage() != null) {
            ToastUtils.make(activity, error.getMessage()).show();
        } else {
            ToastUtils.make(activity, com.meituan.passport.R.string.passport_network_error).show();
        }
    }
}
