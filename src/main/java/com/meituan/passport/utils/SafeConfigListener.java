/*
 * Singleton listener that forwards every AsyncPikeManager message unchanged to
 * PassportLifeCycleCallbacks.dispatchMessage.
 */
package com.meituan.passport.utils;

public final class SafeConfigListener implements AsyncPikeManager.MessageListener {
    public static final SafeConfigListener INSTANCE = new SafeConfigListener();

    @Override
    public final void onMessage(String message) {
        PassportLifeCycleCallbacks.dispatchMessage(message);
    }
}
