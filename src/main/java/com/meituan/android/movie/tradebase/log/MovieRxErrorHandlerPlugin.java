/*
 * Customises how RxJava renders emitted values in error reports. Objects whose class name contains
 * "movie" are serialised to JSON with Gson, and everything else uses the default rendering. A
 * per-thread flag stops the JSON path from being re-entered while a serialisation failure is
 * attached to its exception. Such failures are logged before falling back to the default.
 */
package com.meituan.android.movie.tradebase.log;

import android.content.Context;
import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.plugins.RxJavaErrorHandler;

@Keep
public class MovieRxErrorHandlerPlugin extends RxJavaErrorHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private Gson mGson;
    /**
     * Set only while Exceptions.addCause runs on this thread; a non-null value makes render skip
     * Gson, so a nested render call during that step cannot recurse into JSON.
     */
    private final ThreadLocal<Boolean> mRenderingCause = new ThreadLocal<Boolean>();

    public MovieRxErrorHandlerPlugin(Context appContext) {
        if (PatchProxy.isSupport(new Object[]{appContext}, this, changeQuickRedirect, false, "b88759cc68d50a990b90fea6990ef07e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appContext}, this, changeQuickRedirect, false, "b88759cc68d50a990b90fea6990ef07e", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        mGson = new Gson();
        // Stores the application context, which is what later goes to MovieCodeLog.e.
        this.context = appContext.getApplicationContext();
    }

    // 电影模块的对象以 JSON 形式渲染
    @Override
    public String render(Object o) throws InterruptedException {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "72b5fe8783047cafc8de728e396b8ecf", 4611686018427387904L, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "72b5fe8783047cafc8de728e396b8ecf", new Class[]{Object.class}, String.class);
        }


        // The test is a case-sensitive substring match on the full class name, package included:
        // com.meituan.android.movie.tradebase.model.X contains "movie" and is rendered as JSON,
        // while java.lang.String does not and goes to super.render.
        if (o.getClass().getName().contains("movie") && mRenderingCause.get() == null) {
            try {
                return mGson.toJson(o);
            } catch (Throwable t) {
                mRenderingCause.set(Boolean.TRUE);
                try {
                    Exceptions.addCause(t, new OnErrorThrowable.OnNextValue(o));
                } finally {
                    // Clearing the flag in finally runs even if addCause throws, so later render
                    // calls on this thread use JSON again.
                    mRenderingCause.remove();
                }
                MovieCodeLog.e(context, MovieRxErrorHandlerPlugin.class, "render rx emission", t);
            }
        }

        // Reached both for non-matching objects and after a failed serialisation.
        return super.render(o);
    }
}
