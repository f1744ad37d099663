/*
 * Gets display strings through CopyWriterHelper: getString and getText make the same localized
 * lookup by resource id, and format passes its arguments on. getInstance, from, of and get each
 * build a new wrapper around the helper for the given context. init fetches the delivered text
 * through MovieCopyWriterManager only once per process, while refresh fetches again on every call.
 */
package com.drarevel.android.base.copywriter;

import android.content.Context;

import com.sankuai.movie.MovieApplication;

/**
 * 取文案：下发的文案覆盖打包的字符串资源，转交 CopyWriterHelper
 */
public class CopyWriter {

    private final CopyWriterHelper helper;

    CopyWriter(CopyWriterHelper helper) {
        this.helper = helper;
    }

    public static CopyWriter getInstance(Context context) {
        return new CopyWriter(CopyWriterHelper.getInstance(context));
    }

    public static CopyWriter getInstance() {
        return getInstance(MovieApplication.getAppContext());
    }

    public static CopyWriter from(Context context) {
        return getInstance(context);
    }

    public static CopyWriter of(Context context) {
        return getInstance(context);
    }

    public static CopyWriter get(Context context) {
        return getInstance(context);
    }

    public static boolean isSkinEnabled() {
        return CopyWriterHelper.isEnabled();
    }

    public String getString(int resId) {
        return helper.getLocalizedString(resId);
    }

    public String getText(int resId) {
        return helper.getLocalizedString(resId);
    }

    public String format(int resId, Object... formatArgs) {
        return helper.getFormattedString(resId, formatArgs);
    }

    /**
     * 文案在每次取用时读取，页面无需登记
     */
    public void register(Object page) {
    }

    public void unregister(Object page) {
    }

    private static volatile boolean initialized;

    /**
     * 拉取下发的文案，只在首次调用时拉取
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        synchronized (CopyWriter.class) {
            if (initialized) {
                return;
            }
            // Setting the flag inside the lock, before the fetch runs, means a second caller
            // arriving at the same time returns at once and does not start another fetch.
            initialized = true;
        }
        MovieCopyWriterManager.getInstance().init(context);
    }

    /**
     * 重新拉取下发的文案
     */
    public void refresh(Context context) {
        MovieCopyWriterManager.getInstance().init(context);
    }
}
