/*
 * Implements Picasso's ModelLoader for BundleFile sources, which PicassoHelper registers. Each
 * request gets a new PicassoStreamRequest that opens and closes the file's stream.
 */
package com.meituan.android.picassohelper;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.meituan.bundle.file.BundleFile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;

/**
 * 以BundleFile作为参数，返回InputStream的Picasso Request工厂类
 *
 */
public final class PicassoStreamRequestFactory implements ModelLoader<BundleFile, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PicassoStreamRequestFactory() {
    }

    /**
     * Delegates to createStreamRequest, where the patch check happens.
     */
    @Override
    public DataFetcher<InputStream> getResourceFetcher(BundleFile source, int reqWidth, int reqHeight) {
        return createStreamRequest(source, reqWidth, reqHeight);
    }

    /**
     * The requested width and height reach the patch hook but are otherwise ignored. Each call
     * returns a new fetcher, so stream state is never shared between loads. A null file produces a
     * fetcher whose getId() returns null.
     */
    private DataFetcher<InputStream> createStreamRequest(BundleFile file, int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{file, reqWidth, reqHeight}, this, changeQuickRedirect, 5092253)) {
            return  (DataFetcher<InputStream>) PatchProxy.accessDispatch(new Object[]{file, reqWidth, reqHeight}, this, changeQuickRedirect, 5092253);
        }

        return new PicassoStreamRequest(file);
    }
}
