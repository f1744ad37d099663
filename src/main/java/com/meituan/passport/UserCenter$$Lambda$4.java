package com.meituan.passport;

/**
 * Runnable that runs UserCenter.accessor$UserCenter$lambda4 for the captured center.
 */
public class UserCenter$$Lambda$4 implements Runnable {
    public final UserCenter center;

    public UserCenter$$Lambda$4(UserCenter center) {
        this.center = center;
    }

    @Override
    public void run() {
        UserCenter.accessor$UserCenter$lambda4(center);
    }
}
