/*
 * Keeps the login page's remote configuration: which login types are enabled, an extra parameter
 * per type, and named problem entries. fetchCompassData enqueues a network request; its success
 * callback stores the data in CIP storage on a background thread and fills the in-memory fields.
 * The readers getVersion, isLoginTypeAvailable, getExtraParam and getProblem use the in-memory
 * field first. When that field is unset they rebuild it from the stored copy and cache it only
 * when it is non-empty. All callers share one lazily created instance.
 */
package com.meituan.passport.utils;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.context.AppContextHolder;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.api.AccountApiFactory;
import com.meituan.passport.config.OperatorType;
import com.meituan.passport.config.PassportPageConfig;
import com.meituan.passport.storage.RecommendUserStorage;
import com.meituan.passport.pojo.CompassData;
import com.meituan.passport.pojo.LoginConfigResult;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.WalletCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginDynamicConfig {
    /**
     * Created on the first getInstance call. The public constructor can still make other
     * instances, and those do not share these fields.
     */
    public static LoginDynamicConfig instance;

    public LoginDynamicConfig() {
        loginTypeNames = null;
        loaded = false;
    }

    /**
     * Creates the instance on the first call and returns the same one on later calls.
     */
    public static LoginDynamicConfig getInstance() {
        if (instance == null) {
            instance = new LoginDynamicConfig();
        }
        return instance;
    }

    /**
     * A null argument is ignored, so any callback set earlier stays in place.
     */
    public final void setCallback(final PassportPageConfig callback) {
        if (callback == null) {
            return;
        }
        this.callback = callback;
    }

    public PassportPageConfig callback;

    public List<CompassData.Problem> problems;
    public Map<String, String> extraParams;
    /**
     * Set only by a successful fetch. It is never rebuilt from storage, so it stays null until a
     * fetch succeeds.
     */
    public ArrayList<String> loginTypeNames;
    /**
     * Becomes true only after a fetch response passes every check in onResponse. It stays false
     * when data comes only from storage.
     */
    public boolean loaded;
    public String version;

    public final ArrayList<String> getLoginTypeNames() {
        return loginTypeNames;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns the cached version if there is one, otherwise reads the stored data and caches its
     * version. It returns null when nothing is stored or the stored version is empty, and the next
     * call then reads storage again.
     */
    public final String getVersion() {
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        CompassData.Data compassData = loadCompassData();
        if (compassData == null || TextUtils.isEmpty(compassData.version)) {
            return null;
        }
        return version = compassData.version;
    }

    public final boolean isLoginTypeAvailable(final String type) {
        // An empty type counts as available.
        if (TextUtils.isEmpty(type)) {
            return true;
        } else if ("wangzheng_login".equals(type)) {
            // This type ignores the remote configuration. It needs API level 23 or higher, the
            // horn switch, and non-empty values for all three gs settings.
            String gsKey = PassportConfig.getGsKey();
            String gsKeyId = PassportConfig.getGsKeyId();
            String gsSign = PassportConfig.getGsSign();
            return Build.VERSION.SDK_INT >= 23 && CommonHornUtils.isEnableNetIdOAuth() && !TextUtils.isEmpty(gsKey) && !TextUtils.isEmpty(gsKeyId) && !TextUtils.isEmpty(gsSign);
        } else {
            Map<String, String> map;
            // Once extraParams is set, availability is just key membership. For example, a
            // configuration listing only "account_login" makes "china_mobile_onekey_login"
            // unavailable.
            if (extraParams != null) {
                return extraParams.containsKey(type);
            } else if ((map = loadExtraParams()) != null && map.size() > 0) {
                extraParams = map;
                return map.containsKey(type);
            }
        }
        // Without any stored configuration every login type is allowed
        return true;
    }

    /**
     * True if any one of the three operator one-key types is available. With no configuration at
     * all, this is always true.
     */
    public final boolean isOnekeyLoginEnabled() {
        return getInstance().isLoginTypeAvailable("china_mobile_onekey_login")
                || getInstance().isLoginTypeAvailable("china_unicom_onekey_login")
                || getInstance().isLoginTypeAvailable("china_telecom_onekey_login");
    }

    public final boolean isOperatorOnekeyEnabled(final OperatorType operatorType) {
        if (operatorType == null) {
            return false;
        }
        // Maps operator code "1" to mobile, "2" to unicom and "0" to telecom. Any other code gives
        // false.
        switch (operatorType.getOperatorType()) {
            case "1":
                return getInstance().isLoginTypeAvailable("china_mobile_onekey_login");
            case "2":
                return getInstance().isLoginTypeAvailable("china_unicom_onekey_login");
            case "0":
                return getInstance().isLoginTypeAvailable("china_telecom_onekey_login");
            default:
        }
        return false;
    }

    /**
     * Uses the same cache-then-storage order as the extra parameters. Returns null for an empty
     * name, when no problems are known, or when no entry matches.
     */
    public final CompassData.Problem getProblem(final String problem) {
        if (TextUtils.isEmpty(problem)) {
            return null;
        }
        List<CompassData.Problem> list;
        if (problems != null) {
            return findProblem(problems, problem);
        } else if ((list = loadProblems()) != null && list.size() > 0) {
            problems = list;
            return findProblem(list, problem);
        }
        return null;
    }

    /**
     * Returns null for an empty type, a type that is not configured, no stored configuration, or a
     * configured type whose extraParam is null.
     */
    public final String getExtraParam(final String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        Map<String, String> map;
        if (extraParams != null) {
            return extraParams.get(type);
        } else if ((map = loadExtraParams()) != null && map.size() > 0) {
            extraParams = map;
            return map.get(type);
        }
        return null;
    }

    /**
     * Returns at once. The fields change only later, inside the callback, and only on a fully
     * valid response.
     */
    public final void fetchCompassData() {
        AccountApi restApi = AccountApiFactory.getInstance().create();
        restApi.getCompassLoginData().enqueue(new WalletCallback<CompassData>() {

            @Override
            public final void onResponse(final Call<CompassData> call, final Response<CompassData> response) {
                // Rejects a missing response, an unsuccessful HTTP status, a missing body, or a
                // nonzero business code.
                if (response == null || response.isSuccessful() == false || response.body() == null || response.body().code != 0) {
                    return;
                }
                CompassData.Data data = response.body().data;
                // Both entity lists must be present, otherwise the current state is left
                // untouched.
                if (data == null || data.loginEntities == null || data.problemEntities == null) {
                    return;
                }
                loaded = true;
                PassportLogger.logWarn("LoginDynamicConfigUtil.getCompassData", "response succeed", data.toString());
                // The storage write runs on its own thread, so it may finish after the fields
                // below are set.
                saveCompassData(data);
                loginTypeNames = parseLoginTypeNames(data);
                version = data.version;
                problems = data.problemEntities;
                // Replaces any map cached earlier from storage, so later checks use the newly
                // fetched configuration.
                extraParams = buildExtraParams(data);
                buildLoginConfig(data);
            }

            @Override
            public final void onFailure(final Call<CompassData> call, final Throwable t) {
                PassportLogger.logWarn("LoginDynamicConfigUtil.getCompassData", "response error", t != null ? t.getMessage() : "");
            }
        });
    }

    /**
     * Keeps the order of loginEntities and skips null entries and empty names.
     */
    private ArrayList<String> parseLoginTypeNames(final CompassData.Data data) {
        if (data == null || data.loginEntities == null) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < data.loginEntities.size(); i++) {
            CompassData.LoginType loginType = data.loginEntities.get(i);
            if (loginType != null && !TextUtils.isEmpty(loginType.name)) {
                names.add(loginType.name);
            }
        }
        return names;
    }

    /**
     * Turns on the flag for each operator whose one-key name appears. The flags of operators that
     * are not listed keep their defaults.
     */
    private LoginConfigResult buildLoginConfig(final CompassData.Data data) {
        if (data == null || data.loginEntities == null) {
            return null;
        }
        LoginConfigResult loginConfigResult = new LoginConfigResult();
        LoginConfigResult.OperatorSwitchData operatorSwitchData = new LoginConfigResult.OperatorSwitchData();
        for (CompassData.LoginType loginType : data.loginEntities) {
            if (loginType == null) {
                continue;
            }
            if (TextUtils.equals(loginType.name, "china_mobile_onekey_login")) {
                operatorSwitchData.mobileOperatoeOpen = true;
            }
            if (TextUtils.equals(loginType.name, "china_unicom_onekey_login")) {
                operatorSwitchData.unicomOperatorOpen = true;
            }
            if (TextUtils.equals(loginType.name, "china_telecom_onekey_login")) {
                operatorSwitchData.telecomOperatorOpen = true;
            }
        }
        loginConfigResult.operatorSwitchData = operatorSwitchData;
        return loginConfigResult;
    }

    /**
     * Maps each non-null entity's name to its extraParam, and a later entity with the same name
     * overwrites an earlier one. For example, [{a, x}, {b, null}] gives {a=x, b=null}, so "b"
     * counts as available while getExtraParam("b") returns null.
     */
    private Map<String, String> buildExtraParams(final CompassData.Data data) {
        if (data == null || data.loginEntities == null) {
            return null;
        }
        List<CompassData.LoginType> loginTypes;
        Map<String, String> result;
        result = new HashMap<>();
        loginTypes = data.loginEntities;
        for (CompassData.LoginType loginType : loginTypes) {
            if (loginType != null) {
                result.put(loginType.name, loginType.extraParam);
            }
        }
        return result;
    }

    /**
     * Writes under the same key that loadCompassData reads.
     */
    private void saveCompassData(final CompassData.Data data) {
        if (data == null) {
            return;
        }
        // Persist the configuration off the calling thread
        Jarvis.newThread("passport_save_compass_data", new Runnable() {

            @Override
            public void run() {
                CIPStorageCenter cipStorageCenter = PassportHelper.getCipStorage();
                cipStorageCenter.setParcelable("KEY_COMPASS_DATA", data);
            }
        }).start();
    }

    /**
     * Returns null when CIP storage is unavailable or nothing has been stored yet.
     */
    private CompassData.Data loadCompassData() {
        CompassData.Data data = null;
        CIPStorageCenter cipStorageCenter = PassportHelper.getCipStorage();
        if (cipStorageCenter != null) {
            data = cipStorageCenter.getParcelable("KEY_COMPASS_DATA", CompassData.Data.CREATOR);
        }
        return data;
    }

    /**
     * Derives the map from the stored data each time it is called, and gives null when nothing is
     * stored.
     */
    private Map<String, String> loadExtraParams() {
        CompassData.Data data = loadCompassData();
        if (data != null) {
            return buildExtraParams(data);
        }
        return null;
    }

    /**
     * Returns the stored problem list as is, which may be null.
     */
    private List<CompassData.Problem> loadProblems() {
        CompassData.Data data = loadCompassData();
        if (data != null) {
            return data.problemEntities;
        }
        return null;
    }

    /**
     * Linear search that returns the first non-null entry whose name equals the argument.
     */
    private CompassData.Problem findProblem(final List<CompassData.Problem> problems, final String name) {
        if (problems == null || problems.size() <= 0) {
            return null;
        }
        for (CompassData.Problem problem : problems) {
            if (problem != null && TextUtils.equals(problem.name, name)) {
                return problem;
            }
        }
        return null;
    }
}
