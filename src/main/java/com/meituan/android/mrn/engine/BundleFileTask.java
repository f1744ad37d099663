/*
 * Runnable that defers AttachmentDirectoryProvider.handleBundleFile for one provider and file, so
 * that call runs on whichever thread or executor receives this task.
 */
package com.meituan.android.mrn.engine;

import java.io.File;

public final class BundleFileTask implements Runnable {
    public final File file;
    public final AttachmentDirectoryProvider provider;

    public BundleFileTask(AttachmentDirectoryProvider attachmentDirectoryProvider, File file) {
        this.provider = attachmentDirectoryProvider;
        this.file = file;
    }

    @Override
    public final void run() {
        AttachmentDirectoryProvider.handleBundleFile(this.provider, this.file);
    }
}
