/*
 * Holds the outcome of one diagnostic check: its name, whether it passed, how long it took in
 * milliseconds and a message, all set once by the constructor and kept as public mutable fields.
 */
package com.sankuai.movie.setting.diagnostic.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiagnosticItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public boolean passed;
    public long durationMs;
    public String message;

    public DiagnosticItem(String name, boolean passed, long durationMs, String message) {
        // The boolean goes into the PatchProxy argument array as a Byte of 1 or 0; when PatchProxy
        // claims the call, the fields below are never assigned and stay null, false and 0.
        Object[] args = {name, Byte.valueOf(passed ? (byte) 1 : (byte) 0), Long.valueOf(durationMs), message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15387304)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15387304);
            return;
        }
        this.name = name;
        this.passed = passed;
        this.durationMs = durationMs;
        this.message = message;
    }

}
