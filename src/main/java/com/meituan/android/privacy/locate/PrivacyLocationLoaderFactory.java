/*
 * Builds permission-gated location loaders on top of a master locator for one privacy token.
 * createLocationLoader resolves a context, picks the continuous or once permission from the load
 * strategy and asks the permission guard; only then does it make a MasterLocatorLoader. newLoader
 * does the same and also hands any loader it makes to the listener set by createWithListener. The
 * loader either reads the locator's last fix or registers as the locator's listener, and it
 * delivers results through a handler on the chosen looper.
 */
package com.meituan.android.privacy.locate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.loader.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.locate.loader.LoaderReadyListener;
import com.meituan.android.privacy.locate.loader.PrivacyLoader;
import com.meituan.android.appinfo.LocationAppInfo;

/**
 * Makes the location loaders of one privacy token over the master locator. A loader is made only
 * while the permission guard grants the token the location permission ("Locate.continuous" for the
 * instant strategies, which keep locating, else "Locate.once"); otherwise the factory gives null.
 */
public class PrivacyLocationLoaderFactory {
    private final Context context;
    private final String token;
    private final MasterLocator masterLocator;
    /**
     * Set only by createWithListener; for factories made by create it stays null, and newLoader
     * then notifies no one.
     */
    private LoaderReadyListener listener;

    private PrivacyLocationLoaderFactory(Context context, String token, MasterLocator masterLocator) {
        this.context = context;
        this.token = token;
        this.masterLocator = masterLocator;
    }

    public static PrivacyLocationLoaderFactory create(Context context, String token, MasterLocator masterLocator) {
        return new PrivacyLocationLoaderFactory(context, token, masterLocator);
    }

    public static PrivacyLocationLoaderFactory create(Context context, String token, LocationAppInfo appInfo) {
        return create(context, token, appInfo.getMasterLocator());
    }

    /**
     * A factory that hands each loader it makes to the listener as well.
     */
    public static PrivacyLocationLoaderFactory createWithListener(LoaderReadyListener listener, String token, LocationAppInfo appInfo) {
        // The factory gets no context of its own, so each loader needs the context passed to
        // newLoader; if that is null too, no loader is made.
        PrivacyLocationLoaderFactory factory = create(null, token, appInfo);
        factory.listener = listener;
        return factory;
    }

    public Loader<MtLocation> newLoader(Context context, LocationLoaderFactory.LoadStrategy strategy, LoadConfigImpl loadConfig) {
        Loader<MtLocation> loader = createLocationLoader(context, strategy, loadConfig, null);
        if (loader != null && listener != null) {
            // The cast holds because every loader this factory makes is a MasterLocatorLoader,
            // which implements PrivacyLoader.
            listener.onLoaderReady((PrivacyLoader) loader);
        }
        return loader;
    }

    public Loader<MtLocation> createLocationLoader(Context context, LocationLoaderFactory.LoadStrategy strategy,
                                                   LoadConfig loadConfig, Looper looper) {
        Context ctx = context != null ? context : this.context;
        if (ctx == null || masterLocator == null) {
            return null;
        }
        boolean continuous = strategy == LocationLoaderFactory.LoadStrategy.instant
                || strategy == LocationLoaderFactory.LoadStrategy.navi_instant;
        IPermissionGuard guard = Privacy.createPermissionGuard();
        // Any result of 0 or below counts as refused. For example, LoadStrategy.instant checks
        // Locate.continuous, while any other strategy, null included, checks Locate.once. Having
        // no guard at all also gives null.
        if (guard == null || guard.checkPermission(ctx, continuous ? "Locate.continuous" : "Locate.once", token) <= 0) {
            return null;
        }
        return new MasterLocatorLoader(ctx, masterLocator, continuous, loadConfig, looper);
    }

    /**
     * Loads fixes from the master locator: a single load ends with its first fix (or the locator's
     * last fix when that is younger than the request's cacheValidTime, or null when no fix comes
     * within its locationTimeout); a continuous one delivers every fix until it is stopped. Results are delivered on the given looper, else the main one.
     */
    static class MasterLocatorLoader extends Loader<MtLocation> implements MtLocationInfo.MtLocationInfoListener, PrivacyLoader {
        private final MasterLocator masterLocator;
        private final boolean continuous;
        private final long cacheValidTime;
        private final long locationTimeout;
        private final Handler handler;
        private final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // Stops listening before it delivers null, so no later fix follows the timeout
                // result.
                masterLocator.removeListener(MasterLocatorLoader.this);
                deliverResult(null);
            }
        };

        MasterLocatorLoader(Context context, MasterLocator masterLocator, boolean continuous, LoadConfig loadConfig,
                            Looper looper) {
            super(context);
            this.masterLocator = masterLocator;
            this.continuous = continuous;
            // Continuous loaders ignore both settings and use 0, which turns off the cache
            // shortcut and the timeout.
            this.cacheValidTime = continuous ? 0 : parseLong(loadConfig, "cacheValidTime");
            this.locationTimeout = continuous ? 0 : parseLong(loadConfig, "locationTimeout");
            this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        }

        private static long parseLong(LoadConfig loadConfig, String key) {
            // Only a LoadConfigImpl is read. Any other config, a missing or empty value, or text
            // that is not a whole number gives 0; for example, "3000" gives 3000 and "3s" gives 0.
            String value = loadConfig instanceof LoadConfigImpl ? ((LoadConfigImpl) loadConfig).get(key) : null;
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        protected void onStartLoading() {
            MtLocation last = masterLocator.getLastLocation();
            // For example, with cacheValidTime 5000 and a last fix that is 3000 ms old, that fix
            // is delivered and the locator is never listened to. A setting of 0 always skips this
            // shortcut.
            if (last != null && cacheValidTime > 0 && System.currentTimeMillis() - last.getTime() <= cacheValidTime) {
                post(last);
                return;
            }
            // With locationTimeout 0 no timer is set, so a single load waits until a fix arrives
            // or the loader is stopped or reset.
            masterLocator.addListener(this, false);
            if (locationTimeout > 0) {
                handler.postDelayed(timeout, locationTimeout);
            }
        }

        @Override
        protected void onStopLoading() {
            // Both the timer and the listener are dropped, so no timeout fires and the locator
            // stops calling this loader.
            handler.removeCallbacks(timeout);
            masterLocator.removeListener(this);
        }

        @Override
        public void stop() {
            // Loader.stopLoading runs onStopLoading, which cancels the timer and the listener.
            stopLoading();
        }

        @Override
        protected void onReset() {
            handler.removeCallbacks(timeout);
            masterLocator.removeListener(this);
        }

        @Override
        public boolean onLocationGot(MtLocationInfo mtLocationInfo) {
            // A single load unhooks itself and cancels the timeout on its first fix, so only that
            // fix is delivered.
            if (!continuous) {
                handler.removeCallbacks(timeout);
                masterLocator.removeListener(this);
            }
            post(mtLocationInfo.location);
            return true;
        }

        private void post(final MtLocation location) {
            // Posting moves deliverResult onto the handler's looper, whatever thread the locator
            // called back on.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(location);
                }
            });
        }
    }
}
