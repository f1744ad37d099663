package com.meituan.android.picassohelper;

import com.meituan.bundle.file.BundleFile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;

/**
 * 以BundleFile作为参数，返回InputStream的Picasso Request工厂类
 *
 */
public final class PicassoStreamRequestFactory implements com.squareup.picasso.a.a.b_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PicassoStreamRequestFactory() {
    }

    @Override
    public com.squareup.picasso.a.a.a_2 a(Object source, int reqWidth, int reqHeight) {
        return createStreamRequest((BundleFile)source, reqWidth, reqHeight);
    }

    private com.squareup.picasso.a.a.a_2<InputStream> createStreamRequest(BundleFile file, int reqWidth, int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{file, reqWidth, reqHeight}, this, changeQuickRedirect, 5092253)) {
            return  (com.squareup.picasso.a.a.a_2) PatchProxy.accessDispatch(new Object[]{file, reqWidth, reqHeight}, this, changeQuickRedirect, 5092253);
        }

        // Each call returns a new request, so no stream is shared between loads.
        return new PicassoStreamRequest(file);
    }
}
