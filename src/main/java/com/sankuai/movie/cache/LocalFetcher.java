/*
 * Acts both as the first fetcher and as the disk writer for a LoadJob. As a Checker it hands back
 * a file already in the disk cache. As a Callback2 it receives the network InputStream, stores it
 * under the request key and passes the resulting File on. check must run before onSuccess, because
 * it sets the request whose key writeToCache uses.
 */
package com.sankuai.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.InputStream;

public class LocalFetcher implements Checker, Checker.Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Checker.Callback2<File> callback;
    public LoadRequest request;

    public LocalFetcher(Checker.Callback2<File> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 10049336)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 10049336);
            return;
        }
        this.callback = callback;
    }

    @Override
    public final boolean check(Object o) {
        return loadFromDisk((LoadRequest) o);
    }

    private boolean loadFromDisk(LoadRequest loadRequest) {
        if (PatchProxy.isSupport(new Object[]{loadRequest}, this, changeQuickRedirect, 9708979)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{loadRequest}, this, changeQuickRedirect, 9708979)).booleanValue();
        }
        this.request = loadRequest;
        DiskCache diskCache = DownloadManager2.getDiskCache();
        // Without a disk cache this returns false so the network is tried, and the downloaded
        // stream then fails in writeToCache with an IllegalStateException.
        if (diskCache != null) {
            File file = diskCache.getFile(loadRequest.key);
            if (!loadRequest.forceRefresh && file != null && file.exists()) {
                this.callback.onSuccess(file);
                return true;
            }
            // A file entry that is being force-refreshed or no longer exists is removed from the
            // disk cache before the network is tried.
            if (file != null) {
                diskCache.remove(loadRequest.key);
            }
        }
        return false;
    }

    @Override
    public final void onError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 14846535)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 14846535);
        } else {
            this.callback.onError(e);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        writeToCache((InputStream) o);
    }

    private void writeToCache(InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{inputStream}, this, changeQuickRedirect, 7983520)) {
            PatchProxy.accessDispatch(new Object[]{inputStream}, this, changeQuickRedirect, 7983520);
            return;
        }
        DiskCache diskCache = DownloadManager2.getDiskCache();
        if (diskCache == null) {
            this.callback.onError(new IllegalStateException("本地缓存不可用"));
            return;
        }
        // Locking on the class keeps put and the following getFile together across all
        // LocalFetcher instances, so no other LocalFetcher can write between them.
        synchronized (LocalFetcher.class) {
            diskCache.put(this.request.key, inputStream);
            this.callback.onSuccess(diskCache.getFile(this.request.key));
        }
    }
}
