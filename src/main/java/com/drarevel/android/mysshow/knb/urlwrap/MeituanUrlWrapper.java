/*
 * Rewrites a URL in three ordered steps. An imeituan: link is first unwrapped to the address in
 * its url parameter. The result is then dropped out if it is excluded or its host fails
 * hostPattern. Otherwise f, token, userid, lat and lng are appended where the URL lacks them, with
 * values from ShowConfig. Whether location is added is decided by PrivacyTitansManager. The checks
 * run after unwrapping so they see the embedded address. isTrustedHost is static and serves as
 * CityParamWrapper's gate too.
 */
package com.drarevel.android.mysshow.knb.urlwrap;

import android.net.Uri;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.drarevel.android.mysshow.ShowConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.result.privacy.PrivacyTitansManager;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MeituanUrlWrapper implements UrlWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Matches a whole host equal to sankuai.com, meituan.com, maoyan.com, dianping.com, 51ping.com
     * or kuxun.cn, with any subdomain prefix and an optional trailing dot. For example
     * "i.meituan.com." matches, while "xmeituan.com" and "meituan.com.example.org" do not.
     */
    public static final Pattern hostPattern = Pattern.compile("^(.*\\.)?((sankuai|meituan|maoyan|dianping|51ping)\\.com|kuxun\\.cn)(\\.)?$");
    public static final String[] trustedDomains = {
            ".dianping.com",
            ".51ping.com",
            ".dpfile.com",
            ".alpha.dp",
            ".meituan.com",
            ".drarevel.com",
            ".dper.com",
            ".kuxun.cn",
            ".drarevel.com",
    };

    @Override
    public String wrapUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 15008570)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 15008570);
        }
        // Null or empty input is returned as is, before Uri.parse is reached.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        url = unwrapImeituanUrl(Uri.parse(url));
        // 被排除的链接或非信任域名不做处理
        if (isExcludedUrl(url) || !isTrustedHost(url)) {
            return url;
        }

        Uri originUri = Uri.parse(url);
        // Android's Uri.getQueryParameter throws on an opaque URI, so each condition below tests
        // this flag before reading the query.
        boolean isHierarchical = originUri.isHierarchical();
        Uri.Builder uriBuilder = originUri.buildUpon();
        // 增加f=android参数
        if (isHierarchical) {
            // Only an exact "android" suppresses the append. Given "f=ios", a second f=android is
            // added beside it.
            if (!"android".equals(originUri.getQueryParameter("f"))) {
                uriBuilder.appendQueryParameter("f", "android");
            }
        }


        String token = ShowConfig.getInstance().getContent();
        String iuid = String.valueOf(ShowConfig.getInstance().getImageUrl());
        // A token is sent only over https, and an existing non-empty token is not overridden.
        if (!TextUtils.isEmpty(token) && isHierarchical && "https".equalsIgnoreCase(originUri.getScheme()) && TextUtils.isEmpty(originUri.getQueryParameter("token"))) {//如果有token参数，则不覆盖
            uriBuilder.appendQueryParameter("token", token);
        }
        // userid is the String.valueOf of getImageUrl().
        if (!TextUtils.isEmpty(iuid) && isHierarchical && TextUtils.isEmpty(originUri.getQueryParameter("userid"))) {//如果有userId参数，则不覆盖
            uriBuilder.appendQueryParameter("userid", iuid);
        }


        boolean queryPrivacySwitch = PrivacyTitansManager.getInstance().isQueryPrivacySwitch();
        Logan.w("MTWebPageLifeCycle.wrapUrl---queryPrivacySwitch=" + queryPrivacySwitch + " ;---url is " + url, 35, new String[]{"privacy_query"});

        // Location is added when the privacy switch is off, or when privacyRegisteredLocation
        // accepts this url. Both the switch state and the values found are logged to Logan under
        // the privacy_query tag.
        if (!queryPrivacySwitch || PrivacyTitansManager.getInstance().privacyRegisteredLocation(url)) {
            // lat is taken from getLinkUrl() and lng from getSubtitle(); each is appended only
            // when non-empty and absent from the URL.
            String latitude = String.valueOf(ShowConfig.getInstance().getLinkUrl());
            String longitude = String.valueOf(ShowConfig.getInstance().getSubtitle());

            if (!TextUtils.isEmpty(latitude) && isHierarchical && TextUtils.isEmpty(originUri.getQueryParameter("lat"))) {//如果有lat参数，则不覆盖
                uriBuilder.appendQueryParameter("lat", latitude);
            }
            if (!TextUtils.isEmpty(longitude) && isHierarchical && TextUtils.isEmpty(originUri.getQueryParameter("lng"))) {//如果有lng参数，则不覆盖
                uriBuilder.appendQueryParameter("lng", longitude);
            }
            boolean hasLatValue = !TextUtils.isEmpty(latitude);
            boolean hasLngValue = !TextUtils.isEmpty(longitude);

            Logan.w("MTWebPageLifeCycle.wrapUrl---queryPrivacySwitch=" + queryPrivacySwitch + " ;hasLatValue=" + hasLatValue + " ;hasLngValue=" + hasLngValue + " ;---url is " + url, 35, new String[]{"privacy_query"});
        }


        // If nothing was appended, this is just the parsed url serialized again.
        return uriBuilder.toString();
    }

    /**
     * 获取原始链接
     */
    private String unwrapImeituanUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 7470308)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 7470308);
        }

        if(uri == null) return "";
        String scheme = uri.getScheme();
        if (scheme != null && TextUtils.equals("imeituan", scheme.toLowerCase())) {
            // An opaque imeituan URI, or one without a url parameter, is returned re-serialized,
            // not unwrapped.
            if (!uri.isHierarchical()) {
                return uri.buildUpon().toString();
            }
            String url = uri.getQueryParameter("url");
            if (TextUtils.isEmpty(url)) {
                return uri.buildUpon().toString();
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (!TextUtils.isEmpty(uri.getQueryParameter("ieic"))) {
                builder.appendQueryParameter("ieic", uri.getQueryParameter("ieic"));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("msid"))) {
                builder.appendQueryParameter("msid", uri.getQueryParameter("msid"));
            }
            return builder.toString();
        } else {
            return uri.buildUpon().toString();
        }
    }

    /**
     * 判断链接是否需要被排除
     */
    private boolean isExcludedUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 4180743)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 4180743);
        }

        Uri uri = Uri.parse(url);
        // Only _mtcq=0 excludes a URL; any other value falls through to the host checks.
        String excludeParam = uri.isHierarchical() ? uri.getQueryParameter("_mtcq") : "";
        if (!TextUtils.isEmpty(excludeParam)) {
            if ("0".equals(excludeParam)) {
                return true;
            }
        }

        String host = uri.getHost();
        String path = uri.getPath();
        // The host must equal t.meituan.com, or host plus path must be exactly
        // m.dianping.com/synthesis/shortlink. A trailing slash on that path does not match.
        return TextUtils.equals(host, "t.meituan.com")
                || TextUtils.equals(host + path, "m.dianping.com/synthesis/shortlink");
    }

    /**
     * 去掉查询串后解析 host，用正则判断是否为信任域名
     */
    public static boolean isTrustedHost(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 12644237)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 12644237);
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The query is cut before java.net.URI parses the URL, so characters it rejects in the
        // query cannot fail the parse. index > 0 leaves a URL that starts with '?' whole. A
        // fragment is not cut.
        int index = url.indexOf('?');
        // 获取用来匹配的url
        String tempUrl = (index > 0 ? url.substring(0, index) : url);
        URI uri = null;
        // Any parse failure leaves uri null and yields false.
        try {
            uri = new URI(tempUrl);
        } catch (Throwable e) {
        }
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        Matcher matcher = hostPattern.matcher(host);
        return matcher.matches();
    }

}
