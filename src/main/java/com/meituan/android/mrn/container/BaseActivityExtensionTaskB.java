/*
 * Runnable form of the extension step without a callback: on run it calls
 * MRNBaseActivity.runExtension with the captured activity and IExtension, both held until then.
 */
package com.meituan.android.mrn.container;

import com.meituan.android.common.weaver.interfaces.ffp.IExtension;

public final class BaseActivityExtensionTaskB implements Runnable {
    public final MRNBaseActivity activity;
    public final IExtension extension;

    public BaseActivityExtensionTaskB(MRNBaseActivity activity, IExtension extension) {
        this.activity = activity;
        this.extension = extension;
    }

    @Override
    public final void run() {
        MRNBaseActivity.runExtension(activity, extension);
    }
}
