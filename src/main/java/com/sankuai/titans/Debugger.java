/*
 * Keeps one process-wide debug logger that, while debug mode is on and less than four hours old,
 * posts an event to a log endpoint with Retrofit. The event is a JSON body built from the caller's
 * level, name and payload plus app id, device id and app version from AppInfo. log first calls
 * checkEnabled, which may clear the flag, then picks one of two base URLs from the app id. Callers
 * get the Response, or null when debugging is off or anything fails.
 */
package com.sankuai.titans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import org.json.JSONObject;

/*
 * Debug helper that posts debug events to the log endpoint while debug mode is on.
 */
public final class Debugger {

    public boolean debugEnabled;
    /**
     * Milliseconds from System.currentTimeMillis for when debugging was turned on; the class
     * itself only ever clears debugEnabled, so whoever sets it true must set this too, or at 0
     * checkEnabled clears the flag on its first call.
     */
    public long enabledTime;
    public String apiBaseUrl;
    public String gatewayUrl;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JVM initializes this holder, and so builds the single Debugger, only on the first
     * getInstance call.
     */
    static final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static Debugger instance = new Debugger();
    }

    public static Debugger getInstance() {
        return Debugger.InstanceHolder.instance;
    }

    private Debugger() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = Debugger.changeQuickRedirect;
    // When PatchProxy reports a replacement for this method, the call goes to accessDispatch and
    // the body below is skipped; every guarded method here follows the same pattern.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect,false,"f32470337fc56ebf6de81a27745f13a0",4611686018427387904L)) {
    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,false,"f32470337fc56ebf6de81a27745f13a0");
    return;
    }
        debugEnabled = false;
        enabledTime = 0;
        apiBaseUrl = "https://m.vendor.example/api/";
        gatewayUrl = "https://portal.vendor.example/gateway/";
    }

    private boolean checkEnabled() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = Debugger.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect,false,"474f55305feb21c37ff6b6c3573ce1dd",4611686018427387904L)) {
     return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,false,"474f55305feb21c37ff6b6c3573ce1dd");
    }
        // debug mode expires four hours after enabledTime
        if (System.currentTimeMillis() - enabledTime >= 4 * 60 * 60 * 1000) {
            // 4 * 60 * 60 * 1000 = 14,400,000 ms, so with enabledTime 1,000,000 any call at
            // 15,400,000 or later clears the flag, and it stays false until set again.
            debugEnabled = false;
        }
        return debugEnabled;
    }

    public final Response log(int level, String event, JSONObject payload) {
    Object[] objArr = {level, event, payload};
    ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect,false,"aa44861cefb207754ab5cea646c69a7c",4611686018427387904L)){
    return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,false,"aa44861cefb207754ab5cea646c69a7c");
    }
        if (!checkEnabled()) {
            return null;
        }
        final AppInfo appInfo = AppInfo.getInstance();
        final String appId = appInfo.getAppId();
        String deviceId = appInfo.getDeviceId();
        String appVersion = appInfo.getAppVersion();

        try {
            // An appId of "120" selects the gateway URL and "121" the api URL; a null appId throws
            // here and the catch turns that into null.
            boolean gateway = appId.endsWith("0");
            String url = gateway ? "https://portal.vendor.example/gateway/" : "https://m.vendor.example/api/";
            final Retrofit retrofit = RetrofitProvider.getRetrofit(url);

            JSONObject params = new JSONObject();
            params.put("deviceId", deviceId);
            params.put("level", level);
            params.put("event", event);
            params.put("appId", appId);
            params.put("appVersion", appVersion);
            params.put("payload", payload);

            HttpAPI api = retrofit.create(HttpAPI.class);
            Call<Object> sender = api.postLog("debug/log", params);
            return sender.execute();

        } catch (Throwable e) {
            e.getMessage();
            return null;
        }
    }

    public interface HttpAPI {
        @POST
        Call<Object> postLog(@Url String url, @Body JSONObject body);
    }
}
