/*
 * Runnable that captures a UserCenter and a setCookieSceneType and, when run, passes both to
 * UserCenter.accessor$UserCenter$lambda3, so the work can be handed to another thread.
 */
package com.meituan.passport;

public class UserCenter$$Lambda$3 implements Runnable {
    public final UserCenter center;
    public final UserCenter.setCookieSceneType type;

    public UserCenter$$Lambda$3(UserCenter center, UserCenter.setCookieSceneType type) {
        this.center = center;
        this.type = type;
    }

    @Override
    public void run() {
        UserCenter.accessor$UserCenter$lambda3(center, type);
    }
}
