package com.meituan.android.mrn.debug;

import com.meituan.android.mrn.update.UpdateCallback;

/**
 * The delegate of a bundle download that a developer asked for (MRNTestUtils): the caller's own
 * listener hears the outcome, so the update events are not passed on.
 */
public class DebugUpdateDelegate implements UpdateCallback {

    @Override
    public void onBundleDownloaded(BundleDownloadInfo bundleDownloadInfo) {
    }

    @Override
    public void onBundleRemoved(BundleRemovalInfo bundleRemovalInfo) {
    }

    @Override
    public void onInstallFailed(InstallResult installResult) {
    }
}
