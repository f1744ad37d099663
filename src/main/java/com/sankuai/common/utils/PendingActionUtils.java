package com.sankuai.common.utils;

/**
 * One action queued until a list has fresh data, for example a wish tapped before the login.
 * Performing it clears it, so it runs once.
 */
public final class PendingActionUtils {
    public static Runnable pendingAction;

    private PendingActionUtils() {
    }

    public static void performPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }
}
