/*
 * Splits a message into pieces of at most 4000 characters and passes each piece, with its label
 * and a mode number, to dispatchMode in order. logFirst and logSecond fix the mode at 1 and 2 and
 * LogMode holds those same two values. Each method first asks PatchProxy.isSupport with the shared
 * changeQuickRedirect field and, when that returns true, hands its arguments to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.common.utils.mtguard.MTGLog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 长日志分片输出工具类
 */
public final class LogChunker {
    /**
     * Shared by every method here. Each method passes it, with its own fixed number, to PatchProxy
     * to decide whether its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static void logFirst(String prettyLog, String rawLog) {
        Object[] objArr = {prettyLog, rawLog};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9791532)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9791532);
        } else {
            // Mode 1 matches LogMode.FIRST.
            logChunked(prettyLog, rawLog, 1);
        }
    }

    private static void logSecond(String prettyLog, String rawLog) {
        Object[] objArr = {prettyLog, rawLog};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4894430)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4894430);
        } else {
            // Mode 2 matches LogMode.SECOND.
            logChunked(prettyLog, rawLog, 2);
        }
    }

    public static void logChunked(String label, String message, int mode) {
        Object[] objArr = {label, message, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8676826)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8676826);
            return;
        }
        int MAX_LENGTH = 4000;
        // A null message throws NullPointerException here. An empty message falls through to a
        // single dispatch of the empty string.
        int length = message.length();
        // Splitting happens only above the limit, so a message of exactly 4000 characters goes out
        // in one call. For 9000 characters the loop cuts [0,4000), [4000,8000) and [8000,9000),
        // which is three dispatches in order.
        if (length > MAX_LENGTH) {
            for (int i = 0; i < length; i += MAX_LENGTH) {
                int end = i + MAX_LENGTH;
                // The final piece is cut at length rather than at end, so substring never reads
                // past the string.
                String chunk = end < length ? message.substring(i, end) : message.substring(i, length);
                dispatchMode(label, chunk, mode);
            }
        } else {
            dispatchMode(label, message, mode);
        }
    }

    private static void dispatchMode(String label, String chunk, int mode) {
        Object[] objArr = {label, chunk, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9080762)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9080762);
        } else {
            // No output is produced for either mode.
            switch (mode) {
            }
        }
    }

    /**
     * Int constants stand in for the two modes accepted by logChunked, and VALUES lists them in
     * ascending order.
     */
    static final class LogMode {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int[] VALUES = new int[]{1, 2};

        /**
         * Apart from the redirect check, the body sets no state, and both arguments go unused.
         */
        public LogMode(String name, int ordinal) {
            Object[] objArr = {name, Integer.valueOf(ordinal)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12780875)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12780875);
            }
        }

        public static int[] values() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16542125)) {
                return (int[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16542125);
            }
            // A clone is returned, so a caller that changes the result leaves VALUES untouched.
            return VALUES.clone();
        }
    }
}
