package com.meituan.android.common.dfingerprint.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.io.Closeable;

/**
 * The security SDK's helpers for its collectors: a receiver registered and unregistered without
 * letting a refusal of the system (a receiver not registered, a restricted context) reach them.
 */
public class CommonUtils {

    public static void registerBroadCast(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            return;
        }
        try {
            context.registerReceiver(receiver, filter);
        } catch (Throwable ignored) {
        }
    }

    public static void unregisterBroadCast(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (Throwable ignored) {
        }
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }
}
