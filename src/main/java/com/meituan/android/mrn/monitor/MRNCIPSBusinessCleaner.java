/*
 * Handles storage-cleaning callbacks from CIPSBusinessCleaner for this module. Only an over-limit
 * storage notice leads to any action, a call to ResourceReporter.reportWbrDeletions. The
 * config-limit, clear-start and clear-over callbacks are intentionally empty.
 */
package com.meituan.android.mrn.monitor;

import com.meituan.android.cipstorage.CIPSBusinessCleaner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNCIPSBusinessCleaner extends CIPSBusinessCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onConfigExceed(String name, long size) {
    }

    @Override
    public void onStorageExceed(String name, long size) {
        // The size and name aren't passed on. The report runs only when no PatchProxy replacement
        // handles the call.
        if (PatchProxy.isSupport(new Object[]{name, new Long(size)}, this, changeQuickRedirect, 1828566)) {
            PatchProxy.accessDispatch(new Object[]{name, new Long(size)}, this, changeQuickRedirect, 1828566);
        } else {
            ResourceReporter.getInstance().reportWbrDeletions();
        }
    }

    @Override
    public void onClearDataStart(String name) {
    }

    @Override
    public void onClearDataOver(String name) {
    }
}
