/*
 * Holds the fast-location settings: a level and a comma-separated list of strings that together
 * decide whether fast location is turned off for a given value. It also holds a reporting flag, a
 * maximum accuracy, cache switches, and age and accuracy thresholds. getInstance creates the
 * single instance, whose constructor loads the "fastLocation" JSON string from the
 * "location_horn_config" preferences through initManagerConfig. The public parseManagerConfig can
 * later apply a new JSON object to the live instance and write it to a supplied preferences
 * editor. Both paths end in the private parseManagerConfig, which sets every field from the
 * object.
 */
package com.sankuai.meituan.location.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.storage.LocationStorage;

import org.json.JSONObject;

/**
 * 快速定位配置
 */
public class FastLocationConfig {
    public static final String TAG = FastLocationConfig.class.getSimpleName() + " ";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile FastLocationConfig instance;
    public String mStrJson = "";
    public static final String FAST_LOCATION_CONFIG = "fastLocation";

    public static final String MANAGER_KEY = "tokens";
    public static final String MANAGER_LEVEL = "level";

    /**
     * An instance field used as the fallback level. Level 0 makes isCloseFastLocation return false
     * for every value.
     */
    public int MANAGER_LEVEL_DEFAULT = 0;
    public int mLevel = 0;
    public String MANAGER_KEY_DEFAULT = "";
    /**
     * Raw comma-separated list from the "tokens" key. It is only consulted when mLevel is 1.
     */
    public String mPrivacyToken = "";
    public static final long FAST_DOT_ADVANCE_TIME_DEFAULT = 10L;
    public long fastDotAdvanceTime = FAST_DOT_ADVANCE_TIME_DEFAULT;
    public static final String FAST_DOT_ADVANCE_TIME = "fastDotAdvanceTime";
    public static final boolean IS_OPEN_BABEL_DEFAULT = true;//babel是否打点
    public boolean isOpenBabel = IS_OPEN_BABEL_DEFAULT;
    public static final String IS_OPEN_BABEL = "openBabel";

    public static final int LOCATION_MAX_ACCURACY_DEFAULT = 20000;//最大精度阈值
    public int locationMaxAccuracy = LOCATION_MAX_ACCURACY_DEFAULT;
    public static final String LOCATION_MAX_ACCURACY = "locMaxAccuracy";

    public static final boolean IS_EDIT_DEFAULT = false;
    public boolean isEdit = IS_EDIT_DEFAULT;
    public static final String IS_EDIT = "isEdit";

    public static final boolean IS_ADVANCE_GET_CACHE_DEFAULT = false;
    public boolean isAdvanceGetCache = IS_ADVANCE_GET_CACHE_DEFAULT;
    public static final String IS_ADVANCE_GET_CACHE = "advanceGetCache";

    public static final boolean IS_MASTER_GET_CACHE_DEFAULT = false;
    public boolean isMasterGetCache = IS_MASTER_GET_CACHE_DEFAULT;
    public static final String IS_MASTER_GET_CACHE = "masterGetCache";

    public static final int ALLOW_GPS_AGE_THR_DEFAULT = 60;
    public int mAllowGpsAge = ALLOW_GPS_AGE_THR_DEFAULT;
    public static final String ALLOW_GPS_AGE_THR = "gpsAgeThr";

    public static final int ALLOW_GEARS_AGE_THR_DEFAULT = 120;
    public int mAllowGearsAge = ALLOW_GEARS_AGE_THR_DEFAULT;
    public static final String ALLOW_GEARS_AGE_THR = "postAgeThr";

    public static final int ALLOW_NLP_ACC_THR_DEFAULT = 100;
    public int mAllowNlpAcc = ALLOW_NLP_ACC_THR_DEFAULT;
    public static final String ALLOW_NLP_ACC_THR = "nlpAccThr";

    public static final boolean IS_OPEN_FAST_GEARS_DEFAULT = true;
    public boolean isOpenFastGears = IS_OPEN_FAST_GEARS_DEFAULT;
    public static final String IS_OPEN_FAST_GEARS = "openFastPost";

    public static final int ALLOW_GPS_ACC_THR_DEFAULT = 50;
    public int mAllowGpsAcc = ALLOW_GPS_ACC_THR_DEFAULT;
    public static final String ALLOW_GPS_ACC_THR = "gpsAccThr";

    public static final int ALLOW_GEARS_ACC_THR_DEFAULT = 300;
    public int mAllowGearsAcc = ALLOW_GEARS_ACC_THR_DEFAULT;
    public static final String ALLOW_GEARS_ACC_THR = "postAccThr";

    /**
     * Field initializers already hold the defaults, so a missing preferences object, an empty
     * stored string or a parse failure leaves them unchanged.
     */
    public FastLocationConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11442568)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11442568);
            return;
        }

        android.content.SharedPreferences sharedPreferences = LocationStorage.getSharedPreferences("location_horn_config");
        if (sharedPreferences != null) {
            initManagerConfig(sharedPreferences);
        }
    }

    /**
     * Double-checked locking on the volatile field ensures the stored config is loaded by one
     * constructor call.
     */
    public static FastLocationConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15843268)) {
            return (FastLocationConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15843268);
        }
        if (instance == null) {
            synchronized (FastLocationConfig.class) {
                if (instance == null) {
                    instance = new FastLocationConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Applies a new config to this instance and stages it for storage. A null info changes nothing
     * and writes nothing. The editor is dereferenced, so it must be non-null. The method only
     * calls putString, so the caller has to commit or apply the editor for the value to reach the
     * next constructor.
     */
    public void parseManagerConfig(JSONObject info, SharedPreferences.Editor edit) {
        if (PatchProxy.isSupport(new Object[]{info, edit}, this, changeQuickRedirect, 10474556)) {
            PatchProxy.accessDispatch(new Object[]{info, edit}, this, changeQuickRedirect, 10474556);
            return;
        }

        if (info == null) {
            return;
        }

        // mStrJson is updated before parsing, so it always matches the string that is then
        // written.
        mStrJson = info.toString();
        parseManagerConfig(info);
        // Written under the same key that initManagerConfig reads, so a later construction parses
        // this same JSON.
        edit.putString(FAST_LOCATION_CONFIG, mStrJson);
    }


    /**
     * Every field is overwritten, and an absent key resets that field to its default rather than
     * keeping the earlier value. For example, applying {"level":2} sets mLevel to 2 and returns
     * mPrivacyToken to the empty string.
     */
    private void parseManagerConfig(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 7050325)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, 7050325);
            return;
        }

        if (jsonObject == null) {
            return;
        }

        mLevel = jsonObject.optInt(MANAGER_LEVEL, MANAGER_LEVEL_DEFAULT);
        mPrivacyToken = jsonObject.optString(MANAGER_KEY, MANAGER_KEY_DEFAULT);
        fastDotAdvanceTime = jsonObject.optLong(FAST_DOT_ADVANCE_TIME, FAST_DOT_ADVANCE_TIME_DEFAULT);
        isOpenBabel = jsonObject.optBoolean(IS_OPEN_BABEL, IS_OPEN_BABEL_DEFAULT);
        locationMaxAccuracy = jsonObject.optInt(LOCATION_MAX_ACCURACY, LOCATION_MAX_ACCURACY_DEFAULT);
        isEdit = jsonObject.optBoolean(IS_EDIT, IS_EDIT_DEFAULT);

        isAdvanceGetCache = jsonObject.optBoolean(IS_ADVANCE_GET_CACHE, IS_ADVANCE_GET_CACHE_DEFAULT);
        isMasterGetCache = jsonObject.optBoolean(IS_MASTER_GET_CACHE, IS_MASTER_GET_CACHE_DEFAULT);
        // These thresholds are taken as given, with no range check. Zero or negative values pass
        // through unchanged to the getters. The defaults are 60 and 120 for the two ages and 100,
        // 50 and 300 for the nlp, gps and gears accuracies.
        mAllowGpsAge = jsonObject.optInt(ALLOW_GPS_AGE_THR, ALLOW_GPS_AGE_THR_DEFAULT);
        mAllowGearsAge = jsonObject.optInt(ALLOW_GEARS_AGE_THR, ALLOW_GEARS_AGE_THR_DEFAULT);
        mAllowNlpAcc = jsonObject.optInt(ALLOW_NLP_ACC_THR, ALLOW_NLP_ACC_THR_DEFAULT);
        mAllowGpsAcc = jsonObject.optInt(ALLOW_GPS_ACC_THR, ALLOW_GPS_ACC_THR_DEFAULT);
        mAllowGearsAcc = jsonObject.optInt(ALLOW_GEARS_ACC_THR, ALLOW_GEARS_ACC_THR_DEFAULT);
        isOpenFastGears = jsonObject.optBoolean(IS_OPEN_FAST_GEARS, IS_OPEN_FAST_GEARS_DEFAULT);
    }

    public long getFastDotAdvanceTime() {
        return fastDotAdvanceTime;
    }

    public boolean isOpenBabel() {
        return isOpenBabel;
    }

    public int getLocationMaxAccuracy() {
        return locationMaxAccuracy;
    }

    private void initManagerConfig(SharedPreferences sharedPreferences) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences}, this, changeQuickRedirect, 5165986)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences}, this, changeQuickRedirect, 5165986);
            return;
        }

        // An empty string is the getString fallback for an absent key, so there is nothing to
        // parse.
        mStrJson = sharedPreferences.getString(FAST_LOCATION_CONFIG, "");
        if ("".equals(mStrJson)) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(mStrJson);
        } catch (Throwable e) {
            LocateLog.d(TAG + "fast location new json exception");
            LocateLog.reportException(getClass().getName(), e);
            return;
        }
        parseManagerConfig(jsonObject);
    }

    /**
     * Returns true when fast location is turned off for the given value. Level 2 turns it off for
     * every value, level 1 only for values in mPrivacyToken, and any other level for none.
     */
    public boolean isCloseFastLocation(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, 278004)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, 278004);
        }
        if (mLevel != 1 && mLevel != 2) {
            return false;
        }
        if (mLevel == 1) {
            if (TextUtils.isEmpty(mPrivacyToken)) {
                return false;
            }
            // Comma wrapping forces a whole-entry match. With mPrivacyToken "x,yz", token "yz"
            // finds ",yz," in ",x,yz," and returns true, while token "y" returns false.
            String privacyToken = "," + mPrivacyToken + ",";
            // String concatenation turns a null token into ",null,", which matches only a literal
            // "null" entry.
            String scn = "," + token + ",";
            return privacyToken.contains(scn);
        }
        // Reached only at level 2.
        return true;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isAdvanceGetCache() {
        return isAdvanceGetCache;
    }

    public boolean isMasterGetCache() {
        return isMasterGetCache;
    }

    public int getAllowGpsAge() {
        return mAllowGpsAge;
    }

    public int getAllowGearsAge() {
        return mAllowGearsAge;
    }

    public int getAllowNlpAcc() {
        return mAllowNlpAcc;
    }

    public boolean isOpenFastGears() {
        return isOpenFastGears;
    }

    public int getAllowGpsAcc() {
        return mAllowGpsAcc;
    }

    public int getAllowGearsAcc() {
        return mAllowGearsAcc;
    }
}
