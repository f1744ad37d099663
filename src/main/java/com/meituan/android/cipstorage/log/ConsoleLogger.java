/*
 * Writes tagged log lines to standard output. log passes the instance tag to printLog, which
 * checks the level and then builds the text with format by joining the message and each argument
 * with single spaces. The level starts at 6 and changes only through setLevel, so a fresh instance
 * prints nothing until its level is set to 2.
 */
package com.meituan.android.cipstorage.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConsoleLogger implements Logger2 {
    /**
     * When this holds a patch that supports a method, each method below passes its arguments to
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int level;
    public String tag;

    public ConsoleLogger(String tag) {
        ChangeQuickRedirect changeQuickRedirect = ConsoleLogger.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, 7690044)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, 7690044);
            return;
        }
        this.level = 6;
        this.tag = tag;
    }

    /**
     * Appends each argument after one space and writes null arguments as "null": message "a" with
     * args (1, null) gives "a 1 null".
     */
    private String format(String message, Object... args) {
        ChangeQuickRedirect changeQuickRedirect = ConsoleLogger.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{message, args}, this, changeQuickRedirect, 14479276)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message, args}, this, changeQuickRedirect, 14479276);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        for (Object arg : args) {
            sb.append(' ');
            if (arg == null) {
                sb.append("null");
            } else {
                sb.append(arg.toString());
            }
        }
        return sb.toString();
    }

    @Override
    public final void log(String message, Object... args) {
        ChangeQuickRedirect changeQuickRedirect = ConsoleLogger.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{message, args}, this, changeQuickRedirect, 12953852)) {
            PatchProxy.accessDispatch(new Object[]{message, args}, this, changeQuickRedirect, 12953852);
            return;
        }
        printLog(this.tag, message, args);
    }

    // Prints only when the level is 2.
    private void printLog(String tag, String message, Object... args) {
        ChangeQuickRedirect changeQuickRedirect = ConsoleLogger.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{tag, message, args}, this, changeQuickRedirect, 7655249)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, args}, this, changeQuickRedirect, 7655249);
        } else if (this.level == 2) {
            // format runs only after the level check passes, so suppressed calls build no string.
            System.out.println(tag + ": " + format(message, args));
        }
    }

    @Override
    public final void setLevel(int level) {
        this.level = level;
    }
}
