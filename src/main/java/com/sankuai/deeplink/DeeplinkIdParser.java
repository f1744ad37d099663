package com.sankuai.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mine.QueryParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deeplink 路由参数解析工具类，从 Deeplink URI 中提取 long 型的 ID。
 */
public final class DeeplinkIdParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从 Deeplink Bundle 中解析 ID。
     *
     * <p>query 非空时只从查询参数 {@code id=xxx} 中解析；query 为空时使用传入的正则从 path 中提取。
     *
     * @param bundle 包含 Deeplink URI 的 Intent Bundle
     * @param pathPattern 路径正则，用于从 path 中提取 id（必须包含一个捕获组）
     * @return 解析到的 long 值；如果解析失败，返回 0
     */
    public static long resolveId(Bundle bundle, String pathPattern) {
        if (PatchProxy.isSupport(new Object[]{bundle, pathPattern}, null, changeQuickRedirect, 9640551)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{bundle, pathPattern}, null, changeQuickRedirect, 9640551);
        }
        Uri uri = Uri.parse(bundle.getString("deep_link_uri"));

        String query = uri.getQuery();
        // Any non-empty query wins, even one without id. For example, "?from=push" on path
        // "/movie/42" returns 0, and the path is never tried.
        return !TextUtils.isEmpty(query) ? parseIdFromQuery(query) : matchIdByRegex(uri.getPath(), pathPattern);
    }

    /**
     * 通用正则路径匹配工具（长整型 ID）。
     *
     * @param path         Deeplink URI 的 path 部分
     * @param pathPattern  路径正则表达式，必须包含一个捕获组用于提取 ID
     * @return 匹配到的 long 值；匹配失败返回 0
     */
    public static long matchIdByRegex(String path, String pathPattern) {
        if (PatchProxy.isSupport(new Object[]{path, pathPattern}, null, changeQuickRedirect, 3740350)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{path, pathPattern}, null, changeQuickRedirect, 3740350);
        }
        try {
            // Only the first match and group 1 are used. Pattern "/movie/(\\d+)" on
            // "/movie/42/detail" gives 42.
            Matcher matcher = Pattern.compile(pathPattern).matcher(path);
            // With no match, "" is parsed. That throws and yields 0, as do a bad regex, a null
            // path and digits beyond long range.
            return Long.parseLong(matcher.find() ? matcher.group(1) : "");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 从 query 字符串中提取 {@code id} 参数并转为 long。
     *
     * @param query deeplink 的 query 字符串
     * @return 解析到的 long 值；解析失败返回 0
     */
    private static long parseIdFromQuery(String query) {
        if (PatchProxy.isSupport(new Object[]{query}, null, changeQuickRedirect, 5899491)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{query}, null, changeQuickRedirect, 5899491);
        }
        QueryParams queryParams = new QueryParams();
        queryParams.parseQuery(query);
        // 0 also means "not found", so a real id of 0 cannot be told apart from a failure.
        if (queryParams.params == null || queryParams.params.isEmpty()) {
            return 0;
        }
        // The key is matched exactly as "id"; other keys are ignored.
        String idValue = queryParams.params.get("id");
        if (idValue != null) {
            try {
                return Long.parseLong(idValue);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

}
