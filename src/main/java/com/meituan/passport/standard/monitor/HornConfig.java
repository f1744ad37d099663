/*
 * Holds the remote "passport_std_config" settings and decides, from host and path rules, whether a
 * URL should be intercepted. The first isEnabled call runs init, which restores the last saved
 * config from storage and registers for Horn updates. Each update is parsed into a fresh bean,
 * swapped in under the write lock, and saved back as JSON for the next start. shouldIntercept
 * checks the built-in local rules first, then the master switch and the remote host rules, then
 * path rules keyed by exact host or domain suffix, in black, white or combined mode.
 */
package com.meituan.passport.standard.monitor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.passport.standard.pojo.StandardHornBean;

import java.net.URI;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * horn 配置 passport_std_config
 * <pre>
 `enable`：总开关，为false时不按远端配置拦截
 `enable_ctn`：CTN 开关
 `disableLocalConfig`：为true时不再匹配本地配置
 `enableMinor`：enableMinor 开关
 `host_global_config`：host 的黑白名单规则
 其他 key：对应 host 的 path 黑白名单规则
 * </pre>
 */
public final class HornConfig {
  /**
   * The write lock guards swapping the config reference; shouldIntercept holds the read lock so
   * its enable check and rule matching see the same bean.
   */
  public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  /**
   * Replaced wholesale and never edited in place; volatile so readers that skip the lock still see
   * the latest bean. It stays a default bean until stored or remote data arrives.
   */
  public static volatile StandardHornBean config;
  /**
   * Set after loading and registering, so later calls skip reloading and re-registering.
   */
  public static volatile boolean initialized;

  static {
    config = new StandardHornBean();
  }

  /**
   * Synchronized together with the flag so concurrent first calls load storage and register the
   * listener once. Storage is read before registering, so a Horn update arriving after
   * registration replaces the restored bean rather than being overwritten by it.
   */
  private static synchronized void init() {
    if (initialized) {
      return;
    }
    // The stored value is Gson output of a whole StandardHornBean, so it is read back by field
    // names through parseBean, not through the key-based parseConfig.
    String hornData = StorageUtil2.getString("android_passport_std_config_object",
        "global_mt_passport_standard");
    parseBean(hornData);
    Horn.register("passport_std_config", HornChangeListener.instance);
    initialized = true;
  }

  //--- 配置变更处理 ---

  private static void applyConfig(boolean isSuccess, String data) {
    // Failed or empty pushes keep the current config and leave storage untouched.
    if (!isSuccess || TextUtils.isEmpty(data)) {
      return;
    }
    parseConfig(data);
    String jsonString = null;
    try {
      // Serializes whatever config now holds; if parseConfig failed, that is still the previous
      // bean, so storage is rewritten with unchanged data.
      jsonString = new Gson().toJson(config);
    } catch (Throwable ignored) {
    }
    if (!TextUtils.isEmpty(jsonString)) {
      StorageUtil2.putString("android_passport_std_config_object", jsonString,
          "global_mt_passport_standard");
    }
  }

  /**
   * Builds a new bean from the Horn keys, so any key absent from this push falls back to
   * StandardHornBean defaults instead of keeping old values. A non-object root makes
   * getAsJsonObject throw, which is caught and logged, leaving config unchanged.
   */
  private static void parseConfig(String hornData) {
    if (TextUtils.isEmpty(hornData)) {
      return;
    }
    try {
      JsonObject rootObject = new JsonParser().parse(hornData).getAsJsonObject();
      if (rootObject == null) {
        return;
      }
      StandardHornBean standardHornBean = new StandardHornBean();
      for (String key : rootObject.keySet()) {
        switch (key) {
          case "enable":
            try {
              // A value that is not a boolean is skipped, leaving the default.
              standardHornBean.enable = rootObject.get(key).getAsBoolean();
            } catch (Throwable ignore) {
            }
            break;
          case "disableLocalConfig":
            try {
              standardHornBean.disableLocalConfig = rootObject.get(key).getAsBoolean();
            } catch (Throwable ignore) {
            }
            break;
          case "enable_ctn":
            try {
              standardHornBean.enableCTN = rootObject.get(key).getAsBoolean();
            } catch (Throwable ignore) {
            }
            break;
          case "enableMinor":
            try {
              standardHornBean.enableMinor = rootObject.get(key).getAsBoolean();
            } catch (Throwable ignore) {
            }
            break;
          case "host_global_config":
            standardHornBean.hostBean = null;
            try {
              standardHornBean.hostBean = new Gson().fromJson(rootObject.get(key),
                  StandardHornBean.StandardHornItemBean.class);
            } catch (Throwable ignore) {
            }
            // Host rules are forced into wb mode, since isUrlAllowed ignores any other status.
            if (standardHornBean.hostBean != null) {
              standardHornBean.hostBean.status = "wb";
            }
            break;
          default:
            // Any other key names a host or a ".suffix" domain mapped to its path rules; a value
            // that doesn't parse as an item is dropped without affecting the remaining keys.
            StandardHornBean.StandardHornItemBean itemBean = null;
            try {
              itemBean = new Gson().fromJson(rootObject.get(key),
                  StandardHornBean.StandardHornItemBean.class);
            } catch (Throwable ignore) {
            }
            if (itemBean != null) {
              standardHornBean.pathBeanMap.put(key, itemBean);
            }
            break;
        }
      }
      // Swapped in only after every key is read, so readers never see a half-built bean.
      setConfig(standardHornBean);
      PassportLogger.logWarning("parseConfigResult:", config.toString(), "");
    } catch (Throwable e) {
      PassportLogger.logWarning("parseConfigResult,", "Exception e=" + e, "");
    }
  }

  /**
   * Restores a bean saved by applyConfig; empty or bad JSON keeps the current bean.
   */
  private static void parseBean(String data) {
    if (TextUtils.isEmpty(data)) {
      return;
    }
    try {
      StandardHornBean standardHornBean = new Gson().fromJson(data, StandardHornBean.class);
      if (standardHornBean != null) {
        setConfig(standardHornBean);
        PassportLogger.logWarning("parseBean:", config.toString(), "");
      }
    } catch (Throwable e) {
      PassportLogger.logWarning("parseBean,", "Exception e=" + e, "");
    }
  }

  //--- 策略匹配 ---

  /**
   * 判断 host 是否命中 wb 规则
   * <p>
   * <pre>
   *    1. 黑名单命中 -> false
   *    2. 否则白名单命中 -> true
   * </pre>
   */
  private static boolean isUrlAllowed(StandardHornBean.StandardHornItemBean path,
      String currentHost) {
    // Only wb status applies here, and a blacklist hit wins over a whitelist hit: blackList
    // [".test.com"] with whiteList [".com"] rejects "a.test.com" but accepts "a.com".
    if (path != null && TextUtils.equals("wb", path.status)) {
      if (matchesAnyPattern(path.blackList, currentHost)) {
        return false;
      }
      return matchesAnyPattern(path.whiteList, currentHost);
    } else {
      return false;
    }
  }

  /**
   * 判断 path 是否命中 wb 规则
   * <p>
   * <pre>
   *    1. 黑名单命中 -> false
   *    2. 否则白名单命中 -> true（支持 {xxx} 通配）
   * </pre>
   */
  private static boolean isUrlAllowedStrict(
      StandardHornBean.StandardHornItemBean path, String currentPath) {
    // Same order as isUrlAllowed, but applied to paths with prefix and {param} matching instead of
    // host patterns.
    if (path != null && TextUtils.equals("wb", path.status)) {
      // 黑名单命中直接返回 false
      if (matchesAnyRule(path.blackList, currentPath)) {
        return false;
      } else {
        return matchesAnyRule(path.whiteList, currentPath);
      }
    } else {
      return false;
    }
  }

  /**
   * Reads the current bean directly; unlike isEnabled, it does not run init.
   */
  public static boolean isMinorEnabled() {
    return config.enableMinor;
  }

  public static boolean isCtnEnabled() {
    return config.enableCTN;
  }

  public static boolean isEnabled() {
    init();
    // True when the remote switch is on or local rules are still active; enable false with
    // disableLocalConfig false still gives true. Calling this is what triggers the one-time init.
    return config.enable || !config.disableLocalConfig;
  }

  //--- 工具方法 ---

  public static void handleConfigChange(boolean isSuccess, String data) {
    // Called by HornChangeListener for each Horn update.
    applyConfig(isSuccess, data);
  }

  private static void setConfig(StandardHornBean o) {
    lock.writeLock().lock();
    try {
      config = o;
    } finally {
      lock.writeLock().unlock();
    }
  }

  /**
   * 是否对 url 进行拦截
   */
  public static boolean shouldIntercept(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }

    // parseUri may strip the query first; only host and path take part in matching.
    URI uri = InterceptorUtils.parseUri(url);
    if (uri == null) {
      return false;
    }
    String authority = uri.getHost();
    String path = uri.getPath();
    // URLs without a host, such as relative ones, are never intercepted.
    if (TextUtils.isEmpty(authority)) {
      return false;
    }
    // 1. 优先匹配本地配置，如果匹配本地配置，直接拦截
    if (!config.disableLocalConfig) {
      // Local rules do not come from config, so they are checked outside the lock, and a hit
      // intercepts even when the remote switch is off.
      StandardHornBean localBean = StandardHornBean.getLocalBean();
      if (matchesHostAndPath(localBean, authority, path)) {
        return true;
      }
    }

    // Held across the switch check and the match so a concurrent setConfig cannot swap beans in
    // between.
    lock.readLock().lock();
    try {
      // 2. 接下来总控制开关判断，如果为false，不进行拦截
      if (!config.enable) {
        return false;
      }
      // 3. 接下来匹配远端配置
      return matchesHostAndPath(config, authority, path);
    } finally {
      lock.readLock().unlock();
    }
  }

  /**
   * 是否匹配 host 和 path
   * <p>
   * 分为host匹配和path匹配
   * <p>
   * host匹配 1. 允许的host（黑名单&白名单） 如果命中直接通过
   * <p>
   * path匹配
   */
  private static boolean matchesHostAndPath(StandardHornBean bean, String host, String path) {
    // host匹配
    if (isUrlAllowed(bean.hostBean, host)) {
      return true;
    }

    // 未配置路径列表 直接返回false
    if (InterceptorUtils.isMapEmpty(bean.pathBeanMap)) {
      // Without path rules, only a host-rule hit can intercept.
      return false;
    }
    // An exact host key takes precedence over any suffix key.
    if (bean.pathBeanMap.containsKey(host)) {
      // 该 host 配置了路径规则，匹配黑名单和白名单规则
      return isAllowedByStatus(path, bean.pathBeanMap.get(host));
    } else {
      // check以 . 开头的域名后缀
      for (int i = 0; i < host.length() - 1; i++) {
        // Dots are walked left to right, so the longest suffix is tried first: for "a.b.com" it
        // tries ".b.com" then ".com", and the first key found decides. A lone trailing dot is
        // never tried because i stops before the last character.
        if (host.charAt(i) == '.') {
          String candidate = host.substring(i);
          if (bean.pathBeanMap.containsKey(candidate)) {
            return isAllowedByStatus(path, bean.pathBeanMap.get(candidate));
          }
        }
      }
      // A host with neither an exact nor a suffix key is not intercepted by path rules.
      return false;
    }
  }

  /**
   * 判断 host 是否匹配任意一个 pattern
   *
   * <p>
   * 以 . 开头的 pattern 按后缀匹配，其他 pattern 需与 host 完全相等
   */
  private static boolean matchesAnyPattern(List<String> patterns, String host) {
    // An empty list or host matches nothing. A leading-dot pattern such as ".b.com" matches
    // "a.b.com" but not "b.com" itself; other patterns need exact equality.
    if (InterceptorUtils.isCollectionEmpty(patterns) || TextUtils.isEmpty(host)) {
      return false;
    }
    for (String pattern : patterns) {
      if (pattern.startsWith(".")) {
        // 后缀匹配
        if (host.endsWith(pattern)) {
          return true;
        }
      } else {
        // 完全匹配
        if (TextUtils.equals(host, pattern)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 按 status 判断 path 是否需要拦截
   */
  private static boolean isAllowedByStatus(String url, StandardHornBean.StandardHornItemBean path) {
    // A missing item or status means no interception.
    if (path == null || TextUtils.isEmpty(path.status)) {
      return false;
    }

    String status = path.status;
    switch (status) {
      // Blacklist mode intercepts every path not listed, so an empty or absent blacklist
      // intercepts all paths for that host.
      case "b":
        //黑名单规则: 命中则不拦截
        return !matchesAnyRule(path.blackList, url);
      // Whitelist mode with an empty or absent list intercepts nothing.
      case "w":
        //白名单规则: 命中则拦截
        return matchesAnyRule(path.whiteList, url);
      // Any other non-empty status, including "wb", checks the blacklist first and then the
      // whitelist.
      default:
        //其他状态按 wb 规则处理
        return isUrlAllowedStrict(path, url);
    }
  }

  /**
   * 验证 path 是否命中“白名单/黑名单”任意一条规则，支持通配符 `{xxx}` <p> 1. 优先判断前缀 2. 再忽略 {} 部分按前后缀匹配
   */
  private static boolean matchesAnyRule(List<String> rules, String url) {
    if (InterceptorUtils.isCollectionEmpty(rules) || TextUtils.isEmpty(url)) {
      return false;
    }

    // Each rule first matches as a plain string prefix, so "/app" also matches "/apple".
    for (String rule : rules) {
      // 直接匹配前缀
      if (url.startsWith(rule)) {
        return true;
      }
      // 动态参数规则示例：/app/v1/xx/{param}/yy/latest
      // 尝试匹配前跟后的路径，中间动态的先忽略掉
      if (rule.contains("{") && rule.contains("}")) {
        // Only the first {...} pair is used: "/app/v1/xx/{param}/yy/latest" splits into prefix
        // "/app/v1/xx/" and suffix "/yy/latest", so "/app/v1/xx/42/yy/latest" matches, and the
        // skipped middle may hold any characters, including slashes.
        int startIndex = rule.indexOf("{");
        int endIndex = rule.indexOf("}");
        String prefix = rule.substring(0, startIndex);
        // A rule ending in } gets an empty suffix, which endsWith accepts for any url.
        String suffix = (endIndex + 1 == rule.length()) ? "" : rule.substring(endIndex + 1);

        // For "{id}/detail" the prefix is empty, so any url ending in "/detail" matches.
        if (TextUtils.isEmpty(prefix) && url.endsWith(suffix)) {
          return true; // 前半部分为空且后半部分匹配
        }
        if (TextUtils.isEmpty(suffix) && url.startsWith(prefix)) {
          return true; // 后半部分为空且前半部分匹配
        }
        if (url.startsWith(prefix) && url.endsWith(suffix)) {
          return true; // 前后半部分都匹配
        }
      }
    }
    return false;
  }

}
