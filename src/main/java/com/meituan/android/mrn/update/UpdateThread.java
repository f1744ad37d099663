/*
 * One lazily started HandlerThread, shared by the whole process, runs every update check on its
 * looper. Each check builds a Retrofit client for the current environment's server, blocks this
 * thread until the answer comes, and then downloads each newer bundle through BundleUpdater one
 * after another on the same thread. Checks queued together run in the order posted. Failures are
 * logged, never thrown to the caller.
 */
package com.meituan.android.mrn.update;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.android.mrn.config.MRNAppConfig;
import com.meituan.android.mrn.config.MRNConfigProvider;
import com.meituan.android.mrn.config.MRNConfigs;
import com.meituan.android.mrn.config.RawCallProvider;
import com.meituan.android.mrn.debug.DebugUpdateDelegate;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEnvironmentHelper;
import com.meituan.android.mrn.monitor.MRNMonitorLogger;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.utils.ConverterFactoryProvider;
import com.meituan.android.mrn.utils.VersionUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * MRN's update thread: the bundle manager's set-up and the update check run on its looper.
 */
public final class UpdateThread extends HandlerThread {
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built thread.
     */
    private static volatile UpdateThread instance;

    private UpdateThread() {
        super("mrn-update");
    }

    public static UpdateThread getInstance() {
        if (instance == null) {
            synchronized (UpdateThread.class) {
                if (instance == null) {
                    UpdateThread thread = new UpdateThread();
                    // Started before it is published, so every caller gets a running thread whose
                    // looper can take posts.
                    thread.start();
                    instance = thread;
                }
            }
        }
        return instance;
    }

    /**
     * Asks the current environment's update server, on this thread, which bundles it serves the
     * app and downloads each one that is not installed at that version or a newer one.
     */
    public void checkUpdate() {
        // A delay of 0 still queues behind any check already posted.
        checkUpdate(0);
    }

    /** The same check, started after the given delay in milliseconds. */
    public void checkUpdate(long delayMillis) {
        // Each call makes its own Handler, but all of them share this thread's looper.
        new Handler(getLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = AppContextHolder.getAppContext();
                try {
                    MRNAppConfig appConfig = MRNConfigs.getAppConfig();
                    long cityId = MRNConfigProvider.getInstance(context).getCityId();
                    // No session and no bundle list ask for every bundle served to the app;
                    // toBlocking().first() holds this thread until the answer arrives, and an
                    // error there is thrown and caught below.
                    MRNCheckUpdateResponse response = new Retrofit.Builder()
                            .baseUrl(MRNEnvironmentHelper.getUpdateServerUrl(context))
                            .callFactory(RawCallProvider.getCallFactory(context))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(ConverterFactoryProvider.getConverterFactory()).build()
                            .create(IMRNCheckUpdate.class)
                            .checkUpdateV2(cityId <= 0 ? 1 : cityId, null, new MRNCheckUpdateRequest("Android", appConfig.getAppName(),
                                    String.valueOf(appConfig.getVersionCode()), appConfig.getVersionName(), appConfig.getUuid(), appConfig.getChannel(), null))
                            .toBlocking().first();
                    // A non-zero code or any missing part of the answer ends the check quietly.
                    if (response == null || response.code != 0 || response.body == null || response.body.bundles == null) {
                        return;
                    }
                    for (Bundle served : response.body.bundles) {
                        MRNBundle installed = MRNBundleManager.sharedInstance().getBundle(served.bundleName);
                        // A bundle not installed, or served at a version that compares higher than
                        // the installed one, is downloaded; an equal or lower version is skipped.
                        if (installed == null || VersionUtils.compareVersions(served.bundleVersion, installed.version) > 0) {
                            ResponseBundle bundle = new ResponseBundle();
                            bundle.name = served.bundleName;
                            bundle.version = served.bundleVersion;
                            bundle.url = served.url;
                            // The served md5 is the one BundleUpdater checks the downloaded zip
                            // against.
                            bundle.zipMd5 = served.md5;
                            // The download and install run on this thread, so the next bundle
                            // waits until this one ends.
                            new BundleUpdater(context, new DebugUpdateDelegate()).update(bundle, true, new BundleUpdateListener() {
                                @Override
                                public void onSuccess(Success result) {
                                }

                                @Override
                                public void onError(Error error) {
                                    // BundleUpdater turns its own failures into this call, so one
                                    // failed bundle is logged and the loop goes on.
                                    MRNMonitorLogger.logError("MRNUpdate", error.cause);
                                }

                                @Override
                                public void onProgress(Progress progress) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // An exception that reaches this point stops the check, and the remaining
                    // bundles are not looked at.
                    MRNMonitorLogger.logError("MRNUpdate", e);
                }
            }
        }, delayMillis);
    }
}
