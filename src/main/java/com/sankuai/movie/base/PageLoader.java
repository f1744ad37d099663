package com.sankuai.movie.base;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.drarevel.data.loader.ExceptionLoader;

/**
 * Loads the next page of a PageCursor off the main thread and delivers all pages loaded so far. A
 * failed page delivers null and keeps its exception for getException.
 */
public class PageLoader<D> extends AsyncTaskLoader<D> implements ExceptionLoader {
    private final PageCursor<D> cursor;
    private Exception exception;
    private D data;

    public PageLoader(Context context, PageCursor<D> cursor, String tag) {
        super(context);
        this.cursor = cursor;
    }

    @Override
    public D loadInBackground() {
        try {
            this.exception = null;
            return this.cursor.next();
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    public Exception getException() {
        return this.exception;
    }

    public D getData() {
        return this.data;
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
        super.onReset();
        onStopLoading();
        this.data = null;
    }
}
