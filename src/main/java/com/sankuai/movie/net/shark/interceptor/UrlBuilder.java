/*
 * Decorates an outgoing request URL with a fixed set of query parameters before it is sent. Values
 * come from the IEnvironment service (loaded through ServiceLoaderFacade), from static DeviceInfo2
 * fields and from small helpers in this class. A key is added only when the URL has no non-empty
 * value for it, so callers can pre-set any parameter. Unpublished builds also get test flags read
 * from the "test_cache" SharedPreferences. Each method first asks PatchProxy.isSupport and, when
 * it reports support, returns the result of PatchProxy.accessDispatch instead of running its body.
 */
package com.sankuai.movie.net.shark.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.history.SearchHistory;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;

import java.util.UUID;

public final class UrlBuilder {
    /**
     * Redirect target consulted by every PatchProxy.isSupport check in this class; the methods run
     * their own bodies whenever isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Requests to these paths carry the screenshot task id in unpublished builds
    public static final String[] excludedPaths = {"api/position/detail", "sns/common/feed/channel/v3/list.json"};

    private static boolean isExcludedPath(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 5409009)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 5409009)).booleanValue();
        }
        for (String path : excludedPaths) {
            if (url.contains(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null url; otherwise returns the decorated URL as a string.
     */
    public static String buildUrl(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, 10007634)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, 10007634);
        }
        return buildUrl(context, url, true);
    }

    private static String buildUrl(Context context, String url, boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{context, url, (byte) 1}, null, changeQuickRedirect, 9409832)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url, (byte) 1}, null, changeQuickRedirect, 9409832);
        } else if (url == null) {
            return null;
        } else {
            // Environment lookups, the campaign string and the uuid/oaid getters all receive the
            // application context, not the caller's context.
            Context applicationContext = context.getApplicationContext();
            // The parsed original is used only to test which keys already exist, while buildUpon
            // collects the additions. Because of this, a key appended earlier in this method is
            // not seen by later checks, but every key below is distinct.
            Uri parse = Uri.parse(url);
            Uri.Builder buildUpon = parse.buildUpon();
            appendParamIfAbsent(parse, buildUpon, "utm_campaign", buildUtmCampaign(applicationContext));
            // A single IEnvironment instance supplies channel, device id, city, model, latitude
            // and longitude.
            IEnvironment iEnvironment = ServiceLoaderFacade.load(applicationContext, IEnvironment.class);
            appendParamIfAbsent(parse, buildUpon, "movieBundleVersion", String.valueOf(DeviceInfo2.versionCode));
            appendParamIfAbsent(parse, buildUpon, "utm_source", String.valueOf(iEnvironment.getChannel()));
            appendParamIfAbsent(parse, buildUpon, "utm_medium", "android");
            appendParamIfAbsent(parse, buildUpon, "utm_term", DeviceInfo2.versionName);
            appendParamIfAbsent(parse, buildUpon, "utm_content", String.valueOf(iEnvironment.getDeviceId()));
            appendParamIfAbsent(parse, buildUpon, "ci", String.valueOf(iEnvironment.getCityId()));
            appendParamIfAbsent(parse, buildUpon, "net", String.valueOf(getNetworkType()));
            appendParamIfAbsent(parse, buildUpon, "dModel", iEnvironment.getDeviceModel());
            appendParamIfAbsent(parse, buildUpon, "uuid", getUuid(applicationContext));
            appendParamIfAbsent(parse, buildUpon, "oaid", getOaid(applicationContext));
            appendParamIfAbsent(parse, buildUpon, "channelId", "1");
            appendParamIfAbsent(parse, buildUpon, "lat", String.valueOf(iEnvironment.getLat()));
            appendParamIfAbsent(parse, buildUpon, "lng", String.valueOf(iEnvironment.getLng()));
            // A new trace id is generated on each call, so two builds of the same URL differ
            // unless the caller already supplied __reqTraceID.
            appendParamIfAbsent(parse, buildUpon, "__reqTraceID", String.valueOf(generateRequestTraceId()));
            // URLs containing "combo.json" never receive the refer parameter.
            if (!url.contains("combo.json")) {
                appendParamIfAbsent(parse, buildUpon, "refer", SearchHistory.getInstance().getPrevious());
            }
            appendParamIfAbsent(parse, buildUpon, "version_name", DeviceInfo2.versionName);
            if (MovieUtils.isUnPublishedVersion()) {
                // The screenshot task id is added only when it is non-empty and the URL contains
                // one of excludedPaths.
                if (!TextUtils.isEmpty(DeviceInfo2.screenShotTaskId) && isExcludedPath(url)) {
                    appendParamIfAbsent(parse, buildUpon, "screenShotTaskId", DeviceInfo2.screenShotTaskId);
                }
                // These preferences are read from the MovieApplication singleton, not from the
                // context passed in.
                SharedPreferences sharedPreferences = MovieApplication.getInstance().getSharedPreferences("test_cache", Context.MODE_PRIVATE);
                boolean qaGrayCanaryTest = sharedPreferences.getBoolean("isqagraycanarytest_switch", false);
                boolean show2Gray = sharedPreferences.getBoolean("isshow2gray_switch", false);
                if (qaGrayCanaryTest) {
                    appendParamIfAbsent(parse, buildUpon, "isQaGrayCanaryTest", "true");
                }
                if (show2Gray) {
                    appendParamIfAbsent(parse, buildUpon, "isshow2gray", "true");
                }
                if (sharedPreferences.getBoolean("open_proboss", false)) {
                    appendParamIfAbsent(parse, buildUpon, "istest", "true");
                }
            }
            return buildUpon.build().toString();
        }
    }

    /**
     * An empty value counts as absent. For example, "?ci=" fails the check, so a second ci entry
     * is appended and the URL ends up with both "ci=" and "ci=10". A key that already has a
     * non-empty value is left unchanged.
     */
    private static void appendParamIfAbsent(Uri uri, Uri.Builder builder, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{uri, builder, key, value}, null, changeQuickRedirect, 16018886)) {
            PatchProxy.accessDispatch(new Object[]{uri, builder, key, value}, null, changeQuickRedirect, 16018886);
        } else if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
            builder.appendQueryParameter(key, value);
        }
    }

    public static String buildUtmCampaign(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 6707040)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 6707040);
        }
        IEnvironment iEnvironment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        // Builds a string in the form "A…B…C…D…". For example, launch "x", stid "y" and login type
        // 2 give "AmovieBxCyD2".
        return String.format("A%sB%sC%sD%s", new Object[]{"movie", iEnvironment.getLaunch(), iEnvironment.getMovieStid(), Integer.valueOf(iEnvironment.getLoginType())});
    }

    private static String getUuid(Context context) {
        return DeviceInfo2.uuid;
    }

    private static String getOaid(Context context) {
        return DeviceInfo2.oaid;
    }

    // Random id used to trace a single request
    private static long generateRequestTraceId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8236832)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8236832)).longValue();
        }
        UUID randomUUID = UUID.randomUUID();
        // XORs the two 64-bit halves of a random UUID. The result can be negative, and it is sent
        // as a signed decimal string.
        return randomUUID.getLeastSignificantBits() ^ randomUUID.getMostSignificantBits();
    }

    // Maps the device network type to the value sent as "net"
    private static int getNetworkType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14888922)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14888922)).intValue();
        }
        int netWorkType = MovieUtils.getNetWorkType();
        // Network type 4 maps to 1, type 0 maps to 0, and every other value maps to 2. For
        // example, type 3 is sent as net=2.
        return netWorkType == 4 ? 1 : netWorkType == 0 ? 0 : 2;
    }
}
