/*
 * Keeps a dev key hash in memory and in the "dataStore" preferences, refreshing it from the remote
 * config at most once per local calendar day. One instance is handed out by getInstance through a
 * nested holder class. refreshConfigIfNeeded must run before getDevKeyHash returns anything, since
 * the field starts null and is filled only there, from preferences or the network. fetchConfig
 * writes the hash and the refresh date together only when a non-null value arrives, so a failed
 * fetch leaves the old date stored and the next refresh call tries again.
 */
package com.sankuai.common.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarevel.rest.model.ConfigValue;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.data.AppDataRepository;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action0;
import rx.functions.Action1;

public final class DevKeyCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SharedPreferences prefs;
    public String devKeyHash;

    private DevKeyCache() {
        // Each method first asks PatchProxy whether a redirect is registered for it; if so,
        // accessDispatch runs instead and the body below does not run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3648094)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3648094);
        } else {
            this.prefs = PrefsHelper.getPreferences("dataStore");
        }
    }

    public static DevKeyCache getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1628886) ? (DevKeyCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1628886) : InstanceHolder.getInstance();
    }

    /**
     * Null until refreshConfigIfNeeded has run; right after a first refresh it is empty when
     * nothing was cached, because the fetch it starts completes asynchronously.
     */
    public final String getDevKeyHash() {
        return devKeyHash;
    }

    public final void refreshConfigIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14636671)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14636671);
        } else {
            // Preferences are read only on the first call; later calls reuse the field.
            if (devKeyHash == null) {
                devKeyHash = prefs.getString("DevKeyHash", "");
            }
            String lastDate = prefs.getString("ConfigRefreshDate", "");
            // A new formatter each call, in the device's default time zone, so the day changes at
            // local midnight.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Refetch at most once a day, or whenever no hash is cached yet
            if (!lastDate.equals(today) || TextUtils.isEmpty(devKeyHash)) {
                fetchConfig(today);
            }
        }
    }

    /**
     * date is the day key from refreshConfigIfNeeded; no error or completion handler is passed, so
     * a failure only means nothing is written.
     */
    private void fetchConfig(String date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, changeQuickRedirect, 4000960)) {
            PatchProxy.accessDispatch(new Object[]{date}, this, changeQuickRedirect, 4000960);
        } else {
            AppDataRepository appDataRepository = new AppDataRepository(MovieApplication.getAppContext());
            RxUtils.subscribe(appDataRepository.getConfigValue2(), new Action1<ConfigValue>() {
                @Override
                public void call(ConfigValue configValue) {
                    onConfigValue(configValue);
                }
                private void onConfigValue(ConfigValue configValue) {
                    if (configValue != null) {
                        devKeyHash = configValue.getDevkeyhash();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("ConfigRefreshDate", date);
                        editor.putString("DevKeyHash", devKeyHash);
                        editor.apply();
                    }
                }
            }, (Action1) null, (Action0) null);
        }
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The holder class is initialised only when getInstance first touches it, so the instance
         * is created lazily and under the class-initialisation lock.
         */
        public static final DevKeyCache instance = new DevKeyCache();

        public static DevKeyCache getInstance() {
            return InstanceHolder.instance;
        }
    }
}
