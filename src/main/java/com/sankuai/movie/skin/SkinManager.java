/*
 * Singleton that finds the current skin theme, makes sure its zip resources are unpacked on disk,
 * and parses their config.json into a SkinResConfig. Constructing it starts loadTheme with
 * force_cache; when that pass completes, a second pass with force_network follows. Each pass asks
 * the theme repository for theme info and downloads and unzips the resource when its md5 differs
 * from the stored one. It then checks the start/end time window and stores the parsed config in
 * cachedConfig. getActiveConfig promotes cachedConfig to activeConfig while the config is inside
 * its window.
 */
package com.sankuai.movie.skin;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.drarevel.rest.model.sns.ThemeVO;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.SkinInfo;
import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.common.utils.CacheDirs;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.json.GsonProvider2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class SkinManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SkinManager instance;
    private SkinResConfig activeConfig;
    /**
     * Written by the subscriber and read in the map step and in getActiveConfig; volatile so a
     * write is visible to readers on other threads.
     */
    private volatile SkinResConfig cachedConfig;
    /**
     * True when the running pass was started with force_cache; onCompleted uses it to chain the
     * network pass.
     */
    private boolean forceCache;
    /**
     * Comma-terminated list of earlier skin directory paths, appended whenever a download replaces
     * a stored path.
     */
    private volatile StringBuffer loggedPaths;
    /**
     * Set in onStart and cleared on completion or error; loadTheme ignores calls while it is true.
     */
    private boolean loading;
    private AppPreferences cacheStore;
    private MovieSnsRepository themeRepo;
    /**
     * Guards the lazy creation of loggedPaths and the appends to it.
     */
    private Object lock;

    private SkinManager(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9944329)) {
            PatchProxy.accessDispatch(args, this, redirect, 9944329);
            return;
        }
        this.loading = false;
        this.lock = new Object();
        this.cacheStore = AppPreferences.getInstance();
        this.themeRepo = new MovieSnsRepository(context);
        // Starts the cache pass during construction, so the first getInstance call begins loading.
        loadTheme("force_cache");
    }

    public static void init(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9006886)) {
            PatchProxy.accessDispatch(args, null, redirect, 9006886);
        } else {
            getInstance(context);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The first caller's
     * context is the one handed to the repository.
     */
    public static synchronized SkinManager getInstance(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3667961)) {
            return (SkinManager) PatchProxy.accessDispatch(args, null, redirect, 3667961);
        }
        if (instance == null) {
            instance = new SkinManager(context);
        }
        return instance;
    }

    /**
     * Loads the theme; a cache pass is followed by a network pass once it completes.
     */
    public final void loadTheme(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15602629)) {
            PatchProxy.accessDispatch(args, this, redirect, 15602629);
        } else if (!this.loading) {
            // Set before subscribing so onCompleted sees this pass's type. Example: force_cache
            // sets it true and completion calls loadTheme with force_network, which sets it false,
            // so the chain stops after two passes.
            this.forceCache = "force_cache".equals(str);
            Observable.just(str).concatMap(new Func1<String, Observable<ThemeVO>>() {
                @Override
                public Observable<ThemeVO> call(String type) {
                    return SkinManager.this.themeRepo.getThemeInfo2(type);
                }
            }).onErrorResumeNext(new Func1<Throwable, Observable<ThemeVO>>() {
                @Override
                public Observable<ThemeVO> call(Throwable throwable) {
                    return Observable.just(null);
                }
            }).concatMap(new Func1<ThemeVO, Observable<SkinInfo>>() {
                @Override
                public Observable<SkinInfo> call(ThemeVO themeVO) {
                    if (themeVO == null || themeVO.theme == null) {
                        return Observable.just(null);
                    }
                    SkinInfo skinInfo = themeVO.theme;
                    // An md5 different from the stored one means the unpacked files belong to
                    // another skin, so the zip is fetched; otherwise the stored directory is
                    // reused. After loadConfig has reset the stored md5 to empty, any theme md5
                    // forces a download.
                    if (!SkinManager.this.cacheStore.getSkinFileMd5().equals(skinInfo.getMd5())) {
                        return Observable.just(SkinManager.this.downloadSkin(skinInfo));
                    }
                    skinInfo.setRealPath(SkinManager.this.cacheStore.getSkinFilePath());
                    return Observable.just(skinInfo);
                }
            }).map(new Func1<SkinInfo, SkinResConfig>() {
                @Override
                public SkinResConfig call(SkinInfo skinInfo) {
                    if (skinInfo == null) {
                        return null;
                    }
                    // A cached config with the same md5 is returned without rereading config.json,
                    // before the time window check runs.
                    if (SkinManager.this.cachedConfig != null && SkinManager.this.cachedConfig.getConfig().getMd5().equals(skinInfo.getMd5())) {
                        return SkinManager.this.cachedConfig;
                    }
                    // Outside the window, start inclusive and end exclusive, the theme yields
                    // null.
                    if (System.currentTimeMillis() < skinInfo.getStartTime() || System.currentTimeMillis() >= skinInfo.getEndTime()) {
                        return null;
                    }
                    // An empty path means the earlier download failed or was skipped, so it is
                    // tried once more. The check that follows then tests the window and the path
                    // again.
                    if (TextUtils.isEmpty(skinInfo.getRealPath())) {
                        skinInfo = SkinManager.this.downloadSkin(skinInfo);
                    }
                    if (skinInfo == null || System.currentTimeMillis() < skinInfo.getStartTime() || System.currentTimeMillis() >= skinInfo.getEndTime() || TextUtils.isEmpty(skinInfo.getRealPath())) {
                        return null;
                    }
                    return SkinManager.this.loadConfig(skinInfo);
                }
            }).compose(RxUtils.applySchedulers()).subscribe(new Subscriber<SkinResConfig>() {
                @Override
                public void onNext(SkinResConfig skinResConfig) {
                    // A null also overwrites the cache, so an expired or missing theme clears
                    // cachedConfig.
                    SkinManager.this.cachedConfig = skinResConfig;
                }

                @Override
                public void onStart() {
                    super.onStart();
                    SkinManager.this.loading = true;
                }

                @Override
                public void onCompleted() {
                    // Cleared before chaining; otherwise the nested loadTheme would see loading
                    // still true and return without starting the network pass.
                    SkinManager.this.loading = false;
                    if (SkinManager.this.forceCache) {
                        SkinManager.this.loadTheme("force_network");
                    }
                }

                @Override
                public void onError(Throwable th) {
                    // An error ends the chain without the network pass.
                    SkinManager.this.loading = false;
                }
            });
        }
    }

    /**
     * Fetches the resource zip and unpacks it into the skinres cache directory. On success it
     * stores the md5 and path in preferences and sets realPath. Any failure is printed, and the
     * same SkinInfo comes back with realPath unchanged. A null SkinInfo or an empty URL returns
     * the input as it is.
     */
    private SkinInfo downloadSkin(SkinInfo skinInfo) {
        Object[] args = {skinInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9652718)) {
            return (SkinInfo) PatchProxy.accessDispatch(args, this, redirect, 9652718);
        }
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        String resourceUrl = skinInfo == null ? null : skinInfo.getResourceUrl();
        if (TextUtils.isEmpty(resourceUrl)) {
            return skinInfo;
        }
        // Every http: occurrence is replaced with https:, so the request uses HTTPS.
        if (resourceUrl != null && resourceUrl.startsWith("http:")) {
            resourceUrl = resourceUrl.replace("http:", "https:");
        }
        try {
            httpURLConnection = (HttpURLConnection) TrafficUrlConnections.wrap(new URL(resourceUrl).openConnection());
            httpURLConnection.connect();
            // Only a 200 response is unpacked; any other code returns skinInfo untouched.
            if (httpURLConnection.getResponseCode() == 200) {
                // Every skin unpacks into this same directory. Files from a previous skin that the
                // new zip does not overwrite stay beside the new ones.
                File skinDir = CacheDirs.getCacheDir2("skinres");
                inputStream = httpURLConnection.getInputStream();
                try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream))) {
                    byte[] buffer = new byte[2048];
                    String skinDirPath = skinDir.getCanonicalPath();
                    while (true) {
                        ZipEntry nextEntry = zipInputStream.getNextEntry();
                        if (nextEntry == null) {
                            break;
                        }
                        String name = nextEntry.getName();
                        // drop parent-directory segments so entries stay inside the skin folder
                        if (!TextUtils.isEmpty(name)) {
                            name = name.replaceAll("\\.\\./", "");
                        }
                        File file = new File(skinDir, name);
                        String filePath = file.getCanonicalPath();
                        // Entries whose canonical path is neither the skin directory nor inside it
                        // are skipped. Appending the separator keeps a sibling such as skinres2
                        // from passing the prefix test.
                        if (!filePath.equals(skinDirPath) && !filePath.startsWith(skinDirPath + File.separator)) {
                            continue;
                        }
                        if (nextEntry.isDirectory()) {
                            if (!file.isDirectory()) {
                                file.mkdirs();
                            }
                        } else {
                            File parentFile = file.getParentFile();
                            if (!(parentFile == null || parentFile.isDirectory())) {
                                parentFile.mkdirs();
                            }
                            // The stream is flushed and closed in finally even if reading the
                            // entry throws.
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                            try {
                                while (true) {
                                    int read = zipInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    bufferedOutputStream.write(buffer, 0, read);
                                }
                                zipInputStream.closeEntry();
                            } finally {
                                bufferedOutputStream.flush();
                                bufferedOutputStream.close();
                            }
                        }
                    }
                    // remember the previous skin directory before it is replaced
                    if (!TextUtils.isEmpty(this.cacheStore.getSkinFilePath())) {
                        synchronized (this.lock) {
                            if (this.loggedPaths == null) {
                                this.loggedPaths = new StringBuffer();
                            }
                            this.loggedPaths.append(this.cacheStore.getSkinFilePath()).append(',');
                        }
                    }
                    // The md5 and path are stored only after every entry is written. An unzip that
                    // throws part way leaves the old md5 in place, so the next pass downloads
                    // again.
                    this.cacheStore.setSkinFileMd5(skinInfo.getMd5());
                    this.cacheStore.setSkinFilePath(skinDir.getPath());
                    skinInfo.setRealPath(skinDir.getPath());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return skinInfo;
    }

    /**
     * Reads config.json from realPath as UTF-8 with Gson, sets resPath to its directory and
     * attaches skinInfo as its config. A missing config.json clears the stored md5 and path so the
     * next pass downloads afresh. Parse errors are not caught here, so they reach the subscriber's
     * onError.
     */
    private SkinResConfig loadConfig(SkinInfo skinInfo) {
        Object[] args = {skinInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2671779)) {
            return (SkinResConfig) PatchProxy.accessDispatch(args, this, redirect, 2671779);
        }
        BufferedReader bufferedReader = null;
        SkinResConfig skinResConfig = null;
        if (skinInfo == null) {
            return null;
        }
        File file = new File(skinInfo.getRealPath(), "config.json");
        if (file.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                skinResConfig = (SkinResConfig) GsonProvider2.getInstance().getGsonInstance().fromJson(bufferedReader, new TypeToken<SkinResConfig>() {
                }.getType());
                if (skinResConfig != null) {
                    skinResConfig.setResPath(file.getParent());
                    skinResConfig.setConfig(skinInfo);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            this.cacheStore.setSkinFileMd5("");
            this.cacheStore.setSkinFilePath("");
        }
        return skinResConfig;
    }

    /**
     * Keeps the current activeConfig while it reports isUsed. Otherwise it promotes cachedConfig
     * if now is inside its window, or sets null. Example: with start 1000 and end 2000, a time of
     * 1999 promotes it and 2000 gives null.
     */
    public final SkinResConfig getActiveConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4544587)) {
            return (SkinResConfig) PatchProxy.accessDispatch(args, this, redirect, 4544587);
        }
        SkinResConfig skinResConfig = this.activeConfig;
        if ((skinResConfig == null || !skinResConfig.isUsed()) && this.cachedConfig != null) {
            long startTime = this.cachedConfig.getConfig().getStartTime();
            long endTime = this.cachedConfig.getConfig().getEndTime();
            if (System.currentTimeMillis() < startTime || System.currentTimeMillis() >= endTime) {
                this.activeConfig = null;
            } else {
                this.activeConfig = this.cachedConfig;
            }
        }
        return this.activeConfig;
    }

    /**
     * Drops both configs, so getActiveConfig returns null until a later pass sets cachedConfig
     * again.
     */
    public final void clearConfigs(SkinResConfig skinResConfig) {
        this.activeConfig = null;
        this.cachedConfig = null;
    }
}
