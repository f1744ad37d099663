package com.meituan.passport;

/**
 * Runnable that runs UserCenter.writeUserPreferences for the captured center.
 */
public class WriteUserPreferencesTask implements Runnable {
    public final UserCenter center;

    public WriteUserPreferencesTask(UserCenter center) {
        this.center = center;
    }

    @Override
    public void run() {
        UserCenter.writeUserPreferences(center);
    }
}
