/*
 * Supplies the trade module's bridge interface with the host app's current city, location and
 * application context. The constructor takes the city controller and location helper singletons
 * once. Every getter reads through them on each call, so its answers follow the latest selected
 * city and location fix. Location-based getters fall back to -1 when the helper has no location
 * yet. Several methods first ask PatchProxy.isSupport, and when it answers true they return
 * whatever accessDispatch yields instead of running their own body.
 */
package com.sankuai.movie.trade;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.MovieAppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.locate.MYLocationHelper;

public class MovieAppContextImpl implements MovieAppContext {
    /**
     * Shared by all instances; every PatchProxy check below passes it in to decide whether to
     * redirect the call.
     */
    public static ChangeQuickRedirect patchRedirect;
    public CityController cityManager;
    public MYLocationHelper locationManager;

    public MovieAppContextImpl() {
        // When the redirect takes over construction, the early return skips the two assignments
        // below and leaves both fields null.
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "ac5902c497d0feb54e5d7bfb0371fd52", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac5902c497d0feb54e5d7bfb0371fd52", new Class[0], Void.TYPE);
            return;
        }
        this.cityManager = CityController.getInstance(MovieApplication.getInstance());
        this.locationManager = MYLocationHelper.getInstance();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public final long getSelectedCityId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c579025ce5bed35b326689256b4a64ef", new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c579025ce5bed35b326689256b4a64ef", new Class[0], Long.TYPE)).longValue();
        }
        // Reads the controller's current city afresh on each call, so a city switch made after
        // construction shows up here.
        return this.cityManager.getCurrentCity().getId();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public final double getLat() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "55b661fe9b570e09002f3a31945c1d45", new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "55b661fe9b570e09002f3a31945c1d45", new Class[0], Double.TYPE)).doubleValue();
        }
        // getLocation is called twice, once to test for null and once to read from; with no fix
        // the method returns -1.0 instead of a coordinate.
        if (this.locationManager.getLocation() != null) {
            return this.locationManager.getLocation().getLatitude();
        }
        return -1.0d;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public final double getLng() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6c6cf83998c04157e9559b09313d2432", new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6c6cf83998c04157e9559b09313d2432", new Class[0], Double.TYPE)).doubleValue();
        }
        if (this.locationManager.getLocation() != null) {
            return this.locationManager.getLocation().getLongitude();
        }
        return -1.0d;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public final Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "24babf6f8735baec4431af74b3066ed8", new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "24babf6f8735baec4431af74b3066ed8", new Class[0], Context.class);
        }
        return MovieApplication.getAppContext();
    }

    /**
     * Does nothing and ignores the context argument, because both managers are already obtained in
     * the constructor.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public final void init(Context context) {
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public final String getSelectedCityName() {
        return this.cityManager.getCurrentCity().getNm();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public final long getLocateCityId() {
        // This is the city of the device's location fix, which can differ from the city returned
        // by getSelectedCityId; -1 means there is no fix yet.
        if (this.locationManager.getLocation() != null) {
            return this.locationManager.getLocation().getCityId();
        }
        return -1L;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public final boolean debug() {
        return false;
    }
}
