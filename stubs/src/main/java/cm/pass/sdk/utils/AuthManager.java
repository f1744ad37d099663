// Stand-in for the operator one-key login SDK's sign-in engine (cm.pass.sdk.utils), which no registry serves: the operator's gateway can't be reached here, so every sign-in answers failed; it keeps the SDK's open pages and the last result handed to the app.
package cm.pass.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cm.pass.sdk.callback.LoginCallback;
import cm.pass.sdk.core.config.CapabilityConfig;
import cm.pass.sdk.model.Account;

public final class AuthManager {
    /** The gateway did not answer. */
    public static final String CODE_GATEWAY_UNREACHABLE = "102101";

    private static volatile AuthManager instance;
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile JSONObject lastResult;

    private AuthManager() {
    }

    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public static synchronized void addActivity(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Ends the sign-in: closes the SDK's pages still open and forgets the engine. */
    public static void release() {
        List<Activity> open;
        synchronized (AuthManager.class) {
            open = new ArrayList<>(ACTIVITIES);
            ACTIVITIES.clear();
        }
        for (Activity activity : open) {
            activity.finish();
        }
        instance = null;
    }

    public void notifyResult(JSONObject result) {
        lastResult = result;
    }

    public void bindCapabilityCheckBox(CheckBox checkBox) {
        if (checkBox != null) {
            checkBox.setChecked(!CapabilityConfig.isUnuseAuth && CapabilityConfig.capaids != null && !CapabilityConfig.capaids.isEmpty());
        }
    }

    public void login(String appId, String appKey, String networkType, String relayState, String capaids, String sessionId, LoginCallback callback) {
        fail(callback);
    }

    public void loginWithAccount(String appId, String appKey, String loginType, String sessionId, Account account, LoginCallback callback) {
        fail(callback);
    }

    private void fail(final LoginCallback callback) {
        if (callback == null) {
            return;
        }
        main.post(() -> callback.onLoginResult(false, CODE_GATEWAY_UNREACHABLE, "", "", "", "", "", "", "", "", "", ""));
    }
}
