/*
 * Contract for info- and error-level code logs, each carrying a context, caller class, tag,
 * throwable and extra object.
 */
package com.drarevel.android.cinema.log;

import android.content.Context;

/**
 * 记录业务信息
 */
public interface IMovieCodeLogger {
    void i(Context context, Class caller, String tag, Throwable e, Object other);

    void e(Context context, Class caller, String tag, Throwable e, Object other);
}
