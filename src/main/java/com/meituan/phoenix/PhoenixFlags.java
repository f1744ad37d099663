/*
 * Global static switches; debugEnabled drives Phoenix.isDebug, verdict logging and an extra
 * allowed status.
 */
package com.meituan.phoenix;

import com.meituan.robust.ChangeQuickRedirect;

public final class PhoenixFlags {
    public static boolean debugEnabled;

    public static boolean testEnabled;

    public static ChangeQuickRedirect changeQuickRedirect;

}
