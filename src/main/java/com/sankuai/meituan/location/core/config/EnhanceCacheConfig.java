/*
 * Holds the enhance-cache settings for location results: a white list of strings, whether
 * reverse-geocoding data is filled in, whether results are kept in memory, and a validity time.
 * getInstance creates the object once. Its constructor first sets defaults, then reads the
 * "enhanceCache" JSON string from the "location_horn_config" preferences. It runs initConfig and
 * then parseConfig to overwrite those defaults. Storage is read only in the constructor, so later
 * changes to the stored string are not seen by an existing instance.
 */
package com.sankuai.meituan.location.core.config;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.storage.LocationStorage;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加餐缓存配置
 */
public class EnhanceCacheConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile EnhanceCacheConfig sInstance;

    public String mStrJson = "";
    /**
     * Set by the constructor to a CopyOnWriteArraySet, so readers iterating it see a snapshot even
     * while parseConfig clears and refills it.
     */
    public Set<String> mWhiteList;
    public boolean mInfuseReGeo;//是否灌入反查信息
    public boolean mSaveMem;//定位结果是否要保存到内存中
    public int mValidityTime;//定位加餐缓存有效时间
    public static final String TAG = "EnhanceCacheConfig ";

    public static final String ENHANCE_CACHE_CONFIG = "enhanceCache";
    public static final String WHITE_LIST = "whiteList";
    public static final String INFUSE_RE_GEO = "infuseReGeo";
    public static final String SAVE_MEM = "saveMem";
    public static final String VALIDITY_TIME = "validityTime";

    /**
     * The only entry of WHITE_LIST_DEFAULT. It is added back to mWhiteList whenever the stored
     * config has no non-empty whiteList array.
     */
    public static final String PRIVATE_TOKEN_JUST_FOR_YOU = "pt-342a73fc06315acc";
    public static final boolean SAVE_MEM_DEFAULT = true;//定位结果是否要保存到内存中
    public static final int VALIDITY_TIME_DEFAULT = 10 * 1000;//定位加餐缓存有效时间
    public static final Set<String> WHITE_LIST_DEFAULT = new HashSet<>();

    static {
        WHITE_LIST_DEFAULT.add(PRIVATE_TOKEN_JUST_FOR_YOU);
    }

    /**
     * Defaults are assigned before storage is read, so a missing, empty or unparseable stored
     * config leaves these values in place. When PatchProxy.isSupport returns true, the call goes
     * to accessDispatch and none of this body runs.
     */
    public EnhanceCacheConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8003829)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8003829);
            return;
        }

        // Copies the static default set so that clearing mWhiteList in parseConfig does not change
        // WHITE_LIST_DEFAULT itself.
        mWhiteList = new CopyOnWriteArraySet<>(WHITE_LIST_DEFAULT);
        mInfuseReGeo = true;
        mSaveMem = SAVE_MEM_DEFAULT;
        mValidityTime = VALIDITY_TIME_DEFAULT;

        android.content.SharedPreferences sharedPreferences = LocationStorage.getSharedPreferences("location_horn_config");
        if (sharedPreferences != null) {
            initConfig(sharedPreferences);
        }
    }

    public static EnhanceCacheConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3339495)) {
            return (EnhanceCacheConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3339495);
        }
        // Double-checked locking on the volatile field: only the first caller that finds it null
        // inside the lock builds the instance, and storage is read that one time.
        if (sInstance == null) {
            synchronized (EnhanceCacheConfig.class) {
                if (sInstance == null) {
                    sInstance = new EnhanceCacheConfig();
                }
            }
        }
        return sInstance;
    }

    private void initConfig(android.content.SharedPreferences sharedPreferences) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences}, this, changeQuickRedirect, 2684603)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences}, this, changeQuickRedirect, 2684603);
            return;
        }

        mStrJson = sharedPreferences.getString(ENHANCE_CACHE_CONFIG, "");
        // An empty string is the getString fallback when the key is absent, so there is nothing to
        // parse.
        if (mStrJson.isEmpty()) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(mStrJson);
        } catch (Throwable e) {
            LocateLog.d(TAG + "api switch config new json exception");
            LocateLog.reportException(getClass().getName(), e);
            return;
        }
        parseConfig(jsonObject);
    }

    private void parseConfig(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 10371054)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, 10371054);
            return;
        }

        if (jsonObject == null) {
            return;
        }

        JSONArray whiteListJSONArray = jsonObject.optJSONArray(WHITE_LIST);
        // The list is replaced only by a non-empty array. For example, ["a","b"] gives exactly {a,
        // b}. A missing or empty array keeps the current entries and adds
        // PRIVATE_TOKEN_JUST_FOR_YOU, which the set ignores if it is already there.
        if (whiteListJSONArray != null && whiteListJSONArray.length() > 0) {
            mWhiteList.clear();
            for (int i = 0; i < whiteListJSONArray.length(); i++) {
                mWhiteList.add(whiteListJSONArray.optString(i));
            }
        } else {
            mWhiteList.add(PRIVATE_TOKEN_JUST_FOR_YOU);
        }

        // Each flag falls back to its default when its key is absent: true, SAVE_MEM_DEFAULT and
        // 10000.
        mInfuseReGeo = jsonObject.optBoolean(INFUSE_RE_GEO, true);
        mSaveMem = jsonObject.optBoolean(SAVE_MEM, SAVE_MEM_DEFAULT);
        mValidityTime = jsonObject.optInt(VALIDITY_TIME, VALIDITY_TIME_DEFAULT);
    }

    public Set<String> getWhiteList() {
        return mWhiteList;
    }

    public boolean isInfuseReGeo() {
        return mInfuseReGeo;
    }

    public boolean isSaveMem() {
        return mSaveMem;
    }

    public int getValidityTime() {
        return mValidityTime;
    }
}
