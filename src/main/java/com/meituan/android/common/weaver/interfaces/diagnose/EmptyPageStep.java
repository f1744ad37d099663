/*
 * A do-nothing PageStep: every recording call discards its arguments, and the two configuring
 * calls hand back the same instance, so callers can chain and invoke steps without checking
 * whether diagnosis is active.
 */
package com.meituan.android.common.weaver.interfaces.diagnose;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public final class EmptyPageStep implements PageStep {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final PageStep args(Map<String, Object> map) {
        // Returning this rather than a new step keeps a chain such as
        // args(m).level(l).begin("load") valid, while the map itself is ignored.
        return this;
    }

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final void asyncBegin(String str) {
    }

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final void asyncEnd(String str) {
    }

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final void begin(String str) {
    }

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final void duration(String str, long time) {
    }

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final void duration(String str, long startTime, long endTime) {
    }

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final void end(String str) {
    }

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final void instant(String str) {
    }

    @Override // com.meituan.android.common.weaver.interfaces.diagnose.PageStep
    public final PageStep level(PageStepLevel pageStepLevel) {
        // Like args, this ignores the level and returns the same object, so chained calls never
        // change any state.
        return this;
    }

    public EmptyPageStep() {
    }
}
