/*
 * Represents one installed bundle. fromDioFile reads meta.json, the entry script and an optional
 * containerConfigs.json from a Dio bundle file, fills the fields, reads fonts and the commonParams
 * config files through getBundleWithConfig and storeConfig, and registers the parsed meta in
 * BundleMetaCache. The resulting object then serves as the handle for the bundle's child files,
 * which are BundleFile views rooted at mDioFilePath. It also caches fonts and code cache on
 * install, builds a JSBundleLoader for an engine, and deletes its files and records on uninstall.
 * The static sDioFileCacheManger is shared by every instance and is set once by
 * initDioFileCacheManager. Nearly every method first asks PatchProxy whether a replacement is
 * registered for its id; if so, it returns the dispatched result instead of running its body.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.JSBundleLoader;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.a.ByteCodeManager;
import com.meituan.android.mrn.cache.CodeCacheManager;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.config.horn.CommonParamConfig;
import com.meituan.android.mrn.config.horn.EngineSelector;
import com.meituan.android.mrn.config.horn.HornConfigs;
import com.meituan.android.mrn.container.MRNContainerConfig;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.android.mrn.debug.listener.BundleTypeHelper;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.monitor.ResourceReporter;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.update.BundleSourceType;
import com.meituan.android.mrn.update.BundleUpdateManager;
import com.meituan.android.mrn.utils.CrashReporter;
import com.meituan.android.mrn.utils.FileUtils2;
import com.meituan.android.mrn.utils.FontUtils;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.android.mrn.utils.LogHelper;
import com.meituan.dio.file.BundleFile;
import com.meituan.dio.file.DioFileCacheManager;
import com.meituan.dio.utils.PathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * equals compares name, productType and version, while hashCode uses only name and version, so
 * equal bundles still hash equal. productType and host are transient, so serialization drops them
 * and equals on a deserialized copy sees a null productType.
 */
public class MRNBundle implements Serializable {
    /**
     * Default entry script name. fromDioFile falls back to index.qbc when this file is absent.
     * getJSBundleLoader passes this name to the loader on every path except the QuickJS product
     * type, which uses the entry name from BundleMetaCache.
     */
    public static final String BUNDLE_JS = "index.js";
    public static final String BUNDLE_META = "meta.json";
    public static final String BUNDLE_CONTAINER_CONFIGS = "containerConfigs.json";
    /**
     * Hook read by every PatchProxy.isSupport call in this class; the nested dependency class
     * keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values for bundleType. storeConfig also treats -1 as debug mode when the debug kit is
     * enabled.
     */
    public static final int TYPE_LIB = 0;
    public static final int TYPE_ENTRY = 1;

    /**
     * Per-file cache for bundle contents, shared across instances and created once by
     * initDioFileCacheManager. getCacheFile returns null while it is null, and uninstall of a
     * non-zip bundle calls into it directly.
     */
    public static DioFileCacheManager sDioFileCacheManger;

    /**
     * Read from meta.json. When it splits on underscores into at least three parts, the third part
     * becomes entry; for example, rn_group_home_v2 gives home.
     */
    public String name;
    public String biz;
    /**
     * Together with name, forms the name_version key used for code cache, byte code, update
     * records and the attachment directory.
     */
    public String version;
    public long timestamp;
    /**
     * Read with optInt, so a meta.json without bundleType gives 0, the TYPE_LIB value.
     */
    public int bundleType;
    public String cliVersion;
    public String rnVersion;
    /**
     * Taken from the index.js entry of meta.json's hashSum object; stays null when hashSum is
     * absent.
     */
    public String md5;
    /**
     * The raw meta.json text exactly as read, kept alongside the parsed fields.
     */
    public String metaInfo;
    public MRNContainerConfig mrnContainerConfig;

    //如果是库依赖
    public List<MRNBundleDependency> dependencies;

    /**
     * Keyed by config file name; each value is the JSON text of that file's rules object, extended
     * with jsContent and level. storeConfig replaces the whole map, and the constructor's empty
     * map stays when meta has no commonParams.
     */
    public Map<String, String> bundleConfigMap;
    public Map<String, String> requestConfigMap;
    //bundle二级标签
    public String tags;
    public boolean isInvalid;
    public boolean isAssetInner;

    /**
     * Starts as DOWNLOAD_DEFAULT from the constructor; nothing in this class changes it.
     */
    public BundleSourceType bundleSourceType;
    /**
     * Absolute path of the Dio bundle file, set by fromDioFile. It is the root of every BundleFile
     * view built here and the value of getBundlePath. It stays null for bundles made by
     * fromZipFile.
     */
    public String mDioFilePath;
    /**
     * fromZipFile stores the zip file's md5 here.
     */
    public String mDioMd5;
    /**
     * A non-empty value marks the bundle as a zip bundle, which changes what uninstall deletes.
     */
    public String mZipFilePath;
    /**
     * Passed to ResourceReporter as the delete source when uninstall runs.
     */
    public String mDeleteSource;

    /**
     * Filled from meta.json and compared to the QuickJS engine name (via BundleMetaCache) to
     * choose the loader.
     */
    public transient String productType;
    public boolean isUsed;
    // a developer locked this version on the local bundle screen: it is used over the others
    public boolean locked;
    public String entry;
    /**
     * Maps font family name to font file path inside the bundle; null when meta.json has no fonts
     * object.
     */
    public Map<String, String> mFonts;
    public boolean isStandard;//是否为标准包
    // the packager host a developer set for the bundle (dev screen), not saved with the bundle
    public transient String host;
    /**
     * From meta.json; optBoolean makes it false when the key is missing.
     */
    public boolean manualStopLoading;

    /**
     * Milliseconds that getBundleWithConfig spent reading commonParams configs; stays 0 without
     * commonParams or when parsing throws before the end.
     */
    public long configParseTime;
    /**
     * In a production environment with the debug kit off, this returns false without touching
     * BundleTypeHelper. Otherwise it initializes BundleTypeHelper and then returns false.
     */
    public boolean isLocked() { //加锁的需求
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 867404)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 867404);
        }
        if (!DebugKitConfig.getDebugEnabled() && DebugKitConfig.getProdEnv()) {
            return false;
        }
        BundleTypeHelper.init();
        return false;
    }

    /**
     * Sets defaults so a bundle never starts with null dependencies or config maps. Callers can
     * iterate them even when meta.json lists no dependencies or commonParams.
     */
    public MRNBundle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1518265)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1518265);
            return;
        }
        this.dependencies = new ArrayList<>(3);
        this.bundleSourceType = BundleSourceType.DOWNLOAD_DEFAULT;
        this.tags = "default";
        bundleConfigMap = new HashMap<>();
        requestConfigMap = new HashMap<>();
    }

    //外部调用入口进行初始化，不可用来判空调用
    public synchronized static void initDioFileCacheManager(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 14777915)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 14777915);
            return;
        }
        // This check, together with the synchronized modifier, creates the manager once. Later
        // calls with another context keep the first cache directory.
        if (sDioFileCacheManger != null) {
            return;
        }
        // The cache directory comes from CIPStorageCenter under the mrn_default channel and the
        // dio_cache path.
        File mDioCacheDir = CIPStorageCenter.requestFilePath(context, "mrn_default", "dio_cache", StorageConfig.DEFAULT);
        //bundle 的按文件缓存
        sDioFileCacheManger = new DioFileCacheManager(mDioCacheDir);
    }

    /**
     * Same as install(false): fonts are cached and code cache creation runs.
     */
    public void install() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1769118)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1769118);
            return;
        }
        install(false);
    }

    /**
     * Fonts are cached first. The code cache steps run only when skipCodeCache is false, so an
     * install that skips code cache still prepares fonts.
     */
    public void install(boolean skipCodeCache) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(skipCodeCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14549950)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(skipCodeCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14549950);
            return;
        }
        cacheFontFiles();
        if (!skipCodeCache) {
            createCodeCacheWhenInstall1();
            createCodeCacheWhenInstall();
        }
    }

    /**
     * Only initializes EnvironmentManager; it builds no cache file itself.
     */
    @Deprecated
    private void createCodeCacheWhenInstall1() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7670742)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7670742);
            return;
        }
        EnvironmentManager.init();
    }

    /**
     * Only bundles for which CodeCacheManager already reports code cache under this name get it
     * rebuilt here; a bundle without one is left alone at install.
     */
    private void createCodeCacheWhenInstall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5198958)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5198958);
            return;
        }
        if (CodeCacheManager.getInstance().hasCodeCache(name)) //有就创建
            CodeCacheManager.getInstance().createCodeCache(this);
    }

    /**
     * For each font path, asks the Dio cache for a File through the same normalized path that
     * registerFonts later uses, and discards the result. Null paths are skipped, and nothing is
     * fetched while the cache manager is unset.
     */
    private void cacheFontFiles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6649344)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6649344);
            return;
        }
        if (mFonts == null) {
            return;
        }

        for (Map.Entry<String, String> fontEntry : mFonts.entrySet()) {
            if (fontEntry.getValue() != null) {
                getCacheFile(FontUtils.normalizePath(fontEntry.getValue()));
            }
        }
    }

    /**
     * Removes every trace of the bundle in a fixed order. It logs, reports the delete with
     * mDeleteSource, and deletes the bundle file. It then deletes either the zip or the Dio cache
     * entries, the update record, the attachment directory and code cache, then drops the
     * flyweight and QuickJS byte code. It returns true once all steps have run.
     */
    public boolean uninstall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12639282)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12639282);
        }
        EngineSelector.logEngineMessage("MRNBundle", "uninstall", "bundle卸载 bundle：" + getCompleteName() + "@productType " + BundleMetaCache.getProductType(this) + "@子包 " + bundleType);
        ResourceReporter.getInstance().reportBundleDelete(this, this.mDeleteSource);

        MRNBundleManager.deleteBundleFile(getBundlePath());
        // A zip bundle has its downloaded zip removed. Any other bundle has its file removed from
        // the shared Dio cache, which needs initDioFileCacheManager to have run.
        if (isZipBundle()) {
            //删除下载的zip包
            File mZipFile = new File(mZipFilePath);
            if (mZipFile.exists())
                FileUtils2.deleteFile(mZipFile);
        } else {
            sDioFileCacheManger.deleteFile(new File(mDioFilePath));
        }
        // Errors from the update manager are swallowed so the attachment, code cache and byte code
        // cleanup after it still runs.
        try {
            BundleUpdateManager.getInstance().removeUpdateRecord(name, version);
        } catch (Throwable t) {
        }
        FileUtils2.deleteDirectory(getBundleAttachmentDirectory());

        CodeCacheManager.getInstance().removeCodeCache(name, version, 3);
        BundleMetaCache.removeFlyweight(this);
        ByteCodeManager.getInstance2().removeByteCode(MRNEngine.EngineType.QUICKJS, name, version, 3);
        BundleMetaCache.removeFlyweight(this);
        return true;
    }

    /**
     * Replaces mFonts with a new map even when the object is empty. optString turns each value
     * into text, so entries added here are never null.
     */
    private void readFontConfig(JSONObject fonts) {
        if (PatchProxy.isSupport(new Object[]{fonts}, this, changeQuickRedirect, 2815317)) {
            PatchProxy.accessDispatch(new Object[]{fonts}, this, changeQuickRedirect, 2815317);
            return;
        }
        if (fonts == null) {
            return;
        }

        mFonts = new HashMap<>();
        Iterator<String> fontKeyIter = fonts.keys();

        while (fontKeyIter.hasNext()) {
            String fontFamilyName = fontKeyIter.next();
            String fontFilePath = fonts.optString(fontFamilyName);
            mFonts.put(fontFamilyName, fontFilePath);
        }

    }

    /**
     * Resolves filePath inside this bundle through the shared Dio cache. Returns null when
     * initDioFileCacheManager has not run.
     */
    public File getCacheFile(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, 10642948)) {
            return (File) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, 10642948);
        }
        if (sDioFileCacheManger != null) {
            return sDioFileCacheManger.getFile(new BundleFile(mDioFilePath, filePath));
        }
        return null;
    }

    /**
     * Registers each font under the bundle name and family unless FontUtils already has it, so
     * repeated calls do not register twice. The file comes from getCacheFile with the same
     * normalized path that cacheFontFiles used.
     */
    public void registerFonts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7082580)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7082580);
            return;
        }
        if (mFonts == null) {
            return;
        }

        for (Map.Entry<String, String> fontEntry : mFonts.entrySet()) {
            if (fontEntry.getValue() != null) {
                if (!FontUtils.isFontRegistered(name, fontEntry.getKey())) {
                    FontUtils.registerFont(name, fontEntry.getKey(), getCacheFile(FontUtils.normalizePath(fontEntry.getValue())));
                }
            }
        }
    }

    /**
     * Returns null when opening the child file throws IOException. A returned stream belongs to
     * the caller.
     */
    public InputStream getChildFileInputStream(String filePath) {
        InputStream is = null;
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, 5431747)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, 5431747);
        }
        try {
            BundleFile file = getDioFile(filePath);
            is = file.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Reads the whole child file into memory; returns null when the read throws IOException.
     */
    public byte[] getChildFileData(String filePath) {
        byte[] data = null;
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, 9934644)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, 9934644);
        }
        try {
            BundleFile file = getDioFile(filePath);
            data = file.getBytes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Combines getBundlePath with filePath through PathUtils.joinPath. It only builds a path
     * string and does not check that the file exists.
     */
    public String getChildFilePath(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, 8408777)) {
            return (String) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, 8408777);
        }
        return PathUtils.joinPath(getBundlePath(), filePath);
    }

    public BundleFile getDioFile(String fileName) {
        if (PatchProxy.isSupport(new Object[]{fileName}, this, changeQuickRedirect, 7337510)) {
            return (BundleFile) PatchProxy.accessDispatch(new Object[]{fileName}, this, changeQuickRedirect, 7337510);
        }
        return new BundleFile(mDioFilePath, fileName);
    }

    /**
     * The entry file name comes from BundleMetaCache, so it follows the meta registered by
     * fromDioFile rather than the BUNDLE_JS constant.
     */
    public InputStream getJSFileInputStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11640715)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11640715);
        }
        return getChildFileInputStream(BundleMetaCache.getEntryFileName(this));
    }

    /**
     * Same entry lookup as getJSFileInputStream; returns the full bytes, or null on read failure.
     */
    public byte[] getJSFileData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7233014)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7233014);
        }
        return getChildFileData(BundleMetaCache.getEntryFileName(this));
    }

    /**
     * Returns -1 for a null or empty path instead of touching the bundle; otherwise the size
     * reported by the BundleFile view.
     */
    public long getChildFileSize(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, 13151129)) {
            return (long) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, 13151129);
        }
        return TextUtils.isEmpty(filePath) ? -1L : getDioFile(filePath).getSize();
    }

    /**
     * False for a null or empty path; otherwise whether the view reports the file as available.
     */
    public boolean isChildFileExistent(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, 5292385)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, 5292385);
        }
        return !TextUtils.isEmpty(filePath) && getDioFile(filePath).isAvailable();
    }

    /**
     * Checks the entry name from BundleMetaCache, giving false when that name is empty.
     */
    public boolean isJSFileExistent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1014377)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1014377);
        }
        return !TextUtils.isEmpty(BundleMetaCache.getEntryFileName(this)) && getDioFile(BundleMetaCache.getEntryFileName(this)).isAvailable();
    }

    public boolean isByteCodeFileExistent(MRNEngine.EngineType engineType) {
        return false;
    }

    /**
     * The size of the entry file; -1 when BundleMetaCache has no entry name for this bundle.
     */
    public long getJSFileSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8464635)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8464635);
        }
        return this.getChildFileSize(BundleMetaCache.getEntryFileName(this));
    }

    /**
     * The entry file's path inside the bundle, built by getChildFilePath; also used in toString
     * and in every loader built here.
     */
    public String getJSFilePath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8412323)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8412323);
        }
        return this.getChildFilePath(BundleMetaCache.getEntryFileName(this));
    }

    /**
     * Picks one of three loaders. When the bundle's product type equals the QuickJS name, it gets
     * a plain loader on its own entry file. For a non-QuickJS engine with valid code cache, the
     * loader carries the cache file and a CodeCacheLoaderCallback. Every other case gets a plain
     * loader on index.js. For example, a JavaScript bundle on a V8-like engine without cache takes
     * the last line.
     */
    public JSBundleLoader getJSBundleLoader(MRNEngine.EngineType engineType, Runnable callback) {
        if (PatchProxy.isSupport(new Object[]{engineType, callback}, this, changeQuickRedirect, 4625383)) {
            return (JSBundleLoader) PatchProxy.accessDispatch(new Object[]{engineType, callback}, this, changeQuickRedirect, 4625383);
        }
        if (TextUtils.equals(BundleMetaCache.getProductType(this), MRNEngine.EngineType.QUICKJS.getName())) {
            FLog.i("MRNLightEngine[MRNBundle@getJSBundleLoader]", "engineType: " + engineType.toString() + ", bytecode: " + getJSFilePath());
            return BundleLoaderFactory.createLoader(mDioFilePath, BundleMetaCache.getEntryFileName(this), getJSFilePath(), false, callback);
        } else if (!MRNEngine.EngineType.matches(engineType, MRNEngine.EngineType.QUICKJS)) {
            // A legacy code.cache file in the attachment directory only triggers
            // EnvironmentManager.init; it is not handed to the loader.
            File jsCodeCacheFile = getJSCodeCacheFile();
            if (jsCodeCacheFile != null && jsCodeCacheFile.exists()) {
                EnvironmentManager.init();
            }
            // The current code cache file is looked up by name_version and used only when
            // CodeCacheManager confirms it is valid for this bundle.
            File codeCacheFile = CodeCacheManager.getInstance().getCodeCacheFile(getCompleteName());
            if (CodeCacheManager.getInstance().isCodeCacheValid(this, codeCacheFile)) {
                FLog.i("MRNLightEngine[MRNBundle@getJSBundleLoader]", "exists codecache 2 :" + " " + codeCacheFile.getAbsolutePath());
                return BundleLoaderFactory.createLoader(mDioFilePath, BUNDLE_JS, getJSFilePath(), codeCacheFile.toString(), new CodeCacheLoaderCallback(this), 2, false, callback);
            } else {
                FLog.i("MRNLightEngine[MRNBundle@getJSBundleLoader]", "no codecache : " + getJSFilePath());
            }
        }
        return BundleLoaderFactory.createLoader(mDioFilePath, BUNDLE_JS, getJSFilePath(), false, callback);
    }

    /**
     * Two bundles are equal when name, productType and version all match, with nulls counting as
     * equal to nulls.
     */
    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 11801743)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 11801743);
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MRNBundle mrnBundle = (MRNBundle) o;
        if (name != null ? !name.equals(mrnBundle.name) : mrnBundle.name != null) return false;
        if (productType != null ? !productType.equals(mrnBundle.productType) : mrnBundle.productType != null)
            return false;
        return version != null ? version.equals(mrnBundle.version) : mrnBundle.version == null;
    }

    /**
     * For example, name a and version 1 give 31 * 97 + 49 = 3056; productType is left out so this
     * stays consistent with equals.
     */
    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9240271)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9240271);
        }
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    /**
     * Null for bundles made by fromZipFile, because only fromDioFile sets mDioFilePath.
     */
    public String getBundlePath() {
        return mDioFilePath;
    }

    /**
     * Calls getJSFilePath, so the location shown depends on the entry name BundleMetaCache holds
     * for this bundle.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 899585)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 899585);
        }
        return "MRNBundle{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", location='" + getJSFilePath() + '\'' +
                '}';
    }

    /**
     * Builds a bundle from a Dio bundle file, or returns null. meta.json and an entry script
     * (index.js, or index.qbc as fallback) must both be available. Every text file is read
     * encrypted or plain according to the flag. Read or parse failures are reported to
     * CrashReporter and give null rather than throwing.
     */
    public static MRNBundle fromDioFile(File bundleFile, boolean encrypted) {
        if (PatchProxy.isSupport(new Object[]{bundleFile, Byte.valueOf(encrypted ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 8818068)) {
            return (MRNBundle) PatchProxy.accessDispatch(new Object[]{bundleFile, Byte.valueOf(encrypted ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 8818068);
        }
        BundleFile jsFile = null;
        String metaJson = null;
        String containerJson = null;
        try {
            BundleFile metaFile = new BundleFile(bundleFile, BUNDLE_META);
            jsFile = new BundleFile(bundleFile, BUNDLE_JS);
            // When index.js is missing, the QuickJS byte code entry index.qbc is tried instead,
            // and the availability check below applies to it.
            if (!jsFile.exists()) {
                EngineSelector.logEngineMessage("MRNBundle", "fromDioFile", "jsFile not exists");
                jsFile = new BundleFile(bundleFile, "index.qbc");
            }
            BundleFile containerFile = new BundleFile(bundleFile, BUNDLE_CONTAINER_CONFIGS);
            // Both files must be available before anything is read; otherwise null is returned
            // immediately.
            if (metaFile.isAvailable() && jsFile.isAvailable()) {
                metaJson = readDioAllText(metaFile, encrypted);
            } else {
                LogHelper.logWarn("[MRNBundle@fromDioFile]", "fromDioFile file or jsFile is null");
                return null;
            }

            if (containerFile.isAvailable()) {
                containerJson = readDioAllText(containerFile, encrypted);
            }
        } catch (Throwable e) {
            CrashReporter.report("mrn_fromDioFile_write_error", e);
        }
        boolean exist = metaJson != null && jsFile != null && jsFile.isAvailable();
        if (exist) {
            // An empty meta.json gives null, because nothing can be parsed from it.
            if (TextUtils.isEmpty(metaJson)) {
                LogHelper.logWarn("[MRNBundle@fromDioFile]", "fromDioFile metaJson is empty");
                return null;
            }
            try {
                MRNBundle mrnBundle = new MRNBundle();
                JSONObject meta = JsonUtils2.parseJson(metaJson);
                mrnBundle.metaInfo = metaJson;
                mrnBundle.name = meta.optString("name");
                mrnBundle.biz = meta.optString("biz");
                // Only names with at least three underscore-separated parts get an entry; a_b
                // gives no entry and leaves it null.
                if(mrnBundle.name.split("_").length>=3)mrnBundle.entry = mrnBundle.name.split("_")[2];
                mrnBundle.version = meta.optString("version");
                mrnBundle.bundleType = meta.optInt("bundleType");
                mrnBundle.cliVersion = meta.optString("cliVersion");
                mrnBundle.rnVersion = meta.optString("RNVersion");
                mrnBundle.productType = meta.optString("productType");
                mrnBundle.isStandard = meta.optBoolean("isStandardBundle",false);
                // A containerConfigs.json that Gson cannot map is logged, and mrnContainerConfig
                // stays null without failing the whole bundle.
                if (containerJson != null) {
                    try {
                        mrnBundle.mrnContainerConfig = JsonUtils2.getGson().fromJson(containerJson, MRNContainerConfig.class);
                    } catch (Exception e) {
                        FLog.e("[MRNBundle@mrnContainerConfig]", "fromJson error: invalid param");
                    }
                }
                try {
                    JSONObject hashSum = meta.optJSONObject("hashSum");
                    if (hashSum != null) {
                        mrnBundle.md5 = hashSum.optString("index.js");
                    }
                } catch (Throwable e) {
                    CrashReporter.report("getIndexMd5", e);
                }
                mrnBundle.timestamp = meta.optLong("timestamp");
                mrnBundle.manualStopLoading = meta.optBoolean("manualStopLoading");
                mrnBundle.mDioFilePath = bundleFile.getAbsolutePath();
                // Entries that are not JSON objects are skipped. Each kept dependency is also
                // recorded as name_version for the optional Babel report.
                JSONArray dependencies = meta.optJSONArray("dependencies");
                if (dependencies != null) {
                    List<String> dependencyList = new ArrayList<>();
                    for (int i = 0; i < dependencies.length(); i++) {
                        JSONObject configObj = dependencies.optJSONObject(i);
                        if (configObj != null) {
                            MRNBundleDependency dependencyBundle = new MRNBundleDependency();
                            dependencyBundle.name = configObj.optString("name");
                            dependencyBundle.version = configObj.optString("version");
                            mrnBundle.dependencies.add(dependencyBundle);
                            dependencyList.add(dependencyBundle.name + "_" + dependencyBundle.version);
                        }
                    }
                    // The dependency report is sent only when the Horn switch is on and at least
                    // one dependency was read.
                    if (HornConfigs.INSTANCE.isDependencyLogEnabled() && dependencyList.size() > 0) {
                        Map<String, Object> optionalMap = MRNMonitor.createBaseOptions();
                        optionalMap.put("bundleType", mrnBundle.bundleType);
                        optionalMap.put("bundleName", mrnBundle.name);
                        optionalMap.put("bundleVersion", mrnBundle.version);
                        optionalMap.put("dependencies", dependencyList);
                        Babel.logRT(new Log.Builder("")
                                .tag("MRNBundleDependencies")
                                .optional(optionalMap)
                                .reportChannel("prism-report-mrn")
                                .lv4LocalStatus(true)
                                .build());
                    }
                }

                JSONObject fonts = meta.optJSONObject("fonts");
                mrnBundle.readFontConfig(fonts);

                // Returns the same object with config maps filled; the meta is registered in
                // BundleMetaCache only after this succeeds.
                MRNBundle retBundle = mrnBundle.getBundleWithConfig(meta, mrnBundle, bundleFile, encrypted);

                BundleMetaCache.addBundleMetaJson(retBundle, meta);

                return retBundle;
            } catch (Throwable e) {
                CrashReporter.report("mrn_fromFile_bundle_error", e);
            }
        }

        LogHelper.logWarn("[MRNBundle@fromDioFile]", "fromFile null");
        return null;
    }

    /**
     * Called from fromDioFile with self being this object; it writes to self and returns it.
     * Without commonParams it returns at once, leaving both config maps empty.
     */
    public MRNBundle getBundleWithConfig(JSONObject meta, MRNBundle self, File bundleFile, boolean encrypted) {
        if (PatchProxy.isSupport(new Object[]{meta, self, bundleFile, Byte.valueOf(encrypted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12777370)) {
            return (MRNBundle) PatchProxy.accessDispatch(new Object[]{meta, self, bundleFile, Byte.valueOf(encrypted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12777370);
        }
        JSONObject commonParams = meta.optJSONObject("commonParams");
        if (commonParams == null) {
            return self;
        }
        try {
            long start = System.currentTimeMillis();
            // bundle configs are stored at level 0 into bundleConfigMap, and request configs at
            // level 1 into requestConfigMap; an empty or missing array leaves that map as it was.
            JSONArray bundleArrays = commonParams.optJSONArray("bundle");
            if (bundleArrays != null && bundleArrays.length() > 0) {
                self.storeConfig(bundleArrays, bundleFile, self.name, 0, encrypted);
            }
            JSONArray requestArrays = commonParams.optJSONArray("request");
            if (requestArrays != null && requestArrays.length() > 0) {
                self.storeConfig(requestArrays, bundleFile, "request" + self.name, 1, encrypted);
            }
            // Covers both arrays; if either storeConfig throws, this line is skipped and
            // configParseTime stays 0.
            self.configParseTime = System.currentTimeMillis() - start;
        } catch (Exception e) {
            FLog.e("MRNBundle", "配置解析失败");
        }
        return self;
    }

    /**
     * For each named config file, reads its rules object and, if the rules pass the os filter,
     * attaches the text of the JS file named by jsFileName. The result is stored under the config
     * name. The level decides which map receives the collected entries.
     */
    private void storeConfig(JSONArray configNames, File bundleFile, String key, int level, boolean encrypted) {
        if (PatchProxy.isSupport(new Object[]{configNames, bundleFile, key, Integer.valueOf(level), Byte.valueOf(encrypted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7899346)) {
            PatchProxy.accessDispatch(new Object[]{configNames, bundleFile, key, Integer.valueOf(level), Byte.valueOf(encrypted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7899346);
            return;
        }
        Map<String, String> configMap = new HashMap<>();
        // Debug mode needs bundleType -1 and the debug kit enabled; in debug mode, nothing is read
        // from the bundle file.
        boolean isDebugMode = bundleType == -1 && DebugKitConfig.getDebugEnabled();
        for (int i = 0; i < configNames.length(); i++) {
            try {
                String curConfigName = configNames.getString(i);
                String bundleStr = null;
                if (!isDebugMode) {
                    // A config file is looked up at the bundle root first, then under /assets/. It
                    // is skipped with an error log when neither is available.
                    BundleFile configFile = new BundleFile(bundleFile, curConfigName);
                    if (!configFile.isAvailable()) {
                        String assetPath = "/assets/" + curConfigName;
                        configFile = new BundleFile(bundleFile, assetPath);
                        if (!configFile.isAvailable()) {
                            FLog.e("[MRNBundle@storeConfig]", curConfigName + " is null");
                            continue;
                        }
                    }
                    bundleStr = readDioAllText(configFile, encrypted);
                } else {
                    // 调试模式下配置内容不可用，跳过该项
                    BundleTypeHelper.init();
                    String assetContent = null;
                    if (TextUtils.isEmpty(assetContent)) {
                        BundleTypeHelper.init();
                        String assetPath = "/assets/" + curConfigName;
                        if (TextUtils.isEmpty(assetContent)) {
                            FLog.e("[MRNBundle@storeConfig]", curConfigName + " is null");
                            continue;
                        }
                    }
                }
                // Only the rules object of each config is kept; a config without rules adds
                // nothing to the map.
                JSONObject bundleConfig = JsonUtils2.parseJson(bundleStr);
                JSONObject configObj = bundleConfig.optJSONObject("rules");
                if (configObj != null) {
                    // The os filter applies only when enabled by CommonParamConfig and when rules
                    // has an os key. A non-array value skips the config. An array keeps it only
                    // when it contains android in any case; for example, ["ios","Android"] matches
                    // and ["ios"] skips it.
                    if (CommonParamConfig.INSTANCE.isOsEnabled() && configObj.opt("os") != null) {
                        Object osValue = configObj.opt("os");
                        if (!(osValue instanceof JSONArray)) continue;
                        JSONArray osArray = (JSONArray) osValue;
                        boolean matchOs = false;
                        for (int j = 0; j < osArray.length(); j++) {
                            String curOs = osArray.getString(j);
                            if ("android".equalsIgnoreCase(curOs)) {
                                matchOs = true;
                                break;
                            }
                        }
                        if (!matchOs) {
                            continue;
                        }
                    }
                    // When channel mapping is enabled, mappedChannels is removed from bundle-level
                    // configs; request-level configs keep it.
                    if (CommonParamConfig.INSTANCE.isMappingMrnChannelEnabled() && level != 1) {
                        configObj.remove("mappedChannels");
                    }
                    String jsFileName = configObj.optString("jsFileName");
                    String jsContent = null;
                    if (!isDebugMode) {
                        // The JS file follows the same root, then /assets/, lookup as the config
                        // file. When neither is available, the whole config entry is skipped.
                        BundleFile configJsFile = new BundleFile(bundleFile, jsFileName);

                        if (!configJsFile.isAvailable()) {
                            String assetPath = "/assets/" + jsFileName;

                            configJsFile = new BundleFile(bundleFile, assetPath);

                            if (!configJsFile.isAvailable()) {
                                FLog.e("[MRNBundle@storeConfig]", jsFileName + " is null");
                                continue;
                            }
                        }
                        jsContent = readDioAllText(configJsFile, encrypted);
                    } else {
                        BundleTypeHelper.init();
                        String assetContent = null;
                        if (TextUtils.isEmpty(assetContent)) {
                            BundleTypeHelper.init();
                            String assetPath = "/assets/" + jsFileName;
                            if (TextUtils.isEmpty(assetContent)) {
                                FLog.e("[MRNBundle@storeConfig]", jsFileName + " is null");
                                continue;
                            }
                        }
                    }
                    // jsContent carries the script text, and level tells bundle configs (0) apart
                    // from request configs (1) once both reach consumers.
                    configObj.put("jsContent", jsContent);
                    configObj.put("level", level); //区分request级别和bundle级别的配置
                    configMap.put(curConfigName, configObj.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The collected map replaces the old one completely; a level other than 0 or 1 discards
        // it.
        if (level == 0) {
            this.bundleConfigMap = configMap;
        } else if (level == 1) {
            this.requestConfigMap = configMap;
        }
    }

    /**
     * The encrypted flag picks FileUtils2's decrypting reader; otherwise the file is read as plain
     * text.
     */
    private static String readDioAllText(BundleFile bundleFile, boolean encrypted) {
        if (PatchProxy.isSupport(new Object[]{bundleFile, Byte.valueOf(encrypted ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12602167)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bundleFile, Byte.valueOf(encrypted ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 12602167);
        }
        return encrypted ? FileUtils2.readEncryptedText(bundleFile) : FileUtils2.readText(bundleFile);
    }

    /**
     * The legacy code.cache file inside the attachment directory; getJSBundleLoader only checks
     * whether it exists.
     */
    @Deprecated
    public File getJSCodeCacheFile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15481335)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15481335);
        }
        return new File(getBundleAttachmentDirectory(), "code.cache").getAbsoluteFile();
    }

    /**
     * Resolved by the provider for the app context from name and version; uninstall deletes this
     * directory.
     */
    public File getBundleAttachmentDirectory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8088991)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8088991);
        }
        return AttachmentDirectoryProvider.getProvider(AppContextHolder.getAppContext()).getDirectory(name, version);
    }

    /**
     * The name_version key used for code cache lookup and in uninstall logging.
     */
    public String getCompleteName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14814142)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14814142);
        }
        return getCompleteName(name, version);
    }

    /**
     * Joins with an underscore, so home and 1.2.0 give home_1.2.0; a null part appears as the text
     * null.
     */
    public static String getCompleteName(String bundleName, String bundleVersion) {
        if (PatchProxy.isSupport(new Object[]{bundleName, bundleVersion}, null, changeQuickRedirect, 7360054)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bundleName, bundleVersion}, null, changeQuickRedirect, 7360054);
        }
        return bundleName + "_" + bundleVersion;
    }

    /**
     * Builds a bare zip-backed bundle. It sets only name, version, zip path and md5, and leaves
     * mDioFilePath and the meta fields unset, so isZipBundle is true when zipFile is non-empty.
     */
    public static MRNBundle fromZipFile(String bundleName, String bundleVersion, String zipFile, String zipFileMd5) {
        if (PatchProxy.isSupport(new Object[]{bundleName, bundleVersion, zipFile, zipFileMd5}, null, changeQuickRedirect, 4888078)) {
            return (MRNBundle) PatchProxy.accessDispatch(new Object[]{bundleName, bundleVersion, zipFile, zipFileMd5}, null, changeQuickRedirect, 4888078);
        }
        MRNBundle mrnBundle = new MRNBundle();
        mrnBundle.name = bundleName;
        mrnBundle.version = bundleVersion;
        mrnBundle.mZipFilePath = zipFile;
        mrnBundle.mDioMd5 = zipFileMd5;
        return mrnBundle;
    }

    /**
     * True for any non-empty mZipFilePath; uninstall uses it to choose between deleting the zip
     * and deleting Dio cache entries.
     */
    public boolean isZipBundle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10457874)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10457874);
        }
        return !TextUtils.isEmpty(mZipFilePath);
    }

    /**
     * One dependency entry from meta.json, identified by name and version alone for equals and
     * hashCode.
     */
    public static class MRNBundleDependency implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String version;

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 12723341)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 12723341);
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MRNBundleDependency that = (MRNBundleDependency) o;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            return version != null ? version.equals(that.version) : that.version == null;
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13548144)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13548144);
            }
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (version != null ? version.hashCode() : 0);
            return result;
        }

        /**
         * Same name_version format as MRNBundle.getCompleteName, as used in the dependency report
         * built by fromDioFile.
         */
        public String getCompleteName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3664541)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3664541);
            }
            return name + "_" + version;
        }
    }
}
