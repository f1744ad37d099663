/*
 * Builds the CopyWriterHelper that serves localized copy strings from a disk cache holding
 * Gson-encoded data. getCopyWriterHelper makes a new helper on each call. It opens a
 * DiskCopyWriterCache in the app's copywriter directory, tied to the app version code. If opening
 * the cache throws an IOException, it falls back to a stub loader. The loader is then combined
 * with a Gson serializer and attached to the helper together with the application instance.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.serializer.CopyWriterLoader;
import com.drarevel.android.base.copywriter.serializer.GsonSerializer;
import com.drarevel.android.base.init.MovieCopyWriterInit;
import com.drarevel.android.base.stream.StreamLoader;
import com.drarevel.android.base.stream.StreamResult;
import com.meituan.android.movie.tradebase.util.optional.StreamOptional;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppFileUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.trade.cache.DiskCopyWriterCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MovieCopyWriterInitImpl implements MovieCopyWriterInit {
    /**
     * Name of the app directory that holds the disk cache.
     */
    public static final String MOVIE_COPYWRITER_CACHE_PATH = "copywriter";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.drarevel.android.base.init.MovieCopyWriterInit
    public void init(Context context) {
    }

    @Override // com.drarevel.android.base.init.MovieCopyWriterInit
    public CopyWriterHelper getCopyWriterHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11110998)) {
            return (CopyWriterHelper) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11110998);
        }
        // Each call returns a new helper, so callers that need one shared instance must keep the
        // result.
        CopyWriterHelper copyWriterHelper = new CopyWriterHelper();
        StreamLoader streamLoader;
        try {
            // The version code is passed as the cache's app version, so a different version code
            // discards the stored entries when the cache opens. 16777216 bytes is the 16 MiB size
            // limit.
            streamLoader = new DiskCopyWriterCache(AppFileUtils.getDir(MovieApplication.getInstance(), MOVIE_COPYWRITER_CACHE_PATH), DeviceInfo2.versionCode, 16777216L);
        } catch (IOException unused) {
            // Without a disk cache every access fails
            streamLoader = new StreamLoader() {
                @Override // com.drarevel.android.base.stream.StreamLoader
                public final StreamResult load(String str) throws IOException {
                    // Goes through a helper that always throws, so load fails with an IOException
                    // just as openInputStream does.
                    return openInputStream2(str);
                }

                @Override // com.drarevel.android.base.stream.StreamLoader
                public final OutputStream openOutputStream(String str) throws IOException {
                    throw new IOException();
                }

                @Override // com.drarevel.android.base.stream.StreamLoader
                public final InputStream openInputStream(String str) throws IOException {
                    throw new IOException();
                }

                private static StreamOptional<InputStream> openInputStream2(String str) throws IOException {
                    throw new IOException();
                }

                @Override // com.drarevel.android.base.stream.StreamLoader
                public final long getSize(String str) throws IOException {
                    // Size lookups are the exception here: they do not throw and report 0.
                    return 0L;
                }

                @Override // com.drarevel.android.base.stream.StreamLoader
                public final void close() throws IOException {
                }
            };
        }
        // Gson decodes what the stream source yields, and the combined loader is handed to attach.
        CopyWriterLoader source = new CopyWriterLoader().setSource(streamLoader).setSerializer(GsonSerializer.create());
        copyWriterHelper.attach(MovieApplication.getInstance(), source);
        return copyWriterHelper;
    }
}
