package com.meituan.passport;

/**
 * Runnable that runs UserCenter.removeUserPreferences for the captured center.
 */
public class RemoveUserPreferencesTask implements Runnable {
    public final UserCenter center;

    public RemoveUserPreferencesTask(UserCenter center) {
        this.center = center;
    }

    @Override
    public void run() {
        UserCenter.removeUserPreferences(center);
    }
}
