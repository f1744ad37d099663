/*
 * Holds one JS runtime sample (thread id, memory value, running stack, bundle id and an optional
 * type) in public fields, with getters for all but type and a toString that prints every field.
 */
package com.meituan.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JSRuntimeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bundleId;
    public long mem;
    public String runningStack;
    public long tid;
    public String type;

    public JSRuntimeInfo(long tid, long mem, String runningStack, String bundleId, String type) {
        // The longs are boxed because the patch dispatch takes its arguments as an Object array.
        Object[] args = {new Long(tid), new Long(mem), runningStack, bundleId, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12284334)) {
            PatchProxy.accessDispatch(args, this, redirect, 12284334);
            return;
        }
        this.tid = tid;
        this.mem = mem;
        this.runningStack = runningStack;
        this.bundleId = bundleId;
        this.type = type;
    }

    public JSRuntimeInfo(long tid, long mem, String runningStack, String bundleId) {
        // Delegates to the full constructor with a null type, and the patch check below runs only
        // afterwards, so unlike the full constructor it has no early return and cannot skip the
        // field assignments.
        this(tid, mem, runningStack, bundleId, null);
        Object[] args = {new Long(tid), new Long(mem), runningStack, bundleId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9849924)) {
            PatchProxy.accessDispatch(args, this, redirect, 9849924);
        }
    }

    public long getTid() {
        return this.tid;
    }

    public long getMem() {
        return this.mem;
    }

    public String getRunningStack() {
        return this.runningStack;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch supplies the whole string instead of the builder below.
        if (PatchProxy.isSupport(args, this, redirect, 4053653)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 4053653);
        }
        // Example: tid 5, mem 100, stack "s", bundle "b" and no type give JSRuntimeInfo{tid=5,
        // mem=100, runningStack='s', bundleId='b', type='null'}, since appending a null String
        // writes "null".
        StringBuilder sb = new StringBuilder();
        sb.append("JSRuntimeInfo{");
        sb.append("tid=");
        sb.append(this.tid);
        sb.append(", mem=");
        sb.append(this.mem);
        sb.append(", runningStack='");
        sb.append(this.runningStack);
        sb.append('\'');
        sb.append(", bundleId='");
        sb.append(this.bundleId);
        sb.append('\'');
        sb.append(", type='");
        sb.append(this.type);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
