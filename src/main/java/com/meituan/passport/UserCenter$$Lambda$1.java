package com.meituan.passport;

/**
 * Runnable that runs UserCenter.accessor$UserCenter$lambda1 for the captured center.
 */
public class UserCenter$$Lambda$1 implements Runnable {
    public final UserCenter center;

    public UserCenter$$Lambda$1(UserCenter center) {
        this.center = center;
    }

    @Override
    public void run() {
        UserCenter.accessor$UserCenter$lambda1(center);
    }
}
