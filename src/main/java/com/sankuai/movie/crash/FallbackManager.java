/*
 * Installs a process-wide uncaught-exception handler that counts crashes in the "dataStore"
 * preferences, and deletes the files under the app's data directory once a published build reaches
 * its third crash. install reads the current default handler and either replaces it with a
 * CrashHandler or wraps both in a ChainedExceptionHandler, so the counting runs first and the
 * earlier handler still runs afterward. CrashHandler reads the outer manager's Context, so that
 * Context must be usable when a crash is handled.
 */
package com.sankuai.movie.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.movie.model.SharedPreferencesUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.PrefsHelper;

import java.io.File;

public final class FallbackManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by CrashHandler to locate the application's data directory when the wipe runs.
     */
    public Context context;

    /**
     * Sends one uncaught exception to two handlers in a fixed order: crashHandler first, then
     * defaultHandler. If crashHandler throws, defaultHandler is never reached.
     */
    static final class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Thread.UncaughtExceptionHandler crashHandler;
        public Thread.UncaughtExceptionHandler defaultHandler;

        public ChainedExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Thread.UncaughtExceptionHandler uncaughtExceptionHandler2) {
            Object[] objArr = {uncaughtExceptionHandler, uncaughtExceptionHandler2};
            ChangeQuickRedirect changeQuickRedirect = ChainedExceptionHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13439560)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13439560);
                return;
            }
            this.defaultHandler = uncaughtExceptionHandler;
            this.crashHandler = uncaughtExceptionHandler2;
        }

        @Override // java.lang.Thread.UncaughtExceptionHandler
        public final void uncaughtException(Thread thread, Throwable th) {
            Object[] objArr = {thread, th};
            ChangeQuickRedirect changeQuickRedirect = ChainedExceptionHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14820551)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14820551);
                return;
            }
            // Counting runs first, so the crash is recorded before control passes to the handler
            // that was installed earlier.
            this.crashHandler.uncaughtException(thread, th);
            this.defaultHandler.uncaughtException(thread, th);
        }
    }

    final class CrashHandler implements Thread.UncaughtExceptionHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CrashHandler() {
            Object[] objArr = {FallbackManager.this};
            ChangeQuickRedirect changeQuickRedirect = CrashHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12335585)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12335585);
            }
        }

        @Override // java.lang.Thread.UncaughtExceptionHandler
        public final void uncaughtException(Thread thread, Throwable th) {
            Object[] objArr = {thread, th};
            ChangeQuickRedirect changeQuickRedirect = CrashHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4578591)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4578591);
                return;
            }
            SharedPreferences preferences = PrefsHelper.getPreferences("dataStore");
            // A missing key counts as 0, so the first crash gives i = 1, and a stored 2 gives i =
            // 3, the first value that can trigger the wipe.
            int i = preferences.getInt("fallbackmanager_crash_count", 0) + 1;
            // After repeated crashes in a published build, wipe the app's data files
            if (i < 3 || MovieUtils.isUnPublishedVersion()) {
                // commit writes synchronously, so the new count is stored before this handler
                // returns and any chained handler runs.
                preferences.edit().putInt("fallbackmanager_crash_count", i).commit();
            } else {
                // The count is not saved on this branch. The wipe starts at the dataDir reported
                // by the application info.
                deleteRecursively(new File(FallbackManager.this.context.getApplicationInfo().dataDir));
            }
        }

        /**
         * Deletes every regular file below the given path, depth first. Directories are walked but
         * not deleted themselves, and a path that is neither a file nor a directory, such as one
         * that no longer exists, is ignored.
         */
        private void deleteRecursively(File file) {
            Object[] objArr = {file};
            ChangeQuickRedirect changeQuickRedirect = CrashHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14247554)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14247554);
            } else if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error or when the directory cannot be read, so
                // such a directory is skipped.
                if (files != null) {
                    for (File file2 : files) {
                        deleteRecursively(file2);
                    }
                }
            }
        }
    }

    public FallbackManager(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = FallbackManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8142172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8142172);
        } else {
            this.context = context;
        }
    }

    public final void install() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FallbackManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11556965)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11556965);
            return;
        }
        // A second call would wrap the handler set here, so CrashHandler would run twice per crash
        // and add two to the count.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultUncaughtExceptionHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(new ChainedExceptionHandler(defaultUncaughtExceptionHandler, new CrashHandler()));
        } else {
            // With no earlier default handler, CrashHandler is the only handler, and nothing else
            // happens with the exception after counting.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }
}
