/*
 * Rewrites a URL before a web page loads it. wrap first unwraps an imeituan link to the page
 * address in its url parameter. Then, for a trusted host not marked to skip queries, it appends
 * platform, login token and user id parameters, and location parameters subject to the privacy
 * switch. decorateUrl then runs on the result to add the utm source, a push-only token and city
 * id, and a goto value for pages opened from a modifyphone link. Hosts are judged by a fixed
 * regular expression (isTrustedHost, also used by CommonParamsUrlWrapper), by a suffix list
 * (isMeituanDomain) and by a remotely cached whitelist (isUrlWhitelisted).
 */
package com.sankuai.movie.knb2.webpage.url;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.drama.horn.DramaConfigCache;
import com.sankuai.drama.horn.HornModel;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.result.privacy.PrivacyTitansManager;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TitansUrlWrapper implements UrlWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    //可信的URL
    public static final Pattern trustedHostPattern = Pattern.compile("^(.*\\.)?((sankuai|meituan|maoyan|dianping|51ping)\\.com|kuxun\\.cn)(\\.)?$");

    //域名后缀白名单
    public static final String[] domainSuffixes = {".dianping.com", ".51ping.com", ".dpfile.com", ".alpha.dp", ".meituan.com", ".drarevel.com", ".dper.com", ".kuxun.cn", ".drarevel.com"};

    public static final List<String> staticCdnPrefixes = Arrays.asList(
            "https://s0.meituan.net",
            "https://s1.meituan.net",
            "https://s4.meituan.net",
            "https://static.meituan.net",
            "https://s0.meituan.com",
            "https://s1.meituan.com",
            "https://s.sankuai.com"
    );

    /**
     * An empty input is returned unchanged; otherwise the result is the imeituan-unwrapped form,
     * with query parameters added for trusted hosts, then passed through decorateUrl.
     */
    @Override
    public final String wrap(ITitansWebPageContext context, String url) {

        // When a Robust patch supports this method, PatchProxy runs it instead of the body; the
        // same guard opens every method below.
        if (PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, 10538608)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, 10538608);
        }

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Runs before the host checks, so an imeituan link is judged by the host of the page
        // address it carries, not by its own.
        url = normalizeImeituanUrl(Uri.parse(url));

        if (!shouldSkipQuery(context, url) && isTrustedHost(context, url)) {
            final Uri parsedUrl = Uri.parse(url);
            final boolean isHierarchicalUri = parsedUrl.isHierarchical();
            final Uri.Builder uriBuilder = parsedUrl.buildUpon();
            // Appended unless f is already exactly "android"; a URL with f=ios keeps that value
            // and gets a second f=android.
            if (isHierarchicalUri && !"android".equals(parsedUrl.getQueryParameter("f"))) {
                uriBuilder.appendQueryParameter("f", "android");
            }
            /** token 从 KnbConfig 中取 */
            final String token = KnbConfig.getInstance().getUserToken();
            final String userId = String.valueOf(KnbConfig.getInstance().getUserId());
            // The token goes only onto https URLs, and none of these steps replaces a parameter
            // the URL already has.
            if (!TextUtils.isEmpty(token) && isHierarchicalUri && "https".equalsIgnoreCase(parsedUrl.getScheme()) && TextUtils.isEmpty(parsedUrl.getQueryParameter("token"))) {
                uriBuilder.appendQueryParameter("token", token);
            }

            if (!TextUtils.isEmpty(userId) && isHierarchicalUri && TextUtils.isEmpty(parsedUrl.getQueryParameter("userid"))) {
                uriBuilder.appendQueryParameter("userid", userId);
            }

            boolean queryPrivacySwitch = PrivacyTitansManager.getInstance().isQueryPrivacySwitch();
            Logan.w("MTWebPageLifeCycle.wrapUrl---queryPrivacySwitch=" + queryPrivacySwitch + " ;---url is " + url, 35, new String[]{"privacy_query"});

            // Location is attached when the privacy switch is off, or when it is on and
            // PrivacyTitansManager reports this URL as registered for location.
            boolean doNotNeedPrivacy = !queryPrivacySwitch || PrivacyTitansManager.getInstance().privacyRegisteredLocation(url);

            if (doNotNeedPrivacy) {
                final String latitude = String.valueOf(KnbConfig.getInstance().getLatitude2());
                final String longitude = String.valueOf(KnbConfig.getInstance().getLongitude2());

                if (!TextUtils.isEmpty(latitude) && isHierarchicalUri && TextUtils.isEmpty(parsedUrl.getQueryParameter("lat"))) {
                    uriBuilder.appendQueryParameter("lat", latitude);
                }

                if (!TextUtils.isEmpty(longitude) && isHierarchicalUri && TextUtils.isEmpty(parsedUrl.getQueryParameter("lng"))) {
                    uriBuilder.appendQueryParameter("lng", longitude);
                }

                Logan.w("MTWebPageLifeCycle.wrapUrl---queryPrivacySwitch=" + queryPrivacySwitch +
                        " ;hasLatValue=" + !TextUtils.isEmpty(latitude) + " ;hasLngValue=" + !TextUtils.isEmpty(longitude) +
                        " ;---url is " + url, 35, new String[]{"privacy_query"});
            }

            url = uriBuilder.toString();
        }

        // decorateUrl runs for every URL, trusted or not, including those that shouldSkipQuery
        // excluded.
        return decorateUrl(context, url);
    }

    /**
     * Adds, in order, a utm source, the push-only token and city id for suffix-listed domains, and
     * a goto parameter when the activity was launched from a modifyphone link. The goto step needs
     * a live activity, so it is skipped when there is none.
     */
    private String decorateUrl(ITitansWebPageContext context, String url) {

        if (PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, 3142236)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, 3142236);
        }

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String utmSource = getUtmSource(context);

        // The test is a plain substring, so an existing "_utm=" or "xutm=" parameter also stops
        // utm being added.
        if (!url.contains("utm=") && !TextUtils.isEmpty(utmSource)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("utm", utmSource).toString();
        }

        final Bundle extraBundle = context.getContainerContext().getExtraBundle();

        if (isMeituanDomain(url) && extraBundle.getBoolean("isFromPush", false)) {
            url = appendTokenAndCityId(url);
        }

        final Activity activity = context.getContainerContext().getActivity();
        if (activity == null) {
            return url;
        }

        final Uri intentData = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (intentData != null && "modifyphone".equals(intentData.getHost())) {
            final String gotoValue = extraBundle.getString("goto", null);
            final Uri parsedUrl = Uri.parse(url);

            if (parsedUrl.isHierarchical() && TextUtils.isEmpty(parsedUrl.getQueryParameter("goto")) && !TextUtils.isEmpty(gotoValue)) {
                // The bundle value is decoded once here and appendQueryParameter encodes it again,
                // so "a%2Fb" is stored as goto=a%2Fb rather than goto=a%252Fb.
                final String decodedGoto = URLDecoder.decode(gotoValue);
                url = parsedUrl.buildUpon().appendQueryParameter("goto", decodedGoto).build().toString();
            }
        }
        return url;
    }

    /**
     * Shared with CommonParamsUrlWrapper. Empty input, an address java.net.URI cannot parse, or
     * one without a host gives false.
     */
    public static boolean isTrustedHost(ITitansWebPageContext context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, 13171392)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, 13171392)).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            String utmSource = getUtmSource(context);
            if (!url.contains("utm=") && !TextUtils.isEmpty(utmSource)) {
                url = Uri.parse(url).buildUpon().appendQueryParameter("utm", utmSource).toString();
            }

            final Bundle extraBundle = context.getContainerContext().getExtraBundle();
            boolean isFromPush = extraBundle.getBoolean("isFromPush", false);

            if (isMeituanDomain(url) && isFromPush) {
                url = appendTokenAndCityId(url);
            }
        }

        // The query is cut off before java.net.URI parses the rest, so characters that class
        // rejects in a query cannot fail the check; a '?' at index 0 leaves the string whole.
        final int queryIndex = url.indexOf('?');
        final String urlWithoutQuery = queryIndex > 0 ? url.substring(0, queryIndex) : url;

        URI uri = null;

        try {
            uri = new URI(urlWithoutQuery);
        } catch (Throwable ignored) {
            // fall through
        }
        if (uri == null) {
            return false;
        }
        final String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The pattern must match the whole host, case-sensitively. Any depth of subdomain under
        // the listed domains is accepted, with an optional trailing dot, so "m.sankuai.com."
        // passes while "sankuai.com.example.org" fails.
        return trustedHostPattern.matcher(host).matches();
    }

    /**
     * 从浏览器Intent里面取utm参数
     * 可能是_utm，也可能是utm_，无论哪种，都要把他补全成utm
     */
    private static String getUtmSource(ITitansWebPageContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15938499)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15938499);
        }

        // Lookup order is "_utm", then "utm_" from the launching intent's data, then the bundle's
        // "utm". The bundle is read only when the data is hierarchical and has no "utm_" parameter
        // at all. With no data or opaque data the result is "" without consulting the bundle, and
        // any exception also gives "".
        String utmSource = "";
        try {
            Uri data = context.getContainerContext().getActivity() != null ? context.getContainerContext().getActivity().getIntent().getData() : null;
            utmSource = data != null && data.isHierarchical() ? data.getQueryParameter("_utm") : "";
            if (TextUtils.isEmpty(utmSource) && data != null && data.isHierarchical()) {
                utmSource = data.getQueryParameter("utm_");
            }
            if (utmSource == null) {
                utmSource = context.getContainerContext().getExtraBundle().getString("utm", "");
            }
            if (utmSource == null) {
                utmSource = "";
            }
        } catch (final Exception ignored) {
            utmSource = "";
        }
        return utmSource;
    }

    /**
     * 推送打开时，自动加上token，city id
     */
    private static String appendTokenAndCityId(String url) {

        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 13365928)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 13365928);
        }

        final Uri parseUrl = Uri.parse(url);
        Uri.Builder urlBuilder = parseUrl.buildUpon();
        // The token is added only to https URLs, and the city id whenever it is non-empty.
        // Presence of each is tested by substring on the whole URL, and the city key is written in
        // lower case as "cityid".
        String token = KnbConfig.getInstance().getUserToken();

        if (!TextUtils.isEmpty(token) && !url.contains("token=") && "https".equalsIgnoreCase(parseUrl.getScheme())) {
            urlBuilder.appendQueryParameter("token", token);
        }

        String cityId = DeviceInfo2.cityId;
        if (!TextUtils.isEmpty(cityId) && !url.contains("cityid=")) {
            urlBuilder.appendQueryParameter("cityid", String.valueOf(cityId));
        }

        return urlBuilder.build().toString();
    }

    /**
     * Compares the lowercased host against domainSuffixes with endsWith. Every suffix starts with
     * a dot, so "m.dianping.com" matches but the bare "dianping.com" does not. Script URLs and
     * host-less URLs return false.
     */
    private static boolean isMeituanDomain(String url) {

        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 432579)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 432579);
        }

        if (url.startsWith("js://_") || url.startsWith("javascript:")) {
            return false;
        } else {
            String urlHost = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(urlHost)) {
                return false;
            }
            urlHost = urlHost.toLowerCase(Locale.getDefault());
            for (final String suffix : domainSuffixes) {
                if (!TextUtils.isEmpty(suffix) && urlHost.endsWith(suffix)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Checks a URL against the whitelist cached by DramaConfigCache; an item applies only if it
     * has not expired and has a host. The host matches as a full regular expression, or for plain
     * hosts exactly or as a parent domain. An item with paths also needs the URL path to start
     * with one of them, and the first item that matches fully returns true.
     */
    public static boolean isUrlWhitelisted(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 3067370)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 3067370);
        }

        if (url.startsWith("js://_") || url.startsWith("javascript:")) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String urlHost = uri.getHost();
        if (TextUtils.isEmpty(urlHost)) {
            return false;
        }

        String urlPath = uri.getPath();
        urlHost = urlHost.toLowerCase(Locale.getDefault());
        boolean isAllowed = false;

        for (HornModel.UrlWhiteItem item : DramaConfigCache.getUrlWhiteList()) {
            if (item.isExpired()) {
                continue;
            }

            String itemHost = item.getHost();
            if (TextUtils.isEmpty(itemHost)) {
                continue;
            }

            boolean isHostMatched = false;
            if (item.isRegexp()) {
                try {
                    Pattern pattern = Pattern.compile(itemHost);
                    Matcher matcher = pattern.matcher(urlHost);
                    isHostMatched = matcher.matches();
                } catch (Exception e) {
                    // A host pattern that fails to compile disables only that item, not the whole
                    // check.
                    continue;
                }
            } else {
                itemHost = itemHost.toLowerCase(Locale.getDefault());
                isHostMatched = urlHost.equals(itemHost) || urlHost.endsWith("." + itemHost);
            }

            if (!isHostMatched) {
                continue;
            }

            List<String> paths = item.getPath();
            if (paths != null && !paths.isEmpty()) {
                if (TextUtils.isEmpty(urlPath)) {
                    continue;
                }

                boolean isPathMatched = false;
                for (String path : paths) {
                    // Prefix matching means a path "/a" also admits "/ab" and "/a/b"; an item with
                    // an empty path list admits any path on a matching host.
                    if (urlPath.equals(path) || urlPath.startsWith(path)) {
                        isPathMatched = true;
                        break;
                    }
                }

                if (isPathMatched) {
                    isAllowed = true;
                    break;
                }
            } else {
                isAllowed = true;
                break;
            }
        }
        return isAllowed;
    }


    //忽略掉Query参数的情况
    private boolean shouldSkipQuery(ITitansWebPageContext context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, 15931752)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, 15931752);
        }

        //参数noquery为1或true时忽略掉Query参数
        //参数中带有“_mtcq=0”的链接忽略掉Query参数
        final Bundle extraBundle = context.getContainerContext().getExtraBundle();

        final String noQuery = extraBundle.getString("noquery");
        final boolean containsNoQuery = TextUtils.equals("1", noQuery) || TextUtils.equals("true", noQuery);

        final Uri uri = Uri.parse(url);
        // Opaque URIs cannot be queried, so they fall back to "" and only the bundle flag and host
        // checks apply.
        final String mtcQuery = uri.isHierarchical() ? uri.getQueryParameter("_mtcq") : "";

        boolean hasNoQuery = false;
        if (!TextUtils.isEmpty(mtcQuery) && "0".equals(mtcQuery)) {
            hasNoQuery = true;
        }

        // Host and path are compared exactly, so only t.meituan.com itself, not its subdomains,
        // and only that one short-link path are skipped; a null host yields a string starting
        // "null" that matches neither.
        final String host = uri.getHost();
        final String path = uri.getPath();
        final String hostAndPath = host + path;

        return containsNoQuery || hasNoQuery
                || TextUtils.equals(host, "t.meituan.com")
                || TextUtils.equals(hostAndPath, "m.dianping.com/synthesis/shortlink");
    }

    private String normalizeImeituanUrl(final Uri uri) {

        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 12128441)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 12128441);
        }

        if (uri == null) {
            return "";
        }
        if (!"imeituan".equalsIgnoreCase(uri.getScheme())) {
            return uri.buildUpon().toString();
        }
        if (uri.isHierarchical()) {
            final String urlValue = uri.getQueryParameter("url");
            if (TextUtils.isEmpty(urlValue)) {
                return uri.buildUpon().toString();
            }
            Uri.Builder builder = Uri.parse(urlValue).buildUpon();
            // Appended even if the inner address already carries these keys.
            if (!TextUtils.isEmpty(uri.getQueryParameter("ieic"))) {
                builder.appendQueryParameter("ieic", uri.getQueryParameter("ieic"));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("msid"))) {
                builder.appendQueryParameter("msid", uri.getQueryParameter("msid"));
            }
            return builder.toString();
        }
        return uri.buildUpon().toString();
    }
}
