package com.meituan.android.mrn.cache;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.engine.EngineHelper;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.utils.FileUtils2;

import java.io.File;
import java.util.Locale;

/**
 * The code caches of the bundles: one file per bundle version ("name_version.cc") under
 * "mrn_cache", which the engine writes when it runs a bundle with a code cache path, and its
 * record in {@link CodeCacheStorage} (name, version, size). A cache counts only while its file
 * matches its record.
 */
public final class CodeCacheManager {

    private static volatile CodeCacheManager instance;

    private final Context context;
    private final CodeCacheStorage store;

    private CodeCacheManager(Context context) {
        this.context = context;
        this.store = new CodeCacheStorage(context);
    }

    public static CodeCacheManager getInstance() {
        if (instance == null) {
            synchronized (CodeCacheManager.class) {
                if (instance == null) {
                    instance = new CodeCacheManager(AppContextHolder.getAppContext());
                }
            }
        }
        return instance;
    }

    public CodeCacheStorage getStore() {
        return store;
    }

    public File getCacheDir() {
        return CIPStorageCenter.requestFilePath(context, "mrn_cache", EngineHelper.getCachePrefix(context) + "code_cache");
    }

    public File getCodeCacheFile(String completeName) {
        return new File(getCacheDir(), completeName + ".cc").getAbsoluteFile();
    }

    /**
     * Whether some version of the bundle has a recorded code cache.
     */
    public boolean hasCodeCache(String bundleName) {
        return !TextUtils.isEmpty(bundleName) && !store.getByName(bundleName).isEmpty();
    }

    /**
     * Records the code cache of the bundle's version when the engine has written its file.
     */
    public void createCodeCache(MRNBundle bundle) {
        if (bundle == null) {
            return;
        }
        File file = getCodeCacheFile(bundle.getCompleteName());
        if (!file.exists() || file.length() <= 0) {
            return;
        }
        EmptyHonorOnErrorFunc info = new EmptyHonorOnErrorFunc();
        info.bundleName = bundle.name;
        info.bundleVersion = bundle.version;
        info.size = file.length();
        store.save(info);
    }

    public boolean isCodeCacheValid(MRNBundle bundle, File codeCacheFile) {
        if (bundle == null || codeCacheFile == null || !codeCacheFile.exists()) {
            return false;
        }
        EmptyHonorOnErrorFunc info = store.getInfo(bundle.getCompleteName());
        return info.getSize() > 0 && info.getSize() == codeCacheFile.length();
    }

    /**
     * Deletes the version's code cache file and its record; the reason is only logged.
     */
    public void removeCodeCache(String name, String version, int reason) {
        String completeName = MRNBundle.getCompleteName(name, version);
        if (TextUtils.isEmpty(completeName)) {
            return;
        }
        store.remove(completeName);
        File file = getCodeCacheFile(completeName);
        if (file.exists()) {
            FLog.i("MRNCodeCacheManager", String.format(Locale.ENGLISH, "remove code cache: %s, reason: %d", completeName, reason));
            if (!FileUtils2.deleteFile(file)) {
                FLog.e("MRNCodeCacheManager", "remove code cache " + completeName + " failed");
            }
        }
    }

    public void evict(MRNBundle bundle) {
        if (bundle != null) {
            removeCodeCache(bundle.name, bundle.version, 2);
        }
    }
}
