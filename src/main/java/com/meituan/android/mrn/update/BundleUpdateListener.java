package com.meituan.android.mrn.update;

/**
 * Hears how one bundle update of BundleUpdater ends: installed, failed (with its cause), or on
 * the way.
 */
public interface BundleUpdateListener {

    void onSuccess(Success success);

    void onError(Error error);

    void onProgress(Progress progress);

    final class Success {
    }

    final class Error {
        public final Throwable cause;

        public Error(Throwable cause) {
            this.cause = cause;
        }
    }

    final class Progress {
    }
}
