/*
 * Builds the first cookie-style payload for a webview page and keeps sending updates afterwards.
 * onExecute fills a WebViewCookie with the uuid and login token from the subclass and a network
 * label read from the system. It then registers a location listener and a city listener through
 * the subclass and returns that payload. Each later location fix or city produces a fresh
 * WebViewCookie carrying only those values, sent through toNotify. The page therefore gets one
 * initial answer followed by any number of partial updates.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractWebviewInitCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbstractWebviewInitCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "1775bdd5cd6892a5af3b5738e9bf67fc", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "1775bdd5cd6892a5af3b5738e9bf67fc", new Class[0], void.class);
        }
    }

    /**
     * Subclasses decide where the listeners are stored and when they fire; this class only creates
     * and registers a new pair on each onExecute call.
     */
    public abstract void addLocationListener(LocationListener locationListener);
    public abstract void addCityListener(CityListener cityListener);
    public abstract String getUuid();
    public abstract String getLoginToken();

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "544f4ed3fd9bc733c7adea4e51edbf2b", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "544f4ed3fd9bc733c7adea4e51edbf2b", new Class[]{JsNativeCommandResult.class}, Object.class);
        }

        WebviewInitResponseHandler.WebViewCookie webviewCookie = new WebviewInitResponseHandler.WebViewCookie();

        webviewCookie.setUuid(getUuid());
        webviewCookie.setToken(getLoginToken());

        // Network detection is best effort: any exception, such as a missing bridge or Activity,
        // skips setNetwork and execution continues.
        try {
            String networkStatus = getNetWorkType(getJsBridge().getActivity().getApplicationContext());
            webviewCookie.setNetwork(networkStatus);
        } catch (Exception ignore) {
        }

        // Registering these listeners is what enables the later toNotify updates; the returned
        // payload itself never holds location or city.
        addLocationListener(new LocationListenerImpl());
        addCityListener(new CityListenerImpl());

        // 返回等待通知
        return webviewCookie;
    }

    class LocationListenerImpl implements LocationListener {

        @Override
        public void onLocationGot(Location location) {
            // A null location is ignored. Otherwise latitude, longitude and fix time become
            // strings through concatenation with an empty string, so a latitude of 39.9 becomes
            // "39.9".
            if (location != null) {
                // Each update is a fresh cookie holding only lat, lon and time, sent with a new,
                // empty JsNativeCommandResult, so uuid, token and network are not repeated.
                WebviewInitResponseHandler.WebViewCookie webviewCookie = new WebviewInitResponseHandler.WebViewCookie();

                webviewCookie.setLat("" + location.getLatitude());
                webviewCookie.setLon("" + location.getLongitude());
                webviewCookie.setTime("" + location.getTime());

                // 重新通知结果
                toNotify(new JsNativeCommandResult(), webviewCookie);
            }

        }
    }

    class CityListenerImpl implements CityListener {

        @Override
        public void onHaveCity(long city) {
            // There is no null check here because city is a primitive long; it is sent as given,
            // in a cookie holding only that field.
            WebviewInitResponseHandler.WebViewCookie webviewCookie = new WebviewInitResponseHandler.WebViewCookie();

            webviewCookie.setCi(city);

            // 重新通知结果
            toNotify(new JsNativeCommandResult(), webviewCookie);
        }
    }

    /**
     * Callback contracts that the subclass invokes; the implementations in this class forward each
     * call to the page through toNotify.
     */
    public interface LocationListener {
        void onLocationGot(Location location);
    }

    public interface CityListener {
        void onHaveCity(long city);
    }

    /**
     * Maps the active network to a label. Connected Wi-Fi gives "wifi". Connected mobile gives
     * "wap" when Proxy.getDefaultHost returns a non-empty host, and otherwise the generation label
     * from getFastMobileNetwork. No connected network gives "unknown". A connected network of any
     * other type name, for example ETHERNET, returns null.
     */
    private String getNetWorkType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "94490002709ddfd283db7d73965d7425", new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "94490002709ddfd283db7d73965d7425", new Class[]{Context.class}, String.class);
        }
        String netWorkType = null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            String type = networkInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                netWorkType = "wifi";
            } else if (type.equalsIgnoreCase("MOBILE")) {
                String proxyHost = Proxy.getDefaultHost();
                netWorkType = TextUtils.isEmpty(proxyHost) ?
                        getFastMobileNetwork(context)
                        : "wap";
            }
        } else {
            netWorkType = "unknown";
        }
        return netWorkType;
    }

    /**
     * Called only from getNetWorkType, for a connected mobile network with no default proxy host.
     */
    private String getFastMobileNetwork(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "6ce3cab6c3665be2a011c9759b3eb773", new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "6ce3cab6c3665be2a011c9759b3eb773", new Class[]{Context.class}, String.class);
        }
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // HSPA-family, UMTS, EHRPD and EVDO_B types are reported as "3g", LTE as "4g". Types not listed
        // here, including unknown, fall back to "2g".
        switch (telephonyManager.getNetworkType()) {
            // Besides the groups named above, EVDO_0 and EVDO_A also return "3g", while 1xRTT,
            // CDMA, EDGE, GPRS and iDEN are mapped to "2g" explicitly.
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "2g";
        }
    }

}
