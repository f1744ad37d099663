/*
 * Moves requests on a fixed set of legacy hosts onto one host, adding a per-service path prefix.
 * rewriteUrl splits the URL into scheme, host and the remainder after the first slash following
 * the host. It then scans the "|"-separated rule list for an entry of the form host>name whose
 * host equals the URL's host. It rebuilds the URL from the first such entry and otherwise returns
 * the URL unchanged.
 */
package com.dianping.dataservice.mapi.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.StringTokenizer;

/**
 * URL改写工具类
 * 将旧域名转换为新域名
 */
public final class UrlRewriter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 改写URL
     * @param url 原始URL
     * @return 改写后的URL
     */
    public static String rewriteUrl(String url) {
        Object[] args = new Object[]{url};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7160781)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7160781);
        }
        String path = "";
        String schema;
        String originHost;
        try {
            int prefix = url.indexOf("://");
            int hostStart = prefix + 3;
            int nextSlash = url.indexOf('/', hostStart);
            schema = url.substring(0, prefix);
            originHost = url.substring(hostStart, nextSlash);
            path = url.substring(nextSlash + 1);
        } catch (Exception e) {
            // 解析失败时使用默认值，"?" 不会匹配任何规则
            schema = "http";
            originHost = "?";
        }
        // Appending ">" turns startsWith into an exact host match, so host "m.api" cannot match
        // the rule for "m.api.service.example".
        String suffix = originHost + ">";

        String rules = "m.api.service.example>mapi|app.t.service.example>tuan|l.api.service.example>locate|waimai.api.service.example>waimai|mc.api.service.example>mc|rs.api.service.example>rs|hui.api.service.example>hui|menu.api.service.example>menu|beauty.api.service.example>beauty|app.movie.service.example>movie|api.p.service.example>pay";
        StringTokenizer tokenizer = new StringTokenizer(rules, "|");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.startsWith(suffix)) {
                String newPrefix = schema + "://mapi.service.example/" + token.substring(suffix.length()) + "/";
                url = newPrefix + path;
                break;
            }
        }
        return url;
    }
}
