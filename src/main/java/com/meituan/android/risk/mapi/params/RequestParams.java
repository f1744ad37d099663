/*
 * Builds what gets attached to requests. appendCommonQuery adds csec query parameters to a URL,
 * buildCommonHeaders returns only the csec and token headers that the caller's map lacks,
 * checkFlag asks RiskStrategyManager whether a URL and method form a risk domain, and joinParams
 * renders a header map as text. App data comes from AppInfo; the uuid and dpid come from
 * IdentityProvider; RiskUserInfo objects are supplied by the caller. buildCommonHeaders only reads
 * innerHeaders, whereas joinParams writes its second map into its first.
 */
package com.meituan.android.risk.mapi.params;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.risk.mapi.bean.RiskUserInfo;
import com.meituan.android.risk.mapi.identity.RiskStrategyManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RequestParams {

    public static String appendCommonQuery(Context context, String url, RiskUserInfo mtUserInfo, RiskUserInfo epUserInfo) {
        if (PatchProxy.isSupport(new Object[] {context, url, mtUserInfo, epUserInfo}, null, changeQuickRedirect, 10778098)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context, url, mtUserInfo, epUserInfo}, null, changeQuickRedirect, 10778098);
        }
        // A null context or an empty url is returned unchanged, and so is an unparsable one.
        if (context == null || TextUtils.isEmpty(url)) {
            return url;
        }

        Uri oldUri = Uri.parse(url);
        if (oldUri == null) {
            return url;
        }

        boolean needAnd = false;
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // Uri.Builder.appendQueryParameter adds its own '&' separator, which would double a
        // trailing '&'. In that case the first new parameter is written as raw text after the
        // existing query. Example: 'a=1&' becomes 'a=1&csecplatform=1', and later parameters then
        // add '&csecversionname=...'.
        if (!TextUtils.isEmpty(oldUri.getQuery()) &&
                oldUri.getQuery().endsWith("&")) {
            needAnd = true;
        }

        // 获取URL所有的参数的key值
        Set<String> uriQueryKeys = oldUri.getQueryParameterNames();
        // csec平台
        if (uriQueryKeys == null || !uriQueryKeys.contains("csecplatform")) {
            if (needAnd) {
                // Rebuilding from oldUri's encoded query is correct only while nothing has been
                // appended yet. needAnd is cleared right after, so at most one of the raw-text
                // branches runs.
                StringBuilder stringBuilder = new StringBuilder(oldUri.getEncodedQuery());
                String tempQuery = stringBuilder.append("csecplatform").append("=").append("1").toString();
                uriBuilder.encodedQuery(tempQuery);
                needAnd = false;
            } else {
                uriBuilder.appendQueryParameter("csecplatform", "1");
            }
        }

        // csec客户端版本 versionName
        if (uriQueryKeys == null || !uriQueryKeys.contains("csecversionname")) {
            // An empty version name omits the parameter entirely; it is not sent with an empty
            // value.
            String versionName = AppInfo.getVersionName(context);
            if (!TextUtils.isEmpty(versionName)) {
                if (needAnd) {
                    StringBuilder stringBuilder = new StringBuilder(oldUri.getEncodedQuery());
                    String tempQuery = stringBuilder.append("csecversionname").append("=").append(versionName).toString();
                    uriBuilder.encodedQuery(tempQuery);
                    needAnd = false;
                } else {
                    uriBuilder.appendQueryParameter("csecversionname", versionName);
                }
            }
        }

        // csec客户端包名
        if (uriQueryKeys == null || !uriQueryKeys.contains("csecpkgname")) {
            String packageName = AppInfo.getPackageName(context);
            if (!TextUtils.isEmpty(packageName)) {
                if (needAnd) {
                    StringBuilder stringBuilder = new StringBuilder(oldUri.getEncodedQuery());
                    String tempQuery = stringBuilder.append("csecpkgname").append("=").append(packageName).toString();
                    uriBuilder.encodedQuery(tempQuery);
                    needAnd = false;
                } else {
                    uriBuilder.appendQueryParameter("csecpkgname", packageName);
                }
            }
        }

        // csec版本
        if (uriQueryKeys == null || !uriQueryKeys.contains("csecversion")) {
            if (needAnd) {
                StringBuilder stringBuilder = new StringBuilder(oldUri.getEncodedQuery());
                String tempQuery = stringBuilder.append("csecversion").append("=").append("1.0.0.55").toString();
                uriBuilder.encodedQuery(tempQuery);
                needAnd = false;
            } else {
                uriBuilder.appendQueryParameter("csecversion", "1.0.0.55");
            }
        }
        // The builder started from the original url, so path and fragment are kept and only the
        // query changes.
        return uriBuilder.build().toString();
    }

    /**
     * 业务接入方如果自行设置请求头(包括csecuuid等)，我们会根据请求头信息进行检查，如果没有设置会携带相关的设置
     *
     * @param innerHeaders 请求头信息
     * @param mtUserInfo   用户信息
     * @param epUserInfo   epassport 用户信息
     */
    public static Map<String, String> buildCommonHeaders(Context context, Map<String, String> innerHeaders, RiskUserInfo mtUserInfo, RiskUserInfo epUserInfo, int usedFlag) {
        if (PatchProxy.isSupport(new Object[] {context, innerHeaders, mtUserInfo, epUserInfo, 900}, null, changeQuickRedirect, 13360915)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[] {context, innerHeaders, mtUserInfo, epUserInfo, 900}, null, changeQuickRedirect, 13360915);
        }

        // Starts empty and collects only the headers the caller has not set; innerHeaders itself
        // is never modified.
        Map<String, String> csecHeaders = new HashMap<>();
        if ((mtUserInfo != null && !TextUtils.isEmpty(mtUserInfo.userId))) {

            // Each header below follows the same rule. It is added when innerHeaders is null or
            // empty, or lacks that exact key. Key matching is case-sensitive everywhere except for
            // token.
            if (innerHeaders == null || innerHeaders.size() == 0) {
                csecHeaders.put("csecuserid", mtUserInfo.userId);
            } else if (!innerHeaders.containsKey("csecuserid")) {
                csecHeaders.put("csecuserid", mtUserInfo.userId);
            }
        }
        // uuid
        if (innerHeaders == null || innerHeaders.size() == 0) {
            // usedFlag becomes the sample rate for getUuid's failure reports. The lookup runs only
            // when the header is missing, so a caller-supplied csecuuid skips it.
            String uuid = IdentityProvider.getUuid(context, usedFlag);
            if (!TextUtils.isEmpty(uuid)) {
                csecHeaders.put("csecuuid", uuid);
            }
        } else if (!innerHeaders.containsKey("csecuuid")) {
            String uuid = IdentityProvider.getUuid(context, usedFlag);
            if (!TextUtils.isEmpty(uuid)) {
                csecHeaders.put("csecuuid", uuid);
            }
        }
        //dpid
        if (ReflectUtil.isDianpingApp(context)) {
            if (innerHeaders == null || innerHeaders.size() == 0) {
                String dpid = IdentityProvider.getDpid(context, usedFlag);
                if (!TextUtils.isEmpty(dpid)) {
                    csecHeaders.put("csecdpid", dpid);
                }
            } else if (!innerHeaders.containsKey("csecdpid")) {
                String dpid = IdentityProvider.getDpid(context, usedFlag);
                if (!TextUtils.isEmpty(dpid)) {
                    csecHeaders.put("csecdpid", dpid);
                }
            }
        }
        // epassport
        if ((epUserInfo != null && !TextUtils.isEmpty(epUserInfo.userId))) {
            if (innerHeaders == null || innerHeaders.size() == 0) {
                csecHeaders.put("csecepuid", epUserInfo.userId);
            } else if (!innerHeaders.containsKey("csecepuid")) {
                csecHeaders.put("csecepuid", epUserInfo.userId);
            }
        }

        // token：请求头中已有 token（不区分大小写）时不再设置
        if (mtUserInfo != null && !TextUtils.isEmpty(mtUserInfo.token)) {
            // Example: innerHeaders {"Token":"x"} sets hasToken, so mtUserInfo.token is not added.
            // With only {"eptoken":"y"}, token is still added.
            boolean hasToken = false;
            if (innerHeaders == null || innerHeaders.size() == 0) {
                hasToken = false;
            } else {
                for (Map.Entry<String, String> entry : innerHeaders.entrySet()) {
                    // Null entries are skipped rather than dereferenced.
                    if (entry == null) {
                        continue;
                    }
                    if ("token".equalsIgnoreCase(entry.getKey())) {
                        hasToken = true;
                        break;
                    }
                }
            }
            if (!hasToken) {
                csecHeaders.put("token", mtUserInfo.token);
            }
        }

        // eptoken
        if (epUserInfo != null && !TextUtils.isEmpty(epUserInfo.token)) {
            // Unlike token, eptoken is matched by exact key, so "EPToken" in innerHeaders does not
            // stop it being added.
            if (innerHeaders == null || innerHeaders.size() == 0) {
                csecHeaders.put("eptoken", epUserInfo.token);
            } else if (!innerHeaders.containsKey("eptoken")) {
                csecHeaders.put("eptoken", epUserInfo.token);
            }
        }

        // No returned value is empty, because each header is added only after a TextUtils.isEmpty
        // check.
        return csecHeaders;
    }


    /**
     * 检查携带标志
     *
     * @param context
     * @param url     请求URL
     */
    public static boolean checkFlag(Context context, String url, String reqMethod) {
        if (PatchProxy.isSupport(new Object[] {context, url, reqMethod}, null, changeQuickRedirect, 16326217)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {context, url, reqMethod}, null, changeQuickRedirect, 16326217);
        }
        // 空参数返回false
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 获取系统context
        if (context == null) {
            context = ReflectUtil.getSystemContext();
            if (context == null) {
                return false;
            }
        }

        // 判断前刷新一次配置
        RiskStrategyManager.getInstance().refreshConfig(context);

        // reqMethod is passed on unchecked, so a null method is left for isRiskDomain to handle.
        return RiskStrategyManager.getInstance().isRiskDomain(url, reqMethod);
    }


    public static String joinParams(Map<String, String> params, Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[] {params, map}, null, changeQuickRedirect, 4637032)) {
            return (String) PatchProxy.accessDispatch(new Object[] {params, map}, null, changeQuickRedirect, 4637032);
        }
        // A null or empty params map returns null even when map has entries.
        if (params == null || params.size() == 0) {
            return null;
        }
        String joinedParams = null;
        if (map != null) {
            // map's entries are copied into params itself and replace equal keys, so the caller's
            // params map is changed.
            params.putAll(map);
        }

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        if (entrySet != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : entrySet) {
                // Entries with an empty key are skipped, and a null value is written as "null".
                // Example: {a=1} joined with {b=2} gives "a:1,\nb:2,\n" in params' iteration
                // order.
                if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    builder.append(key);
                    builder.append(":");
                    builder.append(value);
                    builder.append(",");
                    builder.append("\n");
                }
            }
            joinedParams = builder.toString();
        }
        return joinedParams;
    }
	public static ChangeQuickRedirect changeQuickRedirect;
}
