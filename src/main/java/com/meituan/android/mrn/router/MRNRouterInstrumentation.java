/*
 * Rewrites activity intents whose data is an "mrn" deep link so that they open a configured
 * standard container page, and records each routed page with PageStartupOptimizer. Every
 * execStartActivity overload and the Class-based newActivity run processIntent on the intent
 * before delegating to the superclass. The ClassLoader-based newActivity also uses processIntent's
 * result to change which activity class is instantiated. processIntent uses a marker extra to
 * avoid handling one intent twice, handleMrnIntent decides whether and how to rewrite, and
 * resolveRedirectUri applies the configuration and bundle checks that pick the redirect target.
 */
package com.meituan.android.mrn.router;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.UserHandle;
import android.text.TextUtils;

import com.meituan.android.mrn.config.ConfigManager2;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.horn.MRNDataPrefetchConfig;
import com.meituan.android.mrn.config.horn.StandardContainerConfig;
import com.meituan.android.mrn.container.MRNComponentUtils;
import com.meituan.android.mrn.container.MRNStandardActivity;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngineUtils;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.monitor.MRNMonitorLogger;
import com.meituan.android.mrn.prenetwork.PreNetworkManagerFactory;
import com.meituan.android.mrn.startup.PageStartupOptimizer;
import com.meituan.android.mrn.utils.UriUtils;
import com.meituan.android.mrn.utils.UrlFaultTolerance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import java.util.UUID;

public final class MRNRouterInstrumentation extends MTInstrumentation {
    /**
     * When this is set and PatchProxy.isSupport accepts a call, each method passes its arguments
     * to PatchProxy.accessDispatch and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor because the ClassLoader-based newActivity gets no context of its
     * own; it is used there for processIntent and for the package-manager lookup.
     */
    public Context appContext;
    /**
     * Stays null until handleMrnIntent first needs the login check, then is created once and
     * reused for later intents.
     */
    public MrnLoginRouter routeHandler;

    public MRNRouterInstrumentation(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10252951)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10252951);
            return;
        }
        this.routeHandler = null;
        this.appContext = context;
    }

    /**
     * The intent is rewritten in place before the launch, so the superclass starts the rewritten
     * target; this form without options passes null as the bundle to the seven-argument superclass
     * method.
     */
    @Override
    public final ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Activity activity, Intent intent, int i) {
        Object[] objArr = {context, iBinder, iBinder2, activity, intent, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12313694)) {
            return (ActivityResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12313694);
        }
        // The boolean result is ignored here; only the changes made to the intent's data,
        // component and extras matter for a launch.
        processIntent(context, intent);
        return super.execStartActivity(context, iBinder, iBinder2, activity, intent, i, null);
    }

    @Override
    public final ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Activity activity, Intent intent, int i, Bundle bundle) {
        Object[] objArr = {context, iBinder, iBinder2, activity, intent, i, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10208804)) {
            return (ActivityResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10208804);
        }
        processIntent(context, intent);
        return super.execStartActivity(context, iBinder, iBinder2, activity, intent, i, bundle);
    }

    /**
     * Same flow as the Activity overloads, for launches made from a Fragment; null is passed as
     * the options bundle.
     */
    @Override
    public final ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Fragment fragment, Intent intent, int i) {
        Object[] objArr = {context, iBinder, iBinder2, fragment, intent, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7570802)) {
            return (ActivityResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7570802);
        }
        processIntent(context, intent);
        return super.execStartActivity(context, iBinder, iBinder2, fragment, intent, i, null);
    }

    @Override
    public final ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Fragment fragment, Intent intent, int i, Bundle bundle) {
        Object[] objArr = {context, iBinder, iBinder2, fragment, intent, i, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14927148)) {
            return (ActivityResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14927148);
        }
        processIntent(context, intent);
        return super.execStartActivity(context, iBinder, iBinder2, fragment, intent, i, bundle);
    }

    /**
     * Variant that also carries a UserHandle; the intent is processed before the handle is passed
     * on unchanged.
     */
    @Override
    public final ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Activity activity, Intent intent, int i, Bundle bundle, UserHandle userHandle) {
        Object[] objArr = {context, iBinder, iBinder2, activity, intent, i, bundle, userHandle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14374178)) {
            return (ActivityResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14374178);
        }
        processIntent(context, intent);
        return super.execStartActivity(context, iBinder, iBinder2, activity, intent, i, bundle, userHandle);
    }

    /**
     * Variant that identifies the caller by a String instead of an Activity or Fragment; the
     * processing is the same.
     */
    @Override
    public final ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, String str, Intent intent, int i, Bundle bundle) {
        Object[] objArr = {context, iBinder, iBinder2, str, intent, i, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12962868)) {
            return (ActivityResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12962868);
        }
        processIntent(context, intent);
        return super.execStartActivity(context, iBinder, iBinder2, str, intent, i, bundle);
    }

    /**
     * Here the class to create is already fixed by cls, so rerouting can change only the intent's
     * data and extras seen by the new activity, not which class is instantiated.
     */
    @Override
    public final Activity newActivity(Class<?> cls, Context context, IBinder iBinder, Application application, Intent intent, ActivityInfo activityInfo, CharSequence charSequence, Activity activity, String str, Object obj) throws InstantiationException, IllegalAccessException {
        Object[] objArr = {cls, context, iBinder, application, intent, activityInfo, charSequence, activity, str, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2902876)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2902876);
        }
        processIntent(context, intent);
        return super.newActivity(cls, context, iBinder, application, intent, activityInfo, charSequence, activity, str, obj);
    }

    /**
     * Unlike the other hooks, this one uses processIntent's result, because the class name in str
     * may still name the activity from before the rewrite.
     */
    @Override
    public final Activity newActivity(ClassLoader classLoader, String str, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        Object[] objArr = {classLoader, str, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11956139)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11956139);
        }
        // When the intent was rerouted, instantiate the activity it now points to
        if (processIntent(this.appContext, intent)) {
            // A component set explicitly by handleMrnIntent takes precedence; otherwise the
            // package manager resolves the rewritten data.
            if (intent.getComponent() != null) {
                str = intent.getComponent().getClassName();
            } else {
                PackageManager packageManager = this.appContext.getPackageManager();
                // 65536 equals PackageManager.MATCH_DEFAULT_ONLY, which limits the lookup to
                // activities that accept the default category.
                ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 65536);
                // If nothing resolves, str keeps the name passed in, so the originally requested
                // class is created.
                if (!(resolveActivity == null || resolveActivity.activityInfo == null)) {
                    str = resolveActivity.activityInfo.name;
                }
            }
        }
        Activity newActivity = super.newActivity(classLoader, str, intent);
        // The optimizer gets the intent together with the class that was actually created; a null
        // activity is reported as a null name.
        PageStartupOptimizer.getInstance().dispatchIntent(intent, newActivity == null ? null : newActivity.getClass().getName());
        return newActivity;
    }

    /**
     * Returns true when the intent was rerouted by this call or carries the marker from an earlier
     * reroute, and false otherwise. Trace: the first pass handles the intent and adds the marker;
     * a later pass over an intent with the marker removes it and returns true without routing
     * again, which lets newActivity switch classes.
     */
    private boolean processIntent(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7837174)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7837174)).booleanValue();
        }
        MRNMonitorLogger.log("MRNRouterInstrumentation", "processIntent");
        // A null intent has nothing to route.
        if (intent == null) {
            return false;
        }
        boolean handled = false;
        try {
            // The marker extra keeps an already rerouted intent from being processed twice
            if (!intent.hasExtra("MRNIntentInstrumentation")) {
                handled = handleMrnIntent(context, intent);
                // Unhandled intents get no marker, so each later pass checks them again.
                if (!handled) {
                    return handled;
                }
                intent.putExtra("MRNIntentInstrumentation", true);
                return handled;
            }
            // With the marker removed, a third pass over the same intent would run handleMrnIntent
            // again.
            intent.removeExtra("MRNIntentInstrumentation");
            return true;
        } catch (Exception e) {
            MRNMonitorLogger.log("MRNRouterInstrumentation", "failed to process Intent: " + e.getMessage());
            return handled;
        }
    }

    /**
     * Returns true only after the intent's data has been replaced with a standard container uri.
     * Every early return of false leaves the data as it was, except that an identify key may
     * already have been appended to it.
     */
    private boolean handleMrnIntent(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15436117)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15436117)).booleanValue();
        }
        Uri data = intent.getData();
        String uri = null;
        // getQueryParameter throws UnsupportedOperationException on opaque uris such as mailto:x,
        // so those uris and a missing uri are rejected before any query is read.
        if (data == null || !data.isHierarchical()) {
            return false;
        }
        // This is a plain substring test on the whole uri string, so "mrn" in the scheme, host,
        // path or query all pass.
        if (!data.toString().contains("mrn")) {
            return false;
        }
        // This only reports a metric; routing goes on even if the engine has not finished
        // launching.
        if (!MRNEngineUtils.isLaunchFinished()) {
            MRNMonitor.create().addTag("url", data.toString()).reportValue("MRNLaunchUnFinishWhenRouter", 1.0f);
        }
        // When both mrn_entry and mrn_biz are non-empty, an mrn_identify_key is kept or, if
        // absent, a random UUID is appended and set as the intent's data. The local variable uri
        // holds that key and stays null otherwise; every addPage call below receives it.
        if (CommonConfig2.getInstance().isAddIdentifyKeyEnabled()) {
            String queryParameter = data.getQueryParameter("mrn_entry");
            String queryParameter2 = data.getQueryParameter("mrn_biz");
            if (!TextUtils.isEmpty(queryParameter) && !TextUtils.isEmpty(queryParameter2)) {
                uri = data.getQueryParameter("mrn_identify_key");
                if (TextUtils.isEmpty(uri)) {
                    uri = UUID.randomUUID().toString();
                    data = data.buildUpon().appendQueryParameter("mrn_identify_key", uri).build();
                    intent.setData(data);
                }
            }
        }
        // The check runs only when it is enabled and the context is an Activity; if
        // redirectToLogin returns true, the intent is left unrouted.
        if (StandardContainerConfig.instance.isCheckLoginWhenJumpToStandardContainer() && (context instanceof Activity)) {
            if (this.routeHandler == null) {
                this.routeHandler = new MrnLoginRouter();
            }
            if (this.routeHandler.redirectToLogin((Activity) context, intent)) {
                return false;
            }
        }
        // The extra defaults to true when absent, so routing is skipped only if a caller sets it
        // to false; the page is still registered, with false as the routed flag.
        if (!intent.getBooleanExtra("route_standard_container", true)) {
            PageStartupOptimizer.getInstance().addPage(uri, data, context, false);
            return false;
        }
        // Match against the uri without its query
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(data.getScheme());
        builder.authority(data.getAuthority());
        builder.path(data.getPath());
        Uri resolveRedirectUri = resolveRedirectUri(data, builder.build());
        if (resolveRedirectUri == null) {
            // This branch registers the page with the application context, unlike the other
            // addPage calls, which pass context itself.
            PageStartupOptimizer.getInstance().addPage(uri, data, context.getApplicationContext(), false);
            return false;
        }
        // The new data is the configured standard uri with its query replaced by the redirect
        // uri's encoded query; the original path is dropped. Example: the redirect
        // ...?mrn_biz=a&mrn_entry=b gives standardUri?mrn_biz=a&mrn_entry=b.
        Uri build = ConfigManager2.getInstance().getStandardUri().buildUpon().encodedQuery(resolveRedirectUri.getEncodedQuery()).build();
        intent.setData(build);
        String buildComponentName = MRNComponentUtils.buildComponentName(resolveRedirectUri);
        // The activity class is set explicitly only for component names the config lists; for the
        // others the launch resolves from the new data.
        if (StandardContainerConfig.instance.isManualSetIntentComponentStandardActivity(buildComponentName)) {
            intent.setComponent(new ComponentName(context, MRNStandardActivity.class));
        }
        // Holds the data from before this rewrite, including any identify key appended above.
        intent.putExtra("originalUri", data.toString());
        PageStartupOptimizer.getInstance().addPage(uri, build, context, true);
        // Any failure in the bundle lookup or the prefetch checks is logged and swallowed, so the
        // intent stays routed and true is still returned.
        try {
            String bundleName = UriUtils.getBundleName(build);
            String componentParam = MRNComponentUtils.getComponentParam(build);
            MRNBundle bundle = MRNBundleManager.createInstance(context).getBundle(bundleName);
            if (MRNDataPrefetchConfig.INSTANCE.isPrefetchOnRouteEnabled() && MRNDataPrefetchConfig.INSTANCE.shouldPrefetch(bundle, componentParam) && (context instanceof Activity)) {
                PreNetworkManagerFactory.getInstance();
            }
        } catch (Throwable th) {
            MRNMonitorLogger.logError("MRNRouterInstrumentation", "router prefetch failed", th);
        }
        return true;
    }

    /**
     * Receives the full uri and the same uri without its query. It returns the uri to route to, or
     * null to leave the intent alone. The checks run in order: feature enabled, then the
     * query-free uri accepted as a container uri, then either all pages open or a per-page match.
     */
    private Uri resolveRedirectUri(Uri uri, Uri uri2) {
        Object[] objArr = {uri, uri2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15544701)) {
            return (Uri) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15544701);
        } else if (!StandardContainerConfig.instance.isStandardContainerEnabled()) {
            return null;
        } else {
            if (!StandardContainerConfig.instance.isStandardContainerUri(uri2.toString())) {
                return null;
            }
            if (StandardContainerConfig.instance.isStandardContainerAllPagesOpen()) {
                // In this mode the full uri is returned unchanged, with no checkUrl correction and
                // no bundle check.
                return uri;
            }
            // A null from checkUrl means no match. Otherwise the component and entry names come
            // from the corrected uri, and the two page lists below differ in which bundle check
            // they require.
            Uri checkUrl = UrlFaultTolerance.checkUrl(uri);
            if (checkUrl != null) {
                String buildComponentName = MRNComponentUtils.buildComponentName(checkUrl);
                String buildBizEntryName = MRNComponentUtils.buildBizEntryName(checkUrl);
                MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(buildBizEntryName);
                if (StandardContainerConfig.instance.isDefaultStandardPage(buildComponentName) && MRNComponentUtils.isStandardOrNullBundle(bundle)) {
                    return checkUrl;
                }
                if (StandardContainerConfig.instance.isStandardContainerPage(buildComponentName) && MRNComponentUtils.isStandardBundle(bundle)) {
                    return checkUrl;
                }
            }
            return null;
        }
    }
}
