/*
 * Builds a CopyWriterHelper whose data source is an on-disk stream cache and whose serializer is
 * Gson, attached to the application context. getCopyWriterHelper first tries to open a
 * DiskCopyWriterCache in the app's "copywriter" directory. If that constructor throws IOException,
 * it falls back to an anonymous StreamLoader whose stream and load calls always throw. Whichever
 * source was chosen is wrapped in a CopyWriterLoader and attached to the helper before it is
 * returned. Each call builds a new helper and opens the cache again, and init does nothing, so the
 * two methods need no particular call order.
 */
package com.sankuai.movie.copywriter;

import android.content.Context;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.serializer.CopyWriterLoader;
import com.drarevel.android.base.copywriter.serializer.GsonSerializer;
import com.drarevel.android.base.init.MovieCopyWriterInit;
import com.drarevel.android.base.stream.StreamLoader;
import com.drarevel.android.base.stream.StreamResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.trade.cache.DiskCopyWriterCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MovieCopyWriterInitImpl implements MovieCopyWriterInit {
    /**
     * When this holds a replacement for a method, the PatchProxy check at the top of that method
     * hands the call to it and skips the body below.
     */
    public static ChangeQuickRedirect patchRedirect;

    public MovieCopyWriterInitImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "818915d290dfd69d4abb45d89f873c43", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "818915d290dfd69d4abb45d89f873c43", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public final CopyWriterHelper getCopyWriterHelper() {
        // If a replacement is dispatched, its helper is returned as is, and none of the cache or
        // attach steps below run.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "de6dd1dadbd587536114e7370afe9ffc", new Class[0], CopyWriterHelper.class)) {
            return (CopyWriterHelper) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "de6dd1dadbd587536114e7370afe9ffc", new Class[0], CopyWriterHelper.class);
        }
        CopyWriterHelper copyWriter = new CopyWriterHelper();
        StreamLoader diskCache;
        try {
            // The version code and 16777216 (16 × 1024 × 1024) go straight into the cache
            // constructor. An IOException here leads to the fallback below, so a helper is still
            // returned when the directory cannot be used.
            diskCache = new DiskCopyWriterCache(FileUtils.getDirectory(MovieApplication.getAppContext(), "copywriter"), DeviceInfo2.versionCode, 16777216L);
        } catch (IOException e) {
            // Cache that stores nothing, used when the cache directory cannot be opened
            diskCache = new StreamLoader() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void close() throws IOException {
                }

                @Override
                public final OutputStream openOutputStream(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "fdb97508eb73c3b30060c6eeb5a71ced", new Class[]{String.class}, OutputStream.class)) {
                        return (OutputStream) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "fdb97508eb73c3b30060c6eeb5a71ced", new Class[]{String.class}, OutputStream.class);
                    }
                    // Callers get an IOException rather than a null stream, so any write through
                    // the fallback goes down their error path.
                    throw new IOException();
                }

                @Override
                public final InputStream openInputStream(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "2a3a4c3b6a3ceed59905d940849296b1", new Class[]{String.class}, InputStream.class)) {
                        return (InputStream) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "2a3a4c3b6a3ceed59905d940849296b1", new Class[]{String.class}, InputStream.class);
                    }
                    // Reads fail the same way as writes, so nothing can ever be read back from the
                    // fallback.
                    throw new IOException();
                }

                @Override
                public final long getSize(String key) throws IOException {
                    // Unlike the stream and load methods, this reports 0 for any key instead of
                    // throwing.
                    return 0L;
                }

                @Override
                public final StreamResult<InputStream> load(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "447915e4093268e55bb599a77156114f", new Class[]{String.class}, StreamResult.class)) {
                        return (StreamResult) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "447915e4093268e55bb599a77156114f", new Class[]{String.class}, StreamResult.class);
                    }
                    // load shares the same failure as openInputStream, so a lookup through this
                    // loader never yields a StreamResult.
                    throw new IOException();
                }
            };
        }
        // The builder calls chain on the same CopyWriterLoader, so setSource and setSerializer
        // must both run before attach receives it.
        CopyWriterLoader config = new CopyWriterLoader().setSource(diskCache).setSerializer(GsonSerializer.create());
        // The helper is handed its configuration here and is returned only after this step, so
        // callers never see an unattached helper.
        copyWriter.attach(MovieApplication.getAppContext(), config);
        return copyWriter;
    }
}
