/*
 * Adapts the DownloadManager2 cache to the FileLoader interface. loadFile turns a URL into a
 * one-item Observable that enqueues a LoadRequest for that URL and emits the file it produces. The
 * constructor keeps the application context, and loadFile's inner function reads it each time it
 * runs.
 */
package com.sankuai.movie.gifpreload;

import android.content.Context;

import com.drarevel.android.adx.FileLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.cache.DownloadManager2;
import com.sankuai.movie.cache.LoadRequest;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public final class CachedFileLoader implements FileLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context appContext;

    public CachedFileLoader(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = CachedFileLoader.changeQuickRedirect;
        // When PatchProxy reports a patch for this constructor, the patch runs in its place and
        // appContext is never assigned here.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6051048)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6051048);
            return;
        }
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final Observable<File> loadFile(String url, int width, int height) {
        Object[] args = new Object[]{url, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = CachedFileLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3893918)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3893918);
        }
        return Observable.just(url).flatMap(new Func1() {
            @Override
            public final Object call(Object obj) {
                String requestUrl = (String) obj;
                try {
                    // No scheduler is set, so the enqueue and the wait run on whichever thread
                    // subscribes; any Throwable from building, enqueuing or waiting becomes
                    // onError instead of escaping the stream.
                    return Observable.just(DownloadManager2.getInstance(CachedFileLoader.this.appContext).enqueue(new LoadRequest.RequestBuilder(requestUrl).build()).getResultSafely(true));
                } catch (Throwable e) {
                    return Observable.error(e);
                }
            }
        });
    }
}
