/*
 * A CacheStore that holds nothing: reads and size lookups throw KeyNotFoundException, writes throw
 * IOException, and close does nothing. Plugged into CacheInvocationHandler, every load becomes a
 * null miss and every write is dropped. The proxy then just returns network results and, when the
 * network fails, re-emits that error with no fallback.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DummyCacheStore implements CacheStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final InputStream openInputStream(String str) throws IOException {
        Object[] patchArgs = {str};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 5293380)) {
            return (InputStream) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 5293380);
        }
        throw new KeyNotFoundException();
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final long getSize(String str) throws IOException {
        Object[] patchArgs = {str};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 9391790)) {
            return ((Long) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 9391790)).longValue();
        }
        // Throwing here is what loadIfFresh turns into a cache miss.
        throw new KeyNotFoundException();
    }

    @Override
    public final OutputStream openOutputStream(String str) throws IOException {
        Object[] patchArgs = {str};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 10584089)) {
            return (OutputStream) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 10584089);
        }
        // Failing at open means no stream exists, so writeToCache has null to close and skips it.
        throw new IOException("Can't write to a dummy cache.");
    }
}
