package com.meituan.android.loader;

/**
 * The dynamic loader's settings, handed to its engines: lockRetry makes the cross-process file
 * operations retry a lock that failed on a resource deadlock (on by default).
 */
public class BaseMovieDetailFragment {
    private boolean lockRetry = true;

    public boolean isLockRetry() {
        return lockRetry;
    }

    public BaseMovieDetailFragment setLockRetry(boolean lockRetry) {
        this.lockRetry = lockRetry;
        return this;
    }
}
