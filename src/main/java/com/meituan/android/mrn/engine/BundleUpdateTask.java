/*
 * Runnable that snapshots a bundle, an engine type, a flag and a time value, then replays them
 * into AttachmentDirectoryProvider.updateBundle when run, so the update can be posted to another
 * thread.
 */
package com.meituan.android.mrn.engine;

public final class BundleUpdateTask implements Runnable {
    public final MRNBundle bundle;
    public final MRNEngine.EngineType engineType;
    public final boolean flag;
    /**
     * Stored as given and forwarded untouched; no unit or clock is applied here.
     */
    public final long time;
    public final AttachmentDirectoryProvider provider;

    public BundleUpdateTask(AttachmentDirectoryProvider attachmentDirectoryProvider, MRNBundle mRNBundle, MRNEngine.EngineType engineType, boolean flag, long time) {
        this.provider = attachmentDirectoryProvider;
        this.bundle = mRNBundle;
        this.engineType = engineType;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public final void run() {
        AttachmentDirectoryProvider.updateBundle(this.provider, this.bundle, this.engineType, this.flag, this.time);
    }
}
