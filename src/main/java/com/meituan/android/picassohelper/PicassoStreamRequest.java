package com.meituan.android.picassohelper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.meituan.bundle.file.BundleFile;
import com.meituan.bundle.util.IoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.InputStream;

/**
 * 以BundleFile作为参数，返回InputStream的Picasso Request
 *
 */
public final class PicassoStreamRequest  implements DataFetcher<InputStream> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public BundleFile source;
    /**
     * Kept so that cleanup() can close what loadData() opened.
     */
    public InputStream stream;

    public PicassoStreamRequest(BundleFile source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 10406081)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 10406081);
            return;
        }
        this.source = source;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 75816)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 75816);
        }

        // Each call opens a new stream and replaces the field, so cleanup() closes only the most recent
        // one.
        stream = source.openStream();
        return stream;
    }

    @Override
    public void cleanup(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6500616)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6500616);
            return;
        }

        // Null when cleanup() runs before loadData() or after openStream threw. Clearing source makes getId()
        // return null from then on.
        if(stream != null) {
            IoUtils.closeQuietly((Closeable) stream);
        }
        source = null;
    }

    @Override
    public String getId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4367859)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4367859);
        }
        // Null after cleanup() or when built with a null file.
        return (source != null) ? source.getKey() : null;
    }

    @Override
    public void cancel() {
    }
}
