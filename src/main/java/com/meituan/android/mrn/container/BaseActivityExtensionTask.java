/*
 * Captures an activity, another callback of the same b_3 type and an IExtension, and when its a()
 * method is invoked passes all three to MRNBaseActivity.runExtensionCallback rather than doing any
 * work itself.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.common.weaver.interfaces.ffp.IExtension;

public final class BaseActivityExtensionTask implements com.facebook.react.b_2.b_3 {
    public final MRNBaseActivity activity;
    public final com.facebook.react.b_2.b_3 callback;
    public final IExtension extension;

    public BaseActivityExtensionTask(MRNBaseActivity activity, com.facebook.react.b_2.b_3 callback, IExtension extension) {
        this.activity = activity;
        this.callback = callback;
        this.extension = extension;
    }

    @Override
    public final void a() {
        MRNBaseActivity.runExtensionCallback(activity, callback, extension);
    }
}
