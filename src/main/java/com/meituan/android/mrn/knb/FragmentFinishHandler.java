/*
 * Shared finish handler whose onFinish answer comes from MrnKnbWebFragment.isEnabled; the
 * MrnKnbWebFragment constructor installs it as the default.
 */
package com.meituan.android.mrn.knb;

import com.sankuai.meituan.android.knb.listener.OnFinishHandler;

public final class FragmentFinishHandler implements OnFinishHandler {

    public static final FragmentFinishHandler INSTANCE = new FragmentFinishHandler();

    @Override
    public final boolean onFinish() {
        return MrnKnbWebFragment.isEnabled();
    }
}
