/*
 * Runnable that keeps one string and, when run, passes it to
 * UserCenter.accessor$UserCenter$lambda2.
 */
package com.meituan.passport;

public class UserCenter$$Lambda$2 implements Runnable {
    public final String value;

    public UserCenter$$Lambda$2(String value) {
        this.value = value;
    }

    @Override
    public void run() {
        UserCenter.accessor$UserCenter$lambda2(value);
    }
}
