/*
 * Holds the single-path location fusion settings in a lazily created singleton. The constructor
 * loads JSON text saved under MANAGER_CONFIG in the "location_horn_config" preferences.
 * parseManagerConfig(JSONObject, Editor) applies newly received JSON and writes its text back
 * through the editor. Parsing overwrites only fields whose key is present, so a missing key keeps
 * the earlier value. Callers then ask whether fusion is on for one token or a token set, and they
 * look up gears, GPS and NLP delays by the token's position in the comma-separated bizkeys list.
 */
package com.sankuai.meituan.location.core.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.storage.LocationStorage;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

//单路定位融合控制
public class SingleFusionConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MANAGER_CONFIG = "singleFusion"; // 单路定位融合配置的存储key
    public static final String OPEN_SINGLE_FUSION_STATE = "open_single_fusion_state"; // 单路定位融合开关是否打开的key
    public static final String MANAGER_KEY = "bizkeys"; // 单路定位融合开关打开业务方的bizkeys
    public static final String GEARS_DELAY_TIME = "gears_delay_time"; //gears定位延迟返回的时间
    public static final String GPS_DELAY_TIME = "gps_delay_time"; //gps定位延迟返回的时间
    public static final String NLP_DELAY_TIME = "nlp_delay_time"; //nlp定位延迟返回的时间
    public static final String IS_OPEN_BABEL = "is_open_babel";//单路逻辑使用babel定位能力
    public static final String IS_OPEN_EMPTY_EXECUTE = "is_open_empty_execute";//单路逻辑屏蔽通用融合逻辑接口
    public static final String OUT_DOOR_SCORE_THR = "out_door_score_thr";//babel室外拟合阈值
    public static final String OUT_DOOR_WAIT_ACC = "out_door_wait_acc";//babel室外等待精度

    public static final int OPEN_SINGLE_FUSION_STATE_DEFAULT = 0; // 单路定位融合开关是否打开的默认值
    public static final String MANAGER_KEY_DEFAULT = ""; // 单路定位融合开关打开业务方的bizkeys的默认值
    public static final long GEARS_DELAY_TIME_DEFAULT = 0; //0代表关闭延迟
    public static final long GPS_DELAY_TIME_DEFAULT = 0; //0代表关闭延迟
    public static final long NLP_DELAY_TIME_DEFAULT = 0; //0代表关闭延迟
    public static final boolean IS_OPEN_BABEL_DEFAULT = true;//单路逻辑是否使用Babel定位
    public static final boolean IS_OPEN_EMPTY_EXECUTE_DEFAULT = false;//single融合逻辑是否屏蔽通用拟合
    public static final double OUT_DOOR_SCORE_THR_DEFAULT = 0.3;//babel室外拟合阈值默认值
    public static final double OUT_DOOR_WAIT_ACC_DEFAULT = 300.0;//babel室外等待精度默认值


    /**
     * Raw JSON text last loaded or received; it is what gets written back under MANAGER_CONFIG.
     */
    public String mStrJson;
    /**
     * The overloads of isOpenSingleFusion act only on 1 or 2, so any other value, including one
     * parsed from bad input, means off.
     */
    public int openSingleFusionState;//0 单路融合关闭 1 用bizkeys控制 2 全打开
    /**
     * Static, so it is shared by every instance and stays null until some parsed JSON carries
     * bizkeys.
     */
    public static String mTokens;
    /**
     * Each delay string is either one number for all tokens or a comma list aligned entry by entry
     * with mTokens.
     */
    public static String mGearsDelayTime;
    public static String mGpsDelayTime;
    public static String mNlpDelayTime;
    public boolean isOpenBabel;//新单路融合逻辑是否使用babel算法定位
    public boolean isOpenEmptyExecute;
    /**
     * These start at their defaults when the class loads, and the constructor does not reset them.
     */
    public static double mOutDoorScoreThr = OUT_DOOR_SCORE_THR_DEFAULT;
    public static double mOutDoorWaitAcc = OUT_DOOR_WAIT_ACC_DEFAULT;


    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * object to another thread.
     */
    public static volatile SingleFusionConfig instance = null;


    public static SingleFusionConfig getInstance() {
        // When a redirect is installed and reports support for this method id, the call goes
        // through PatchProxy.accessDispatch instead of the body. Every method that follows uses
        // the same guard.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12394776)) {
            return (SingleFusionConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12394776);
        } else {
            // The first call runs the constructor, which reads preferences; later calls return the
            // same object without locking.
            if (instance == null) {
                synchronized (SingleFusionConfig.class) {
                    if (instance == null) {
                        instance = new SingleFusionConfig();
                    }
                }
            }
            return instance;
        }
    }

    public SingleFusionConfig() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12881565)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12881565);
            return;
        }
        // Defaults are set first so that stored config read just below can override them key by
        // key.
        openSingleFusionState = OPEN_SINGLE_FUSION_STATE_DEFAULT;
        isOpenBabel = IS_OPEN_BABEL_DEFAULT;
        isOpenEmptyExecute = IS_OPEN_EMPTY_EXECUTE_DEFAULT;

        // If no preferences are available, the instance keeps its defaults.
        SharedPreferences sh = LocationStorage.getSharedPreferences("location_horn_config");
        if (sh != null) {
            initManagerConfig(sh);
        }
    }

    // 解析融合个性化配置项
    public void parseManagerConfig(JSONObject jo, SharedPreferences.Editor editor) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jo, editor}, this, changeQuickRedirect, 1229110)) {
            PatchProxy.accessDispatch(new Object[]{jo, editor}, this, changeQuickRedirect, 1229110);
            return;
        }
        if (jo == null) {
            return;
        }
        // The text is captured before parsing, so the full received JSON is persisted even if
        // parsing fails partway.
        mStrJson = jo.toString();
        try {
            // Errors are reported, not rethrown, and fields assigned before the failure keep their
            // new values.
            parseManagerConfig(jo);
        } catch (Throwable e) {
            LocateLog.reportException(this.getClass().getName(), e);
        }
        // Only stages the value: the caller must commit or apply the editor, and it must not be
        // null.
        editor.putString(MANAGER_CONFIG, mStrJson);
    }

    /**
     * Each key is applied only when present. If a key is present but its value has the wrong type,
     * the opt default is used, e.g. "open_single_fusion_state":"x" sets the state to 0.
     */
    private void parseManagerConfig(JSONObject jo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jo}, this, changeQuickRedirect, 13356505)) {
            PatchProxy.accessDispatch(new Object[]{jo}, this, changeQuickRedirect, 13356505);
            return;
        }
        if (jo == null) {
            return;
        }
        if (jo.has(OPEN_SINGLE_FUSION_STATE)) {
            openSingleFusionState = jo.optInt(OPEN_SINGLE_FUSION_STATE, OPEN_SINGLE_FUSION_STATE_DEFAULT);
        }

        if (jo.has(MANAGER_KEY)) {
            mTokens = jo.optString(MANAGER_KEY, MANAGER_KEY_DEFAULT);
        }

        if (jo.has(GEARS_DELAY_TIME)) {
            mGearsDelayTime = jo.optString(GEARS_DELAY_TIME, "");
        }

        if (jo.has(NLP_DELAY_TIME)) {
            mNlpDelayTime = jo.optString(NLP_DELAY_TIME, "");
        }

        if (jo.has(GPS_DELAY_TIME)) {
            mGpsDelayTime = jo.optString(GPS_DELAY_TIME, "");
        }
        if (jo.has(IS_OPEN_BABEL)) {
            isOpenBabel = jo.optBoolean(IS_OPEN_BABEL, IS_OPEN_BABEL_DEFAULT);
        }
        if (jo.has(OUT_DOOR_SCORE_THR)) {
            mOutDoorScoreThr = jo.optDouble(OUT_DOOR_SCORE_THR, OUT_DOOR_SCORE_THR_DEFAULT);
        }
        if (jo.has(OUT_DOOR_WAIT_ACC)) {
            mOutDoorWaitAcc = jo.optDouble(OUT_DOOR_WAIT_ACC, OUT_DOOR_WAIT_ACC_DEFAULT);
        }
        if (jo.has(IS_OPEN_EMPTY_EXECUTE)) {
            isOpenEmptyExecute = jo.optBoolean(IS_OPEN_EMPTY_EXECUTE, IS_OPEN_EMPTY_EXECUTE_DEFAULT);
        }
    }

    private void initManagerConfig(SharedPreferences sh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sh}, this, changeQuickRedirect, 2246793)) {
            PatchProxy.accessDispatch(new Object[]{sh}, this, changeQuickRedirect, 2246793);
            return;
        }
        // An empty string means nothing was saved, so the defaults stand.
        mStrJson = sh.getString(MANAGER_CONFIG, "");

        if ("".equals(mStrJson)) {
            return;
        }
        JSONObject xJson = null;
        try {
            // Malformed stored JSON is logged and reported, and the defaults then remain.
            xJson = new JSONObject(mStrJson);
        } catch (Throwable e) {
            LocateLog.d("prevent shaking new json exception");
            LocateLog.reportException(this.getClass().getName(), e);
            return;
        }
        parseManagerConfig(xJson);
    }

    // 获取业务方的单路定位融合开启状态
    public boolean isOpenSingleFusion(String token) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, 11456383)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, 11456383);
        }
        // State 2 enables every caller, state 1 enables only tokens listed in bizkeys, and
        // anything else returns false.
        if (openSingleFusionState == 1 || openSingleFusionState == 2) {
            if (openSingleFusionState == 1) {
                if (TextUtils.isEmpty(mTokens)) {
                    return false;
                }
                // Wrapping both sides in commas matches whole entries only. For ",a,bc,", token
                // "b" gives ",b," and is not found, while "bc" is found. Spaces are not trimmed,
                // so "a, bc" does not match "bc".
                String allToken = "," + mTokens + ",";
                return allToken.contains("," + token + ",");
            } else {
                return true;
            }
        }
        return false;
    }

    // 获取业务方集合的单路定位融合开启状态
    public boolean isOpenSingleFusion(Set<String> tokens) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tokens}, this, changeQuickRedirect, 8955672)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{tokens}, this, changeQuickRedirect, 8955672);
        }
        // Returns true when at least one token in the set is enabled, under the same state rules
        // as the single-token check.
        if (openSingleFusionState == 0) {
            return false;
        }

        if (openSingleFusionState == 1) {
            if (tokens == null || tokens.size() == 0) {
                return false;
            }
            if (TextUtils.isEmpty(mTokens)) {
                return false;
            }
            String allToken = "," + mTokens + ",";
            try {
                // Iterates over a snapshot so that changes to the caller's set cannot disturb the
                // loop. If a failure occurs while copying or matching, it is logged and reported,
                // and the method returns false.
                CopyOnWriteArraySet<String> currentTokens = new CopyOnWriteArraySet<>(tokens);
                for (String token : currentTokens) {
                    if (allToken.contains("," + token + ",")) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                LocateLog.d(e.getLocalizedMessage());
                LocateLog.reportException(this.getClass().getName(), e);
            }
            return false;
        } else if (openSingleFusionState == 2) {
            // Unlike the single-token overload, state 2 still returns false for a null or empty
            // set.
            if (tokens == null || tokens.size() <= 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 按业务方在bizkeys中的位置，从逗号分隔的时间配置中取出对应的延迟时间
     */
    private long getDelayTime(String timeConfig, String token, long defaultTime) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{timeConfig, token, new Long(defaultTime)}, this, changeQuickRedirect, 77988)) {
            return (long) PatchProxy.accessDispatch(new Object[]{timeConfig, token, new Long(defaultTime)}, this, changeQuickRedirect, 77988);
        }
        // With an empty token, token list or delay config, there is nothing to match, so the
        // default is returned.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(mTokens) || TextUtils.isEmpty(timeConfig)) {
            return defaultTime;
        }
        // With a single bizkeys entry (no comma), the whole config is parsed as one value whether
        // or not the token matches. For example, mTokens "a", config "200" and token "x" give 200.
        if (mTokens.contains(",")) {
            String[] allToken = mTokens.split(",");
            // Splitting a string made only of commas, such as ",,", yields an empty array.
            if (allToken.length == 0) {
                return defaultTime;
            }

            // -1 means the token is not in the list; the search stops at the first exact match.
            int index = -1;
            for (int i = 0; i < allToken.length; i++) {
                String curToken = allToken[i];
                if (token.equals(curToken)) {
                    index = i;
                    break;
                }
            }

            // A list of several tokens with a single delay value gives the default. For example,
            // mTokens "a,b" with config "300" gives 0.
            if (timeConfig.contains(",")) {
                String[] allTokenTimeConfig = timeConfig.split(",");
                if (allTokenTimeConfig.length == 0) {
                    return defaultTime;
                }
                // Counts must match so that positions line up; split drops trailing empty strings,
                // so "a,b," counts as 2. For example, mTokens "a,b,c", config "100,200,300" and
                // token "b" give index 1, which yields 200.
                if (allToken.length != allTokenTimeConfig.length) {
                    return defaultTime;
                }
                if (index == -1) {
                    return defaultTime;
                }
                return SafeParser.parseLongOrDefault(allTokenTimeConfig[index], defaultTime);
            } else {
                return defaultTime;
            }
        } else {
            return SafeParser.parseLongOrDefault(timeConfig, defaultTime);
        }

    }

    /**
     * 获取gears延迟返回的时间
     */
    public long getGearsDelayTime(String token) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, 3951281)) {
            return (long) PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, 3951281);
        }
        // A default of 0 means no delay; the NLP and GPS getters below follow the same lookup with
        // their own config strings.
        return getDelayTime(mGearsDelayTime, token, GEARS_DELAY_TIME_DEFAULT);
    }

    /**
     * 获取gps延迟返回的时间
     */
    public long getGpsDelayTime(String token) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, 7828119)) {
            return (long) PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, 7828119);
        }
        return getDelayTime(mGpsDelayTime, token, GPS_DELAY_TIME_DEFAULT);
    }

    /**
     * 获取nlp延迟返回的时间
     */
    public long getNlpDelayTime(String token) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, 12878776)) {
            return (long) PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, 12878776);
        }
        return getDelayTime(mNlpDelayTime, token, NLP_DELAY_TIME_DEFAULT);
    }

    /**
     * babel定位能力使用控制
     */
    public boolean isOpenBabel() {
        return isOpenBabel;
    }

    /**
     * Static values that keep their defaults until parsed JSON carries the matching key.
     */
    public double getOutdoorScoreThr() {
        return mOutDoorScoreThr;
    }

    public double getOutdoorWaitAcc() {
        return mOutDoorWaitAcc;
    }

    public boolean isOpenEmptyExecute() {
        return isOpenEmptyExecute;
    }
}
