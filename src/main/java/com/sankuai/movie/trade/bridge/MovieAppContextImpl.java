/*
 * Supplies the movie trade module with the selected city, the last known location and the
 * application context. The constructor stores the CityController and MYLocationHelper singletons
 * in public fields, and the city and coordinate getters read through them on each call, so the
 * values follow whatever those objects hold at that moment. The location getters fall back to -1
 * when no location is cached. Each method that opens with PatchProxy.isSupport hands the call to
 * accessDispatch when that returns true and skips its own body.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;
import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.bridge.MovieAppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.locate.MYLocationHelper;

@Keep
public class MovieAppContextImpl implements MovieAppContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CityController mCityController;
    public MYLocationHelper mLocationCache;

    public MovieAppContextImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45c5867890d58572f3bd0cbf708a8004", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45c5867890d58572f3bd0cbf708a8004", new Class[0], Void.TYPE);
            return;
        }
        // Both singletons are fetched once here and reused by every getter except getLocateCityId.
        this.mCityController = CityController.getInstance(MovieApplication.getInstance());
        this.mLocationCache = MYLocationHelper.getInstance();
    }

    /**
     * Ignores the context it is given. getContext returns the application context instead.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public void init(Context context) {
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public String getSelectedCityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0642170529fdeff7979f51365fa5e6f6", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0642170529fdeff7979f51365fa5e6f6", new Class[0], String.class);
        }
        // Reads the current city at call time, so a city change shows up on the next call with no
        // refresh here.
        return this.mCityController.getCurrentCity().getNm();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public long getSelectedCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32d0b95d3d629842a1471dc51f48514c", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32d0b95d3d629842a1471dc51f48514c", new Class[0], Long.TYPE)).longValue();
        }
        return this.mCityController.getCurrentCity().getId();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public double getLat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1871ca140cee22db37b96097368f9a2", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1871ca140cee22db37b96097368f9a2", new Class[0], Double.TYPE)).doubleValue();
        }
        // -1.0 stands for no cached location. Before any fix, for example, a caller gets -1.0 for
        // both latitude and longitude.
        if (this.mLocationCache.getLocation() != null) {
            return this.mLocationCache.getLocation().getLatitude();
        }
        return -1.0d;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public double getLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "019a76e383f2dae56b0feae55f86824e", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "019a76e383f2dae56b0feae55f86824e", new Class[0], Double.TYPE)).doubleValue();
        }
        if (this.mLocationCache.getLocation() != null) {
            return this.mLocationCache.getLocation().getLongitude();
        }
        return -1.0d;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public long getLocateCityId() {
        // Reads MYLocationHelper.getInstance() directly rather than the mLocationCache field.
        if (MYLocationHelper.getInstance().getLocation() != null) {
            return MYLocationHelper.getInstance().getLocation().getCityId();
        }
        // Same -1 rule for no cached location as getLat and getLng.
        return -1L;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f0ebb0e169527080d1fcc99abc3c5a4", 4611686018427387904L, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f0ebb0e169527080d1fcc99abc3c5a4", new Class[0], Context.class);
        }
        // Returns the application-wide context, never an activity, whatever was passed to init.
        return MovieApplication.getAppContext();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieAppContext
    public boolean debug() {
        // Always false, so any path in the trade module that depends on this flag stays off.
        return false;
    }
}
