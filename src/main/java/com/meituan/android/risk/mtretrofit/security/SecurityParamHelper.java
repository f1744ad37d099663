/*
 * Adds client identity data to requests in two forms. appendSecurityParams adds csec-prefixed
 * query parameters to a URL. buildSecurityHeaders returns only the security headers that a
 * caller's header map still lacks. validateWithSdk decides whether a URL falls under the risk
 * configuration, refreshing RiskStrategyManager's config before the lookup. mergeAndFormatMap
 * flattens two header maps into a single key:value text. The methods share no state and read app
 * info, identity values or the strategy manager afresh on each call.
 */
package com.meituan.android.risk.mtretrofit.security;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.risk.mtretrofit.bean.UserInfo2;
import com.meituan.android.risk.mtretrofit.core.RiskStrategyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 安全参数辅助类
 */
public final class SecurityParamHelper {

    public static String appendSecurityParams(Context context, String url,
                                              UserInfo2 user, UserInfo2 epUser) {
        // csec 为前缀的统一参数
        final String csecversion = "1.0.0.55";

        if (context == null || TextUtils.isEmpty(url)) {
            return url;
        }

        // On a null parse result the URL is returned unchanged, as in the null-context and
        // empty-URL cases.
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }

        Uri.Builder urlBuilder = uri.buildUpon();

        // Holds whether the existing encoded query is non-empty and ends with "&".
        // appendQueryParameter would add another separator, so for "a=1&" the first added
        // parameter is written into the original query text instead. That gives
        // "a=1&csecplatform=1" rather than "a=1&&csecplatform=1". The flag is then cleared so
        // later parameters use appendQueryParameter.
        boolean slashAtLast = !(TextUtils.isEmpty(uri.getEncodedQuery()))
                              && uri.getEncodedQuery().endsWith("&");  // 是否以 & 结尾
        // Names already in the original query are never overwritten: each csec parameter is added
        // only when its name is absent. A null set is handled like an empty query.
        Set<String> queries = uri.getQueryParameterNames();

        // 平台号
        if (queries == null || !queries.contains("csecplatform")) {
            if (slashAtLast) {
                urlBuilder.encodedQuery(new StringBuilder(uri.getEncodedQuery())
                        .append("csecplatform")
                        .append("=").append("1")
                        .toString());
                slashAtLast = false;
            } else {
                urlBuilder.appendQueryParameter("csecplatform", "1");
            }
        }

        // 版本号
        if (queries == null || !queries.contains("csecversionname")) {
            String versionName = AppInfoUtils.getVersionName(context);
            if (!TextUtils.isEmpty(versionName)) {
                // On this path the raw value is concatenated without URL encoding, whereas
                // appendQueryParameter encodes it.
                if (slashAtLast) {
                    urlBuilder.encodedQuery(new StringBuilder(uri.getEncodedQuery())
                            .append("csecversionname")
                            .append("=").append(versionName)
                            .toString());
                    slashAtLast = false;
                } else {
                    urlBuilder.appendQueryParameter("csecversionname", versionName);
                }
            }
        }
        // 包名
        if (queries == null || !queries.contains("csecpkgname")) {
            String pkgName = AppInfoUtils.getPackageName(context);
            if (!TextUtils.isEmpty(pkgName)) {
                if (slashAtLast) {
                    urlBuilder.encodedQuery(new StringBuilder(uri.getEncodedQuery())
                            .append("csecpkgname")
                            .append("=").append(pkgName)
                            .toString());
                    slashAtLast = false;
                } else {
                    urlBuilder.appendQueryParameter("csecpkgname", pkgName);
                }
            }
        }

        // SDK 版本
        if (queries == null || !queries.contains("csecversion")) {
            // No later parameter follows, so the flag needs no reset here.
            if (slashAtLast) {
                urlBuilder.encodedQuery(new StringBuilder(uri.getEncodedQuery())
                                                .append("csecversion")
                                                .append("=").append(csecversion)
                                                .toString());
            } else {
                urlBuilder.appendQueryParameter("csecversion", csecversion);
            }
        }

        return urlBuilder.build().toString();
    }

    /**
     * 生成安全相关的 Header，headersMap 中已存在的键不再重复添加。
     *
     * @param headersMap 业务方已有的 Header
     * @param user       用户信息
     * @param deployUser ep 用户信息
     * @param tempId     获取 csecuuid、csecdpid 时使用的标志位
     * @return 需要补充的 Header
     */
    public static Map<String, String> buildSecurityHeaders(Context context, Map<String, String> headersMap,
                                                           UserInfo2 user, UserInfo2 deployUser, int tempId) {
        // headMap collects only the missing headers, not a merged copy. A null or empty headersMap
        // means every non-empty value is added. Key checks against headersMap are case-sensitive
        // for every key except token.
        Map<String, String> headMap = new HashMap<>();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            if (headersMap == null || headersMap.size() == 0) {
                headMap.put("csecuserid", user.userId);
            } else if (!headersMap.containsKey("csecuserid")) {
                headMap.put("csecuserid", user.userId);
            }
        }

        if (headersMap == null || headersMap.size() == 0) {
            // getUuid is called only when csecuuid is missing, and an empty result adds nothing
            // rather than an empty header.
            String uuid = IdentityUtils.getUuid(context, tempId);
            if (!TextUtils.isEmpty(uuid)) {
                headMap.put("csecuuid", uuid);
            }
        } else if (!headersMap.containsKey("csecuuid")) {
            String uuid = IdentityUtils.getUuid(context, tempId);
            if (!TextUtils.isEmpty(uuid)) {
                headMap.put("csecuuid", uuid);
            }
        }

        // csecdpid is considered only when ReflectUtils.isDianping(context) is true; otherwise no
        // dpid lookup happens.
        if (ReflectUtils.isDianping(context)) {
            if (headersMap == null || headersMap.size() == 0) {
                String dpid = IdentityUtils.getDpid(context, tempId);
                if (!TextUtils.isEmpty(dpid)) {
                    headMap.put("csecdpid", dpid);
                }
            } else if (!headersMap.containsKey("csecdpid")) {
                String dpid = IdentityUtils.getDpid(context, tempId);
                if (!TextUtils.isEmpty(dpid)) {
                    headMap.put("csecdpid", dpid);
                }
            }
        }

        if (deployUser != null && !TextUtils.isEmpty(deployUser.userId)) {
            if (headersMap == null || headersMap.size() == 0) {
                headMap.put("csecepuid", deployUser.userId);
            } else if (!headersMap.containsKey("csecepuid")) {
                headMap.put("csecepuid", deployUser.userId);
            }
        }

        if (user != null && !TextUtils.isEmpty(user.token)) {
            if (headersMap == null || headersMap.size() == 0) {
                headMap.put("token", user.token);
            } else {
                // token 键不区分大小写
                boolean containsTokenKey = false;
                // For example, headersMap {"Token": "x"} suppresses token, while {"CsecUuid": "y"}
                // does not suppress csecuuid, because only this key is matched with
                // equalsIgnoreCase. Null entries are skipped.
                Set<Map.Entry<String, String>> entrySet = headersMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    if (entry != null && "token".equalsIgnoreCase(entry.getKey())) {
                        containsTokenKey = true;
                        break;
                    }
                }
                if (!containsTokenKey) {
                    headMap.put("token", user.token);
                }
            }
        }

        if (deployUser != null && !TextUtils.isEmpty(deployUser.token)) {
            if (headersMap == null || headersMap.size() == 0) {
                // eptoken uses an exact-case containsKey check, unlike token, so an existing
                // "EpToken" key does not stop an eptoken entry.
                headMap.put("eptoken", deployUser.token);
            } else if (!headersMap.containsKey("eptoken")) {
                headMap.put("eptoken", deployUser.token);
            }
        }

        return headMap;
    }

    /**
     * 校验 url 是否命中风控配置
     */
    public static boolean validateWithSdk(Context context, String url, String appKey) {
        // An empty URL never matches, and no strategy lookup is made.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (context == null) {
            // A null context falls back to ReflectUtils.getAppContext; if that is also null, the
            // URL is reported as not matching.
            context = ReflectUtils.getAppContext();
            if (context == null) {
                return false;
            }
        }
        // The config refresh comes before the domain check so the lookup runs against the
        // manager's refreshed state. Both calls go through the singleton.
        RiskStrategyManager.getInstance().refreshConfig(context);
        return RiskStrategyManager.getInstance().isRiskDomainUrl(url, appKey);
    }

    public static String mergeAndFormatMap(Map<String, String> mt_map, Map<String, String> nvMap) {
        if (mt_map == null) {
            return null;
        }

        if (nvMap != null) {
            // nvMap is written into mt_map itself, so the caller's map is modified and nvMap
            // values replace mt_map values on equal keys.
            mt_map.putAll(nvMap);
        }

        String res = null;
        Set<Map.Entry<String, String>> resMap = mt_map.entrySet();
        if (resMap != null) {
            StringBuilder resStr = new StringBuilder();
            // Each entry becomes key:value followed by a comma and newline, e.g. {a=1} plus {b=2}
            // gives "a:1,\nb:2,\n" in the map's iteration order. Empty or null keys are skipped, a
            // null value prints as "null", and an empty merge yields "".
            for (Map.Entry entry : resMap) {
                if (entry != null && !TextUtils.isEmpty((CharSequence) entry.getKey())) {
                    resStr.append((String) entry.getKey()).append(":").append((String) entry.getValue()).append(",\n");
                }
            }
            res = resStr.toString();
        }

        return res;
    }
}
