/*
 * Appends shared query parameters to a page URL whose host passes TitansUrlWrapper.isTrustedHost.
 * It adds the city id as "ci" and, for some hosts, as "cityId", the app version as "version_name",
 * and for imeituan links the ieic and msid values held in the container's extra bundle. A
 * parameter is added only when the URL lacks it or has it empty. On a published build an http URL
 * is moved to https.
 */
package com.sankuai.movie.knb2.webpage.url;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;

public final class CommonParamsUrlWrapper implements UrlWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String wrap(final ITitansWebPageContext context, String url) {
        // When a Robust patch supports this method, PatchProxy runs the patch and its result is
        // returned in place of the body below.
        if (PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, 8756589)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, 8756589);
        }

        try {

            if (!TitansUrlWrapper.isTrustedHost(context, url)) {
                return url;
            }

            final Uri uri = Uri.parse(url);
            final Uri.Builder builder = uri.buildUpon();

            // Presence checks read the parsed input uri, not the builder, so they see only the
            // parameters the caller passed in.
            if (TextUtils.isEmpty(uri.getQueryParameter("ci"))) {
                //加上ci参数
                builder.appendQueryParameter("ci", DeviceInfo2.cityId);
            }

            if (TextUtils.isEmpty(uri.getQueryParameter("version_name"))) {
                //加上version_name参数
                builder.appendQueryParameter("version_name", KnbConfig.getInstance().getAppVersion());
            }

            // Hosts containing "drarevel" or "meituan" get cityId whenever it is missing; hosts
            // containing "sankuai" get it only on unpublished builds.
            if (TextUtils.isEmpty(uri.getQueryParameter("cityId"))
                    && (uri.getHost().contains("drarevel") || uri.getHost().contains("meituan"))) {
                //按域名加上cityId
                builder.appendQueryParameter("cityId", DeviceInfo2.cityId);
            } else if (TextUtils.isEmpty(uri.getQueryParameter("cityId")) && MovieUtils.isUnPublishedVersion()
                    && uri.getHost().contains("sankuai")) {
                builder.appendQueryParameter("cityId", DeviceInfo2.cityId);
            }

            final Bundle extraBundle = context.getContainerContext().getExtraBundle();
            if (extraBundle != null) {
                // 如果跳转的是imeituan链接
                if ("imeituan".equalsIgnoreCase(uri.getScheme())) {
                    // 补全ieic、msid参数
                    if (TextUtils.isEmpty(uri.getQueryParameter("ieic")) && !TextUtils.isEmpty(extraBundle.getString("ieic"))) {
                        builder.appendQueryParameter("ieic", extraBundle.getString("ieic"));
                    }
                    if (TextUtils.isEmpty(uri.getQueryParameter("msid")) && !TextUtils.isEmpty(extraBundle.getString("msid"))) {
                        builder.appendQueryParameter("msid", extraBundle.getString("msid"));
                    }
                }
            }

            /**
             * 确保所有MovieUtils.isUnPublishedVersion()返回false的链接都是https开头的，比如http变https
             */
            if (false == MovieUtils.isUnPublishedVersion() && uri.isHierarchical() && uri.toString().startsWith("http:")) {
                builder.scheme("https");
            }

            url = builder.build().toString();
        } catch (final Exception e) {
            // After an exception the url given by the caller is returned, because the reassignment
            // above never ran.
            e.printStackTrace();
        }
        return url;
    }


}
