/*
 * Writes risk log lines to Logan, each prefixed with a fixed risk marker and the caller's tag.
 */
package com.meituan.android.risk.mtretrofit.logging;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 加签器日志
 */
public final class RiskLogger {
    /**
     * Read only by isEnabled; log writes to Logan whether or not it is set.
     */
    public static boolean enabled = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否可用
     */
    private static boolean isEnabled() {
        return enabled;
    }

    /**
     * 记录日志，写入Logan
     */
    public static void log(String tag, String message, boolean logan) {
        if (PatchProxy.isSupport(new Object[]{tag, message, (byte) 1}, null, changeQuickRedirect, 8828688)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, (byte) 1}, null, changeQuickRedirect, 8828688);
            return;
        }
        if (isEnabled()) {
            String riskTag = "【RISK】MT--" + tag;
        }
        // Every call reaches Logan whatever the logan argument is; for example, tag "X" and
        // message "m" are written as "【RISK】MT--X m".
        Logan.w("【RISK】MT--" + tag + " " + message, 69);
    }
}
