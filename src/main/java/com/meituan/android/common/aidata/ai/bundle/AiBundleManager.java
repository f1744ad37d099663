package com.meituan.android.common.aidata.ai.bundle;

import com.meituan.android.common.aidata.AIData;

import java.io.File;

/**
 * The data engine's JS bundles: the folder under the app's files into which each bundle is unpacked,
 * one folder a bundle name.
 */
public class AiBundleManager {
    private static final AiBundleManager INSTANCE = new AiBundleManager();

    public static AiBundleManager getInstance() {
        return INSTANCE;
    }

    public File getInitFilesDir() {
        return new File(AIData.getContext().getFilesDir(), "aidata_bundles");
    }
}
