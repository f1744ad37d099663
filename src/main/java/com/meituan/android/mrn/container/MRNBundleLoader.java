package com.meituan.android.mrn.container;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import java.io.File;

/**
 * Finds the bundle a page runs and tells its listener: the bundle at the page's own bundle path
 * when one is given (a debug bundle), else the newest installed bundle of the name. The build has
 * no bundle update service, so a forced update finds the installed bundle too; a bundle that is
 * not there is a load error.
 */
public class MRNBundleLoader {

    public static final int ERROR_BUNDLE_NOT_FOUND = 1;
    public static final int ERROR_BUNDLE_INVALID = 2;

    public final String bundleName;
    public final String bundlePath;
    public final BundleLoadListener listener;

    public MRNBundleLoader(String bundleName, String bundlePath, BundleLoadListener listener) {
        this.bundleName = bundleName;
        this.bundlePath = bundlePath;
        this.listener = listener;
    }

    /**
     * Loads on a new thread when asked to run in the background, else on the calling thread.
     */
    public void startLoad(final boolean forceUpdate, boolean background) {
        if (background) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    load(forceUpdate);
                }
            }, "mrn-bundle-loader").start();
        } else {
            load(forceUpdate);
        }
    }

    private void load(boolean forceUpdate) {
        MRNBundle bundle;
        if (!TextUtils.isEmpty(bundlePath)) {
            bundle = MRNBundle.fromDioFile(new File(bundlePath), false);
            if (bundle == null) {
                fail(new ErrorInfo(ERROR_BUNDLE_INVALID), "no bundle at " + bundlePath);
                return;
            }
        } else {
            bundle = TextUtils.isEmpty(bundleName) ? null : MRNBundleManager.sharedInstance().getBundle(bundleName);
            if (bundle == null) {
                fail(new ErrorInfo(ERROR_BUNDLE_NOT_FOUND), "bundle " + bundleName + " is not installed");
                return;
            }
        }
        FLog.i("MRNBundleLoader", "bundle " + bundle.name + "@" + bundle.version + (forceUpdate ? " (update asked)" : ""));
        if (listener != null) {
            listener.onFetchProgress(bundle, 100);
        }
    }

    private void fail(ErrorInfo error, String message) {
        FLog.e("MRNBundleLoader", message);
        if (listener != null) {
            listener.onFetchError(error, null, message);
        }
    }

    /**
     * The result of a bundle load: the bundle (with the progress in percent), or the error.
     */
    public abstract static class BundleLoadListener {
        public void onFetchProgress(MRNBundle bundle, int progress) {
        }

        public void onFetchError(ErrorInfo error, Throwable throwable, String message) {
        }
    }
}
