/*
 * Opens a map view for a coordinate, name and address by firing an ACTION_VIEW intent limited to
 * this app's own package. A switch checked through HornKeyChecker chooses the route. When it is
 * on, the coordinates are range-checked and sent to an msc page whose target path comes from
 * buildTargetPath. When it is off, they go as plain query parameters on a fixed map POI detail
 * URI. Either way, success is reported right after the activity is started.
 */
package com.meituan.msi.api.location;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.msi.Msi;
import com.meituan.msi.addapter.location.IMsiOpenLocation;
import com.meituan.msi.addapter.location.OpenLocationParam;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.HornKeyChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OpenLocationApi implements IMsiOpenLocation {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a relative path like /pages/poi-address?latitude=...&longitude=...&scale=..., adding
     * name and address only when non-empty. Each value goes through URLEncoder before
     * appendQueryParameter adds it. If UTF-8 encoding throws, the message is logged and the bare
     * path with no query is returned.
     */
    private String buildTargetPath(OpenLocationParam locationParam) {
        if (PatchProxy.isSupport(new Object[]{locationParam}, this, changeQuickRedirect, 9195083)) {
            return (String) PatchProxy.accessDispatch(new Object[]{locationParam}, this, changeQuickRedirect, 9195083);
        }
        try {
            Uri.Builder builder = new Uri.Builder().path("/pages/poi-address");
            builder.appendQueryParameter("latitude", URLEncoder.encode(String.valueOf(locationParam.latitude), "UTF-8"))
                    .appendQueryParameter("longitude", URLEncoder.encode(String.valueOf(locationParam.longitude), "UTF-8"))
                    .appendQueryParameter("scale", URLEncoder.encode(String.valueOf(locationParam.scale), "UTF-8"));
            if (!TextUtils.isEmpty(locationParam.name)) {
                builder.appendQueryParameter("name", URLEncoder.encode(locationParam.name, "UTF-8"));
            }
            if (!TextUtils.isEmpty(locationParam.address)) {
                builder.appendQueryParameter("address", URLEncoder.encode(locationParam.address, "UTF-8"));
            }
            return builder.build().toString();
        } catch (UnsupportedEncodingException e) {
            MsiLogger.log("buildTargetPath exception : " + e.getMessage());
        }
        return new Uri.Builder().path("/pages/poi-address").build().toString();
    }

    @MsiApiDefaultImpl
    @Override
    public void msiOpenLocation(OpenLocationParam locationParam, MsiApiCallback apiCallback) {
        if (PatchProxy.isSupport(new Object[]{locationParam, apiCallback}, this, changeQuickRedirect, 1348731)) {
            PatchProxy.accessDispatch(new Object[]{locationParam, apiCallback}, this, changeQuickRedirect, 1348731);
            return;
        }
        if (HornKeyChecker.isHornKeyEnabled("1238200_90369541_openLocationdefaultimpl")) {
            int errorCode = 29999;
            // Bounds are inclusive: latitude 90 or longitude -180 passes, while latitude 90.5 or
            // longitude 181 fails with error 29999 and starts nothing. Only this branch checks
            // ranges.
            if (locationParam.latitude > 90 || locationParam.latitude < -90 || locationParam.longitude > 180 || locationParam.longitude < -180) {
                apiCallback.onError("latitude or longitude is out of range", MsiErrors.build(errorCode));
                return;
            }
            String scheme = Msi.getResourceManager().getScheme();
            String host = Msi.getResourceManager().getHost();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String uri = scheme +
                    "://" +
                    ((TextUtils.isEmpty(host)) ? "" : host + "/") +
                    "msc";
            String targetPath = buildTargetPath(locationParam);
            // The whole targetPath becomes one query parameter, so its own ? and & are escaped
            // again inside the outer URI.
            intent.setData(Uri.parse(uri).buildUpon().appendQueryParameter("appId", "YOUR_MSC_APP_ID")
                    .appendQueryParameter("targetPath", targetPath).build());
            // Setting the package means only an activity inside this app can handle the intent.
            intent.setPackage(Msi.getAppContext().getPackageName());
            apiCallback.startActivityForResult(intent, -1);
            // Success is sent as soon as the intent has been handed to startActivityForResult, not
            // when the opened page finishes.
            apiCallback.onSuccess(null);
        } else {
            // Route taken when the switch is off. It has no range check, adds the values without
            // URLEncoder, fixes coordtype to 0, and passes the scale as zoomlevel.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri.Builder builder = Uri.parse("exampleapp://www.maps.example/mapchannel/poi/detail").buildUpon()
                    .appendQueryParameter("mapsource", "platformminiprogram")
                    .appendQueryParameter("latitude", String.valueOf(locationParam.latitude))
                    .appendQueryParameter("longitude", String.valueOf(locationParam.longitude))
                    .appendQueryParameter("coordtype", "0")
                    .appendQueryParameter("zoomlevel", String.valueOf(locationParam.scale));
            if (!TextUtils.isEmpty(locationParam.name)) {
                builder.appendQueryParameter("name", locationParam.name);
            }
            if (!TextUtils.isEmpty(locationParam.address)) {
                builder.appendQueryParameter("address", locationParam.address);
            }
            intent.setData(builder.build());
            intent.setPackage(Msi.getAppContext().getPackageName());
            apiCallback.startActivityForResult(intent, -1);
            apiCallback.onSuccess(null);
        }
    }
}
