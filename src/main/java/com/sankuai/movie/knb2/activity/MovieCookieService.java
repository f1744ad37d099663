/*
 * Supplies the values Titans writes as cookies for web pages: the city id from DeviceInfo2, the
 * user token and UUID from KnbConfig, plus five utm values and an _lx_utm query string combining
 * them. The extra values are built on first use and kept in extraParams for the life of the
 * singleton, so they are not refreshed if device information later changes. getSupportKeys and
 * getCookieValue merge these extra keys with the base service's own, and base values take
 * priority.
 */
package com.sankuai.movie.knb2.activity;

import android.content.Context;
import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.titans.DefaultCookieService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MovieCookieService extends DefaultCookieService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the five _utm_ entries plus _lx_utm once filled. An empty map is what tells
     * getExtraParams it still has to fill it.
     */
    public Map<String, String> extraParams;
    public static volatile MovieCookieService instance;

    private MovieCookieService(Context context) {
        // Uses the application context so the shared service does not keep an Activity alive.
        super(context.getApplicationContext());
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4749550)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4749550);
        } else {
            this.extraParams = new HashMap();
        }
    }

    /**
     * Double-checked creation. Only the first caller's context matters; later contexts are
     * ignored.
     */
    public static MovieCookieService getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11692175)) {
            return (MovieCookieService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11692175);
        }
        if (instance == null) {
            synchronized (MovieCookieService.class) {
                if (instance == null) {
                    instance = new MovieCookieService(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getCityId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Reads the static DeviceInfo2.cityId at call time, so the next cookie read picks up a
        // city change.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12595114) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12595114) : DeviceInfo2.cityId;
    }

    @Override
    public String getNetworkType(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 861301)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 861301);
        }
        KnbConfig.getInstance();
        return null;
    }

    @Override
    public String getUserToken(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2570112) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2570112) : KnbConfig.getInstance().getUserToken();
    }

    @Override
    public String getUUID(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8948269) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8948269) : KnbConfig.getInstance().getUuid();
    }

    @Override
    public Set<String> getSupportKeys() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 13067636)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 13067636);
        }
        // Union of both key sets, for example the base keys plus _utm_term, _utm_source,
        // _utm_medium, _utm_content, _utm_campaign and _lx_utm. Calling this also triggers the
        // lazy fill of extraParams.
        HashSet hashSet = new HashSet(super.getSupportKeys());
        hashSet.addAll(getExtraParams().keySet());
        return hashSet;
    }

    @Override
    public String getCookieValue(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7035179)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7035179);
        }
        // The base value wins. The extra map is consulted only when the base returns null, so
        // "_utm_medium" with no base value yields "android". A key in neither source yields null.
        String cookieValue = super.getCookieValue(str);
        return cookieValue != null ? cookieValue : getExtraParams().get(str);
    }

    private Map<String, String> getExtraParams() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 12025263)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 12025263);
        }
        // After the first fill the map holds six entries, so this branch runs once and the values
        // are frozen from then on.
        if (this.extraParams.isEmpty()) {
            this.extraParams.put("_utm_term", DeviceInfo2.versionName);
            this.extraParams.put("_utm_source", DeviceInfo2.channel);
            this.extraParams.put("_utm_medium", "android");
            // The device IMEI is not stored directly; only the result of ApiUtils.makeKey on it
            // is.
            this.extraParams.put("_utm_content", ApiUtils.makeKey(DeviceInfo2.imei));
            this.extraParams.put("_utm_campaign", DeviceInfo2.getAppIdentifier());
            // Also expose all utm values as one query string, keys without their leading underscore
            Uri.Builder builder = new Uri.Builder();
            for (Map.Entry<String, String> entry : this.extraParams.entrySet()) {
                // substring(1) drops the leading underscore, so "_utm_medium" becomes
                // "utm_medium", and appendQueryParameter percent-encodes each value. The loop runs
                // before _lx_utm is added, so it covers only the five utm entries. HashMap
                // iteration order is not defined, so the parameter order is not fixed.
                builder.appendQueryParameter(entry.getKey().substring(1), entry.getValue());
            }
            // The builder holds only a query, so the stored string looks like
            // "?utm_medium=android&utm_term=…".
            this.extraParams.put("_lx_utm", builder.build().toString());
        }
        return this.extraParams;
    }
}
