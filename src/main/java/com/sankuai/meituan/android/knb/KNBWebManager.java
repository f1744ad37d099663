/*
 * Holds the web container's app-wide setup in static fields. One init call stores the context,
 * white lists, settings, bridge performer, name, id and environment, and the URL wrap listener is
 * set on its own. Until then, readers see null, or 0 for the id. The two checks answer false when
 * what they need is missing.
 */
package com.sankuai.meituan.android.knb;

import android.content.Context;

import com.dianping.titansadapter.IJSBPerformer;
import com.sankuai.meituan.android.knb.listener.NeedWrapUrlListener;

import java.util.Map;
import java.util.Set;

/**
 * Entry point of the web container: the app hands it, once at start, its white lists, settings,
 * JS bridge performer, name, id and environment.
 */
public final class KNBWebManager {

    public interface IWhiteSet {
        Set<String> getHostWhiteSet();

        Set<String> getPrefixWhiteSet();

        Set<String> getSchemeWhiteSet();
    }

    public interface ISetting {
    }

    /**
     * The app's state that web pages may read through the bridge.
     */
    public interface IEnvironment {
        Map<String, String> getAppInfoExtras();

        String getChannel();

        String getCityId();

        String getCityName();

        String getDeviceId();

        String getDeviceLevel();

        String getFingerprint();

        String getIMEI();

        String getKNBAppId();

        String getLat();

        String getLng();

        String getLocateCityId();

        String getLocateCityName();

        String getMac();

        String getUUID();

        String getUserId();

        String getUserToken();

        String getWebviewUri();

        boolean geolocationEnable();
    }

    /**
     * volatile makes a value that init writes on one thread visible to readers on other threads.
     */
    private static volatile Context context;
    private static volatile IWhiteSet whiteSet;
    private static volatile ISetting setting;
    private static volatile IJSBPerformer performer;
    private static volatile String appName;
    private static volatile int appId;
    private static volatile IEnvironment environment;
    private static volatile NeedWrapUrlListener needWrapUrlListener;

    private KNBWebManager() {
    }

    /**
     * A second call replaces every value; no argument is checked, so nulls are stored as given.
     */
    public static void init(Context appContext, IWhiteSet appWhiteSet, ISetting appSetting, IJSBPerformer jsbPerformer, String name, int id, IEnvironment appEnvironment) {
        context = appContext;
        whiteSet = appWhiteSet;
        setting = appSetting;
        performer = jsbPerformer;
        appName = name;
        appId = id;
        environment = appEnvironment;
    }

    public static void setNeedWrapUrlListener(NeedWrapUrlListener listener) {
        needWrapUrlListener = listener;
    }

    /**
     * False until the app sets its listener.
     */
    public static boolean needWrapUrl(String url) {
        // Read once into a local, so a concurrent set cannot change the listener between the null
        // check and the call.
        NeedWrapUrlListener listener = needWrapUrlListener;
        return listener != null && listener.needWrapUrl(url);
    }

    public static boolean isInSchemeWhite(String scheme) {
        IWhiteSet set = whiteSet;
        if (set == null || scheme == null) {
            return false;
        }
        // Matching is exact and case-sensitive: with DefaultWhiteSetImpl, "http" passes but "HTTP"
        // does not, and a null set answers false.
        Set<String> schemes = set.getSchemeWhiteSet();
        return schemes != null && schemes.contains(scheme);
    }

    /**
     * The app's environment, null until init.
     */
    public static IEnvironment getEnvironment() {
        return environment;
    }
}
