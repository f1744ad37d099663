/*
 * Polls a remote config endpoint for a versioned list of named commands and runs them on the
 * device, keeping the latest version id in memory and in shared preferences. A manager instance
 * loads the stored version, and fetch() sends it as a query parameter through the nested service.
 * The reply is parsed by the list deserializer into MovieAction objects. The reusable subscriber
 * then records the new version and calls run(), which turns each action into a callback by its
 * name and persists the version. Three names have handlers: clean_cache clears caches, heartbeat
 * writes a log entry, and sign_out logs the user out.
 */
package com.sankuai.movie.trade.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.DataJsonAdapter;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.service.BaseMovieService2;
import com.meituan.movie.model.SharedPreferencesUtils;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppFileUtils;
import com.sankuai.common.utils.CacheUtils;
import com.sankuai.common.utils.CacheDirs;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.notify.AccountNotifyManager;
import com.sankuai.movie.skin.SkinManager;
import com.sankuai.movie.skin.SkinResConfig;
import com.sankuai.movie.trade.bridge.MovieRxServiceFacade;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the actions issued by the config server and runs them, remembering the last applied version.
 */
public final class MovieActionManager {
    /**
     * When PatchProxy reports support for a method, the call is dispatched through this hook and
     * the method body is skipped; every method below begins with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Set by fetch() and cleared by the subscriber on success or error, so fetch() does not start
     * a second request while one is pending.
     */
    public boolean fetching;
    /**
     * Version id of the last list received; it starts from the stored value (0 if none) and is
     * sent with every request.
     */
    public long savedVersion;
    /**
     * Built once in the constructor and reused by every fetch of this manager.
     */
    public SingleSubscriber<MovieActionList> subscriber;

    /**
     * Service wrapper that issues the getOperates request using the trade Gson instance.
     */
    public static final class MovieConfigService extends BaseMovieService2<MovieConfigService.MovieConfigApi> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Gson gson;

        /**
         * A single GET call whose query map carries the device, app and version parameters.
         */
        public interface MovieConfigApi {
            @GET("https://config.service.example/api/config/getOperates.json")
            Observable<MovieActionList> getActions(@QueryMap Map<String, String> map);
        }

        public MovieConfigService() {
            super(MovieApplication.getInstance(), RetrofitFacadeHolder.getRetrofitFacade(MovieApplication.getInstance()), MovieConfigApi.class);
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9236630)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9236630);
            } else {
                // This Gson is passed to createCachedService on every request.
                this.gson = MovieRxServiceFacade.getTradeGson();
            }
        }

        /**
         * Each fetch builds a new service through this factory.
         */
        public static MovieConfigService create() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 607721) ? (MovieConfigService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 607721) : new MovieConfigService();
        }

        /**
         * Sends j as the "version" parameter along with device and app identifiers taken from
         * DeviceInfo2 and Build; with savedVersion 5, the map holds version="5".
         */
        public final Observable<MovieActionList> fetchActions(long j) {
            Object[] objArr = {new Long(j)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11128175)) {
                return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11128175);
            }
            HashMap hashMap = new HashMap();
            hashMap.put("uuid", DeviceInfo2.uuid);
            hashMap.put("clientType", "android");
            hashMap.put("deviceType", Build.MODEL);
            hashMap.put("appKey", "group_android");
            hashMap.put("appVersion", DeviceInfo2.versionName);
            hashMap.put("version", String.valueOf(j));
            return createCachedService(this.gson, true).getActions(hashMap);
        }
    }

    /**
     * Builds the subscriber before reading preferences; the stored version defaults to 0 when the
     * key was never written.
     */
    public MovieActionManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2732855)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2732855);
            return;
        }
        this.subscriber = new SingleSubscriber<MovieActionList>() {
            // A null list only clears fetching. A non-null list updates savedVersion before it
            // runs, so the in-memory version advances even when the list has no actions and run()
            // does not persist it.
            private void handleList(MovieActionList movieActionList) {
                if (movieActionList != null) {
                    MovieActionManager.this.savedVersion = movieActionList.versionId;
                    movieActionList.run(MovieActionManager.this.context);
                }
                MovieActionManager.this.fetching = false;
            }

            @Override // rx.SingleSubscriber
            public final void onError(Throwable th) {
                // A failed request leaves savedVersion unchanged, so the next fetch asks with the
                // same version.
                MovieActionManager.this.fetching = false;
            }

            @Override // rx.SingleSubscriber
            public final void onSuccess(MovieActionList movieActionList) {
                handleList(movieActionList);
            }
        };
        this.context = MovieApplication.getAppContext();
        this.savedVersion = getPreferences(this.context).getLong("trade_action_version", 0L);
    }

    /**
     * The private "trade_action" file is shared by the constructor, which reads
     * "trade_action_version", and by run(), which writes it.
     */
    private static SharedPreferences getPreferences(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15314651) ? (SharedPreferences) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15314651) : context.getSharedPreferences("trade_action", Context.MODE_PRIVATE);
    }

    /**
     * Skips the call while a previous request is pending. Because observeOn also uses the IO
     * scheduler, the subscriber and every action run off the main thread.
     */
    public final void fetch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15581819)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15581819);
        } else if (this.fetching) {
        } else {
            this.fetching = true;
            // toSingle expects exactly one emission; an empty or multi-item stream goes to
            // onError, which only clears fetching.
            MovieConfigService.create().fetchActions(this.savedVersion).toSingle().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(this.subscriber);
        }
    }

    /**
     * One command filled from the server's actions array; only name selects behaviour, and id and
     * type are not read in this class.
     */
    public static class MovieAction {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;
        public String name;
        public int type;

        public MovieAction(long j, int i, String str) {
            Object[] objArr = {new Long(j), Integer.valueOf(i), str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14396557)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14396557);
                return;
            }
            this.id = j;
            this.type = i;
            this.name = str;
        }

        /**
         * Maps name to a callback. clean_cache, heartbeat and sign_out get handlers, while an
         * empty or unknown name yields a callback that does nothing. The returned wrapper swallows
         * any Throwable, so one failing action does not stop the rest of the list in run().
         */
        public Action1<Context> getAction() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5858749)) {
                return (Action1) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5858749);
            }
            // An action without a name does nothing.
            if (TextUtils.isEmpty(this.name)) {
                return new Action1<Context>() {
                    @Override // rx.functions.Action1
                    public final void call(Context context) {
                        Object[] objArr2 = {context};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, 4150673)) {
                            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, 4150673);
                        }
                    }
                };
            }
            // The match is exact and case-sensitive; an unknown name leaves action1 null, which
            // the wrapper below treats as a no-op.
            final Action1<Context> action1 = "clean_cache".equals(this.name) ? new Action1<Context>() {
                @Override // rx.functions.Action1
                public final void call(Context context) {
                    Object[] objArr2 = {context};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, MovieAction.this, changeQuickRedirect3, 8373470)) {
                        PatchProxy.accessDispatch(objArr2, MovieAction.this, changeQuickRedirect3, 8373470);
                        return;
                    }
                    // Logs first, so the command is recorded even if a later clearing step throws.
                    uploadLog(context, "clean_cache");
                    // The storage directory is cleared, then the city list and its update time are
                    // reset and rebuilt from bundled assets, so cities are reloaded rather than
                    // left empty. After that the general and skin caches are cleared.
                    CacheDirs.clearDirectory(AppFileUtils.getStorageDir(context, "drarevel"), true);
                    CityRepository.getInstance(context).clearCities();
                    CityRepository.getInstance(context).clearUpdateTime();
                    CityRepository.getInstance(context).loadCitiesFromAssets();
                    CacheUtils.clear(context);
                    SkinManager.getInstance(context).clearConfigs((SkinResConfig) null);
                }
            } : "heartbeat".equals(this.name) ? new Action1<Context>() {
                @Override // rx.functions.Action1
                public final void call(Context context) {
                    Object[] objArr2 = {context};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, MovieAction.this, changeQuickRedirect3, 1470194)) {
                        PatchProxy.accessDispatch(objArr2, MovieAction.this, changeQuickRedirect3, 1470194);
                    } else {
                        // Records a log entry and has no other effect.
                        uploadLog(context, "heartbeat");
                    }
                }
            } : "sign_out".equals(this.name) ? new Action1<Context>() {
                @Override // rx.functions.Action1
                public final void call(Context context) {
                    Object[] objArr2 = {context};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, MovieAction.this, changeQuickRedirect3, 16054626)) {
                        PatchProxy.accessDispatch(objArr2, MovieAction.this, changeQuickRedirect3, 16054626);
                        return;
                    }
                    uploadLog(context, "sign_out");
                    AccountService accountService = AccountService.getInstance();
                    // The request params are null when no AccountService instance exists; the
                    // logout still proceeds.
                    HashMap<String, String> buildRequestParams = accountService == null ? null : accountService.buildRequestParams();
                    // Builds the logout info from the app package name, a fixed reason text and
                    // the account params.
                    com.meituan.passport.pojo.LogoutInfo logoutInfo = new com.meituan.passport.pojo.LogoutInfo("com.sankuai.movie", new LogoutInfo.DefaultData("sign_out命令下发"), buildRequestParams);
                    AccountNotifyManager.getInstance().logout(logoutInfo);
                }
            } : null;
            // Runs the matched action, if any, ignoring any failure.
            return new Action1<Context>() {
                @Override // rx.functions.Action1
                public final void call(Context context) {
                    Object[] objArr2 = {action1, context};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, 7921883)) {
                        PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, 7921883);
                    } else if (action1 == null) {
                    } else {
                        try {
                            action1.call(context);
                        } catch (Throwable unused) {
                        }
                    }
                }
            };
        }

        /**
         * Writes a code-log entry under the getOperates tag, and does nothing without a context.
         * The token is masked, so sign_out for logged-in user 42 logs
         * "name:sign_out,token:***,userId:42,isLogin：true".
         */
        private void uploadLog(Context context, String str) {
            Object[] objArr = {context, str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3868531)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3868531);
            } else if (context == null) {
            } else {
                AccountService accountService = AccountService.getInstance();
                String token2 = accountService == null ? null : accountService.getToken2();
                // Without an AccountService, the entry shows an empty token, userId 0 and isLogin
                // false.
                long userId = accountService == null ? 0L : accountService.getUserId();
                boolean isLoggedIn = accountService != null && accountService.isLoggedIn();
                DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "getOperates", "name:" + str + ",token:" + (TextUtils.isEmpty(token2) ? "" : "***") + ",userId:" + userId + ",isLogin：" + isLoggedIn);
            }
        }
    }

    /**
     * Parsed reply holding versionId from data.versionId and the action list from data.actions.
     */
    public static class MovieActionList {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieAction> actions;
        public long versionId;

        public static final class MovieActionListDeserializer extends DataJsonAdapter {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Rejects a reply whose success flag is false, using errMsg as the message when
             * present, and also rejects a reply without data; a reply with no success key is
             * accepted. Example:
             * {"success":true,"data":{"versionId":5,"actions":[{"name":"heartbeat"}]}} gives
             * versionId 5 and one action.
             */
            private MovieActionList parseActionList(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
                Object[] objArr = {jsonElement, type, jsonDeserializationContext};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15942723)) {
                    return (MovieActionList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15942723);
                }
                if (jsonElement.getAsJsonObject().has("success") && !jsonElement.getAsJsonObject().get("success").getAsBoolean()) {
                    throw new JsonParseException(!jsonElement.getAsJsonObject().has("errMsg") ? "parse error" : jsonElement.getAsJsonObject().get("errMsg").getAsString());
                }
                if (!jsonElement.getAsJsonObject().has("data")) {
                    throw new JsonParseException("parse error");
                }
                JsonObject asJsonObject = jsonElement.getAsJsonObject().get("data").getAsJsonObject();
                MovieActionList movieActionList = new MovieActionList();
                movieActionList.versionId = asJsonObject.get("versionId").getAsLong();
                // The TypeToken keeps the element type, so the context builds MovieAction objects
                // instead of untyped maps.
                movieActionList.actions = (List) jsonDeserializationContext.deserialize(asJsonObject.get("actions").getAsJsonArray(), new TypeToken<List<MovieAction>>() {
                }.getType());
                return movieActionList;
            }

            /**
             * Gson entry point; it delegates to parseActionList.
             */
            @Override // com.google.gson.JsonDeserializer
            public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
                return parseActionList(jsonElement, type, jsonDeserializationContext);
            }
        }

        /**
         * Runs the actions in list order and then persists versionId; a null or empty list runs
         * nothing and stores nothing. Each wrapper catches failures, so the version is still saved
         * after a failing action.
         */
        public void run(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4924384)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4924384);
            } else if (this.actions == null || this.actions.size() <= 0) {
            } else {
                for (MovieAction movieAction : this.actions) {
                    movieAction.getAction().call(context);
                }
                // Stored under the key the constructor reads, so the next manager starts from this
                // version.
                SharedPreferencesUtils.apply(MovieActionManager.getPreferences(context).edit().putLong("trade_action_version", this.versionId));
            }
        }
    }
}
