/*
 * Loads the exception-handling switches once from the "exception" JSON string in the
 * "location_horn_config" preferences: a throw mode, a comma-separated list of scenes, and three
 * reporting flags. getInstance creates the single instance, whose constructor runs initConfig and
 * then parseConfig. isThrow combines the throw mode with the scene list to decide whether a given
 * scene should throw. The remaining getters only return the parsed flags.
 */
package com.sankuai.meituan.location.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.storage.LocationStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionConfig {
    public static final String TAG = ExceptionConfig.class.getSimpleName() + " ";

    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile ExceptionConfig instance;
    public String mStrJson = "";

    /**
     * 0, the default, and any value other than 1 or 2 make isThrow false. 1 throws only for scenes
     * listed in throwTypes. 2 throws for every scene.
     */
    public int throwException = THROW_DEFAULT;//是否抛出异常
    public String THROW_TYPES_DEFAULT = "";
    public String throwTypes = THROW_TYPES_DEFAULT;//逗号分隔的异常类型，throwException 为 1 时生效
    public boolean reportBabel = BABEL_DEFAULT;
    public boolean reportLogan = LOGAN_DEFAULT;
    public boolean simpleLogan = SIMPLE_LOGAN_DEFAULT;


    public static final String THROW = "throw";
    public static final String THROW_TYPES = "throwTypes";
    public static final String BABEL = "babel";
    public static final String LOGAN = "log";
    public static final String SIMPLE_LOGAN = "simpleLog";

    public static final String EXCEPTION_CONFIG = "exception";

    /**
     * Field initializers have already set every default, so if storage is unavailable or the
     * stored string is empty or invalid, those defaults remain.
     */
    public ExceptionConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8421207)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8421207);
            return;
        }

        SharedPreferences sharedPreferences = LocationStorage.getSharedPreferences("location_horn_config");
        if (sharedPreferences != null) {
            initConfig(sharedPreferences);
        }
    }

    /**
     * Double-checked locking on the volatile field, so the preferences are read by just one
     * constructor call.
     */
    public static ExceptionConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16213811)) {
            return (ExceptionConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16213811);
        }
        if (instance == null) {
            synchronized (ExceptionConfig.class) {
                if (instance == null) {
                    instance = new ExceptionConfig();
                }
            }
        }
        return instance;
    }

    private void parseConfig(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 6191956)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, 6191956);
            return;
        }

        if (jsonObject == null) {
            return;
        }

        // A key that is absent falls back to its default, so a stored object lacking "throw"
        // leaves the mode at 0 and isThrow false.
        throwException = jsonObject.optInt(THROW, THROW_DEFAULT);
        throwTypes = jsonObject.optString(THROW_TYPES, THROW_TYPES_DEFAULT);
        reportBabel = jsonObject.optBoolean(BABEL, BABEL_DEFAULT);
        reportLogan = jsonObject.optBoolean(LOGAN, LOGAN_DEFAULT);
        simpleLogan = jsonObject.optBoolean(SIMPLE_LOGAN, SIMPLE_LOGAN_DEFAULT);

    }

    private void initConfig(SharedPreferences sharedPreferences) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences}, this, changeQuickRedirect, 4377022)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences}, this, changeQuickRedirect, 4377022);
            return;
        }

        mStrJson = sharedPreferences.getString(EXCEPTION_CONFIG, "");
        // The empty string is the getString fallback for an absent key.
        if ("".equals(mStrJson)) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(mStrJson);
        } catch (JSONException e) {
            LocateLog.d(TAG + "exception config new json exception");
            LocateLog.reportException(getClass().getName(), e);
            return;
        }
        parseConfig(jsonObject);
    }

    /**
     * Decides whether the given scene should throw, using throwException and throwTypes as parsed
     * from storage.
     */
    public boolean isThrow(String scene) {
        if (PatchProxy.isSupport(new Object[]{scene}, this, changeQuickRedirect, 10603160)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{scene}, this, changeQuickRedirect, 10603160);
        }

        if (throwException != 1 && throwException != 2) {
            return false;
        }

        if (throwException == 1) {
            if (TextUtils.isEmpty(throwTypes)) {
                return false;
            }
            // Wrapping both sides in commas makes the match whole-entry. With throwTypes "a,bc",
            // scene "bc" gives ",bc," inside ",a,bc," and returns true, while scene "b" gives
            // ",b," and returns false.
            String tt = "," + throwTypes + ",";
            // A null scene becomes ",,", which matches only when throwTypes holds an empty entry,
            // such as "a,,b".
            String scn = "," + (scene == null ? "" : scene) + ",";
            return tt.contains(scn);
        }

        // Only mode 2 reaches here, and it throws regardless of scene.
        return true;
    }

    public boolean isReportBabel() {
        return reportBabel;
    }

    public boolean isReportLogan() {
        return reportLogan;
    }

    public boolean isSimpleLogan() {
        return simpleLogan;
    }

    public static final int THROW_DEFAULT = 0;
    public static final boolean BABEL_DEFAULT = true;
    public static final boolean LOGAN_DEFAULT = false;
    public static final boolean SIMPLE_LOGAN_DEFAULT = false;
}
