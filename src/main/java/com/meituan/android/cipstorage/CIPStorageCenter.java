/*
 * Gives each named channel a key-value store plus file and directory helpers, and picks a back end
 * per call from the global CleanConstants.enabled flag: when it is set, calls go to a CipsStorage
 * operator cached per StorageConfig in storageOperatorMap, and when it is clear they go to the
 * SpStorage built in the constructor. Callers get a center from the static instance overloads,
 * which check the context and channel, run CleanConstants.init and fetch the center from
 * StorageManager2. The versioned overload also keeps a version number in the center's SELF_INFO
 * store. Overloads without a StorageConfig delegate to StorageConfig.DEFAULT. Every method that
 * builds an argument array first asks PatchProxy.isSupport with its arguments and its own fixed
 * number, and when that answers true it returns PatchProxy.accessDispatch's result instead of
 * running its body.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CIPStorageCenter {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class; static methods
     * pass null where instance methods pass this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Deprecated
    public static final String DIR_DOCUMENTS = "Documents";
    @Deprecated
    public static final String DIR_MOVIES = "Movies";
    @Deprecated
    public static final String DIR_MUSIC = "Music";
    @Deprecated
    public static final String DIR_OTHERS = "Others";
    @Deprecated
    public static final String DIR_PICTURES = "Pictures";
    /**
     * Only 1 and 2 are accepted modes; the constructor turns any other value into 2, and the
     * shorter instance overloads pass 2 when no mode is given.
     */
    public static final int MODE_MULTI_PROCESS = 2;
    public static final int MODE_PRIVATE = 1;
    /**
     * These three keys live in the SELF_INFO store and getAll strips them from what it returns;
     * the versioned instance overload reads and writes the version key under the same literal
     * text.
     */
    public static final String PREF_KEY_CACHE_LIMIT = "::cips-c-cl";
    public static final String PREF_KEY_STORAGE_LIMIT = "::cips-c-sl";
    public static final String PREF_KEY_VERSION = "::cips-c-ver";
    /**
     * One operator per StorageConfig, so repeated calls for the same config reuse one operator;
     * every read and write of this map happens inside getICIPStorageOperator under a lock on the
     * map itself.
     */
    public Map<StorageConfig, CipsStorage> storageOperatorMap;
    public String channel;
    /**
     * Always 1 or 2 once the constructor has run; it is handed to each new ChannelStorage and to
     * every FdCacheManager.updateCache call.
     */
    public int mode;
    /**
     * Set only when CleanConstants.enabled was false at construction; every fallback branch below
     * reads it, so those branches assume the flag was also off when this center was built.
     */
    public SpStorage mSpStorage;

    /**
     * Has no methods; edit returns a StorageEditor under this type.
     */
    @Deprecated
    public interface Editor {
    }

    /**
     * Empty body, so cached operators stay in storageOperatorMap after the call.
     */
    @Deprecated
    public void unload() {
    }

    /**
     * Empty body as well; the given config's operator is neither removed nor released.
     */
    @Deprecated
    public void unload(StorageConfig config) {
    }

    /**
     * Same as initWithEnvironment with a null config; both instance lookups call this on every
     * request, so it runs many times over the life of the process.
     */
    @Deprecated
    public static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10072115)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10072115);
        } else {
            initWithEnvironment(context, null);
        }
    }

    /**
     * A non-null executor becomes the file provider of a freshly built CipsConfig2; a null
     * executor yields a null config, which makes this the same as init(context).
     */
    @Deprecated
    public static void init(Context context, CipsExecutor cipsExecutor) {
        Object[] objArr = {context, cipsExecutor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14802505)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14802505);
            return;
        }
        CipsConfig2 config2 = null;
        if (cipsExecutor != null) {
            config2 = new CipsConfig2.Builder().setFileProvider(cipsExecutor).build();
        }
        initWithEnvironment(context, config2);
    }

    /**
     * Both arguments go straight to CleanConstants.init; the static helpers here reach the same
     * call through init or ensureRootPathCache.
     */
    public static void initWithEnvironment(Context context, CipsConfig2 cipsConfig) {
        Object[] objArr = {context, cipsConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7026635)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7026635);
        } else {
            CleanConstants.init(context, cipsConfig);
        }
    }

    /**
     * Takes only a config and no context, and calls the two-argument CleanConstants.init overload
     * with false as its second argument.
     */
    public static void setCIPSEnvironment(CipsConfig2 cipsConfig) {
        Object[] objArr = {cipsConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14803311)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14803311);
        } else {
            CleanConstants.init(cipsConfig, false);
        }
    }

    /**
     * Runs initialization with the given context first and stores the user id only afterwards, so
     * the id is always set after CleanConstants.init has been called at least once from here.
     */
    public static void updateUserId(String userId, Context context) {
        Object[] objArr = {userId, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15056540)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15056540);
            return;
        }
        initWithEnvironment(context, null);
        CleanConstants.setUserId(userId);
    }

    /**
     * Resolves the package-derived channel name and fetches that center in mode 2, so it shares
     * the lookup and validation of instance.
     */
    @Deprecated
    public static CIPStorageCenter getDefaultStorageCenter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4522548)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4522548);
        }
        String cipsSpName = getDefaultStorageCenterName(context);
        return instance(context, cipsSpName, 2);
    }

    @Deprecated
    public static String getDefaultStorageCenterName(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13490126)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13490126);
        }
        // Falls back to the stored application context when the caller passes none. Example:
        // package com.example.app gives the channel com.example.app_cipstoragecenter. With neither
        // context available it throws CIPRuntimeException with code 1.
        if (context == null) {
            context = CleanConstants.appContext;
        }
        if (context != null) {
            return context.getPackageName() + "_cipstoragecenter";
        }
        throw new CIPRuntimeException((short) 1, "null context");
    }

    /**
     * Defaults the mode to MODE_MULTI_PROCESS (2).
     */
    public static CIPStorageCenter instance(Context context, String channel) {
        Object[] objArr = {context, channel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10280100)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10280100);
        }
        return instance(context, channel, 2);
    }

    public static CIPStorageCenter instance(Context context, String channel, int mode) {
        Object[] objArr = {context, channel, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4440541)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4440541);
        }
        // Because && binds tighter than ||, this throws when both the passed and the stored
        // context are null, or when the channel is null or empty regardless of any context; the
        // exception message carries the channel as given.
        if (context == null && CleanConstants.appContext == null || TextUtils.isEmpty(channel)) {
            throw new CIPRuntimeException((short) 1, "channel: " + channel);
        }
        // Initialization runs before the lookup so CleanConstants has seen a context; a null
        // context is passed through as is when the stored one already exists.
        init(context);
        // StorageManager2 supplies the center for this channel and mode; this overload never
        // touches the version key.
        return StorageManager2.getStorageCenter(channel, mode);
    }

    /**
     * Passes a null marker, so a stored version that differs from cipStorageVersion is left
     * unchanged.
     */
    @Deprecated
    public static CIPStorageCenter instance(Context context, String channel, int mode, int cipStorageVersion) {
        Object[] objArr = {context, channel, Integer.valueOf(mode), Integer.valueOf(cipStorageVersion)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 808937)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 808937);
        }
        return instance(context, channel, mode, cipStorageVersion, null);
    }

    /**
     * Mode defaults to 2; the marker only decides whether a changed version gets written.
     */
    @Deprecated
    public static CIPStorageCenter instance(Context context, String channel, int cipsStorageVersion, CipsMarker cipsMarker) {
        Object[] objArr = {context, channel, Integer.valueOf(cipsStorageVersion), cipsMarker};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 624432)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 624432);
        }
        return instance(context, channel, 2, cipsStorageVersion, cipsMarker);
    }

    public static CIPStorageCenter instance(Context context, String channel, int mode, int cipsStorageVersion, CipsMarker cipsMarker) {
        Object[] objArr = {context, channel, Integer.valueOf(mode), Integer.valueOf(cipsStorageVersion), cipsMarker};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16758775)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16758775);
        }
        // A negative version is rejected as well; -1 is the value getInt returns below when no
        // version has been stored, so it cannot be a real version.
        if (context == null && CleanConstants.appContext == null || TextUtils.isEmpty(channel) || cipsStorageVersion < 0) {
            throw new CIPRuntimeException((short) 1);
        }
        init(context);
        CIPStorageCenter cipStorageCenter = StorageManager2.getStorageCenter(channel, mode);
        // The version is kept in this center's SELF_INFO operator, apart from the DEFAULT store
        // that the plain getters and setters use.
        CipsStorage infoStorage = cipStorageCenter.getSelfInfoICIPStorageOperator();
        // the stored version is written on first use and rewritten when a marker sees a new version
        int storageVersion = infoStorage.getInt("::cips-c-ver", -1);
        // Example: a fresh store reads -1, so version 3 is written and treated as stored.
        if (storageVersion == -1) {
            infoStorage.putInt("::cips-c-ver", cipsStorageVersion);
            storageVersion = cipsStorageVersion;
        }
        // Example: stored 3 and caller passes 4; with a non-null marker the key becomes 4, with a
        // null marker it stays 3 and nothing is written. The marker is only tested for null here,
        // and the same center is returned either way.
        if (cipsMarker != null && storageVersion != cipsStorageVersion) {
            infoStorage.putInt("::cips-c-ver", cipsStorageVersion);
        }
        return cipStorageCenter;
    }

    /**
     * With clear false it returns the cached operator for config, or builds, caches and returns a
     * new ChannelStorage. With clear true it removes and returns any cached operator, or returns a
     * fresh one that is not cached, so the next normal call builds a new operator for that config.
     * FdCacheManager.updateCache is told about every operator handed out, together with mode and
     * the clear flag.
     */
    public CipsStorage getICIPStorageOperator(StorageConfig config, boolean clear) {
        Object[] objArr = {config, Byte.valueOf(clear ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2173075)) {
            return (CipsStorage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2173075);
        }
        // Holding the map's lock across lookup, creation and insertion means two threads asking
        // for the same config receive the same operator rather than two.
        synchronized (this.storageOperatorMap) {
            CipsStorage operator = clear ? this.storageOperatorMap.remove(config) : this.storageOperatorMap.get(config);
            if (operator != null) {
                FdCacheManager.getInstance().updateCache(operator, this.mode, clear);
                return operator;
            }
            // Built from this center's channel and its normalized mode, not from any
            // caller-supplied mode.
            ChannelStorage operator2 = new ChannelStorage(this.channel, config, this.mode);
            FdCacheManager.getInstance().updateCache(operator2, this.mode, clear);
            // A cleared config is left out of the map on purpose, so the cleared operator is not
            // reused afterwards.
            if (!clear) {
                this.storageOperatorMap.put(config, operator2);
            }
            return operator2;
        }
    }

    /**
     * Gives the versioned instance overload the SELF_INFO operator; it is cached in
     * storageOperatorMap like any other config.
     */
    private CipsStorage getSelfInfoICIPStorageOperator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12541885)) {
            return (CipsStorage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12541885);
        }
        return getICIPStorageOperator(StorageConfig.SELF_INFO, false);
    }

    /**
     * Creates only bookkeeping; operators are created lazily by getICIPStorageOperator when a
     * config is first used.
     */
    public CIPStorageCenter(String channel, int mode) {
        Object[] objArr = {channel, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4839239)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4839239);
            return;
        }
        // 4 is only the initial capacity; the map grows as more configs are used.
        this.storageOperatorMap = new HashMap(4);
        this.channel = channel;
        // unknown modes fall back to multi-process
        int i = mode;
        // Example: mode 0 or 3 is stored as 2, while 1 and 2 are kept as passed.
        if (1 != mode && 2 != mode) {
            i = 2;
        }
        this.mode = i;
        // The flag is read once here; a center built while the flag was on has no SpStorage at
        // all.
        if (!CleanConstants.enabled) {
            this.mSpStorage = new SpStorage(channel);
        }
    }

    /**
     * Uses the DEFAULT config.
     */
    public SharedPreferences asSharedPreferences() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11829907)) {
            return (SharedPreferences) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11829907);
        }
        return asSharedPreferences(StorageConfig.DEFAULT);
    }

    public SharedPreferences asSharedPreferences(StorageConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4509592)) {
            return (SharedPreferences) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4509592);
        }
        // SharedPrefsAdapter builds the view from this center and the given config.
        return SharedPrefsAdapter.getSharedPreferences(this, config);
    }

    public boolean setBoolean(String key, boolean value) {
        Object[] objArr = {key, Byte.valueOf(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 653578)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 653578)).booleanValue();
        }
        // Like every overload here without a StorageConfig, this targets StorageConfig.DEFAULT.
        return setBoolean(key, value, StorageConfig.DEFAULT);
    }

    public boolean setBoolean(String key, boolean value, StorageConfig config) {
        Object[] objArr = {key, Byte.valueOf(value ? (byte) 1 : (byte) 0), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15631174)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15631174)).booleanValue();
        }
        // With the flag on the result is whatever the operator's put reports; with it off the
        // SpStorage write is made and true is returned whatever that write did.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.putBoolean(key, value);
        }
        this.mSpStorage.putBoolean(key, value, config);
        return true;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object[] objArr = {key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14586358)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14586358)).booleanValue();
        }
        // Reads from StorageConfig.DEFAULT.
        return getBoolean(key, defaultValue, StorageConfig.DEFAULT);
    }

    public boolean getBoolean(String key, boolean defaultValue, StorageConfig config) {
        Object[] objArr = {key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 373903)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 373903)).booleanValue();
        }
        // defaultValue is handed to the chosen back end, which decides what to return for a
        // missing key; this method adds no handling of its own.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.getBoolean(key, defaultValue);
        }
        return this.mSpStorage.getBoolean(key, defaultValue, config);
    }

    public boolean setInteger(String key, int value) {
        Object[] objArr = {key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16440277)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16440277)).booleanValue();
        }
        // Writes into StorageConfig.DEFAULT.
        return setInteger(key, value, StorageConfig.DEFAULT);
    }

    public boolean setInteger(String key, int value, StorageConfig config) {
        Object[] objArr = {key, Integer.valueOf(value), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9652987)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9652987)).booleanValue();
        }
        // Same routing as setBoolean: the operator's result when the flag is on, an unconditional
        // true when it is off.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.putInt(key, value);
        }
        this.mSpStorage.putInt(key, value, config);
        return true;
    }

    public int getInteger(String key, int defaultValue) {
        Object[] objArr = {key, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16035440)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16035440)).intValue();
        }
        // Reads StorageConfig.DEFAULT.
        return getInteger(key, defaultValue, StorageConfig.DEFAULT);
    }

    public int getInteger(String key, int defaultValue, StorageConfig config) {
        Object[] objArr = {key, Integer.valueOf(defaultValue), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12562865)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12562865)).intValue();
        }
        // Both back ends receive the same key and default; config picks which store within the
        // back end is read.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.getInt(key, defaultValue);
        }
        return this.mSpStorage.getInteger(key, defaultValue, config);
    }

    public boolean setLong(String key, long value) {
        Object[] objArr = {key, Long.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9357962)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9357962)).booleanValue();
        }
        // Writes into StorageConfig.DEFAULT.
        return setLong(key, value, StorageConfig.DEFAULT);
    }

    public boolean setLong(String key, long value, StorageConfig config) {
        Object[] objArr = {key, Long.valueOf(value), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11493455)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11493455)).booleanValue();
        }
        // Operator result with the flag on; unconditional true through SpStorage with it off.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.putLong(key, value);
        }
        this.mSpStorage.putLong(key, value, config);
        return true;
    }

    public long getLong(String key, long defaultValue) {
        Object[] objArr = {key, Long.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9358027)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9358027)).longValue();
        }
        // Reads StorageConfig.DEFAULT.
        return getLong(key, defaultValue, StorageConfig.DEFAULT);
    }

    public long getLong(String key, long defaultValue, StorageConfig config) {
        Object[] objArr = {key, Long.valueOf(defaultValue), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4135653)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4135653)).longValue();
        }
        // The long travels unchanged to either back end; there is no narrowing or conversion here.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.getLong(key, defaultValue);
        }
        return this.mSpStorage.getLong(key, defaultValue, config);
    }

    public boolean setFloat(String key, float value) {
        Object[] objArr = {key, Float.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11519157)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11519157)).booleanValue();
        }
        // Writes into StorageConfig.DEFAULT.
        return setFloat(key, value, StorageConfig.DEFAULT);
    }

    public boolean setFloat(String key, float value, StorageConfig config) {
        Object[] objArr = {key, Float.valueOf(value), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15097627)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15097627)).booleanValue();
        }
        // Operator result with the flag on; unconditional true through SpStorage with it off.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.putFloat(key, value);
        }
        this.mSpStorage.putFloat(key, value, config);
        return true;
    }

    public float getFloat(String key, float defaultValue) {
        Object[] objArr = {key, Float.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3940583)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3940583)).floatValue();
        }
        // Reads StorageConfig.DEFAULT.
        return getFloat(key, defaultValue, StorageConfig.DEFAULT);
    }

    public float getFloat(String key, float defaultValue, StorageConfig config) {
        Object[] objArr = {key, Float.valueOf(defaultValue), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7217443)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7217443)).floatValue();
        }
        // Default and key go unchanged to the selected back end.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.getFloat(key, defaultValue);
        }
        return this.mSpStorage.getFloat(key, defaultValue, config);
    }

    public boolean setDouble(String key, double value) {
        Object[] objArr = {key, Double.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8104284)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8104284)).booleanValue();
        }
        // Writes into StorageConfig.DEFAULT.
        return setDouble(key, value, StorageConfig.DEFAULT);
    }

    public boolean setDouble(String key, double value, StorageConfig config) {
        Object[] objArr = {key, Double.valueOf(value), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14682394)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14682394)).booleanValue();
        }
        // Doubles go to putDouble on either back end, not through the float path.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.putDouble(key, value);
        }
        this.mSpStorage.putDouble(key, value, config);
        return true;
    }

    public double getDouble(String key, double defaultValue) {
        Object[] objArr = {key, Double.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10119956)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10119956)).doubleValue();
        }
        // Reads StorageConfig.DEFAULT.
        return getDouble(key, defaultValue, StorageConfig.DEFAULT);
    }

    public double getDouble(String key, double defaultValue, StorageConfig config) {
        Object[] objArr = {key, Double.valueOf(defaultValue), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6731366)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6731366)).doubleValue();
        }
        // Default and key go unchanged to the selected back end.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.getDouble(key, defaultValue);
        }
        return this.mSpStorage.getDouble(key, defaultValue, config);
    }

    public boolean setString(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10406096)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10406096)).booleanValue();
        }
        // Writes into StorageConfig.DEFAULT.
        return setString(key, value, StorageConfig.DEFAULT);
    }

    public boolean setString(String key, String value, StorageConfig config) {
        Object[] objArr = {key, value, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12993056)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12993056)).booleanValue();
        }
        // Operator result with the flag on; unconditional true through SpStorage with it off.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.putString(key, value);
        }
        this.mSpStorage.putString(key, value, config);
        return true;
    }

    public String getString(String key, String defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7014751)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7014751);
        }
        // Reads StorageConfig.DEFAULT.
        return getString(key, defaultValue, StorageConfig.DEFAULT);
    }

    public String getString(String key, String defaultValue, StorageConfig config) {
        Object[] objArr = {key, defaultValue, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 805593)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 805593);
        }
        // A null defaultValue is allowed and passed on as is.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.getString(key, defaultValue);
        }
        return this.mSpStorage.getString(key, defaultValue, config);
    }

    public boolean setBytes(String key, byte[] value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9879544)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9879544)).booleanValue();
        }
        return setBytes(key, value, StorageConfig.DEFAULT);
    }

    public boolean setBytes(String key, byte[] value, StorageConfig config) {
        Object[] objArr = {key, value, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1400130)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1400130)).booleanValue();
        }
        // With the flag on the raw bytes go to the operator's putBytes with no charset step.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.putBytes(key, value);
        }
        // The fallback stores bytes as an ISO-8859-1 String, one char per byte. getBytes and
        // getParcelable read it back with that same charset.
        this.mSpStorage.putString(key, new String(value, StandardCharsets.ISO_8859_1), config);
        return true;
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8029735)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8029735);
        }
        return getBytes(key, defaultValue, StorageConfig.DEFAULT);
    }

    public byte[] getBytes(String key, byte[] defaultValue, StorageConfig config) {
        Object[] objArr = {key, defaultValue, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3427667)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3427667);
        }
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.getBytes(key, defaultValue);
        }
        // A null default is used so a missing key can be told apart from a stored empty string.
        String string = this.mSpStorage.getString(key, (String) null, config);
        // ISO-8859-1 maps each byte 0 to 255 onto one char U+0000 to U+00FF, so the round trip is
        // exact; example: bytes 0x00 and 0xFF were stored as a two-char string and come back as
        // the same two bytes, while a missing key returns defaultValue.
        return string == null ? defaultValue : string.getBytes(StandardCharsets.ISO_8859_1);
    }

    public boolean setParcelable(String key, Parcelable value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15179843)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15179843)).booleanValue();
        }
        return setParcelable(key, value, StorageConfig.DEFAULT);
    }

    public boolean setParcelable(String key, Parcelable value, StorageConfig config) {
        Object[] objArr = {key, value, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4748772)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4748772)).booleanValue();
        }
        // Marshalling happens before the back end is chosen, so both paths store the same bytes
        // produced by writeToParcel.
        Parcel parcel = Parcel.obtain();
        // Flags 0 asks for a plain write, not the PARCELABLE_WRITE_RETURN_VALUE variant.
        value.writeToParcel(parcel, 0);
        byte[] resultData = parcel.marshall();
        // marshall has already copied the data out into resultData, so the Parcel can be recycled
        // before storing.
        parcel.recycle();
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // With the flag on the marshalled bytes go through putBytes, the same store getBytes
            // reads.
            return storage.putBytes(key, resultData);
        }
        // The fallback keeps the marshalled bytes as an ISO-8859-1 String, one char per byte.
        // getParcelable turns it back into bytes with the same charset.
        this.mSpStorage.putString(key, new String(resultData, StandardCharsets.ISO_8859_1), config);
        return true;
    }

    public <T> T getParcelable(String key, Parcelable.Creator<T> creator) {
        Object[] objArr = {key, creator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6718497)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6718497);
        }
        return getParcelable(key, creator, StorageConfig.DEFAULT);
    }

    public <T> T getParcelable(String key, Parcelable.Creator<T> creator, StorageConfig config) {
        byte[] resultData;
        Object[] objArr = {key, creator, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13473422)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13473422);
        }
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // A null default lets the check below distinguish a missing key from stored data.
            resultData = storage.getBytes(key, (byte[]) null);
        } else {
            String byteStr = this.mSpStorage.getString(key, (String) null, config);
            resultData = byteStr == null ? null : byteStr.getBytes(StandardCharsets.ISO_8859_1);
        }
        // A missing key yields null; the creator is never called, so callers must handle null
        // rather than an empty object.
        if (resultData == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        // The whole stored array is loaded back into a fresh Parcel.
        p.unmarshall(resultData, 0, resultData.length);
        // unmarshall leaves the read position at the end of the data, so it must be reset to 0 or
        // createFromParcel would find nothing left to read.
        p.setDataPosition(0);
        T createdObj = creator.createFromParcel(p);
        // Recycled only after createFromParcel has consumed what it needs from the Parcel.
        p.recycle();
        return createdObj;
    }

    public boolean setStringSet(String key, Set<String> strSet) {
        Object[] objArr = {key, strSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12795561)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12795561)).booleanValue();
        }
        // Writes into StorageConfig.DEFAULT.
        return setStringSet(key, strSet, StorageConfig.DEFAULT);
    }

    public boolean setStringSet(String key, Set<String> strSet, StorageConfig config) {
        Object[] objArr = {key, strSet, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 273664)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 273664)).booleanValue();
        }
        // Operator result with the flag on; unconditional true through SpStorage with it off.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.putStringSet(key, strSet);
        }
        this.mSpStorage.putStringSet(key, strSet, config);
        return true;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16593032)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16593032);
        }
        // Reads StorageConfig.DEFAULT.
        return getStringSet(key, defaultValue, StorageConfig.DEFAULT);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue, StorageConfig config) {
        Object[] objArr = {key, defaultValue, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15402084)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15402084);
        }
        // Both back ends receive the same key and default set.
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            return storage.getStringSet(key, defaultValue);
        }
        return this.mSpStorage.getStringSet(key, defaultValue, config);
    }

    public <T> boolean setObject(String key, T object, CipsSerializer<T> serializer) {
        Object[] objArr = {key, object, serializer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1065516)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1065516)).booleanValue();
        }
        // Writes into StorageConfig.DEFAULT.
        return setObject(key, object, serializer, StorageConfig.DEFAULT);
    }

    public <T> boolean setObject(String key, T object, CipsSerializer<T> serializer, StorageConfig config) {
        Object[] objArr = {key, object, serializer, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4978017)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4978017)).booleanValue();
        }
        // Object values have no SpStorage fallback: with the flag off nothing is written and false
        // is returned.
        if (!CleanConstants.enabled) {
            return false;
        }
        CipsStorage storage = getICIPStorageOperator(config, false);
        // The serializer is passed to the operator, which turns the object into stored form.
        return storage.putObject(key, object, serializer);
    }

    public <T> void setObjectAsync(String key, T object, CipsSerializer<T> serializer, CipsTypeHint<T> typeHint) {
        Object[] objArr = {key, object, serializer, typeHint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 477586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 477586);
        } else {
            // Targets StorageConfig.DEFAULT.
            setObjectAsync(key, object, serializer, typeHint, StorageConfig.DEFAULT);
        }
    }

    public <T> void setObjectAsync(String key, T object, CipsSerializer<T> serializer, CipsTypeHint<T> typeHint, StorageConfig config) {
        Object[] objArr = {key, object, serializer, typeHint, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4253142)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4253142);
            return;
        }
        // With the flag off the method returns without writing anything.
        if (!CleanConstants.enabled) {
            return;
        }
        CipsStorage storage = getICIPStorageOperator(config, false);
        // The typeHint goes to the four-argument putObject overload, whose result this method does
        // not return.
        storage.putObject(key, object, serializer, typeHint);
    }

    /**
     * Passes a null default, so a missing value comes back as null.
     */
    @Deprecated
    public <T> T getObject(String key, CipsSerializer<T> serializer) {
        Object[] objArr = {key, serializer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14132292)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14132292);
        }
        return getObject(key, serializer, StorageConfig.DEFAULT, null);
    }

    public <T> T getObject(String key, CipsSerializer<T> serializer, T defaultValue) {
        Object[] objArr = {key, serializer, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 701518)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 701518);
        }
        // Reads StorageConfig.DEFAULT with the caller's default.
        return getObject(key, serializer, StorageConfig.DEFAULT, defaultValue);
    }

    /**
     * Passes a null default for the given config.
     */
    @Deprecated
    public <T> T getObject(String key, CipsSerializer<T> serializer, StorageConfig config) {
        Object[] objArr = {key, serializer, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9251931)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9251931);
        }
        return getObject(key, serializer, config, null);
    }

    public <T> T getObject(String key, CipsSerializer<T> serializer, StorageConfig config, T defaultValue) {
        Object[] objArr = {key, serializer, config, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7689360)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7689360);
        }
        // With the flag off, nothing is read and the caller's default is returned.
        if (!CleanConstants.enabled) {
            // Unlike the typed getters, there is no SpStorage read here even if SpStorage exists.
            return defaultValue;
        }
        CipsStorage storage = getICIPStorageOperator(config, false);
        // The operator applies the serializer and chooses between the stored value and
        // defaultValue.
        return storage.getObject(key, serializer, defaultValue);
    }

    /**
     * Uses DEFAULT with a null default value.
     */
    @Deprecated
    public <T> void getObjectAsync(String key, CipsSerializer<T> serializer, CipsTypeHint<T> typeHint) {
        Object[] objArr = {key, serializer, typeHint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15281317)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15281317);
        } else {
            getObjectAsync(key, serializer, typeHint, StorageConfig.DEFAULT, null);
        }
    }

    public <T> void getObjectAsync(String key, CipsSerializer<T> serializer, CipsTypeHint<T> typeHint, T defaultValue) {
        Object[] objArr = {key, serializer, typeHint, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4401710)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4401710);
        } else {
            // Reads StorageConfig.DEFAULT with the caller's default.
            getObjectAsync(key, serializer, typeHint, StorageConfig.DEFAULT, defaultValue);
        }
    }

    /**
     * Passes a null default for the given config.
     */
    @Deprecated
    public <T> void getObjectAsync(String key, CipsSerializer<T> serializer, CipsTypeHint<T> typeHint, StorageConfig config) {
        Object[] objArr = {key, serializer, typeHint, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 301307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 301307);
        } else {
            getObjectAsync(key, serializer, typeHint, config, null);
        }
    }

    public <T> void getObjectAsync(String key, CipsSerializer<T> serializer, CipsTypeHint<T> typeHint, StorageConfig config, T defaultValue) {
        Object[] objArr = {key, serializer, typeHint, config, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10305525)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10305525);
        } else if (!CleanConstants.enabled) {
        } else {
            // Reached only with the flag on; with it off the empty branch above returns without
            // reading.
            CipsStorage storage = getICIPStorageOperator(config, false);
            // The value returned by this getObject overload is not used here; the typeHint is what
            // this call passes along for the result.
            storage.getObject(key, serializer, typeHint, defaultValue);
        }
    }

    public Map<String, ?> getAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 533684)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 533684);
        }
        // Lists StorageConfig.DEFAULT.
        return getAll(StorageConfig.DEFAULT);
    }

    public Map<String, ?> getAll(StorageConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13360492)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13360492);
        }
        if (!CleanConstants.enabled) {
            // Collections.EMPTY_MAP is immutable and is returned even if SpStorage holds data, so
            // callers must not try to modify it.
            return Collections.EMPTY_MAP;
        }
        CipsStorage storage = getICIPStorageOperator(config, false);
        // config.equals is called on config just below, so config must not be null; the removals
        // that follow change the operator's returned map in place.
        Map map = storage.getAll();
        // internal bookkeeping keys are hidden from callers
        if (config.equals(StorageConfig.SELF_INFO)) {
            // Removing absent keys is harmless, so the three removals need no contains check.
            map.remove(PREF_KEY_CACHE_LIMIT);
            map.remove(PREF_KEY_STORAGE_LIMIT);
            map.remove(PREF_KEY_VERSION);
        }
        return map;
    }

    public boolean isExist(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1488590)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1488590)).booleanValue();
        }
        // Checks StorageConfig.DEFAULT.
        return isExist(key, StorageConfig.DEFAULT);
    }

    public boolean isExist(String key, StorageConfig config) {
        Object[] objArr = {key, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4491311)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4491311)).booleanValue();
        }
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // Existence is decided by the operator's contains for this config only; the same key
            // under another config is not seen.
            return storage.contains(key);
        }
        // The fallback asks SpStorage for the same key and config.
        return this.mSpStorage.isExist(key, config);
    }

    public void registerCIPStorageChangeListener(CipsListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1986175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1986175);
        } else {
            // Registers on StorageConfig.DEFAULT.
            registerCIPStorageChangeListener(listener, StorageConfig.DEFAULT);
        }
    }

    public void registerCIPStorageChangeListener(CipsListener listener, StorageConfig config) {
        Object[] objArr = {listener, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6034319)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6034319);
        } else if (CleanConstants.enabled) {
            // The listener is attached to this config's operator, so it must be removed with the
            // same config it was added with.
            CipsStorage storage = getICIPStorageOperator(config, false);
            storage.addListener(listener);
        } else {
            // With the flag off the listener is kept by SpStorage under the given config.
            this.mSpStorage.addListener(listener, config);
        }
    }

    public void unregisterCIPStorageChangeListener(CipsListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11595013)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11595013);
        } else {
            // Unregisters from StorageConfig.DEFAULT.
            unregisterCIPStorageChangeListener(listener, StorageConfig.DEFAULT);
        }
    }

    public void unregisterCIPStorageChangeListener(CipsListener listener, StorageConfig config) {
        Object[] objArr = {listener, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2749540)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2749540);
        } else if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // Removal goes to the same per-config operator that addListener used.
            storage.removeListener(listener);
        } else {
            this.mSpStorage.removeListener(listener, config);
        }
    }

    public boolean remove(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15876170)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15876170)).booleanValue();
        }
        // Removes from StorageConfig.DEFAULT.
        return remove(key, StorageConfig.DEFAULT);
    }

    public boolean remove(String key, StorageConfig config) {
        Object[] objArr = {key, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11083473)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11083473)).booleanValue();
        }
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // Operator result with the flag on; with it off the SpStorage removal is made and true
            // is returned whatever happened.
            return storage.remove(key);
        }
        this.mSpStorage.remove(key, config);
        return true;
    }

    /**
     * Uses StorageConfig.DEFAULT.
     */
    @Deprecated
    public File directoryPathWithSubDirectory(String relativePath, boolean createDirIfNeeded) {
        Object[] objArr = {relativePath, Byte.valueOf(createDirIfNeeded ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3301903)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3301903);
        }
        return directoryPathWithSubDirectory(relativePath, createDirIfNeeded, StorageConfig.DEFAULT);
    }

    @Deprecated
    public File directoryPathWithSubDirectory(String relativePath, boolean createDirIfNeeded, StorageConfig config) {
        Object[] objArr = {relativePath, Byte.valueOf(createDirIfNeeded ? (byte) 1 : (byte) 0), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11503311)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11503311);
        }
        // The third argument is the same flag requestFilePathInner passes as isExternal, so this
        // always resolves the external variant of the channel path.
        String localStorageDir = CacheDirs.getStoragePath(this.channel, config, true);
        // An empty relativePath or a lone separator means the channel root itself. Example:
        // relativePath img gives root/img.
        File file = (TextUtils.isEmpty(relativePath) || relativePath.equals(File.separator)) ? new File(localStorageDir) : new File(localStorageDir, relativePath);
        // exists is tested before mkdirs so an existing directory is not recreated; null comes
        // back only when creation was asked for and mkdirs failed.
        if (!createDirIfNeeded || file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    public InputStream openAsset(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9544631)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9544631);
        }
        // Opens from StorageConfig.DEFAULT.
        return openAsset(name, StorageConfig.DEFAULT);
    }

    public InputStream openAsset(String name, StorageConfig config) {
        Object[] objArr = {name, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15302814)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15302814);
        }
        // Resolves the same external channel root as directoryPathWithSubDirectory.
        String storagePath = CacheDirs.getStoragePath(this.channel, config, true);
        try {
            File file = new File(storagePath, name);
            // The caller owns the returned stream and must close it.
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // A missing or unopenable file is logged and reported as null instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    public long saveAsset(String name, InputStream inputStream, boolean autoClose) {
        Object[] objArr = {name, inputStream, Byte.valueOf(autoClose ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5556159)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5556159)).longValue();
        }
        // Saves into StorageConfig.DEFAULT.
        return saveAsset(name, inputStream, autoClose, StorageConfig.DEFAULT);
    }

    public long saveAsset(String name, InputStream inputStream, boolean autoClose, StorageConfig config) {
        Object[] objArr = {name, inputStream, Byte.valueOf(autoClose ? (byte) 1 : (byte) 0), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1436471)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1436471)).longValue();
        }
        // Names are resolved under the external channel root, the same one openAsset reads, so a
        // saved asset can be opened by name.
        String storagePath = CacheDirs.getStoragePath(this.channel, config, true);
        FileOutputStream fos = null;
        long total = 0;
        try {
            try {
                File file = new File(storagePath, name);
                // Creates any directories a nested name such as a/b.bin needs; the result of
                // mkdirs is not checked, and a failure surfaces when the output stream is opened.
                file.getParentFile().mkdirs();
                // Opening the output stream replaces any existing file of that name.
                fos = new FileOutputStream(file);
                // Example: a 10000-byte input is copied in reads of 4096, 4096 and 1808 bytes,
                // leaving total at 10000.
                byte[] bytes = new byte[4096];
                while (true) {
                    int read = inputStream.read(bytes, 0, bytes.length);
                    // A read of -1 marks end of input; a read of 0 just loops again.
                    if (read == -1) {
                        break;
                    }
                    fos.write(bytes, 0, read);
                    // total counts bytes actually written, which is the success result.
                    total += read;
                }
            } catch (Exception e) {
                // a failed copy reports nothing written
                e.printStackTrace();
                // On failure the output is flushed and closed if it was opened; a null fos means
                // the failure came before the file was opened.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        // If closing the output also fails, the method returns 0 here without
                        // closing the input stream.
                        return 0L;
                    }
                }
                // The input is closed only when the caller asked for it via autoClose; otherwise
                // the caller still owns it.
                try {
                    if (autoClose && inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                return 0L;
            }
            // Success path: close failures are logged but total is still returned.
            try {
                fos.flush();
                fos.close();
                if (autoClose && inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            return total;
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            try {
                if (autoClose && inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e7) {
                e7.printStackTrace();
            }
            throw th;
        }
    }

    public boolean clearByDefaultConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 395159)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 395159)).booleanValue();
        }
        // Clears StorageConfig.DEFAULT.
        return clearByConfig(StorageConfig.DEFAULT);
    }

    public boolean clearByConfig(StorageConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3484167)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3484167)).booleanValue();
        }
        // A null config is refused with false before any back end is touched.
        if (config == null) {
            return false;
        }
        if (CleanConstants.enabled) {
            // Passing true drops the cached operator for this config, so later calls build a new
            // one after the clear.
            CipsStorage storage = getICIPStorageOperator(config, true);
            storage.clear();
            // Returns true without checking what clear did.
            return true;
        }
        // SpStorage clears by list, so the single config is wrapped in a one-element list.
        List<StorageConfig> configList = Arrays.asList(config);
        this.mSpStorage.clear(configList);
        return true;
    }

    private void removeCIPStorage(List<StorageConfig> newConfigList) {
        Object[] objArr = {newConfigList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9482353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9482353);
            return;
        }
        // Configs are cleared one by one in list order and their results are not combined; a null
        // entry is skipped by clearByConfig's null check.
        for (StorageConfig config : newConfigList) {
            clearByConfig(config);
        }
    }

    public void removeStorageObject() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2317496)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2317496);
        } else if (CleanConstants.enabled) {
            // Each remove method below picks one StorageConfig group from StorageConfig and clears
            // every config in it; with the flag off the matching SpStorage method is called
            // instead.
            List<StorageConfig> configList = StorageConfig.getStorageConfigs();
            removeCIPStorage(configList);
        } else {
            this.mSpStorage.removeStorageObject();
        }
    }

    public void removeCacheObject() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3110480)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3110480);
        } else if (CleanConstants.enabled) {
            // Cache-type configs only.
            List<StorageConfig> configList = StorageConfig.getCacheConfigs();
            removeCIPStorage(configList);
        } else {
            this.mSpStorage.removeCacheObject();
        }
    }

    public void removeUserData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15629704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15629704);
        } else if (CleanConstants.enabled) {
            // Configs grouped as user data.
            List<StorageConfig> configList = StorageConfig.getUserDataConfigs();
            removeCIPStorage(configList);
        } else {
            this.mSpStorage.removeUserData();
        }
    }

    public void removeNonUserObject() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 630022)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 630022);
        } else if (CleanConstants.enabled) {
            // Configs grouped as non-user data.
            List<StorageConfig> configList = StorageConfig.getNonUserConfigs();
            removeCIPStorage(configList);
        } else {
            this.mSpStorage.removeNonUserObject();
        }
    }

    public void removeChannelObject() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11269554)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11269554);
        } else if (CleanConstants.enabled) {
            // Configs grouped as channel configs.
            List<StorageConfig> configList = StorageConfig.getChannelConfigs();
            removeCIPStorage(configList);
        } else {
            this.mSpStorage.removeChannelObject();
        }
    }

    @Deprecated
    public Editor edit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13054392)) {
            return (Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13054392);
        }
        // Each call returns a new StorageEditor bound to this center.
        return new StorageEditor(this);
    }

    public static void removeAllCacheObject(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7876610)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7876610);
            return;
        }
        // Without a stored or passed context there is nothing to act on, so the method quietly
        // returns.
        boolean isOK = ensureRootPathCache(context);
        if (!isOK) {
            return;
        }
        // No SpStorage fallback exists for these global removals; with the flag off they do
        // nothing.
        if (CleanConstants.enabled) {
            StorageManager2.removeAllCacheObject();
        }
    }

    public static void removeAllStorageObject(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4673981)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4673981);
            return;
        }
        // Same context check as removeAllCacheObject; work is only done with the flag on.
        boolean isOK = ensureRootPathCache(context);
        if (!isOK) {
            return;
        }
        if (CleanConstants.enabled) {
            StorageManager2.removeAllStorageObject();
        }
    }

    public static void removeAllUserData(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14299005)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14299005);
            return;
        }
        // Same context check; user data is removed across all channels through StorageManager2.
        boolean isOK = ensureRootPathCache(context);
        if (!isOK) {
            return;
        }
        if (CleanConstants.enabled) {
            StorageManager2.removeAllUserData();
        }
    }

    public static void removeAllNonUserData(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16247894)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16247894);
            return;
        }
        // Same context check; non-user data is removed through StorageManager2.
        boolean isOK = ensureRootPathCache(context);
        if (!isOK) {
            return;
        }
        if (CleanConstants.enabled) {
            StorageManager2.removeAllNonUserData();
        }
    }

    public static void removeAllObject(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6753747)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6753747);
            return;
        }
        // Same context check; the broadest removal, delegated to StorageManager2.removeAllObject.
        boolean isOK = ensureRootPathCache(context);
        if (!isOK) {
            return;
        }
        if (CleanConstants.enabled) {
            StorageManager2.removeAllObject();
        }
    }

    /**
     * Shared by the four public path requests; isExternal chooses the internal or external channel
     * root and no directory is created.
     */
    private static File requestFilePathInner(Context context, String channel, String dir, boolean isExternal, StorageConfig config) {
        Object[] objArr = {context, channel, dir, Byte.valueOf(isExternal ? (byte) 1 : (byte) 0), config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2334674)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2334674);
        }
        boolean isOK = ensureRootPathCache(context);
        // Returns null when no context can be established, the channel is null or empty, or config
        // is null.
        if (!isOK || TextUtils.isEmpty(channel) || config == null) {
            return null;
        }
        // An empty dir means the channel root itself; otherwise dir is resolved under that root.
        // Example: dir logs gives root/logs.
        if (TextUtils.isEmpty(dir)) {
            return new File(CacheDirs.getStoragePath(channel, config, isExternal));
        }
        return new File(CacheDirs.getStoragePath(channel, config, isExternal), dir);
    }

    public static File requestFilePath(Context context, String channel, String dir) {
        Object[] objArr = {context, channel, dir};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2592055)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2592055);
        }
        // Internal root with StorageConfig.DEFAULT.
        return requestFilePathInner(context, channel, dir, false, StorageConfig.DEFAULT);
    }

    public static File requestFilePath(Context context, String channel, String dir, StorageConfig config) {
        Object[] objArr = {context, channel, dir, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14271879)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14271879);
        }
        // Internal root with the caller's config.
        return requestFilePathInner(context, channel, dir, false, config);
    }

    public static File requestExternalFilePath(Context context, String channel, String relativeDirectory) {
        Object[] objArr = {context, channel, relativeDirectory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11173898)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11173898);
        }
        // External root with StorageConfig.DEFAULT.
        return requestFilePathInner(context, channel, relativeDirectory, true, StorageConfig.DEFAULT);
    }

    public static File requestExternalFilePath(Context context, String channel, String relativeDirectory, StorageConfig config) {
        Object[] objArr = {context, channel, relativeDirectory, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10842995)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10842995);
        }
        // External root with the caller's config.
        return requestFilePathInner(context, channel, relativeDirectory, true, config);
    }

    @Deprecated
    public static File requestExternalPublicDir(Context context, String dir, String channel) {
        Object[] objArr = {context, dir, channel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16236526)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16236526);
        }
        boolean isOK = ensureRootPathCache(context);
        if (!isOK) {
            return null;
        }
        // A null public directory from CacheDirs ends the request with null.
        File targetDir = CacheDirs.getExternalPublicDir();
        if (targetDir == null) {
            return null;
        }
        // With a dir the path is public/dir/channel, otherwise public/channel. Example: dir
        // Pictures and channel x give public/Pictures/x.
        targetDir = new File(targetDir, !TextUtils.isEmpty(dir) ? dir + File.separator + channel : channel);
        if (!targetDir.exists()) {
            // The result of mkdirs is ignored, so the returned directory may not exist if creation
            // failed.
            targetDir.mkdirs();
        }
        return targetDir;
    }

    public static Map<String, ChannelUsage> scanChannelUsage(Context context, boolean deep) {
        Object[] objArr = {context, Byte.valueOf(deep ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15509108)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15509108);
        }
        // sfile defaults to true.
        return scanChannelUsage(context, deep, true);
    }

    public static Map<String, ChannelUsage> scanChannelUsage(Context context, boolean deep, boolean sfile) {
        Object[] objArr = {context, Byte.valueOf(deep ? (byte) 1 : (byte) 0), Byte.valueOf(sfile ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 429970)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 429970);
        }
        boolean isOK = ensureRootPathCache(context);
        if (!isOK) {
            // With no context the scan is skipped and an immutable empty map is returned.
            return Collections.emptyMap();
        }
        // A null channel argument makes the scanner cover every channel rather than one.
        return ChannelUsageScanner.scan(deep, null, sfile);
    }

    public static ChannelUsage scanChannelUsage(Context context, String channel) {
        Object[] objArr = {context, channel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15276697)) {
            return (ChannelUsage) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15276697);
        }
        boolean isOK = ensureRootPathCache(context);
        if (!isOK) {
            // With no context an empty ChannelUsage is returned instead of null.
            return new ChannelUsage();
        }
        // A single-channel scan is always deep and passes false for sfile.
        Map<String, ChannelUsage> map = ChannelUsageScanner.scan(true, channel, false);
        // map.get returns null when the scanner produced no entry for this channel.
        return map.get(channel);
    }

    private static boolean ensureRootPathCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12508989)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12508989)).booleanValue();
        }
        // Once an application context is stored the passed one is ignored, so this does not
        // re-initialize.
        if (CleanConstants.appContext != null) {
            return true;
        }
        // No stored and no passed context means callers must skip their work.
        if (context == null) {
            return false;
        }
        // Initializes with a null config, the same as init(context).
        CleanConstants.init(context, null);
        return true;
    }

    public void sync(StorageConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10371220)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10371220);
        } else if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // Only the flag-on path has a commit step; with the flag off sync does nothing.
            storage.commit();
        }
    }

    public void sync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9711576)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9711576);
        } else {
            // Commits StorageConfig.DEFAULT.
            sync(StorageConfig.DEFAULT);
        }
    }

    public long getKVFileUsedSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7115459)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7115459)).longValue();
        }
        // Measures StorageConfig.DEFAULT.
        return getKVFileUsedSize(StorageConfig.DEFAULT);
    }

    public long getKVFileUsedSize(StorageConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2915823)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2915823)).longValue();
        }
        if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // The size is whatever count reports for this config's operator.
            return storage.count();
        }
        // -1 tells callers that no size is available with the flag off, as opposed to an empty
        // store reporting its own count.
        return -1L;
    }

    public void trim() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3087457)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3087457);
        } else {
            // Trims StorageConfig.DEFAULT.
            trim(StorageConfig.DEFAULT);
        }
    }

    public void trim(StorageConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1067115)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1067115);
        } else if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // trim maps to the operator's flush; with the flag off nothing happens.
            storage.flush();
        }
    }

    public void clearMemoryCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5911879)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5911879);
        } else if (CleanConstants.enabled) {
            // The no-argument form always releases the DEFAULT operator only; the operator stays
            // in storageOperatorMap and is reused on the next call.
            CipsStorage storage = getICIPStorageOperator(StorageConfig.DEFAULT, false);
            storage.release();
        }
    }

    public void clearMemoryCache(StorageConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12658606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12658606);
        } else if (CleanConstants.enabled) {
            CipsStorage storage = getICIPStorageOperator(config, false);
            // Releases the given config's operator while keeping it cached in storageOperatorMap.
            storage.release();
        }
    }

    public static void enableErrorMonitoring(boolean enableErrorMonitoring) {
        Object[] objArr = {Byte.valueOf(enableErrorMonitoring ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6381985)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6381985);
            return;
        }
        // The same flag is stored in CleanConstants and also passed to MMKV.a.
        CleanConstants.setErrorMonitoring(enableErrorMonitoring);
        MMKV.a(enableErrorMonitoring);
    }

    public static void enableGetObjectThreadLock(boolean threadLock) {
        // Unlike the other methods this one has no PatchProxy check and just writes the static
        // CleanConstants.threadLock field.
        CleanConstants.threadLock = threadLock;
    }

    public static int releaseRecyclableChannelFd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11752991)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11752991)).intValue();
        }
        // Returns whatever int FdCacheManager.releaseExcessFds reports.
        return FdCacheManager.getInstance().releaseExcessFds();
    }
}
