/*
 * Builds the analytics Analyzer and the interceptors that add shared fields to each map handed to
 * them: channel, device identifiers, city and location, account, launch source with session id,
 * and network. getAnalyzer puts six injected interceptors in a list, creates the Analyzer with a
 * Gson-backed serializer and the injected HTTP client, and registers the launch interceptor as
 * start/quit listener too. Most interceptors copy static AppInfo values, so changes to AppInfo
 * show up in maps processed afterwards. The launch interceptor keeps a session id and the last
 * quit time in shared preferences. Its onStart and onQuit update that state and the AppInfo launch
 * fields that its process method later reads.
 */
package com.sankuai.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.drarevel.android.common.model.City;
import com.meituan.android.common.analyse.MtAnalyzer;
import com.meituan.android.common.analyse.mtanalyse.Analyzer;
import com.meituan.android.common.analyse.mtanalyse.StartQuitEventListener;
import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseInterceptor;
import com.meituan.android.common.analyse.mtanalyse.interfaces.JsonSerializer;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.movie.model.SharedPreferencesUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.config.AppInfo;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.community.account.DailyPromptHelper;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.provider.GsonProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpClient;

/**
 * The fields below are filled only by field injection, so getAnalyzer needs an instance the
 * injector created or injected; otherwise every interceptor reference is null.
 */
public class MovieAnalyzerFactory implements Analyzer.AnalyzerFactory {
    /**
     * Static hook handed to PatchProxy.isSupport; when that reports support, the call goes to
     * accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    @Named("analyser")
    HttpClient httpClient;
    @Inject
    ChannelInterceptor channelInterceptor;
    @Inject
    AuthenticationInterceptor authenticationInterceptor;
    @Inject
    DeviceInfoInterceptor deviceInfoInterceptor;
    @Inject
    LocationInterceptor locationInterceptor;
    @Inject
    LaunchInterceptor launchInterceptor;
    @Inject
    NetworkInterceptor networkInterceptor;

    @Override
    public Analyzer getAnalyzer(Context context) {
        // If PatchProxy supports this call, its dispatched result is returned in place of the
        // analyzer built below.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16822, new Class[]{Context.class}, Analyzer.class)) {
            return (Analyzer) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16822, new Class[]{Context.class}, Analyzer.class);
        }
        // No two of these six interceptors write the same key, so their order does not decide
        // which value a field ends up with.
        List<AnalyseInterceptor> interceptors = new ArrayList<AnalyseInterceptor>();
        interceptors.add(channelInterceptor);
        interceptors.add(deviceInfoInterceptor);
        interceptors.add(locationInterceptor);
        interceptors.add(authenticationInterceptor);
        interceptors.add(launchInterceptor);
        interceptors.add(networkInterceptor);
        Analyzer analyzer = new Analyzer(context, new GsonSerializer(), httpClient);
        analyzer.addInterceptors(interceptors);
        // The same instance acts as interceptor and as start/quit listener; its session state
        // lives in shared preferences and AppInfo, not in instance fields.
        analyzer.registerStartQuitEventListener(launchInterceptor);
        return analyzer;
    }

    static class GsonSerializer implements JsonSerializer {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String serialize(Object obj) {
            // Unless the call is dispatched through PatchProxy, the shared Gson from GsonProvider
            // turns the object into JSON.
            return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 16800, new Class[]{Object.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 16800, new Class[]{Object.class}, String.class) : GsonProvider.getGson().toJson(obj);
        }
    }

    static class ChannelInterceptor implements AnalyseInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void process(Map<String, Object> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16881, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16881, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            // AppInfo is read at each call, so a channel change shows up in maps processed
            // afterwards.
            map.put("ch", AppInfo.channel);
            map.put("subcid", AppInfo.subcid);
        }
    }

    static class AuthenticationInterceptor implements AnalyseInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Inject
        private AccountService accountService;

        @Override
        public void process(Map<String, Object> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16666, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16666, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            // uid is added only for a positive id, so a zero or negative id leaves the key out,
            // while uuid is always put.
            if (accountService.getUserId() > 0) {
                map.put("uid", accountService.getUserId());
            }
            map.put("uuid", AppInfo.getUuid());
        }
    }

    static class DeviceInfoInterceptor implements AnalyseInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void process(Map<String, Object> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16672, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16672, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            map.put("mac", AppInfo.mac);
            map.put("iccid", AppInfo.iccid);
            map.put("imsi", AppInfo.imsi);
        }
    }

    static class LocationInterceptor implements AnalyseInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Inject
        MYLocationHelper locationCache;
        @Inject
        CityController cityController;

        @Override
        public void process(Map<String, Object> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16876, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16876, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            // An unknown city still writes both keys, as an empty name and id 0, so consumers
            // always find them.
            if (cityController.isCityUnknown()) {
                map.put("city", "");
                map.put("cityid", 0);
            } else {
                City city = cityController.getCity();
                map.put("city", city.getNm());
                map.put("cityid", city.getId());
            }
            Location location = locationCache.getLocation();
            // lat and lng are left out entirely when no location is cached, unlike city.
            if (location != null) {
                map.put("lat", location.getLatitude());
                map.put("lng", location.getLongitude());
            }
        }
    }

    @Singleton
    public static class LaunchInterceptor implements AnalyseInterceptor, StartQuitEventListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Preference key of the session id that process puts into each map and that isMsidValid
         * checks.
         */
        private static final String KEY_MSID = "msid";
        private static final String KEY_LAST_QUIT_TIME = "lastQuitTime";
        /**
         * Thirty minutes in nanoseconds, 30 * 60 * 1,000,000,000 = 1.8e12, matching the
         * System.nanoTime values stored at quit.
         */
        private static final long SESSION_VALIDITY = 30 * 60 * 1000000000L;
        /**
         * Holds msid and lastQuitTime, shared by process, onStart, onQuit and isMsidValid.
         */
        @Inject
        @Named("dataStore")
        private SharedPreferences statusPreferences;
        @Inject
        private Context context;
        @Inject
        private FingerprintManager fingerprintManager;
        @Inject
        private DailyPromptHelper uploadUserOnlineUtils;

        @Override
        public void process(Map<String, Object> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16732, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16732, new Class[]{Map.class}, Void.TYPE);
                return;
            }
            // Read fresh from preferences at each call, so maps processed after startNewSession
            // carry the new id; it is null before any session was started.
            String msid = statusPreferences.getString(KEY_MSID, null);
            map.put("lch", AppInfo.lch);
            map.put("pushid", AppInfo.pushId);
            map.put("msid", msid);
            map.put("fingerprint", fingerprintManager.fingerprint());
        }

        @Override
        public void onStart(Event event, final Activity activity) {
            if (PatchProxy.isSupport(new Object[]{event, activity}, this, changeQuickRedirect, false, 16733, new Class[]{Event.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{event, activity}, this, changeQuickRedirect, false, 16733, new Class[]{Event.class, Activity.class}, Void.TYPE);
                return;
            }
            // analyseLch must run first because it may set AppInfo.lch and pushId from the intent.
            // A launch link always starts a session with those values. Without one, a stale or
            // missing msid resets lch to "movie" and clears pushId before starting a session. A
            // valid msid without a link keeps both the session and the current AppInfo values.
            boolean needNewSession = analyseLch(activity.getIntent());
            if (needNewSession || !isMsidValid()) {
                if (!needNewSession) {
                    AppInfo.lch = "movie";
                    AppInfo.pushId = "";
                }
                startNewSession();
            }
            // Runs on every start, whether or not a new session began.
            if (uploadUserOnlineUtils.shouldShowDailyPrompt()) {
                uploadUserOnlineUtils.fetchLevelInfo();
            }
        }

        @Override
        public void onQuit(Event event, final Activity activity) {
            if (PatchProxy.isSupport(new Object[]{event, activity}, this, changeQuickRedirect, false, 16734, new Class[]{Event.class, Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{event, activity}, this, changeQuickRedirect, false, 16734, new Class[]{Event.class, Activity.class}, Void.TYPE);
            } else {
                // The quit time is a nanoTime reading, measured against later by isMsidValid.
                SharedPreferencesUtils.apply(statusPreferences.edit().putLong(KEY_LAST_QUIT_TIME, System.nanoTime()));
            }
        }

        private boolean isMsidValid() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16735, new Class[0], Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16735, new Class[0], Boolean.TYPE);
            }
            String msid = statusPreferences.getString(KEY_MSID, null);
            // No stored session id means no session to resume.
            if (msid == null) {
                return false;
            }
            // A missing quit time defaults to 0, making elapsed the raw nanoTime value. Example:
            // quitting, then starting 10 minutes later gives elapsed 6e11, within 1.8e12 and
            // valid, while 31 minutes gives 1.86e12, invalid. A negative difference, where the
            // stored time is later than now, is also rejected.
            long lastQuitTime = statusPreferences.getLong(KEY_LAST_QUIT_TIME, 0);
            long elapsed = System.nanoTime() - lastQuitTime;
            return elapsed >= 0 && elapsed <= SESSION_VALIDITY;
        }

        private void startNewSession() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16736, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16736, new Class[0], Void.TYPE);
                return;
            }
            // The new id is AppInfo.msidPrefix followed by TimeUtils.now(), stored before
            // launchReport runs so the report follows the store call.
            String msid = AppInfo.msidPrefix + TimeUtils.now();
            SharedPreferencesUtils.apply(statusPreferences.edit().putString(KEY_MSID, msid));
            launchReport();
        }

        private void launchReport() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16737, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16737, new Class[0], Void.TYPE);
                return;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // dtk is sent only when AppInfo holds a non-empty value; the other three entries are
            // fixed constants.
            if (!TextUtils.isEmpty(AppInfo.dtk)) {
                map.put("dtk", AppInfo.dtk);
            }
            map.put("ps", 7);
            map.put("pts", 32767);
            map.put("pt", 560);
            // Sends the launch report and then logs a parameterless "launch" event through the
            // MtAnalyzer singleton.
            MtAnalyzer.getInstance().launchReport(map);
            MtAnalyzer.getInstance().logEvent("launch", null);
        }

        private boolean analyseLch(Intent intent) {
            if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 16738, new Class[]{Intent.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 16738, new Class[]{Intent.class}, Boolean.TYPE);
            }
            // Skip intents relaunched from recent tasks and intents already analysed
            if ((intent.getFlags() & 0x00100000) != 0 || intent.getBooleanExtra("analysed", false)) {
                return false;
            } else {
                // Only a data URI carrying an lch query parameter marks a new launch source.
                // Example: "?lch=push&pushid=42" sets lch "push" and pushId "42", while
                // "?lch=share&pushid=42" sets lch "share" and clears pushId.
                Uri uri = intent.getData();
                if (uri != null && uri.getQueryParameter("lch") != null) {
                    AppInfo.lch = uri.getQueryParameter("lch");
                    if ("push".equals(AppInfo.lch)
                            && uri.getQueryParameter("pushid") != null) {
                        AppInfo.pushId = uri.getQueryParameter("pushid");
                    } else {
                        AppInfo.pushId = "";
                    }
                    // Marking the intent means a later onStart that sees the same intent returns
                    // false here instead of starting another session.
                    intent.putExtra("analysed", true);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    static class NetworkInterceptor implements AnalyseInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void process(Map<String, Object> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16760, new Class[]{Map.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16760, new Class[]{Map.class}, Void.TYPE);
            } else {
                // Network operator and network type come from AppInfo at each call, so a network
                // change shows up in maps processed afterwards.
                map.put("mno", AppInfo.mobileNetworkOperator);
                map.put("net", AppInfo.getNetwork());
            }
        }
    }
}
