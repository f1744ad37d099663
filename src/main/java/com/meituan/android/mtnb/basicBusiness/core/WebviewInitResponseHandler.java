/*
 * Turns the data of a WebView init message into cookies. onHanderResult converts the message data
 * into a WebViewCookie through getDataInstance. When that succeeds, it passes five cookies to
 * CookieUtils.setCookie in a fixed order: cityid, uuid, network, token, latlng. Each helper
 * returns null when its source field is empty or marked invalid, and otherwise builds an
 * HttpCookie with its own lifetime. WebViewCookie's constructor presets ci to InvalidCi, which is
 * how a missing city id is recognised.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import android.text.TextUtils;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.android.mtnb.util.CookieUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.HttpCookie;

public class WebviewInitResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WebviewInitResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "8e586d6f2d1031097156a682ad5ebe4b", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "8e586d6f2d1031097156a682ad5ebe4b", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "de636053eeced6a722cd192a1f947a26", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "de636053eeced6a722cd192a1f947a26", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }
        // A null message is ignored, and data that does not convert leaves cookie null, so no
        // cookie is set.
        if (message == null) {
            return;
        }

        WebViewCookie cookie = getDataInstance(message.getData(), WebViewCookie.class);
        if (cookie != null) {
            // Each call gets whatever its helper returned, null included; no cookie depends on
            // another, so the order only fixes which one is set first.
            CookieUtils.setCookie(getCiCookie(cookie));
            CookieUtils.setCookie(getUUIDCookie(cookie));
            CookieUtils.setCookie(getNetworkCookie(cookie));
            CookieUtils.setCookie(getTokenCookie(cookie));
            CookieUtils.setCookie(getLocationCookie(cookie));
        }
    }

    /**
     * Sets no max age, so the token cookie keeps HttpCookie's default of -1, which that class
     * treats as lasting until the session ends, unlike the fixed lifetimes the other helpers set.
     */
    private HttpCookie getTokenCookie(WebViewCookie cookie) {
        if (PatchProxy.isSupport(new Object[]{cookie}, this, changeQuickRedirect, false, "4907d31899ac02ca073a16a98a5455a5", new Class[]{WebViewCookie.class}, HttpCookie.class)) {
            return (HttpCookie) PatchProxy.accessDispatch(new Object[]{cookie}, this, changeQuickRedirect, false, "4907d31899ac02ca073a16a98a5455a5", new Class[]{WebViewCookie.class}, HttpCookie.class);
        }
        HttpCookie ci = null;
        // A null cookie, or a null or empty token, leaves ci null.
        if (cookie == null) {
        } else if (TextUtils.isEmpty(cookie.getToken())) {
        } else {
            ci = new HttpCookie("token", cookie.getToken());
        }
        return ci;
    }

    private HttpCookie getUUIDCookie(WebViewCookie cookie) {
        HttpCookie ci = null;
        if (PatchProxy.isSupport(new Object[]{cookie}, this, changeQuickRedirect, false, "ac1eb452aa8ae0b15be0f1158ba0663b", new Class[]{WebViewCookie.class}, HttpCookie.class)) {
            ci = (HttpCookie) PatchProxy.accessDispatch(new Object[]{cookie}, this, changeQuickRedirect, false, "ac1eb452aa8ae0b15be0f1158ba0663b", new Class[]{WebViewCookie.class}, HttpCookie.class);
        } else if (cookie == null) {
        } else if (TextUtils.isEmpty(cookie.getUuid())) {
        } else {
            ci = new HttpCookie("uuid", cookie.getUuid());
            // 314496000 seconds is 3640 days (86400 × 3640), the same lifetime the cityid cookie
            // gets.
            ci.setMaxAge(314496000L);
        }
        return ci;
    }

    private HttpCookie getCiCookie(WebViewCookie cookie) {
        HttpCookie ci = null;
        if (PatchProxy.isSupport(new Object[]{cookie}, this, changeQuickRedirect, false, "313af0fbc2c7e6137e3e507bc9cada55", new Class[]{WebViewCookie.class}, HttpCookie.class)) {
            ci = (HttpCookie) PatchProxy.accessDispatch(new Object[]{cookie}, this, changeQuickRedirect, false, "313af0fbc2c7e6137e3e507bc9cada55", new Class[]{WebViewCookie.class}, HttpCookie.class);
        } else if (cookie == null) {
        } else if (cookie.getCi() == WebViewCookie.InvalidCi) {
        } else {
            // Prepending "" gives the decimal text, e.g. ci 10 becomes the value "10".
            ci = new HttpCookie("cityid", "" + cookie.getCi());
            ci.setMaxAge(314496000L);
        }
        return ci;
    }

    private HttpCookie getLocationCookie(WebViewCookie cookie) {
        HttpCookie ci = null;
        if (PatchProxy.isSupport(new Object[]{cookie}, this, changeQuickRedirect, false, "14a71a0faf4a85850da7e51c164aa715", new Class[]{WebViewCookie.class}, HttpCookie.class)) {
            ci = (HttpCookie) PatchProxy.accessDispatch(new Object[]{cookie}, this, changeQuickRedirect, false, "14a71a0faf4a85850da7e51c164aa715", new Class[]{WebViewCookie.class}, HttpCookie.class);
        } else if (cookie == null) {
        } else if (TextUtils.isEmpty(cookie.getLat())) {
        } else {
            // E.g. lat "30.5", lon "114.3" and time "99" give the value "30.5,114.3,99".
            ci = new HttpCookie("latlng", cookie.getLat() + "," + cookie.getLon() + "," + cookie.getTime());
            // 3600 seconds: one hour, far shorter than the uuid and cityid lifetimes.
            ci.setMaxAge(60 * 60);
        }
        return ci;
    }

    private HttpCookie getNetworkCookie(WebViewCookie cookie) {
        HttpCookie ci = null;
        if (PatchProxy.isSupport(new Object[]{cookie}, this, changeQuickRedirect, false, "1e3cee327a0668fcef65cf71cc691e6e", new Class[]{WebViewCookie.class}, HttpCookie.class)) {
            ci = (HttpCookie) PatchProxy.accessDispatch(new Object[]{cookie}, this, changeQuickRedirect, false, "1e3cee327a0668fcef65cf71cc691e6e", new Class[]{WebViewCookie.class}, HttpCookie.class);
        } else if (cookie == null) {
        } else if (TextUtils.isEmpty(cookie.getNetwork())) {
        } else {
            ci = new HttpCookie("network", cookie.getNetwork());
            // 86400 seconds: one day.
            ci.setMaxAge(24 * 60 * 60);
        }
        return ci;
    }

    // -----------------------------model---------------------------------------------//
    public static class WebViewCookie {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Sentinel set to -1 in the static block below. As a static field it is never part of the
         * parsed data, only the value getCiCookie compares against.
         */
        public static transient int InvalidCi;

        static {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2bdf10dd6a91eb6dfa21df832693960d", new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2bdf10dd6a91eb6dfa21df832693960d", new Class[0], void.class);
            } else {
                InvalidCi = -1;
            }
        }

        public String uuid;
        public String lon;
        /**
         * Gate for the latlng cookie: lon and time are read only when lat is non-empty.
         */
        public String lat;
        public String time;
        public String network;
        /**
         * Starts at InvalidCi when the constructor runs normally, so an instance whose ci is never
         * set gives no cityid cookie.
         */
        public long ci;
        public String token;

        public WebViewCookie() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ed36d2b1a54ac060dd93307d0cb7e305", new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed36d2b1a54ac060dd93307d0cb7e305", new Class[0], void.class);
            } else {
                // Runs only when the constructor is not dispatched; without it ci would default to
                // 0, and getCiCookie would set a cityid cookie of "0".
                ci = InvalidCi;
            }
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String u) {
            uuid = u;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String longitude) {
            lon = longitude;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String latitude) {
            lat = latitude;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public long getCi() {
            return ci;
        }

        public void setCi(long ci) {
            if (PatchProxy.isSupport(new Object[]{new Long(ci)}, this, changeQuickRedirect, false, "c890764b1d6335f6a354e9fbfd889cb4", new Class[]{long.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Long(ci)}, this, changeQuickRedirect, false, "c890764b1d6335f6a354e9fbfd889cb4", new Class[]{long.class}, void.class);
                return;
            }
            this.ci = ci;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }
}
