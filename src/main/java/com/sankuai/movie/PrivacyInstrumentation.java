/*
 * Sits in the instrumentation chain and holds back app startup until privacy consent is stored,
 * while also rerouting home and login launches. callApplicationOnCreate skips the rest of the
 * chain's application onCreate and sets privacyPending when needsPrivacyPrompt finds the stored
 * flag or state missing. After that, both newActivity overloads swap any requested activity for
 * PrivacyActivity, except the privacy pages themselves and UI-test launches. callActivityOnCreate
 * gives that PrivacyActivity an intent that wraps the one it was started with. markPrivacyAccepted
 * clears the gate and writes the preferences that needsPrivacyPrompt reads, so
 * callApplicationOnCreate must have run first for the gate to take effect.
 */
package com.sankuai.movie;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.ExceptionActivity;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.home.MovieOverseasHomeActivity;

import java.util.HashSet;
import java.util.Set;

public final class PrivacyInstrumentation extends MTInstrumentation {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used as the context for rewritten intents and as the target of the deferred onCreate in the
     * UI-test branch.
     */
    public Application application;
    // Set while the stored privacy state does not cover the current version
    public boolean privacyPending;

    /**
     * Exact URI paths that isHomeIntent treats as home deep links; "/mine" matches but
     * "/mine/orders" does not, since the set lookup compares whole strings.
     */
    public static final Set<String> allowedPaths = new HashSet<String>() {{
        add("/hometab");
        add("/movielist");
        add("/filmlist");
        add("/mine");
        add("/smallvideotab");
        add("/showhome");
    }};

    public PrivacyInstrumentation(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4062518)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4062518);
            return;
        }
        this.privacyPending = false;
        this.application = application;
    }

    /**
     * A home intent either names MovieMainActivity as its component or carries a URI whose path is
     * in allowedPaths; the component is checked first, and a null intent gives false.
     */
    private boolean isHomeIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10393723)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10393723);
        }
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        if (component != null && MovieMainActivity.class.getName().equals(component.getClassName())) {
            return true;
        }
        Uri data = intent.getData();
        return data != null && allowedPaths.contains(data.getPath());
    }

    public static boolean needsPrivacyPrompt(Application application2) {
        Object[] objArr = {application2};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1180590)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1180590);
        }
        // Secondary processes never prompt, so their application start is never held back.
        if (!ProcessUtils.isMainProcess(application2)) {
            return false;
        }
        SharedPreferences privacyPrefs = getPrivacyPrefs(application2);
        // With no stored preferences the flag reads as "" and the state as false, so the result is
        // true; only a flag equal to the constant together with a state of true gives false.
        String string = privacyPrefs.getString("wxts_flag", "");
        return !TextUtils.equals(string, "m_9.37.0") || !privacyPrefs.getBoolean("state", false);
    }

    /**
     * When a prompt is needed, the next instrumentation's callApplicationOnCreate is not called at
     * all and only privacyPending is set, which then gates newActivity; otherwise the call passes
     * straight through.
     */
    @Override
    public final void callApplicationOnCreate(Application application2) {
        Object[] objArr = {application2};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3388281)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3388281);
        } else if (needsPrivacyPrompt(application2)) {
            privacyPending = true;
        } else {
            getNext().callApplicationOnCreate(application2);
        }
    }

    @Override
    public final Activity newActivity(ClassLoader classLoader, String str, Intent intent)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        Object[] objArr = {classLoader, str, intent};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15451278)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15451278);
        }
        // The checks run in this order: overseas home reroute, login reroute, then the privacy
        // gate. The first two return early, so they apply even while privacyPending is set.
        // Setting the data to null drops the deep-link URI from the explicit overseas intent.
        if (isHomeIntent(intent) && CityRepository.getInstance(MovieApplication.getInstance()).isCurrentOverseas()) {
            intent.setAction("android.intent.action.VIEW").setData(null).setClass(application,
                    MovieOverseasHomeActivity.class);
            return getNext().newActivity(classLoader, MovieOverseasHomeActivity.class.getName(), intent);
        } else if ("com.meituan.android.intent.action.login".equals(intent.getAction())) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClass(application, DrarevelLoginActivity.class);
            return getNext().newActivity(classLoader, DrarevelLoginActivity.class.getName(), intent);
        } else if (privacyPending) {
            try {
                // UI-test launches skip the prompt: the flag is cleared, the deferred
                // Application.onCreate runs here, and control falls through to create the
                // requested activity.
                if ("YES".equalsIgnoreCase(intent.getStringExtra("isUITest"))) {
                    privacyPending = false;
                    application.onCreate();
                } else if ("com.sankuai.movie.welcome.PrivacyWebActivity".equals(str)
                        || "com.sankuai.movie.privacy.SettingPrivacySingleActivity".equals(str)) {
                    return getNext().newActivity(classLoader, str, intent);
                } else {
                    return getNext().newActivity(classLoader, "com.sankuai.movie.PrivacyActivity", intent);
                }
            } catch (Throwable th) {
                th.printStackTrace();
                privacyPending = false;
            }
        }
        return getNext().newActivity(classLoader, str, intent);
    }

    @Override
    public final Activity newActivity(Class<?> cls, Context context, IBinder iBinder, Application application2,
            Intent intent, ActivityInfo activityInfo, CharSequence charSequence,
            Activity activity, String str, Object obj)
            throws IllegalAccessException, InstantiationException {
        Object[] objArr = {cls, context, iBinder, application2, intent, activityInfo, charSequence, activity, str, obj};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4283994)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4283994);
        } else if (isHomeIntent(intent) && CityRepository.getInstance(MovieApplication.getInstance()).isCurrentOverseas()) {
            intent.setAction("android.intent.action.VIEW").setData(null)
                    .setClass(context, MovieOverseasHomeActivity.class);
            return getNext()
                    .newActivity(MovieOverseasHomeActivity.class, context, iBinder, application2, intent,
                            activityInfo, charSequence, activity, str, obj);
        } else if ("com.meituan.android.intent.action.login".equals(intent.getAction())) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClass(context, DrarevelLoginActivity.class);
            return getNext()
                    .newActivity(DrarevelLoginActivity.class, context, iBinder, application2, intent,
                            activityInfo, charSequence, activity, str, obj);
        } else {
            if (privacyPending) {
                try {
                    if ("YES".equalsIgnoreCase(intent.getStringExtra("isUITest"))) {
                        privacyPending = false;
                        application.onCreate();
                    } else if (intent.getData() != null && ("/privacyweb".equals(intent.getData().getPath())
                            || "/privacy/setting".equals(intent.getData().getPath()))) {
                        return getNext().newActivity(cls, context, iBinder, application2, intent,
                                activityInfo, charSequence, activity, str, obj);
                    } else {
                        // PrivacyActivity is loaded by name and given a fresh explicit intent
                        // scoped to this package; the caller's intent is not passed on here.
                        Class<?> cls2 = Class.forName("com.sankuai.movie.PrivacyActivity");
                        Intent privacyIntent = new Intent(context, cls2);
                        privacyIntent.setPackage(context.getPackageName());
                        return getNext().newActivity(cls2, context, iBinder, application2, privacyIntent,
                                activityInfo, charSequence, activity, str, obj);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // On failure the flag is cleared and the originally requested class is built
                    // with its original intent.
                    privacyPending = false;
                    return getNext().newActivity(cls, context, iBinder, application2, intent,
                            activityInfo, charSequence, activity, str, obj);
                }
            }
            return getNext()
                    .newActivity(cls, context, iBinder, application2, intent, activityInfo, charSequence,
                            activity, str, obj);
        }
    }

    @Override
    public final void callActivityOnCreate(final Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8508250)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8508250);
            return;
        }
        // While consent is pending, the PrivacyActivity being created has its intent replaced by
        // an explicit one that carries a copy of its starting intent under "extra_pending_intent".
        // This happens before delegating, so the activity's onCreate already sees the new intent.
        if (privacyPending && activity != null &&
                activity.getClass().getName().equals("com.sankuai.movie.PrivacyActivity")) {
            try {
                Intent intent = new Intent(application,
                        Class.forName("com.sankuai.movie.PrivacyActivity"));
                intent.setPackage(application.getPackageName());
                intent.putExtra("extra_pending_intent", new Intent(activity.getIntent()));
                activity.setIntent(intent);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        try {
            getNext().callActivityOnCreate(activity, bundle);
        } catch (Throwable th2) {
            // Errors from the activity's onCreate are rethrown in unpublished builds; otherwise
            // they are handed to ExceptionActivity along with the activity instead of propagating.
            if (MovieUtils.isUnPublishedVersion()) {
                throw th2;
            }
            ExceptionActivity.startWithException(activity, th2);
        }
    }

    public final void markPrivacyAccepted() {
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10866003)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10866003);
            return;
        }
        // Writes exactly the two values needsPrivacyPrompt checks, so on the next start in the
        // main process it returns false; apply writes asynchronously.
        privacyPending = false;
        getPrivacyPrefs(application).edit().putBoolean("state", true)
                .putString("wxts_flag", "m_9.37.0").apply();
    }

    private static SharedPreferences getPrivacyPrefs(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInstrumentation.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 940268)) {
            return (SharedPreferences) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 940268);
        }
        // The read in needsPrivacyPrompt and the write in markPrivacyAccepted both go through this
        // one private preferences file, so they see the same keys.
        return context.getSharedPreferences("permission_instrumentation_state", Context.MODE_PRIVATE);
    }
}
