/*
 * Appends ci, version_name and cityId query parameters, with values read from ShowConfig, to URLs
 * whose host passes MeituanUrlWrapper.isTrustedHost. Any other URL is returned unchanged. A
 * parameter the URL already carries with a non-empty value is kept. Any exception is printed and
 * the URL is returned as it stood at that point.
 */
package com.drarevel.android.mysshow.knb.urlwrap;

import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.mysshow.ShowConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CityParamWrapper implements UrlWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String wrapUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 6300075)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 6300075);
        }

        try {
            if (!MeituanUrlWrapper.isTrustedHost(url)) return url;
            // Uri.Builder joins an appended pair to an existing query with '&', so a trailing '&'
            // would leave an empty segment such as "a=1&&ci=…". The trimmed value is also what the
            // catch returns.
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // Checks read the parsed original, not the builder. A key present with an empty value,
            // as in "ci=", counts as missing and gets a second pair.
            if (TextUtils.isEmpty(uri.getQueryParameter("ci"))) {
                builder.appendQueryParameter("ci", ShowConfig.getInstance().getProvider().getCityId());
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("version_name"))) {
                builder.appendQueryParameter("version_name", ShowConfig.getInstance().getTitle());
            }
            // cityid
            if (TextUtils.isEmpty(uri.getQueryParameter("cityId")) && (uri.getHost().contains("drarevel") || uri.getHost().contains("meituan"))) {
                builder.appendQueryParameter("cityId", ShowConfig.getInstance().getChannel());
            } else if (TextUtils.isEmpty(uri.getQueryParameter("cityId")) && ShowConfig.getInstance().isShareEnabled() && uri.getHost().contains("sankuai")) {
                builder.appendQueryParameter("cityId", ShowConfig.getInstance().getChannel());
            }
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }
}
