/*
 * Builds the query parameters for an ad request as a map of strings. A static factory
 * (forPositionKey, forPositionId or forContext) creates the builder, keeps the application context
 * and fills the device fields. withMovieId and withCinemaId add optional ids and return the same
 * builder so calls can be chained. buildParams then adds user and location fields and emits the
 * map through an RxJava Observable. User fields are read only in buildParams, so they reflect the
 * environment and login state at that moment rather than at construction.
 */
package com.drarevel.android.adx.net;

import android.content.Context;

import com.drarevel.android.adx.AdvertIdConfig;
import com.drarevel.android.adx.click.AppVersion;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class AdRequestBuilder {
    /**
     * Every method here first asks PatchProxy.isSupport whether this redirect handles its id; if
     * it does, the call goes to PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Map<String, String> params;

    public static AdRequestBuilder forPositionKey(Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, null, changeQuickRedirect, 16164404)) {
            return (AdRequestBuilder) PatchProxy.accessDispatch(new Object[]{context, str}, null, changeQuickRedirect, 16164404);
        }
        // Looks the key up through AdvertIdConfig.getLong, then follows the same path as
        // forPositionId with the resulting numeric id.
        return forPositionId(context, AdvertIdConfig.getInstance(context).getLong(str));
    }

    public AdRequestBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5123792)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5123792);
        } else {
            this.params = new HashMap<>();
        }
    }

    public static AdRequestBuilder forPositionId(Context context, long j) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j)}, null, changeQuickRedirect, 16436824)) {
            return (AdRequestBuilder) PatchProxy.accessDispatch(new Object[]{context, new Long(j)}, null, changeQuickRedirect, 16436824);
        }
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        // The id is stored as its decimal text, so 1024 becomes "1024", because the map holds only
        // strings.
        adRequestBuilder.params.put("positionIds", "" + j);
        // Only the application context is kept for the later buildParams call, while the device
        // fields are read from the caller's context right away.
        adRequestBuilder.context = context.getApplicationContext();
        adRequestBuilder.addDeviceParams(context);
        return adRequestBuilder;
    }

    /**
     * Same as forPositionId, but no positionIds entry is added.
     */
    public static AdRequestBuilder forContext(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8894177)) {
            return (AdRequestBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8894177);
        }
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        adRequestBuilder.context = context.getApplicationContext();
        adRequestBuilder.addDeviceParams(context);
        return adRequestBuilder;
    }

    public final AdRequestBuilder withMovieId(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 1584965)) {
            return (AdRequestBuilder) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 1584965);
        }
        // HashMap.put replaces any earlier value, so calling this twice keeps only the last id.
        this.params.put("movieId", "" + j);
        return this;
    }

    public final AdRequestBuilder withCinemaId(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 12506617)) {
            return (AdRequestBuilder) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 12506617);
        }
        this.params.put("cinemaId", "" + j);
        return this;
    }

    private void addDeviceParams(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13081214)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13081214);
            return;
        }
        this.params.put("clientType", "android");
        this.params.put("version_name", AppVersion.getVersionName(context));
        this.params.put("phoneModel", "android");
        // Width and height are the display metrics in pixels of the given context at the time of
        // the call.
        this.params.put("screenHeight", "" + context.getResources().getDisplayMetrics().heightPixels);
        this.params.put("screenWidth", "" + context.getResources().getDisplayMetrics().widthPixels);
        this.params.put("os", "android");
        this.params.put("mac", "");
    }

    private void addUserParams(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7578673)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7578673);
            return;
        }
        // Both services are looked up again on each call, and their getters are used with no null
        // check, so buildParams needs both to be registered.
        IEnvironment iEnvironment = ServiceLoaderFacade.load(context, IEnvironment.class);
        ILoginSession iLoginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        // Numeric getters are turned into text by string concatenation, while string getters are
        // stored exactly as returned.
        this.params.put("channelId", "" + iEnvironment.getChannelId());
        this.params.put("uuid", iEnvironment.getUuid());
        this.params.put("userid", "" + iLoginSession.getUserId());
        this.params.put("ci", iEnvironment.getCityId());
        this.params.put("longitude", "" + iEnvironment.getLng());
        this.params.put("latitude", "" + iEnvironment.getLat());
        this.params.put("browserUserAgent", iEnvironment.getBrowserUserAgent());
        this.params.put("carrier", iEnvironment.getDeviceCarrier());
    }

    public final Observable<Map<String, String>> buildParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3946971)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3946971);
        }
        // Each call runs addUserParams again and overwrites the same keys with fresh values, so
        // calling buildParams twice only refreshes those fields.
        addUserParams(this.context);
        // Observable.just emits this builder's own map, so later with calls on the same builder
        // also change the map a subscriber holds.
        return Observable.just(this.params);
    }
}
