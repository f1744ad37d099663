/*
 * Logging facade whose i, e and d overloads accept a tag, a message and an optional Throwable.
 * Apart from the PatchProxy redirect check they have no body, so each call costs only that check.
 * sEnable is set by the static initializer and by enable(), but none of the log methods read it,
 * so enabling does not change what they do.
 */
package com.meituan.android.common.performance.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Log utility
 * The log methods do not output anything
 */
public class LogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false through the static block below; written only by enable().
     */
    private static boolean sEnable;

    static {
        // Runs once when the class is loaded; the redirect check guards the default assignment
        // like any method body.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8b7b436f5d148a5c6dac1f774b09ba8e", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8b7b436f5d148a5c6dac1f774b09ba8e", new Class[0], Void.TYPE);
		}else{
            sEnable = false;
        }
    }

    /**
     * Instances carry no state; every member used by callers is static.
     */
    public LogUtil() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "19e386d6e2d457369f69e80d362a8257", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19e386d6e2d457369f69e80d362a8257", new Class[0], Void.TYPE);
		}
    }

    /**
     * Stores the flag only; none of the log methods below consult it.
     */
    public static void enable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, "b8dc5177aff4fe174fc7927c3c695b31", new Class[]{Boolean.TYPE}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, "b8dc5177aff4fe174fc7927c3c695b31", new Class[]{Boolean.TYPE}, Void.TYPE);
			return;
		}else{
            sEnable = enable;
        }
    }
    /**
     * Does nothing unless a PatchProxy redirect handles the call; the same holds for each overload
     * below.
     */
    public static void i(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "0b535945deac6c0d4c5a8d2f3c64e3f4", new Class[]{String.class, String.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "0b535945deac6c0d4c5a8d2f3c64e3f4", new Class[]{String.class, String.class}, Void.TYPE);
		}
    }

    /**
     * tr is passed on only to the redirect, if one handles the call.
     */
    public static void i(String tag, String content, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, content, tr}, null, changeQuickRedirect, true, "2e33fec4d72d1221fc25759191a09a6b", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{tag, content, tr}, null, changeQuickRedirect, true, "2e33fec4d72d1221fc25759191a09a6b", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
		}
    }

    public static void e(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "a6455f43b253d869ea8adb5caffb2f57", new Class[]{String.class, String.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "a6455f43b253d869ea8adb5caffb2f57", new Class[]{String.class, String.class}, Void.TYPE);
		}
    }

    /**
     * Error-level variant with a Throwable; like the others, without a redirect the arguments go
     * unused.
     */
    public static void e(String tag, String content, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, content, tr}, null, changeQuickRedirect, true, "ea549f21529344c7e8b04e9f8917a346", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{tag, content, tr}, null, changeQuickRedirect, true, "ea549f21529344c7e8b04e9f8917a346", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
		}
    }

    public static void d(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "317924285abaa746532dca553fe11a03", new Class[]{String.class, String.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "317924285abaa746532dca553fe11a03", new Class[]{String.class, String.class}, Void.TYPE);
		}
    }

    /**
     * Debug-level variant with a Throwable; no argument is checked for null, since none is read.
     */
    public static void d(String tag, String content, Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tag, content, tr}, null, changeQuickRedirect, true, "831b2752201224f212e31882912c548c", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{tag, content, tr}, null, changeQuickRedirect, true, "831b2752201224f212e31882912c548c", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
		}
    }

}
