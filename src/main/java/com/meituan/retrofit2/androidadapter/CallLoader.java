package com.meituan.retrofit2.androidadapter;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.exception.HttpException;

/**
 * A loader that runs the call its provider makes on the loader's worker thread and delivers the
 * body, or the error (a failed call or a response that is not successful), as a {@link Result}.
 * The result is kept and delivered again on the next start; after an error the call is made again
 * on the next start when errorResume is set.
 */
public class CallLoader<D> extends AsyncTaskLoader<Result<D>> {

    /** Makes the call that a load runs; asked once per load. */
    public interface CallProvider<D> {
        Call<D> call();
    }

    private final CallProvider<D> provider;
    private final boolean errorResume;
    private volatile Call<D> call;
    private Result<D> result;

    public CallLoader(Context context, CallProvider<D> provider, boolean errorResume) {
        super(context);
        this.provider = provider;
        this.errorResume = errorResume;
    }

    @Override
    public Result<D> loadInBackground() {
        try {
            call = provider.call();
            Response<D> response = call.execute();
            if (response.isSuccessful()) {
                return Result.success(response.body());
            }
            return Result.error(new HttpException(response.code(), response.message()));
        } catch (Exception e) {
            return Result.error(e);
        }
    }

    @Override
    public void deliverResult(Result<D> data) {
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
            if (result.isSuccess() || !errorResume) {
                return;
            }
        }
        forceLoad();
    }

    @Override
    public void cancelLoadInBackground() {
        Call<D> current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void onCanceled(Result<D> data) {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        result = null;
    }
}
