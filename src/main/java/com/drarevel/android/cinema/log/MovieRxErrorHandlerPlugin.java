/*
 * Renders RxJava emissions for error reports: values whose class name contains "movie" become Gson
 * JSON, all others get RxJava's default rendering. When Gson throws, the failure is attached as a
 * cause, logged through MovieCodeLog, and the default rendering is returned instead. A per-thread
 * flag keeps that attachment step from re-entering JSON rendering.
 */
package com.drarevel.android.cinema.log;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.plugins.RxJavaErrorHandler;

public class MovieRxErrorHandlerPlugin extends RxJavaErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Gson mGson;
    private final ThreadLocal<Boolean> mRenderingCause = new ThreadLocal<Boolean>();

    public MovieRxErrorHandlerPlugin(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport accepts the call, accessDispatch handles the constructor and
        // the fields below stay unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af0032fd586354b432b23f47f2e641b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af0032fd586354b432b23f47f2e641b8");
            return;
        }
        this.mGson = new Gson();
        // Keeps the application context, not whatever shorter-lived context was passed in.
        this.context = context.getApplicationContext();
    }

    // Emissions of the app's own "movie" classes are rendered as JSON; anything else uses the default rendering.
    @Override
    public String render(Object obj) throws InterruptedException {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26773cd2ab99013a54df267734ab12f9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26773cd2ab99013a54df267734ab12f9");
        }
        // The flag is null except while a failed rendering is being attached.
        if (obj.getClass().getName().contains("movie") && mRenderingCause.get() == null) {
            try {
                return this.mGson.toJson(obj);
            } catch (Throwable th) {
                // Building OnNextValue can render obj again through this handler on this thread;
                // the flag sends that nested call to super.render, and finally clears it even if
                // addCause throws.
                mRenderingCause.set(Boolean.TRUE);
                try {
                    Exceptions.addCause(th, new OnErrorThrowable.OnNextValue(obj));
                } finally {
                    mRenderingCause.remove();
                }
                MovieCodeLog.e(this.context, MovieRxErrorHandlerPlugin.class, "render rx emission", th);
            }
        }
        return super.render(obj);
    }
}
