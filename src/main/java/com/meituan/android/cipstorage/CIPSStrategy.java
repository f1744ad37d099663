/*
 * Decides storage-cleanup policy for the app: it classifies the user by disk pressure and usage
 * frequency, picks an LruConfig per business key, and decides whether predownload is blocked.
 * Classification results are cached in static volatile fields and also saved, with a timestamp, in
 * the "mtplatform_cipsMetrics" CIPStorageCenter, so each is recomputed at most once per UTC day
 * across processes. Reports of downloaded file groups feed a byte counter that can trigger
 * activeLruClean, which runs the registered CleanHandler with the resolved config and sends the
 * result to metrics on CIPSCore.executor. triggerActiveClean either measures the cache
 * synchronously or runs the one-touch handlers asynchronously. mainSwitchOn gates most of these
 * paths.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.meituan.android.cipstorage.log.LoggerHolder;
import com.meituan.android.cipstorage.log.StorageUtils;
import com.meituan.android.cipstoragemetrics.AppStorageMetrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class CIPSStrategy {
  /**
   * Every method first calls PatchProxy.isSupport with this field and a method-specific id; when
   * that returns true, the body is skipped and the value from accessDispatch is returned instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Retention(RetentionPolicy.SOURCE)
  public @interface CIPSFramework {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface CIPSCleanFailedType {
  }

  /**
   * Receives recordGroups calls for clean results and recordEntries calls for file groups, always
   * from tasks posted to CIPSCore.executor.
   */
  public static final CIPSRepRecorder cleaner = new CIPSRepRecorder();
  /**
   * Starts false and is not set in this class. While false, shouldDisablePredownload returns
   * false, resolveLruConfig returns defaultLru, reports are dropped and one-touch registrations
   * are ignored.
   */
  public static boolean mainSwitchOn = false;

  /**
   * Null means not yet decided in this process. isLowFreqAndLowStorage fills it from the value
   * saved today or from a fresh computation. Nothing in this class sets it back to null, so it
   * keeps its value after the day changes.
   */
  public static volatile Boolean lowFreqAndStorage = null;
  /**
   * Cached result of isLowFreqAndStorageTrans. It stays null while the LRU storage config is
   * missing or disabled, so enabling that config later still takes effect.
   */
  public static volatile Boolean lowFreqAndStorageTrans = null;

  /**
   * Cached result of isLowStorage. It stays null while "lowStorageSize" is not a positive number.
   */
  public static volatile Boolean lowStorage = null;

  /**
   * Cached result of computeUserStorageType, using the 0–4 codes documented on getUserStorageType.
   */
  public static volatile Integer userStorageType = null;
  /**
   * Read once from the config store. Later config changes are not seen through this field once it
   * is set.
   */
  public static volatile Boolean userTypeEnable = null;

  /**
   * Keyed by framework int. registerOneTouchCleanHandler only uses key 1, so this class adds at
   * most one entry, and a later registration replaces the earlier one.
   */
  public static final ConcurrentHashMap<Integer, Callable<CleanResult>> oneTouchCleanHandlers =
      new ConcurrentHashMap<>();
  /**
   * Keyed by business key. registerCleanHandler only writes key "1", while activeLruClean looks
   * the key up as given, so other keys find a handler only if something else puts one here.
   */
  public static final ConcurrentHashMap<String, CleanHandler> cleanHandlers = new ConcurrentHashMap<>();
  /**
   * Last key written to the log by the LRU lookup. It suppresses repeated log lines for the same
   * key. It is a plain static field, not synchronized.
   */
  public static String lastBusinessKey = null;
  /**
   * Bytes counted from file groups reported for key "1" since the last oversize clean.
   * activeLruCleanIfOverSize sets it back to 0 with a compare-and-set.
   */
  public static AtomicLong currentDownloadSize = new AtomicLong(0);
  /**
   * Null until shouldDisablePredownload first computes it, then fixed for the rest of the process.
   */
  public static Boolean userCleanCooling = null;
  /**
   * 0 at start. It becomes 4 when a clean result is reported with encryption enabled, and 999 when
   * triggerActiveClean takes the manual one-touch path. A value of 999 blocks predownload.
   */
  public static volatile int cleanStrategy = 0;

  public static CIPSRepRecorder getCleaner() {
    return cleaner;
  }

  public static AtomicLong getDownloadSize() {
    return currentDownloadSize;
  }

  public static ConcurrentHashMap getOneTouchCleanHandlers() {
    return oneTouchCleanHandlers;
  }

  /**
   * Measures the cache without deleting the webview databases, unlike the private no-arg
   * calculateCleanableSize.
   */
  public static long getCleanableSize() {
    return calculateCleanableSize(false);
  }

  public static boolean isLowStorageUser() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12212106)) {
      return (boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12212106);
    }
    // When userTypeEnable is false, resolveUserType returns only 0 or 1, so this reduces to the
    // low-frequency-and-low-storage check.
    return getUserStorageType() == 1;
  }

  /**
   * 0. 正常用户 1. 低冷用户 2. 低频用户 3. 中频用户 4. 高频用户
   */
  public static int getUserStorageType() {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1968712)) {
      return (int) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1968712);
    }
    // The null argument has no effect, because resolveUserType takes the context from
    // CIPSCore.appContext.
    return resolveUserType((Context)null);
  }

  /**
   * Chooses between the binary classification (0 or 1) and the full 0–4 classification, based on
   * the "userTypeEnable" config. If the app context is null, both helpers return 0/false without
   * caching, so a later call tries again.
   */
  private static int resolveUserType(Context context) {
    if (PatchProxy.isSupport(new Object[]{null}, null, changeQuickRedirect, 9355292)) {
      return (int) PatchProxy.accessDispatch(new Object[]{null}, null, changeQuickRedirect, 9355292);
    }

    Context context2 = CIPSCore.appContext;
    if (userTypeEnable == null) {
      userTypeEnable = CIPSCore.configStore.getValue("userTypeEnable", false);
    }
    if (!userTypeEnable) {
      // With the flag off, types 2–4 are never produced, so the frequency branch in pickLruConfig
      // always falls through to writeRule.
      return isLowFreqAndLowStorage(context2) ? 1 : 0;
    }
    return computeUserStorageType(context2);
  }

  public static int getCleanStrategy() {
    return cleanStrategy;
  }

  /**
   * 是否需要阻断预下载
   */
  public static boolean shouldDisablePredownload(int framework, String businessKey) {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[]{1, businessKey},
            null, changeQuickRedirect, 12583872)) {
      return (boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{1, businessKey},
              null, changeQuickRedirect, 12583872);
    }
    // The checks run in a fixed order: main switch, allow list, storage classification, user-clean
    // cooling, and finally the PreDownloadStrategy rate limit. Any earlier "true" or allow-list
    // hit returns before the later checks run, and the later ones may read disk stats or persisted
    // metrics.
    if (!mainSwitchOn) {
      LoggerHolder.getLogger().log("CIPSStrategy", "disablePredownload 存储治理总开关关闭，不控制预下载");
      return false;
    }
    // The rule under key "1" is kept and passed to PreDownloadStrategy at the end even when it is
    // disabled or has no matching path. It is null only when there are no rules or no "1" entry.
    CipsConfig.PredownloadConfig bizAllowRule = null;
    {
      Map<String, CipsConfig.PredownloadConfig> rules = CIPSCore.configStore.getAccessRules();
      if (rules != null && rules.size() > 0) {
        // 命中放行名单的资源不受预下载控制
        bizAllowRule = rules.get("1");
        if (bizAllowRule != null && bizAllowRule.isEnabled()) {
          Set<String> paths = bizAllowRule.getPaths();
          if (paths.contains(businessKey)) {
            return false;
          }
        }
      }
    }
    // These calls may compute and persist the classification on first use, including StatFs reads
    // of the data partition.
    if (isLowStorageUser() || isLowFreqAndStorageTrans()) {
      LoggerHolder.getLogger().log("CIPSStrategy", "disablePredownload 低频低存储用户不做预下载:", businessKey);
      return true;
    }
    if (isLowStorage()) {
      LoggerHolder.getLogger().log("CIPSStrategy", "disablePredownload 低存储用户不做预下载:", businessKey);
      return true;
    }

    // Computed once per process. A user who never did a one-touch clean has timestamp 0, so the
    // elapsed time is the full epoch milliseconds and cooling is false. The 24L forces long
    // arithmetic: for 30 days, 30*24*3600*1000 = 2,592,000,000, which is above the int maximum of
    // 2,147,483,647. Example: a clean 10 days ago with 30 cooling days gives cooling true.
    if (userCleanCooling == null) {
      Integer coolingDays = CIPSCore.configStore.getValue("cooling_timeinterval_for_disble_predownload", 30);
      if (coolingDays == null) {
        coolingDays = 30;
      }
      CIPStorageCenter metrics = CIPStorageCenter.instance(CIPSCore.appContext, "mtplatform_cipsMetrics");
      long lastUserCleanTs = metrics.getLong("cips.user.clean.ts", 0);
      userCleanCooling = System.currentTimeMillis() - lastUserCleanTs < coolingDays * 24L * 3600 * 1000;
      if (userCleanCooling) {
        LoggerHolder.getLogger().log("CIPSStrategy", "disablePredownload 用户主动一键清理时间：", lastUserCleanTs);
      }
    }

    // 999 covers the process that did the clean. This is needed because userCleanCooling may
    // already have been cached as false before the new timestamp was saved.
    if (cleanStrategy == 999 || userCleanCooling) {
      LoggerHolder.getLogger().log("CIPSStrategy", "disablePredownload 用户主动一键清理不做预下载:", businessKey, userCleanCooling);
      return true;
    }
    // Only reached when none of the storage or cooling checks blocked the download. The allow rule
    // may be null here.
    boolean disable = !PreDownloadStrategy.getInstance().isDownloadAllowed(bizAllowRule, businessKey);
    if (disable) {
      LoggerHolder.getLogger().log("CIPSStrategy", "disablePredownload 命中预下载限频策略，不做预下载:", businessKey);
    }
    return disable;
  }

  public static String getAbTestKey(int framework) {
    if (com.meituan.robust.PatchProxy.isSupport(new Object[]{framework},
            null, changeQuickRedirect, 14525432)) {
      return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{framework},
              null, changeQuickRedirect, 14525432);
    }
    // The framework is turned into a string, but defaultAbTestKey ignores its argument and returns
    // "default".
    return defaultAbTestKey(String.valueOf(framework));
  }

  private static boolean isCleaningManually() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 902519)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 902519);
    }
    // When the config store reports legacy mode, triggerActiveClean runs the asynchronous
    // one-touch path; otherwise it only measures and returns.
    return CIPSCore.configStore.isLegacyMode();
  }

  private static int computeUserStorageType(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12008142)) {
      return (int) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12008142);
    }
    // The null-context return of 0 is not cached, so the classification is tried again on the next
    // call. Once userStorageType is set, the whole block is skipped.
    if (userStorageType == null) {
      if (context == null) {
        return 0;
      } else {
        CIPStorageCenter metrics = CIPStorageCenter.instance(CIPSCore.appContext, "mtplatform_cipsMetrics");
        long currentTimeMillis = System.currentTimeMillis();
        // A saved timestamp from the same UTC day means today's saved type is reused without
        // reading disk stats. The default timestamp 0 falls on day 0, so a store with no saved
        // value never matches.
        if (isSameDay(currentTimeMillis, metrics.getLong("userStorageType_timestamp", 0))) {
          return userStorageType = metrics.getInteger("userStorageType", 0);
        }
        // Low frequency with low storage takes priority as type 1. Otherwise the type is 0 if the
        // frequency timestamp is missing or first use was under 30 days ago. After that,
        // active_days sets the tier: below 5 is type 2, below 15 is type 3, anything else is type
        // 4. Example: days_since_first_use 45 and active_days 10 give 3. A missing active_days
        // (-1) gives 2.
        if (isLowFreqAndLowStorage(context)) {
          userStorageType = 1;
        } else {
          long frequencyTimestamp = metrics.getLong("frequency_timestamp", -1);
          if (frequencyTimestamp == -1) {
            userStorageType = 0;
          } else {
            long daysSinceFirstUse = metrics.getLong("days_since_first_use", -1);
            if (daysSinceFirstUse >= 30) {
              int activeDays = metrics.getInteger("active_days", -1);
              if (activeDays < 5) {
                userStorageType = 2;
              } else if (activeDays < 15) {
                userStorageType = 3;
              } else {
                userStorageType = 4;
              }
            } else {
              userStorageType = 0;
            }
          }
        }
        // The Integer is boxed, so saveState stores it with setInteger, next to today's timestamp.
        saveState(metrics, "userStorageType_timestamp", currentTimeMillis, "userStorageType", userStorageType);
      }
    }
    return userStorageType;
  }

  /**
   * Returns true only for a user who has used the app for at least 30 days, has fewer than 5
   * active days, and has free space below 12% of the data partition.
   */
  private static boolean isLowFreqAndLowStorage(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11540176)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11540176);
    }
    if (lowFreqAndStorage == null) {
      if (context == null) {
        return false;
      } else {
        CIPStorageCenter metrics = CIPStorageCenter.instance(CIPSCore.appContext, "mtplatform_cipsMetrics");
        long currentTimeMillis = System.currentTimeMillis();
        if (isSameDay(currentTimeMillis, metrics.getLong("isLowFreqAndStorage_timestamp", 0))) {
          return lowFreqAndStorage = metrics.getBoolean("isLowFreqAndStorage", false);
        }
        long frequencyTimestamp = metrics.getLong("frequency_timestamp", -1);
        if (frequencyTimestamp == -1) {
          // This early return neither caches nor persists the result, so every call recomputes
          // until a frequency timestamp is recorded.
          return false;
        } else {
          int activeDays = metrics.getInteger("active_days", -1);
          // A missing active_days (-1) or days_since_first_use (-1) forces false without reading
          // disk stats.
          if (activeDays < 0 || activeDays >= 5 || metrics.getLong("days_since_first_use", -1) < 30) {
            lowFreqAndStorage = false;
          }
          if (lowFreqAndStorage == null) {
            // Example: a 64 GB partition gives a threshold of 7.68 GB, so 5 GB free gives true and
            // 10 GB free gives false.
            lowFreqAndStorage = getFreeDiskSize() < getTotalDiskSize() * 0.12;
          }
          saveState(metrics, "isLowFreqAndStorage_timestamp", currentTimeMillis, "isLowFreqAndStorage", lowFreqAndStorage);
        }
      }
    }
    return lowFreqAndStorage;
  }

  public static int getTransStatus() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8470491)) {
      return (int) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8470491);
    }
    // Returns -1 when the LRU storage config is absent or disabled, otherwise 1 or 0 from
    // isLowFreqAndStorageTrans.
    StorageConfig lruStrategy = CIPSCore.configStore.getLruStrategy();
    if (lruStrategy == null || !lruStrategy.enabled) {
      return -1;
    }
    return isLowFreqAndStorageTrans() ? 1 : 0;
  }

  public static boolean isLowFreqAndStorageTrans() {
    if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 13463514)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 13463514);
    }
    // The same daily caching as the other flags, but with thresholds from StorageConfig. A missing
    // config returns false without caching.
    if (lowFreqAndStorageTrans == null) {
      StorageConfig lruStrategy = CIPSCore.configStore.getLruStrategy();
      if (lruStrategy == null || !lruStrategy.enabled) {
        return false;
      } else {
        CIPStorageCenter metrics = CIPStorageCenter.instance(CIPSCore.appContext, "mtplatform_cipsMetrics");
        long currentTimeMillis = System.currentTimeMillis();
        if (isSameDay(currentTimeMillis, metrics.getLong("isLowFreqAndStorageTrans_timestamp", 0))) {
          return lowFreqAndStorageTrans = metrics.getBoolean("isLowFreqAndStorageTrans", false);
        }
        int activeDays = metrics.getInteger("active_days", -1);
        // A missing active_days (-1) counts as below any maxDays of 0 or more. Example: maxDays 7,
        // ratio 0.1, 3 active days, 128 GB total and 10 GB free gives 10 < 12.8, so true.
        lowFreqAndStorageTrans = activeDays < lruStrategy.maxDays && getFreeDiskSize() < getTotalDiskSize() * lruStrategy.ratio;
        saveState(metrics, "isLowFreqAndStorageTrans_timestamp", currentTimeMillis, "isLowFreqAndStorageTrans", lowFreqAndStorageTrans);
      }
    }
    return lowFreqAndStorageTrans;
  }

  public static boolean isLowStorage() {
    if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 784557)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 784557);
    }
    if (lowStorage == null) {
      // The config value is in megabytes. A missing, zero or negative value turns the check off,
      // and that false result is not cached.
      Integer minFreeSizeMb = CIPSCore.configStore.getValue("lowStorageSize", -1);
      if (minFreeSizeMb != null && minFreeSizeMb > 0) {
        CIPStorageCenter metrics = CIPStorageCenter.instance(CIPSCore.appContext, "mtplatform_cipsMetrics");
        long currentTimeMillis = System.currentTimeMillis();
        if (isSameDay(currentTimeMillis, metrics.getLong("isLowStorage_timestamp", 0))) {
          return lowStorage = metrics.getBoolean("isLowStorage", false);
        }
        // The 1024L keeps the conversion in long arithmetic. Example: 500 MB becomes 524,288,000
        // bytes, so free space below that means low storage.
        lowStorage = getFreeDiskSize() < minFreeSizeMb * 1024L * 1024;
        saveState(metrics, "isLowStorage_timestamp", currentTimeMillis, "isLowStorage", lowStorage);
      } else {
        return false;
      }
    }
    return lowStorage;
  }

  private static boolean isSameDay(long currentTimeMillis, long lastDayTimeMillis) {
    if (PatchProxy.isSupport(new Object[]{currentTimeMillis, lastDayTimeMillis}, null, changeQuickRedirect, 11312998)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{currentTimeMillis, lastDayTimeMillis}, null, changeQuickRedirect, 11312998);
    }
    // Integer division by 86,400,000 ms gives the day count since the epoch in UTC, not local
    // time. Example: 86,399,999 and 86,400,000 fall on different days although they are 1 ms
    // apart.
    long currentDay = currentTimeMillis / (24 * 3600 * 1000L);
    long lastDay = lastDayTimeMillis / (24 * 3600 * 1000L);
    return currentDay == lastDay;
  }

  private static void saveState(CIPStorageCenter metrics, String timestampKey, long timestamp, String key, Object value) {
    if (PatchProxy.isSupport(new Object[]{metrics, timestampKey, timestamp, key, value}, null, changeQuickRedirect, 136138)) {
      PatchProxy.accessDispatch(new Object[]{metrics, timestampKey, timestamp, key, value}, null, changeQuickRedirect, 136138);
      return;
    }
    // The timestamp is written whatever the value's type. A value that is neither Boolean nor
    // Integer only refreshes the timestamp, so a same-day read would then return the reader's
    // default.
    metrics.setLong(timestampKey, timestamp);
    if (value instanceof Boolean) {
      metrics.setBoolean(key, (Boolean) value);
    } else if (value instanceof Integer) {
      metrics.setInteger(key, (Integer) value);
    }
  }

  private static LruConfig getLruConfigByInt(int framework, Context context) {
    if (PatchProxy.isSupport(new Object[]{framework, null}, null, changeQuickRedirect, 6126162)) {
      return (LruConfig) PatchProxy.accessDispatch(new Object[]{framework, null}, null, changeQuickRedirect, 6126162);
    }
    // Turns the int into its decimal string, so it reaches the same rules and presets as the
    // string key, e.g. 1 becomes "1".
    return resolveLruConfig(String.valueOf(framework), null);
  }

  public static LruConfig getLruConfig(String businessKey) {
    if (PatchProxy.isSupport(new Object[]{businessKey}, null, changeQuickRedirect, 4199766)) {
      return (LruConfig) PatchProxy.accessDispatch(new Object[]{businessKey}, null, changeQuickRedirect, 4199766);
    }
    return getLruConfigOf(businessKey, null);
  }

  private static LruConfig getLruConfigOf(String businessKey, Context context) {
    if (PatchProxy.isSupport(new Object[]{businessKey, null}, null, changeQuickRedirect, 6966554)) {
      return (LruConfig) PatchProxy.accessDispatch(new Object[]{businessKey, null}, null, changeQuickRedirect, 6966554);
    }
    return resolveLruConfig(businessKey, null);
  }

  private static LruConfig resolveLruConfig(String businessKey, Context context) {
    if (PatchProxy.isSupport(new Object[]{businessKey, context}, null, changeQuickRedirect, 15283370)) {
      return (LruConfig) PatchProxy.accessDispatch(new Object[]{businessKey, context}, null, changeQuickRedirect, 15283370);
    }
    // With the main switch off, every key gets defaultLru. The log line appears only while
    // lastBusinessKey is empty; after the first call it holds the key, so later calls stay silent
    // unless a key is empty.
    if (!mainSwitchOn) {
      if (TextUtils.isEmpty(lastBusinessKey)) {
        LoggerHolder.getLogger().log("CIPSStrategy", "getLRUConfig 存储治理总开关未开启，返回默认最大配置");
      }
      lastBusinessKey = businessKey;
      return LruConfig.LruPresets.defaultLru;
    } else {
      CipsConfig.BaseStrategyConfig dirRule = null;
      {
        Map<String, CipsConfig.BaseStrategyConfig> dirRules = CIPSCore.configStore.getDirRules();
        if (dirRules != null) {
          // The rule lookup is by exact string and is case-sensitive, unlike
          // LruPresets.forBusiness, which lowercases the key. A rule that is present but disabled
          // is treated as no match.
          dirRule = dirRules.get(businessKey);
          if (dirRule != null && dirRule.enabled) {
            return pickLruConfig(businessKey, dirRule);
          }
        }
      }

      // 无命中，使用缺省规则：根据配置策略返回
      boolean lowStorageUser = isLowStorageUser() || isLowFreqAndStorageTrans() || isLowStorage();
      return getFallbackLruConfig(businessKey, lowStorageUser);
    }
  }

  /**
   * The combined low-storage flag selects readRule. Otherwise, for keys "1", "mrn", "3", "msc" and
   * "mscsdk", the user type selects createRule (2), deleteRule (3) or listRule (4); any other
   * type, other key, or missing rule falls back to writeRule. Example: key "msc", type 3, no
   * deleteRule and no writeRule goes to forBusiness("msc", false), which returns highFreqLru (80,
   * 0).
   */
  public static LruConfig pickLruConfig(String businessKey, CipsConfig.BaseStrategyConfig dirRule) {
    if (PatchProxy.isSupport(new Object[]{businessKey, dirRule}, null, changeQuickRedirect, 419179)) {
      return (LruConfig) PatchProxy.accessDispatch(new Object[]{businessKey, dirRule}, null, changeQuickRedirect, 419179);
    }
    LruConfig lruConfig = null;
    String strategy = "";
    boolean lowStorageUser = isLowStorageUser() || isLowFreqAndStorageTrans() || isLowStorage();
    // A low-storage user whose rule has no readRule gets the preset's second, low-storage entry
    // through the fallback below.
    if (lowStorageUser) {
      if (dirRule.readRule != null) {
        lruConfig = dirRule.readRule;
        strategy = "低频低存储用户LRU配置";
      }
    } else {
      boolean defaultLru = false;
      if ("1".equals(businessKey) || "mrn".equals(businessKey) || "3".equals(businessKey)
          || "msc".equals(businessKey) || "mscsdk".equals(businessKey)) {
        switch (getUserStorageType()) {
          case 2: // 低频用户
            if (dirRule.createRule != null) {
              lruConfig = dirRule.createRule;
              strategy = "低频用户LRU配置";
            } else {
              defaultLru = true;
            }
            break;
          case 3: // 中频用户
            if (dirRule.deleteRule != null) {
              lruConfig = dirRule.deleteRule;
              strategy = "中频用户LRU配置";
            } else {
              defaultLru = true;
            }
            break;
          case 4: // 高频用户
            if (dirRule.listRule != null) {
              lruConfig = dirRule.listRule;
              strategy = "高频用户LRU配置";
            } else {
              defaultLru = true;
            }
            break;
          default:
            defaultLru = true;
        }
      } else {
        defaultLru = true;
      }
      if (defaultLru && dirRule.writeRule != null) {
        lruConfig = dirRule.writeRule;
        strategy = "正常用户LRU配置";
      }
    }

    // 均无命中，返回preset兜底逻辑
    if (lruConfig == null) {
      // "mscsdk" has no preset entry, so it falls back to defaultLru here.
      return getFallbackLruConfig(businessKey, lowStorageUser);
    }
    // 有命中，返回命中规则
    logLruSelection(businessKey, strategy, lruConfig);
    return lruConfig;
  }

  /**
   * 根据用户是否低存储，返回规则中对应的配置
   */
  public static LruConfig pickDefaultLruConfig(CipsConfig.BaseStrategyConfig dirRule) {
    if (PatchProxy.isSupport(new Object[]{dirRule}, null, changeQuickRedirect, 2403114)) {
      return (LruConfig) PatchProxy.accessDispatch(new Object[]{dirRule}, null, changeQuickRedirect, 2403114);
    }

    // Unlike pickLruConfig, this returns null instead of falling back to a preset, both for a
    // missing or disabled rule and when the selected field is null.
    if (dirRule == null || !dirRule.enabled) {
      return null;
    }
    boolean lowStorageUser = isLowStorageUser() || isLowFreqAndStorageTrans() || isLowStorage();
    if (lowStorageUser) {
      return dirRule.readRule;
    } else {
      return dirRule.writeRule;
    }
  }

  /**
   * Resolves the key "1" configuration through the same path as getLruConfig("1").
   */
  public static LruConfig getLruConfigById(@CIPSFramework int framework) {
    if (PatchProxy.isSupport(new Object[]{1}, null, changeQuickRedirect, 10039732)) {
      return (LruConfig) PatchProxy.accessDispatch(new Object[]{1}, null, changeQuickRedirect, 10039732);
    }
    // framework 参数未使用，固定取 "1" 的配置
    return getLruConfigByInt(1, null);
  }

  private static LruConfig getFallbackLruConfig(String businessKey, boolean lowStorageUser) {
    if (PatchProxy.isSupport(new Object[]{businessKey, lowStorageUser ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 7525583)) {
      return (LruConfig) PatchProxy.accessDispatch(new Object[]{businessKey, lowStorageUser ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 7525583);
    }
    // Returns a shared static preset object, not a copy.
    LruConfig fallbackLruConfig = LruConfig.LruPresets.forBusiness(businessKey, lowStorageUser);
    logLruSelection(businessKey, "命中兜底配置", fallbackLruConfig);
    return fallbackLruConfig;
  }

  private static void logLruSelection(String businessKey, String strategy, LruConfig lruConfig) {
    if (PatchProxy.isSupport(new Object[]{businessKey, strategy, lruConfig}, null, changeQuickRedirect, 4977971)) {
      PatchProxy.accessDispatch(new Object[]{businessKey, strategy, lruConfig}, null, changeQuickRedirect, 4977971);
      return;
    }
    // Consecutive lookups for the same key log once. Alternating keys, such as "1" then "mrn" then
    // "1", log every time.
    if (TextUtils.equals(businessKey, lastBusinessKey)) {
      return;
    }
    lastBusinessKey = businessKey;
    LoggerHolder.getLogger().log("CIPSStrategy", "getLRUConfig 业务:", businessKey, strategy, lruConfig);
  }

  /**
   * Replaces any earlier handler stored under "1". This is not gated by mainSwitchOn.
   */
  public static void registerCleanHandler(int framework, CleanHandler cleanHandler) {
    if (PatchProxy.isSupport(new Object[]{1, cleanHandler}, null, changeQuickRedirect, 2872239)) {
      PatchProxy.accessDispatch(new Object[]{1, cleanHandler}, null, changeQuickRedirect, 2872239);
      return;
    }
    // framework 参数未使用，固定注册到 "1"
    cleanHandlers.put("1", cleanHandler);
  }

  public static void activeLruClean(String businessKey, String cleanReason, List<String> whitelist) {
    if (PatchProxy.isSupport(new Object[]{businessKey, cleanReason, whitelist}, null, changeQuickRedirect, 8612178)) {
      PatchProxy.accessDispatch(new Object[]{businessKey, cleanReason, whitelist}, null, changeQuickRedirect, 8612178);
      return;
    }
    // A key with no registered handler does nothing and reports nothing.
    CleanHandler cleanHandler = cleanHandlers.get(businessKey);
    if (cleanHandler == null) {
      return;
    }
    // 1.1GB
    if (TextUtils.equals(cleanReason, "idleTask") && TextUtils.equals("1", businessKey) && AppStorageMetrics.getDataAvailableBytes() < 1.1811160064E09) {
      return;
    }
    // With the main switch off this is defaultLru, so the handler still runs, but the report below
    // is dropped.
    LruConfig lruConfigOf = resolveLruConfig(businessKey, null);

    // 将传入的白名单合入配置白名单
    if (whitelist != null && TextUtils.equals("1", businessKey) && lruConfigOf != null && lruConfigOf.whitelist != null) {
      Set<String> whiteSet = new HashSet<>(lruConfigOf.whitelist);
      whiteSet.addAll(whitelist);
      lruConfigOf.whitelist = new ArrayList<>(whiteSet);
    }

    CleanResult cleanResult = cleanHandler.clean(lruConfigOf);
    // Makes sure extras exists so the source can be tagged, e.g. "activeLRUClean_overSize".
    if (cleanResult.extras == null) {
      cleanResult.extras = new HashMap<>();
    }
    cleanResult.extras.put("cips_source", "activeLRUClean_" + cleanReason);
    CIPSStrategy.reportCleanResult(businessKey, cleanResult);
  }

  public static void reportCleanDefault(@CIPSFramework int framework, CleanResult cleanResult) {
    if (PatchProxy.isSupport(new Object[]{1, cleanResult}, null, changeQuickRedirect, 3378153)) {
      PatchProxy.accessDispatch(new Object[]{1, cleanResult}, null, changeQuickRedirect, 3378153);
      return;
    }
    // Reports under key "1" whatever framework value is passed.
    reportCleanResultInternal("1", cleanResult, true);
  }

  public static void reportCleanResult(String businessKey, CleanResult cleanResult) {
    if (PatchProxy.isSupport(new Object[]{businessKey, cleanResult}, null, changeQuickRedirect, 7185379)) {
      PatchProxy.accessDispatch(new Object[]{businessKey, cleanResult}, null, changeQuickRedirect, 7185379);
      return;
    }
    reportCleanResultInternal(businessKey, cleanResult, false);
  }

  private static void reportCleanResultInternal(String businessKey, CleanResult cleanResult, boolean isDefault) {
    if (PatchProxy.isSupport(new Object[]{businessKey, cleanResult, isDefault ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 8164184)) {
      PatchProxy.accessDispatch(new Object[]{businessKey, cleanResult, isDefault ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 8164184);
      return;
    }
    // Results are recorded and sent to metrics only with the main switch on, a non-null result and
    // encryption enabled in the config store.
    if (!mainSwitchOn || cleanResult == null) {
      return;
    }
    if (CIPSCore.configStore.isEncryptionEnabled()) {
      // Recording and metric sending are two separate executor tasks. Their relative order and
      // threads depend on CIPSCore.executor.
      CIPSCore.executor.post(new Runnable() {
        @Override
        public void run() {
          cleaner.recordGroups(businessKey, cleanResult);
        }
      });
      CIPSCore.executor.post(new Runnable() {
        @Override
        public void run() {
          // Only positive sizes are summed and added to the detail JSON, keyed by name_version.
          // Two files with the same key add both sizes to the total, but the JSON keeps only the
          // last put. Example: two "a" version "1" files of 100 bytes give a total of 200 and
          // {"a_1":100}.
          if (cleanResult.removedFiles != null && !cleanResult.removedFiles.isEmpty()) {
            long totalSize = 0;
            JSONObject erDetailJson = new JSONObject();
            for (RemovedFile file : cleanResult.removedFiles) {
              if (file.fileSize > 0) {
                totalSize += file.fileSize;
                try {
                  erDetailJson.put(joinKey(file.fileName, file.fileVersion, -1, null), file.fileSize);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            }
            Map<String, Object> tags = new HashMap<>();
            tags.put("framework", businessKey);
            tags.put("autoCleanABTestKey", defaultAbTestKey(businessKey));
            tags.put("clean_strategy", 4);
            if (cleanResult.extras != null) {
              tags.put("extra", cleanResult.extras);
            }
            CIPSCore.reportMetrics("cipsm.lruclean", "", totalSize, tags, false, "m2", erDetailJson.toString());
          }
          // Failed-file keys also include the type (when above 0) and the tag. Example: name "a",
          // version "2", type 3, tag "x" gives "a_2_3_x".
          if (cleanResult.failedFiles != null && !cleanResult.failedFiles.isEmpty()) {
            long totalFileSize = 0;
            JSONObject erDetailJson = new JSONObject();
            for (RemovedFile file : cleanResult.failedFiles) {
              if (file.fileSize > 0) {
                totalFileSize += file.fileSize;
                try {
                  erDetailJson.put(joinKey(file.fileName, file.fileVersion, file.fileType, file.fileTag), file.fileSize);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            }
            Map<String, Object> tags = new HashMap<>();
            tags.put("framework", businessKey);
            tags.put("autoCleanABTestKey", defaultAbTestKey(businessKey));
            tags.put("clean_strategy", 4);
            CIPSCore.reportMetrics("cipsm.lruclean.failed", "", totalFileSize, tags, false, "m2", erDetailJson.toString());
          }
        }
      });
      // Set on the calling thread right away, before the posted tasks run. It overwrites any
      // earlier value, including 999.
      cleanStrategy = 4;
    }
  }

  /**
   * Empty or non-positive parts are skipped. The "_" separator is added before every part except
   * the name, so a missing name with version "2" gives "_2", and all-empty input gives "".
   */
  private static String joinKey(String fileName, String fileVersion, @CIPSCleanFailedType int fileType, String fileTag) {
    if (PatchProxy.isSupport(new Object[]{fileName, fileVersion, fileType, fileTag}, null, changeQuickRedirect, 15062632)) {
      return (String) PatchProxy.accessDispatch(new Object[]{fileName, fileVersion, fileType, fileTag}, null, changeQuickRedirect, 15062632);
    }
    StringBuilder sb = new StringBuilder();
    if (!TextUtils.isEmpty(fileName)) {
      sb.append(fileName);
    }
    if (!TextUtils.isEmpty(fileVersion)) {
      sb.append("_");
      sb.append(fileVersion);
    }
    if (fileType > 0) {
      sb.append("_");
      sb.append(fileType);
    }
    if (!TextUtils.isEmpty(fileTag)) {
      sb.append("_");
      sb.append(fileTag);
    }
    return sb.toString();
  }

  public static void reportGroupsDefault(@CIPSFramework int framework, FileGroup fileGroup) {
    if (PatchProxy.isSupport(new Object[]{1, fileGroup}, null, changeQuickRedirect, 12149130)) {
      PatchProxy.accessDispatch(new Object[]{1, fileGroup}, null, changeQuickRedirect, 12149130);
      return;
    }
    // Routes to key "1" whatever framework value is passed, which makes the group count toward the
    // oversize check.
    reportGroupsInternal("1", fileGroup);
  }

  public static void reportGroups(String businessKey, FileGroup fileGroup) {
    if (PatchProxy.isSupport(new Object[]{businessKey, fileGroup}, null, changeQuickRedirect, 12297263)) {
      PatchProxy.accessDispatch(new Object[]{businessKey, fileGroup}, null, changeQuickRedirect, 12297263);
      return;
    }
    reportGroupsInternal(businessKey, fileGroup);
  }

  private static void reportGroupsInternal(String businessKey, FileGroup fileGroup) {
    if (PatchProxy.isSupport(new Object[]{businessKey, fileGroup}, null, changeQuickRedirect, 846176)) {
      PatchProxy.accessDispatch(new Object[]{businessKey, fileGroup}, null, changeQuickRedirect, 846176);
      return;
    }
    // The oversize check for key "1" is posted whatever the migration flag says. Recording and the
    // download report happen only when migration is enabled.
    if (!mainSwitchOn || fileGroup == null) {
      return;
    }
    if (TextUtils.equals("1", businessKey)) {
      activeLruCleanIfOverSize(businessKey, fileGroup);
    }
    if (!CIPSCore.configStore.isMigrationEnabled()) {
      return;
    }
    CIPSCore.executor.post(new Runnable() {
      @Override
      public void run() {
        cleaner.recordEntries(businessKey, fileGroup);
      }
    });
    reportFileDownload(businessKey, fileGroup);
  }

  private static void activeLruCleanIfOverSize(String businessKey, FileGroup fileGroup) {
    if (PatchProxy.isSupport(new Object[]{businessKey, fileGroup}, null, changeQuickRedirect, 6387128)) {
      PatchProxy.accessDispatch(new Object[]{businessKey, fileGroup}, null, changeQuickRedirect, 6387128);
      return;
    }
    // Everything below runs on the executor, including the JSON config read and the counter
    // update.
    CIPSCore.executor.post(new Runnable() {
      @Override
      public void run() {
        // The config must be a non-empty JSON object with "enable" true. While it is disabled,
        // downloads are not added to the counter.
        JSONObject activeLRUConfig = CIPSCore.configStore.getValue("overSizeActiveLRUConfig", new JSONObject());
        if (activeLRUConfig == null || activeLRUConfig.length() <= 0) {
          return;
        }
        boolean enable = activeLRUConfig.optBoolean("enable", false);
        if (!enable) {
          return;
        }
        int size = activeLRUConfig.optInt("size", 50);
        // The size is in megabytes with a minimum of 50. Example: a configured 30 becomes 50, so
        // the threshold is 52,428,800 bytes.
        size = Math.max(size, 50);
        List<String> whitelist = StorageUtils.toStringList(activeLRUConfig.optJSONArray("whitelist"));
        if (fileGroup.files == null || fileGroup.files.isEmpty()) {
          return;
        }
        for (CacheFile file : fileGroup.files) {
          if (file.fileSize > 0) {
            getDownloadSize().addAndGet(file.fileSize);
          }
        }
        long currentDownloadSize = getDownloadSize().get();
        // The counter adds up across many reported groups until it reaches the threshold. If free
        // space is below 1.1 GB, the counter is left as is and every later report checks again.
        if (currentDownloadSize >= size * 1024L * 1024) {
          double totalSize = AppStorageMetrics.getDataAvailableBytes();
          // 1.1GB
          if (totalSize >= 1.1811160064E09 && getDownloadSize().compareAndSet(currentDownloadSize, 0)) {
            // 触发主动清理
            activeLruClean(businessKey, "overSize", whitelist);
            LoggerHolder.getLogger().log("CIPSStrategy", "activeLRUCleanIfOverSize 触发主动清理，currentDownloadSize:", currentDownloadSize, "，totalSize:", totalSize);
          }
        }
        LoggerHolder.getLogger().log("CIPSStrategy", "activeLRUCleanIfOverSize currentDownloadSize:", getDownloadSize().get());
      }
    });
  }

  private static void reportFileDownload(String businessKey, FileGroup fileGroup) {
    if (PatchProxy.isSupport(new Object[]{businessKey, fileGroup}, null, changeQuickRedirect, 13181295)) {
      PatchProxy.accessDispatch(new Object[]{businessKey, fileGroup}, null, changeQuickRedirect, 13181295);
      return;
    }
    CIPSCore.executor.post(new Runnable() {
      @Override
      public void run() {
        // Null or empty groups produce no metric. The other branches treat the list as non-empty.
        if (fileGroup.files == null || fileGroup.files.isEmpty()) {
          return;
        }
        long totalFileSize = 0;
        JSONObject fileDownloadJson;
        Map<String, Object> tags = new HashMap<>();
        tags.put("framework", businessKey);
        tags.put("autoCleanABTestKey", defaultAbTestKey(businessKey));
        // A single file is reported through name and version tags with no detail JSON, and its
        // size is added even when zero or negative.
        if (fileGroup.files.size() == 1) {
          CacheFile file = fileGroup.files.get(0);
          totalFileSize += file.fileSize;
          fileDownloadJson = null;
          tags.put("file_name", file.fileName);
          tags.put("file_version", file.fileVersion);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // BundleCleaner is called only on Android O (API 26) and above; its non-empty result
            // is attached as a tag.
            String postDownloadClean = BundleCleaner.cleanBundles(CIPSCore.appContext, businessKey, file.fileName, file.fileVersion);
            if (!TextUtils.isEmpty(postDownloadClean)) {
              tags.put("postDownloadClean", postDownloadClean);
            }
          }
        } else {
          // For several files, only positive sizes count. Each contributes a name_version entry,
          // and any cleaner output is collected by file name. postDownloadClean is always tagged,
          // as "{}" when nothing was cleaned.
          JSONObject task_group = new JSONObject();
          JSONObject postDownloadClean = new JSONObject();
          for (CacheFile file : fileGroup.files) {
            if (file.fileSize > 0) {
              totalFileSize += file.fileSize;
              try {
                task_group.put(joinKey(file.fileName, file.fileVersion, -1, null), file.fileSize);
              } catch (JSONException e) {
                e.printStackTrace();
              }
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String postDownloadCleanInfo = BundleCleaner.cleanBundles(CIPSCore.appContext, businessKey, file.fileName, file.fileVersion);
                if (!TextUtils.isEmpty(postDownloadCleanInfo)) {
                  try {
                    postDownloadClean.put(file.fileName, postDownloadCleanInfo);
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
              }
            }
          }
          tags.put("postDownloadClean", postDownloadClean.toString());
          fileDownloadJson = task_group;
        }
        CIPSCore.reportMetrics("cipsm.filedownload", "", totalFileSize, tags, false, "m2", fileDownloadJson != null ? fileDownloadJson.toString() : null);
      }
    });
  }

  public static void registerOneTouchCleanHandler(@CIPSFramework int framework, Callable<CleanResult> callable) {
    if (PatchProxy.isSupport(new Object[]{1, callable}, null, changeQuickRedirect, 1580709)) {
      PatchProxy.accessDispatch(new Object[]{1, callable}, null, changeQuickRedirect, 1580709);
      return;
    }
    // A registration made while the switch is off is dropped and is not replayed if the switch
    // turns on later.
    if (!mainSwitchOn) {
      return;
    }
    // framework 参数未使用，固定注册到 1
    oneTouchCleanHandlers.put(1, callable);
    CIPSStrategy.class.getSimpleName();
    new StringBuilder("registerOneTouchCleanHandler: ").append(1);
  }

  public static void triggerActiveClean(CleanCallback cleanCallback) {
    if (PatchProxy.isSupport(new Object[]{cleanCallback}, null, changeQuickRedirect, 14832299)) {
      PatchProxy.accessDispatch(new Object[]{cleanCallback}, null, changeQuickRedirect, 14832299);
      return;
    }
    // In non-legacy mode this measures the cache and deletes the webview databases on the caller's
    // thread, then calls the callback before returning.
    if (!isCleaningManually()) {
      long cleanTotalSize = calculateCleanableSize();
      cleanCallback.onCleaned(cleanTotalSize);
      LoggerHolder.getLogger().log("CIPSStrategy", "onActiveCleanTriggered cleanTotalSize:", cleanTotalSize);
      return;
    }
    // 999 and the saved timestamp both block predownload afterward: 999 for this process, the
    // timestamp through cooling in later processes. The callback then fires later, from the
    // executor.
    cleanStrategy = 999;
    CIPStorageCenter.instance(CIPSCore.appContext, "mtplatform_cipsMetrics").setLong("cips.user.clean.ts", System.currentTimeMillis());
    notifyOneTouchClean(cleanCallback, cleanStrategy);
  }

  private static long calculateCleanableSize() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14624931)) {
      return (long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14624931);
    }
    // Passing true makes measurement also delete the webview databases.
    return calculateCleanableSize(true);
  }

  private static long calculateCleanableSize(boolean deleteWebviewDbs) {
    long cleanTotalSize = 0;
    try {
      // Any exception, including a null app context, is swallowed, and the partial total gathered
      // so far is returned.
      File cacheDir = CIPSCore.appContext.getCacheDir();
      cleanTotalSize += FileDeleter.sizeOf(cacheDir);
      String externalStorageState = Environment.getExternalStorageState();
      // The external cache and both databases are counted, and deleted, only when external storage
      // reports "mounted". Otherwise only the internal cache size is returned.
      if (externalStorageState.equals("mounted")) {
        File externalCacheDir = CIPSCore.appContext.getExternalCacheDir();
        if (externalCacheDir != null) {
          cleanTotalSize += FileDeleter.sizeOf(externalCacheDir);
        }

        File webviewDb = CIPSCore.appContext.getDatabasePath("webview.db");
        cleanTotalSize += FileDeleter.sizeOf(webviewDb);

        File webviewCacheDb = CIPSCore.appContext.getDatabasePath("webviewCache.db");
        cleanTotalSize += FileDeleter.sizeOf(webviewCacheDb);

        // Both databases are measured before they are deleted, so the returned total includes
        // them. They are deleted only when deleteWebviewDbs is true, as on the one-touch clean
        // and the non-legacy path of triggerActiveClean.
        if (deleteWebviewDbs) {
          CIPSCore.appContext.deleteDatabase("webview.db");
          CIPSCore.appContext.deleteDatabase("webviewCache.db");
        }
      }
    } catch (Throwable ignored) {
    }
    return cleanTotalSize;
  }

  private static void notifyOneTouchClean(CleanCallback cleanCallback, int cleanStrategy) {
    if (PatchProxy.isSupport(new Object[]{cleanCallback, cleanStrategy}, null, changeQuickRedirect, 8318757)) {
      PatchProxy.accessDispatch(new Object[]{cleanCallback, cleanStrategy}, null, changeQuickRedirect, 8318757);
      return;
    }
    // Runs entirely on the executor, so cleanCallback.onCleaned is called from that thread.
    CIPSCore.executor.post(new Runnable() {
      @Override
      public void run() {
        long cleanTotalSize = 0;
        Map<String, Object> tags = new HashMap<>();
        tags.put("clean_strategy", cleanStrategy);
        JSONObject tagsJson = new JSONObject();
        ConcurrentHashMap<Integer, Callable<CleanResult>> handlers = getOneTouchCleanHandlers();
        // Handlers run one after another. A failure in one is logged and adds 0 for that handler,
        // and the loop goes on to the rest.
        Iterator<Map.Entry<Integer, Callable<CleanResult>>> it = handlers.entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry<Integer, Callable<CleanResult>> entry = it.next();
          int framework = entry.getKey();
          // The tag is overwritten on each pass, so the reported value comes from the last handler
          // iterated.
          tags.put("autoCleanABTestKey", getAbTestKey(framework));

          // 只累计清理成功的大小
          long oneTouchCleanTotalSize = 0;
          Callable<CleanResult> cleanResultCallable = entry.getValue();
          if (cleanResultCallable != null) {
            try {
              long cleanFailedTotalSize = 0;

              CleanResult cleanResult = cleanResultCallable.call();
              if (cleanResult == null || cleanResult.removedFiles == null) {
                LoggerHolder.getLogger().log("CIPSStrategy", "onCleanTriggered 业务:", framework, "清理失败:", cleanResult == null ? "data为空" : "data.removedFiles为空");
              } else {
                // Removed sizes are summed without filtering. Example: removed files of 10, 20 and
                // 30 MB add 60 MB, and failed files go only into the JSON.
                for (RemovedFile removedFile : cleanResult.removedFiles) {
                  oneTouchCleanTotalSize += removedFile.fileSize;
                }
                if (cleanResult.failedFiles != null) {
                  for (RemovedFile failedFile : cleanResult.failedFiles) {
                    cleanFailedTotalSize += failedFile.fileSize;
                  }
                }
                // Keys are prefixed with the framework number, e.g. "1_cleanSuccessSize". If a put
                // throws, the catch below still lets the sum add to the total.
                tagsJson.put(framework + "_cleanSuccessSize", oneTouchCleanTotalSize);
                tagsJson.put(framework + "_cleanFailedSize", cleanFailedTotalSize);
              }
            } catch (Throwable t) {
              LoggerHolder.getLogger().log("CIPSStrategy", "onCleanTriggered 业务:", framework, "Error in callable call:", t);
            }
          } else {
            LoggerHolder.getLogger().log("CIPSStrategy", "onCleanTriggered 业务:", framework, "清理失败: callable为空");
          }
          cleanTotalSize += oneTouchCleanTotalSize;
          LoggerHolder.getLogger().log("CIPSStrategy", "onCleanTriggered 业务:", framework, "totalSize:", oneTouchCleanTotalSize);
        }

        // The map clean and the cache clean run after all handlers. Example: 60 MB from handlers,
        // 5 MB from map and 15 MB of cache give a reported total of 80 MB.
        long mapOneTouchCleanSize = MapLruCleanTask.oneTouchClean();
        // This also deletes the webview databases while measuring.
        long fileCacheSize = calculateCleanableSize();
        try {
          tagsJson.put("map_cleanSuccessSize", mapOneTouchCleanSize);
          tagsJson.put("cache", fileCacheSize);
          LoggerHolder.getLogger().log("CIPSStrategy", "onCleanTriggered 业务: map totalSize:", mapOneTouchCleanSize, "，cache totalSize:", fileCacheSize);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        cleanTotalSize += (mapOneTouchCleanSize + fileCacheSize);
        CIPSCore.reportMetrics("cipsm.onetouchclean", "", cleanTotalSize, tags, false, "m2", tagsJson.toString());

        cleanCallback.onCleaned(cleanTotalSize);
      }
    });
  }

  public static long getTotalDiskSize() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15712057)) {
      return (long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15712057);
    }
    // Measures the data partition through StatFs. Both this and getFreeDiskSize feed the ratio
    // thresholds in the classification checks.
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    return FileDeleter.totalBytes(statFs);
  }

  public static long getFreeDiskSize() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12743621)) {
      return (long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12743621);
    }
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    return FileDeleter.availableBytes(statFs);
  }

  public static String defaultAbTestKey(Object framework) {
    if (PatchProxy.isSupport(new Object[]{framework}, null, changeQuickRedirect, 5167337)) {
      return (String) PatchProxy.accessDispatch(new Object[]{framework}, null, changeQuickRedirect, 5167337);
    }
    // Returns "default" for every argument, so every autoCleanABTestKey tag in this class carries
    // that value.
    return "default";
  }

  public interface CleanCallback {
    /**
     * Receives the bytes cleaned or measured, synchronously in the non-legacy path and from the
     * executor in the one-touch path.
     */
    void onCleaned(long cleanTotalSize);
  }

  public interface CleanHandler {
    /**
     * Receives the resolved config, possibly with a merged whitelist. activeLruClean tags the
     * returned result with its source and reports it.
     */
    CleanResult clean(LruConfig lruConfig);
  }

  /**
   * removedFiles and failedFiles feed the metric totals and detail JSON. extras is attached as a
   * tag on the removed-files metric.
   */
  public static final class CleanResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long totalSize;
    public List<RemovedFile> removedFiles;
    public Map<String, String> extras;
    public List<RemovedFile> failedFiles;
    public int level;
    public int type;
  }

  public static final class FileGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A null or empty list skips both the oversize counting and the download report.
     */
    public List<CacheFile> files;
  }

  public static final class CacheFile {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fileVersion;
    public String fileName;
    public long fileSize;
  }

  public static final class RemovedFile {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long fileSize;
    public String fileVersion;
    public String fileName;
    /**
     * Added to failed-file keys only when above 0.
     */
    @CIPSCleanFailedType public int fileType;
    public String fileTag;
  }

  /**
   * The strategy code is 4, 5 or 6 according to the comment below; constructors without a strategy
   * name use 4.
   */
  public static final class LruConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int maxSize;
    public int duration;
    // 4: max_size_lru, 5: duration_lru, 6: duration_size_lru
    public int strategy;
    public List<String> whitelist;

    public LruConfig(int maxSize, int duration) {
      if (PatchProxy.isSupport(new Object[]{maxSize, duration}, this, changeQuickRedirect, 3254886)) {
        PatchProxy.accessDispatch(new Object[]{maxSize, duration}, this, changeQuickRedirect, 3254886);
        return;
      }
      this.strategy = 4;
      this.maxSize = maxSize;
      this.duration = duration;
    }

    public LruConfig(int maxSize, int duration, List<String> whitelist) {
      if (PatchProxy.isSupport(new Object[]{maxSize, duration, whitelist}, this, changeQuickRedirect, 5566921)) {
        PatchProxy.accessDispatch(new Object[]{maxSize, duration, whitelist}, this, changeQuickRedirect, 5566921);
        return;
      }
      this.strategy = 4;
      this.maxSize = maxSize;
      this.duration = duration;
      this.whitelist = whitelist;
    }

    public LruConfig(int maxSize, int duration, List<String> whitelist, String cleanStrategy) {
      // The delegated constructor runs first, so the fields are already set even when the patch
      // dispatch below returns early.
      this(maxSize, duration, whitelist);
      if (PatchProxy.isSupport(new Object[]{maxSize, duration, whitelist, cleanStrategy}, this, changeQuickRedirect, 11557783)) {
        PatchProxy.accessDispatch(new Object[]{maxSize, duration, whitelist, cleanStrategy}, this, changeQuickRedirect, 11557783);
        return;
      }
      // Known names map to 4, 5 or 6. Any other text is parsed as an integer, keeping 4 when
      // parsing fails. Example: "5" gives 5 and "abc" gives 4.
      if (TextUtils.equals("max_size_lru", cleanStrategy)) {
        this.strategy = 4;
      } else if (TextUtils.equals("duration_lru", cleanStrategy)) {
        this.strategy = 5;
      } else if (TextUtils.equals("duration_size_lru", cleanStrategy)) {
        this.strategy = 6;
      } else {
        this.strategy = SafeParser.parseIntOrDefault(cleanStrategy, this.strategy);
      }
    }

    public static LruConfig fromJson(JSONObject json, List<String> whitelist, String cleanStrategy) {
      if (PatchProxy.isSupport(new Object[]{json, whitelist, cleanStrategy}, null, changeQuickRedirect, 14038027)) {
        return (LruConfig) PatchProxy.accessDispatch(new Object[]{json, whitelist, cleanStrategy}, null, changeQuickRedirect, 14038027);
      }
      if (json == null) {
        return null;
      }
      // Missing numbers become 0. A "strategy" in the JSON overrides the cleanStrategy argument,
      // and the whitelist reference is stored as given.
      int maxSize = json.optInt("maxSize", 0);
      int duration = json.optInt("duration", 0);
      String strategy = json.optString("strategy", cleanStrategy);
      return new LruConfig(maxSize, duration, whitelist, strategy);
    }

    @Override
    public final String toString() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9497950)) {
        return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9497950);
      }
      // This text appears in the log lines written by logLruSelection.
      return "maxSize:" + maxSize + ",duration:" + duration + ",strategy:" + strategy + ",whitelist:" + whitelist;
    }

    /**
     * 缺省LRU配置：无业务规则配置，或规则未命中时按业务取兜底配置
     */
    static final class LruPresets {
      public static ChangeQuickRedirect changeQuickRedirect;
      /**
       * Returned for every key while the main switch is off, and for empty or unknown keys in
       * forBusiness.
       */
      public static final LruConfig defaultLru = new LruConfig(10 * 1024, 365); // 兜底
      public static final LruConfig lowFreqLru = new LruConfig(150, 3);
      public static final LruConfig lowFreqFallback = new LruConfig(0, 1); // 0
      public static final LruConfig[] lowFreqLruList = new LruConfig[]{lowFreqLru, lowFreqFallback};
      public static final LruConfig midFreqLru = new LruConfig(70, 0); // 70
      public static final LruConfig midFreqFallback = new LruConfig(20, 0); // 20
      public static final LruConfig[] midFreqLruList = new LruConfig[]{midFreqLru, midFreqFallback};
      public static final LruConfig highFreqLru = new LruConfig(80, 0); // 80
      public static final LruConfig highFreqFallback = new LruConfig(20, 0); // 20
      public static final LruConfig[] highFreqLruList = new LruConfig[]{highFreqLru, highFreqFallback};
      public static final List<String> titansWhitelist = Arrays.asList("titansx_46c2390461a417a1798f0087e9e521ff",
              "titansx_67e996c17b316828199b9e5abdb8d6de",
              "titansx_f294b5544bc80b4144b2b3d6bab7a9a1");
      /**
       * Both titans presets share one fixed-size list from Arrays.asList, so code must replace the
       * whitelist rather than add to it.
       */
      public static final LruConfig titansLru = new LruConfig(90, 0, titansWhitelist); // 90
      public static final LruConfig titansFallback = new LruConfig(20, 0, titansWhitelist); // 20
      public static final LruConfig[] titansLruList = new LruConfig[]{titansLru, titansFallback};
      public static final LruConfig normalLru = new LruConfig(100, 0); // 100
      public static final LruConfig normalFallback = new LruConfig(70, 0); //70
      public static final LruConfig[] normalLruList = new LruConfig[]{normalLru, normalFallback};
      public static final LruConfig sevenDayLru = new LruConfig(10240, 7, null, "duration_lru");
      public static final LruConfig oneDayLru = new LruConfig(10240, 1, null, "duration_lru");
      public static final LruConfig[] durationLruList = new LruConfig[]{sevenDayLru, oneDayLru};
      public static final LruConfig mapLru = new LruConfig(40, 0);
      public static final LruConfig mapFallback = new LruConfig(30, 0);
      public static final LruConfig[] mapLruList = new LruConfig[]{mapLru, mapFallback};
      public static final LruConfig thirtyDayLru = new LruConfig(10240, 30, null, "duration_lru");
      public static final LruConfig fiveDayLru = new LruConfig(10240, 5, null, "duration_lru");
      public static final LruConfig[] videoLruList = new LruConfig[]{thirtyDayLru, fiveDayLru};
      public static final LruConfig gundamLru = new LruConfig(20, 0);
      public static final LruConfig gundamFallback = new LruConfig(10, 0);
      public static final LruConfig[] gundamLruList = new LruConfig[]{gundamLru, gundamFallback};
      // 键须为小写，查找时会将业务名转为小写
      public static final Map<String, LruConfig[]> configsByBusiness = new HashMap<String, LruConfig[]>() {{
        put("1", lowFreqLruList);
        put("mrn", lowFreqLruList);
        put("2", midFreqLruList);
        put("mmp", midFreqLruList);
        put("3", highFreqLruList);
        put("msc", highFreqLruList);
        put("4", titansLruList);
        put("knb", titansLruList);
        put("titansx", titansLruList);
        put("6", normalLruList);
        put("mach", normalLruList);
        put("5", durationLruList);
        put("mgc", durationLruList);
        put("map", mapLruList);
        put("video", videoLruList);
        put("gundam", gundamLruList);
      }};

      /**
       * 取得缺省/兜底LRU配置
       */
      public static LruConfig forBusiness(String businessKey, boolean lowStorageUser) {
        if (PatchProxy.isSupport(new Object[]{businessKey, lowStorageUser ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 12510015)) {
          return (LruConfig) PatchProxy.accessDispatch(new Object[]{businessKey, lowStorageUser ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 12510015);
        }
        // Empty or unknown keys return defaultLru whatever lowStorageUser is. Example: "MRN"
        // lowercases to "mrn", giving lowFreqFallback (0, 1) for a low-storage user and lowFreqLru
        // (150, 3) otherwise.
        if (TextUtils.isEmpty(businessKey)) {
          return defaultLru;
        }
        LruConfig[] lruConfigs = configsByBusiness.get(businessKey.toLowerCase());
        if (lruConfigs == null) {
          return defaultLru;
        }
        // [0]->正常配置，[1]->低存储用户兜底配置
        return lowStorageUser ? lruConfigs[1] : lruConfigs[0];
      }
    }

  }

  /**
   * Drives isLowFreqAndStorageTrans: enabled turns the check on, ratio is the fraction of total
   * disk below which free space counts as low, and maxDays is the exclusive upper bound on active
   * days.
   */
  public static final class StorageConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public double ratio;
    public int maxDays;

    public StorageConfig(boolean enabled, double ratio, int maxDays) {
      if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0, ratio, maxDays}, this, changeQuickRedirect, 15481719)) {
        PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0, ratio, maxDays}, this, changeQuickRedirect, 15481719);
        return;
      }
      this.enabled = enabled;
      this.ratio = ratio;
      this.maxDays = maxDays;
    }
  }
}
