/*
 * Loads one request's result for the loader framework and keeps the last delivered result.
 * onStartLoading hands back a kept result at once and starts a new load only when the content
 * changed or nothing is kept. Stopping cancels the running load, and reset also drops the kept
 * result, so the next start loads again.
 */
package com.sankuai.movie.base;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.sankuai.model.Request;

/**
 * Runs one request from the given origin off the main thread and hands its result to the loader
 * callbacks; a failed request delivers null.
 */
public class RequestLoader<D> extends AsyncTaskLoader<D> {
    private final Request<D> request;
    private final Request.Origin origin;
    private final String tag;
    private D data;

    public RequestLoader(Context context, Request<D> request, Request.Origin origin) {
        this(context, request, origin, "");
    }

    public RequestLoader(Context context, Request<D> request, Request.Origin origin, String tag) {
        super(context);
        this.request = request;
        this.origin = origin;
        this.tag = tag;
    }

    @Override
    public D loadInBackground() {
        try {
            return this.request.execute(this.origin);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void deliverResult(D data) {
        this.data = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        if (this.data != null) {
            deliverResult(this.data);
        }
        // Even with a kept result, a content-change flag forces a fresh load after the cached
        // delivery.
        if (takeContentChanged() || this.data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        this.data = null;
    }
}
