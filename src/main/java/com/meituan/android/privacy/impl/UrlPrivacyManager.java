/*
 * Judges URLs against the PrivacyRules supplied through setRules, reached through a lazily created
 * singleton. getLongValue reduces a URL to a number: 0 for missing or disabled rules, an unusable
 * host or a rule-blocked host, Long.MAX_VALUE for a blockedHosts hit or a strict zero cost,
 * otherwise the rule's cost. getEntry times buildResult, which sorts the URL into a
 * DefaultCheckResult code and, when query parameters must go, rebuilds it without them through
 * stripParams.
 */
package com.meituan.android.privacy.impl;

import android.os.SystemClock;

import com.meituan.android.privacy.interfaces.ConfigProvider;
import com.meituan.android.privacy.interfaces.def.a.DefaultCheckResult;
import com.meituan.android.privacy.interfaces.report.PrivacyConfig2;
import com.meituan.android.privacy.interfaces.monitor.PrivacySetting;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import okhttp3.HttpUrl;

/**
 * url接入隐私安全，对url中的敏感信息进行加固
 * */
public class UrlPrivacyManager implements ConfigProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read afresh by each lookup; while it is null, getLongValue returns 0 and buildResult falls
     * back to DefaultCheckResult.forUrl.
     */
    public volatile PrivacyRules rules;

    public interface PrivacyRules {
        //判断host是否命中黑名单
        boolean isHostBlocked(String host);

        //是否禁用隐私保护
        boolean isDisabled();

        boolean isStrict();

        //根据host, 判断命中哪些隐私规则
        CheckResult resultFor(String host);

        //过滤敏感参数
        Set<QueryParam> filterParams(Set<String> paramNames);
    }

    /**
     * getCost serves two roles: getLongValue returns it as the URL's value, while buildResult
     * treats it as a bitmask matched against QueryParam.mask.
     */
    public interface CheckResult {

        boolean isAllowed();

        long getCost();

        String getMessage();
    }

    public static final class QueryParam {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        //敏感参数类型
        public long mask;

        /**
         * Equality and hash use only name, so a set holds one entry per parameter name whatever
         * its mask, and stripParams can probe membership with a name-only instance.
         */
        @Override
        public final boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 7887698)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 7887698);
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            QueryParam that = (QueryParam) o;

            return name.equals(that.name);
        }

        @Override
        public final int hashCode() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7176630)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7176630);
            }
            return Objects.hash(name);
        }
    }


    public static volatile UrlPrivacyManager instance;

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static UrlPrivacyManager getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 11870864)) {
            return (UrlPrivacyManager) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 11870864);
        }
        if (instance == null) {
            synchronized (UrlPrivacyManager.class) {
                if (instance == null) {
                    instance = new UrlPrivacyManager();
                }
            }
        }
        return instance;
    }

    public UrlPrivacyManager() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9318624)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9318624);
            return;
        }
        // blockedHosts starts empty, so the substring checks in getLongValue and buildResult match
        // nothing until this public field is replaced.
        blockedHosts = Collections.emptySet();
    }

    public final void setRules(final PrivacyRules rules) {
        this.rules = rules;
    }

    @Override
    public final long getLongValue(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 7940611)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 7940611);
        }
        long ret = 0L;
        if (key == null || rules == null) {
            return ret;
        }
        if (rules.isDisabled()) {
            return ret;
        }

        final PrivacySetting setting = PrivacyConfig2.setting;

        final String host = extractHost(key);
        final DefaultCheckResult d = new DefaultCheckResult();
        d.url = key;
        //未解析到有效Host
        if (host == null) {
            if (setting != null) {
                d.code = -101;
            }
            return ret;
        }
        //黑名单Host
        if (rules.isHostBlocked(host)) {
            if (setting != null) {
                d.code = -2;
            }
            return ret;
        }

        //屏蔽HOST
        final HttpUrl parsed = HttpUrl.parse(key);
        final String parsedHost = parsed == null ? null : parsed.host();
        // This runs before resultFor, so a blockedHosts hit returns Long.MAX_VALUE whatever the
        // rule's cost; if HttpUrl cannot parse the key, parsedHost is null and nothing matches.
        for (String bHost : blockedHosts) {
            // This is a substring test on the parsed host, without userinfo, port or path.
            // "a.com" matches "x.a.com".
            if (parsedHost != null && parsedHost.contains(bHost)) {
                return Long.MAX_VALUE;
            }
        }

        final CheckResult c = rules.resultFor(host);
        d.message = c.getMessage();
        d.cost = c.getCost();
        // Example: cost 0 with isStrict true gives Long.MAX_VALUE; with isStrict false the 0 is
        // returned as is.
        if (c.getCost() == 0L && rules.isStrict()) {
            return Long.MAX_VALUE;
        }
        ret = c.getCost();
        return ret;
    }


    //region getEntry

    public Set<String> blockedHosts;

    //取url中"://"之后、"?"或"#"之前的部分
    private static String extractHost(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 8539802)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 8539802);
        }
        final int start = url.indexOf("://");
        if (start == -1) {
            return null;
        }
        final int semicolon = start + 3;
        int end = url.indexOf('?', semicolon);
        if (end == -1) {
            end = url.indexOf('#', semicolon);
            if (end == -1) {
                end = url.length();
            }
        }
        return url.substring(semicolon, end);
    }

    /**
     * Codes set here: -101 unparsable, -2 rule-blocked host, 2 no candidate parameters, -3 rules
     * disabled so every candidate is stripped, 1 nothing left to strip or a blockedHosts hit, 3
     * stripping refused, -1 stripped; resultUrl is the input for 2, 1 and 3 and the rebuilt URL
     * for -3 and -1.
     */
    private ConfigProvider.ConfigValue2 buildResult(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 1471104)) {
            return (ConfigProvider.ConfigValue2) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 1471104);
        }
        if (rules == null) {
            return DefaultCheckResult.forUrl(url);
        }
        final DefaultCheckResult d = new DefaultCheckResult();
        d.url = url;
        HttpUrl raw = HttpUrl.parse(url);

        //未解析到有效Host
        String host = extractHost(url);
        // Both parsers must succeed: raw supplies the parameter names and the rebuilt URL, while
        // host is what the rules match against.
        if (raw == null || host == null) {
            d.code = -101;
            return d;
        }

        //黑名单Host
        if (rules.isHostBlocked(host)) {
            d.code = -2;
            return d;
        }

        //白名单可操作字段
        final Set<QueryParam> params = rules.filterParams(raw.queryParameterNames());
        // This precedes the isDisabled check, so a URL with no candidate parameters reports 2 even
        // when rules are disabled.
        if (params.isEmpty()) {
            d.code = 2;
            d.resultUrl = url;
            return d;
        }

        if (rules.isDisabled()) {
            d.code = -3;
        } else {

            //可操作字段中有命中Host的隐私规则
            final CheckResult c = rules.resultFor(host);

            d.message = c.getMessage();


            final long mask = c.getCost();

            // Parameters whose mask shares a bit with the rule's mask stay in the URL and leave
            // the strip set; e.g. rule mask 0b0110 keeps a 0b0010 parameter and strips a 0b1000
            // one. filterParams must return a set that supports Iterator.remove.
            final Iterator<QueryParam> iter = params.iterator();
            while (iter.hasNext()) {
                final QueryParam p = iter.next();
                if ((p.mask & mask) != 0L) {
                    iter.remove();
                }
            }

            if (params.isEmpty()) {
                d.code = 1;
                d.resultUrl = url;
                return d;
            }

            //屏蔽HOST
            for (String bHost : blockedHosts) {
                if (raw.host().contains(bHost)) {
                    d.code = 1;
                    d.resultUrl = url;
                    return d;
                }
            }

            // paramMask collects the union of the types about to be stripped, and is filled even
            // when the rule then refuses with code 3.
            d.paramMask = 0L;
            for (final QueryParam p : params) {
                d.paramMask |= p.mask;
            }

            //规则不允许时保留原url
            if (!c.isAllowed()) {
                d.code = 3;
                d.resultUrl = url;
                return d;
            }
            d.code = -1;
        }
        d.resultUrl = stripParams(raw, params).toString();
        return d;
    }

    @Override
    public final ConfigProvider.ConfigValue2 getEntry(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 6608945)) {
            return (ConfigProvider.ConfigValue2) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 6608945);
        }
        // Timing covers buildResult only and is stored only for codes other than 2 and 1, when a
        // setting is loaded and the result is a DefaultCheckResult.
        final long start = SystemClock.elapsedRealtime();
        final ConfigProvider.ConfigValue2 result = buildResult(url);
        if (result.getCode() != 2 && result.getCode() != 1 && PrivacyConfig2.setting != null && result instanceof DefaultCheckResult) {
            ((DefaultCheckResult) result).elapsedTime = SystemClock.elapsedRealtime() - start;
        }
        return result;
    }

    private HttpUrl stripParams(final HttpUrl raw, final Set<QueryParam> values) {
        if (PatchProxy.isSupport(new Object[]{raw, values}, this, changeQuickRedirect, 11469205)) {
            return (HttpUrl) PatchProxy.accessDispatch(new Object[]{raw, values}, this, changeQuickRedirect, 11469205);
        }
        // The URL is rebuilt part by part so that only the query changes; scheme, userinfo, host,
        // port, encoded path and fragment are copied from raw.
        final HttpUrl.Builder builder = new HttpUrl.Builder();

        builder.scheme(raw.scheme());
        builder.username(raw.username());
        builder.password(raw.password());
        builder.host(raw.host());
        builder.port(raw.port());

        builder.encodedPath(raw.encodedPath());

        // queryParameterName gives decoded names, matching the decoded names filterParams
        // received; kept pairs stay in order, and a repeated name is kept or dropped in every
        // occurrence.
        for (int i = 0; i < raw.querySize(); i++) {
            final String encodeQueryName = raw.queryParameterName(i);
            final QueryParam param = new QueryParam();
            param.name = encodeQueryName;
            if (!values.contains(param)) {
                builder.addQueryParameter(raw.queryParameterName(i), raw.queryParameterValue(i));
            }
        }

        builder.fragment(raw.fragment());

        return builder.build();
    }
    //endregion

}
