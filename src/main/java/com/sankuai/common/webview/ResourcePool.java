/*
 * Resolves a page's CSS and script urls to local uris, downloads any that are not yet available,
 * then hands the updated ResourceConfig to WebHtmlBuilder to produce HTML. Lookups try bundled
 * assets under hybridres/news first, then files under the same relative path in the app's files
 * directory. Each source is indexed once into a map keyed by file name. Downloads write into that
 * directory, replace older versions of the same resource, and rescan it so later lookups find the
 * new file. load is the entry point; its Observable does the work when subscribed.
 */
package com.sankuai.common.webview;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public final class ResourcePool {
    /**
     * Lazily created singletons; the constructor sets the same subdirectory for both, so they
     * share one cache directory and differ only in their in-memory maps.
     */
    public static ResourcePool defaultPool;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ResourcePool secondaryPool;
    public String cacheDir = null;
    public Context context;
    public Map<String, String> sdcardMap = null;
    /**
     * Maps file name to android_asset uri; null until the first lookup, then never rebuilt.
     */
    public Map<String, String> assetMap = null;

    /**
     * Relative folder used both under assets and under the files directory; the constructor always
     * sets it to "news".
     */
    public String subDirectory;

    public @interface ResourceType {
    }

    private ResourcePool(Context context, @ResourceType int type) {
        Object[] objArr = {context, Integer.valueOf(2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10477715)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10477715);
            return;
        }
        // The application context is kept so that the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.subDirectory = "news";
        initCacheDir();
    }

    /**
     * Returns the default pool and creates it on the first call; the context passed on any later
     * call is not used.
     */
    public static synchronized ResourcePool getInstance(Context context) {
        synchronized (ResourcePool.class) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15933690)) {
                return (ResourcePool) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15933690);
            } else if (defaultPool == null) {
                defaultPool = new ResourcePool(context, 2);
                return defaultPool;
            } else {
                return defaultPool;
            }
        }
    }

    /**
     * Same lazy creation as getInstance for a separate instance, which still gets the "news"
     * directory because the constructor ignores type.
     */
    public static synchronized ResourcePool getSecondaryInstance(Context context) {
        synchronized (ResourcePool.class) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16607869)) {
                return (ResourcePool) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16607869);
            } else if (secondaryPool == null) {
                secondaryPool = new ResourcePool(context, 2);
                return secondaryPool;
            } else {
                return secondaryPool;
            }
        }
    }

    private void initCacheDir() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 468186)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 468186);
            return;
        }
        // A files directory F gives F/hybridres/news; mkdirs also creates any missing parent
        // folders.
        this.cacheDir = this.context.getFilesDir().getAbsoluteFile() + "/hybridres/" + this.subDirectory;
        File file = new File(this.cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Bundled assets take priority over downloaded files of the same name; null means neither
     * source has the resource, and loadOne then downloads it.
     */
    private String findUri(ResourceIdentify identify) {
        Object[] objArr = {identify};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14007741)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14007741);
        }
        String findAssetUri = findAssetUri(identify);
        if (findAssetUri != null) {
            String.format("find file: %s in assert,uri : %s", new Object[]{identify.toString(), findAssetUri});
            return findAssetUri;
        }
        String findSdcardUri = findSdcardUri(identify);
        if (findSdcardUri != null) {
            String.format("find file: %s in sdcard,uri : %s", new Object[]{identify.toString(), findSdcardUri});
        }
        return findSdcardUri;
    }

    /**
     * Builds the uri from the cache directory and the identify name without checking that the file
     * exists; it returns null only when the directory itself is missing.
     */
    private String getFileUri(ResourceIdentify identify) {
        Object[] objArr = {identify};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10746558)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10746558);
        }
        File file = new File(this.cacheDir);
        if (!file.exists()) {
            return null;
        }
        File file2 = new File(file.getAbsolutePath() + File.separator + identify.toString());
        return Uri.fromFile(file2).toString();
    }

    private synchronized String findAssetUri(ResourceIdentify identify) {
        Object[] objArr = {identify};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10065208)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10065208);
        }
        // The asset listing runs once per pool; if listing throws, the map stays empty and assets
        // are not listed again for this pool.
        if (this.assetMap == null) {
            this.assetMap = new HashMap();
            try {
                String[] list = this.context.getAssets().list("hybridres/" + this.subDirectory);
                for (String str : list) {
                    this.assetMap.put(str, "file:///android_asset/hybridres/" + this.subDirectory + "/" + str);
                    String.format("assert cache add file: %s map to uri: %s", new Object[]{str, "file:///android_asset/hybridres/" + str});
                }
            } catch (IOException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("getResourceUriForAssert: ");
                sb.append(e.getMessage());
            }
        }
        return this.assetMap.get(identify.toString());
    }

    private synchronized String findSdcardUri(ResourceIdentify identify) {
        Object[] objArr = {identify};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10277071)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10277071);
        }
        // The directory is scanned only on the first lookup; later downloads become visible
        // because writeToSdcard rescans after each successful write.
        if (this.sdcardMap == null) {
            scanSdcard();
        }
        return this.sdcardMap.get(identify.toString());
    }

    private synchronized void scanSdcard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6573800)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6573800);
            return;
        }
        // A fresh map replaces the old one, so files removed from disk drop out of the index on
        // each rescan.
        this.sdcardMap = new HashMap();
        File file = new File(this.cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // If the directory could not be created, the map stays empty and every lookup misses.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory.
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : listFiles) {
                    this.sdcardMap.put(file2.getName(), Uri.fromFile(file2).toString());
                    String.format("sdcardcache add file:%s map to uri: %s", new Object[]{file2.getName(), Uri.fromFile(file2).toString()});
                }
            }
        }
    }

    /**
     * Synchronized together with the scan and lookup methods, so downloads running on io threads
     * write and rescan one at a time.
     */
    private synchronized boolean writeToSdcard(ResourceIdentify identify, InputStream inputStream) {
        Object[] objArr = {identify, inputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1105728)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1105728)).booleanValue();
        }
        File file = new File(this.cacheDir);
        File[] listFiles = file.listFiles();
        // Remove other cached versions of the same resource.
        if (listFiles != null && listFiles.length > 0) {
            for (File file2 : listFiles) {
                // Prefix and suffix test: writing foo-1.3.js deletes foo-1.2.js and foo.js, and
                // also any other .js file whose name begins with foo.
                if (file2.getName().startsWith(identify.name) && file2.getName().endsWith(identify.getExtension())) {
                    file2.delete();
                }
            }
        }
        FileOutputStream fileOutputStream = null;
        // The target name is identify.toString(), the same key that findSdcardUri looks up after
        // the rescan.
        File file3 = new File(file.getAbsolutePath() + File.separator + identify.toString());
        try {
            fileOutputStream = new FileOutputStream(file3);
            IoUtils.copyStream(inputStream, fileOutputStream);
            fileOutputStream.flush();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // The rescan is what makes the new file visible to findSdcardUri; without it the old
            // map would keep missing it.
            scanSdcard();
            return true;
        } catch (Exception e3) {
            e3.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            file3.delete();
            return false;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            throw th;
        }
    }

    public final Observable<String> load(final ResourceConfig resourceConfig) {
        Object[] objArr = {resourceConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6372653)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6372653);
        }
        // Each batch emits exactly one pair because of toList, so zipWith combines the CSS result
        // with the script result once; an error in either batch fails the whole load.
        return loadBatch(resourceConfig.cssList, true).zipWith(loadBatch(resourceConfig.scriptList, false), new Func2<Pair<Boolean, List<String>>, Pair<Boolean, List<String>>, List<Pair<Boolean, List<String>>>>() {
            @Override
            public final List<Pair<Boolean, List<String>>> call(Pair<Boolean, List<String>> pair, Pair<Boolean, List<String>> pair2) {
                return merge(pair, pair2);
            }

            private List<Pair<Boolean, List<String>>> merge(Pair<Boolean, List<String>> pair, Pair<Boolean, List<String>> pair2) {
                ArrayList arrayList = new ArrayList(2);
                arrayList.add(pair);
                arrayList.add(pair2);
                return arrayList;
            }
        }).map(new Func1<List<Pair<Boolean, List<String>>>, String>() {
            @Override
            public final String call(List<Pair<Boolean, List<String>>> list) {
                return buildResult(list);
            }

            // The Boolean flag tells the two lists apart; the caller's config is changed in place
            // so its url lists hold resolved uris before the HTML is built.
            private String buildResult(List<Pair<Boolean, List<String>>> list) {
                for (Pair pair : list) {
                    if (((Boolean) pair.first).booleanValue()) {
                        resourceConfig.cssList = (List) pair.second;
                    } else {
                        resourceConfig.scriptList = (List) pair.second;
                    }
                }
                return WebHtmlBuilder.buildHtml(ResourcePool.this.context, resourceConfig);
            }
        });
    }

    private Observable<Pair<Boolean, List<String>>> loadBatch(List<String> list, final boolean isCss) {
        Object[] objArr = {list, Byte.valueOf(isCss ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9060523)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9060523);
        }
        // concatMap keeps each uri at the same index as its source url, because each url's
        // Observable completes before the next one starts.
        return Observable.from(list).concatMap(new Func1<String, Observable<String>>() {
            @Override
            public final Observable<String> call(String url) {
                return loadOne(url);
            }

            private Observable<String> loadOne(final String str) {
                final ResourceIdentify parseIdentify = HtmlTemplateLoader.parseIdentify(str);
                // The cache lookup runs synchronously on the thread that emits the url, before any
                // io scheduling.
                String findCachedUri = findUri(parseIdentify);
                if (findCachedUri != null) {
                    return Observable.just(findCachedUri);
                }
                // Only cache misses are downloaded; retry(3) resubscribes up to three more times,
                // so a resource is tried at most four times, each with a fresh download.
                return Observable.fromCallable(new Callable<String>() {
                    @Override
                    public final String call() throws Exception {
                        return fetch();
                    }

                    private String fetch() throws Exception {
                        boolean saveFailed = false;
                        // Each attempt opens a new connection; a failed HTTP status throws
                        // IOException here, which also triggers a retry.
                        InputStream openStream = ResourceDownloader.openStream(str);
                        try {
                            // A failed save leads to the throw below, so retry makes another
                            // attempt.
                            if (!writeToSdcard(parseIdentify, openStream)) {
                                saveFailed = true;
                            }
                            if (!saveFailed) {
                                // The uri names the file just written under identify.toString().
                                String sdcardUri = getFileUri(parseIdentify);
                                if (openStream != null) {
                                    openStream.close();
                                }
                                return sdcardUri;
                            }
                            // This exception reaches subscribers only after the retries run out.
                            throw new RuntimeException("retry");
                        } catch (Throwable th) {
                            if (openStream != null) {
                                openStream.close();
                            }
                            throw th;
                        }
                    }
                }).retry(3).subscribeOn(Schedulers.io());
            }
        }).toList().map(new Func1<List<String>, Pair<Boolean, List<String>>>() {
            @Override
            public final Pair<Boolean, List<String>> call(List<String> list) {
                return wrapResult(list);
            }

            private Pair<Boolean, List<String>> wrapResult(List<String> list) {
                // The isCss tag lets buildResult assign the list back to cssList or scriptList.
                return new Pair<>(Boolean.valueOf(isCss), list);
            }
        });
    }
}
