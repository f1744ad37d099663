/*
 * Lazily creates one shared ConsoleLogger tagged "CipStorage" when the volatile field is unset,
 * using double-checked locking.
 */
package com.meituan.android.cipstorage.log;

import com.meituan.android.cipstorage.CIPSCore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoggerHolder {
    public static volatile Logger2 logger;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Logger2 getLogger() {
        ChangeQuickRedirect changeQuickRedirect = LoggerHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16341266)) {
            return (Logger2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16341266);
        }
        if (logger == null) {
            synchronized (LoggerHolder.class) {
                if (logger == null) {
                    logger = new ConsoleLogger("CipStorage");
                }
            }
        }
        // The level is reapplied on every getLogger call: 2 (printing) while CIPSCore.enabled is
        // set and 7 otherwise. Any level set earlier through setLevel is overwritten.
        if (CIPSCore.enabled) {
            logger.setLevel(2);
        } else {
            logger.setLevel(7);
        }
        return logger;
    }
}
