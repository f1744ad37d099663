/*
 * A process-wide map from request code to its CallerPackage that several threads can use at once.
 * put ignores a null code or package, and query and remove return null for a null code.
 */
package com.meituan.android.yoda.data;

import java.util.concurrent.ConcurrentHashMap;

/** The running verifications, by request code. */
public final class Global {
    private static final ConcurrentHashMap<String, CallerPackage> PACKAGES = new ConcurrentHashMap<>();

    private Global() {
    }

    public static void put(String requestCode, CallerPackage callerPackage) {
        if (requestCode != null && callerPackage != null) {
            // A second put under the same code replaces the first package.
            PACKAGES.put(requestCode, callerPackage);
        }
    }

    public static CallerPackage query(String requestCode) {
        return requestCode == null ? null : PACKAGES.get(requestCode);
    }

    public static CallerPackage remove(String requestCode) {
        return requestCode == null ? null : PACKAGES.remove(requestCode);
    }

    public static void removeAll() {
        PACKAGES.clear();
    }
}
