/*
 * Declares two methods sharing one signature: context, class, tag, throwable and message object.
 */
package com.meituan.android.movie.tradebase.log;

import android.content.Context;

public interface IMovieCodeLogger {
    void e(Context context, Class clazz, String tag, Throwable exception, Object msg);

    void i(Context context, Class clazz, String tag, Throwable exception, Object msg);
}
