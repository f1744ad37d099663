/*
 * Used where a MonitorReporter is required but nothing should be recorded. Every pv, pv3, pv4 and
 * pvCat overload and flush has an empty body, so each call returns at once and no state is kept
 * between calls.
 */
package com.dianping.nvnetwork;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * Monitor that discards everything reported to it.
 */
public final class NoopMonitor implements com.dianping.monitor.MonitorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pv(final long n, final String s, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
    }

    @Override
    public final void pv3(final long n, final String s, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final String s2) {
    }

    @Override
    public final void pv3(final long n, final String s, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final String s2, final int n8) {
    }

    @Override
    public final void pv4(final long n, final String s, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final String s2, final String s3) {
    }

    @Override
    public final void pv4(final long n, final String s, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final String s2, final String s3, final int n8) {
    }

    @Override
    public final void pvCat(final long n, final String s, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8, final String s2, final String s3, final int n9, final String s4, final String s5, final String s6, final HashMap<String, String> hashMap, final HashMap<String, String> hashMap2, final String s7, final String s8) {
    }

    @Override
    public final void flush() {
    }

    /**
     * Returns null for any status, so code calling getCommand through this reporter must cope with
     * a null command.
     */
    @Override
    public final String getCommand(final String status) {
        return null;
    }
}
