/*
 * Keeps one list of weak activity references, each tagged with its URL reduced to scheme,
 * authority and path, and shares it through a lazily built single instance. register appends the
 * new entry first. Then, only if the activity's own intent data carries singleton=1, it finishes
 * every other live activity in the list whose reduced URL matches. unregister drops the newest
 * entry holding the given activity. Stored and compared URLs both pass through normalizeUrl, so
 * matching ignores query and fragment. Most methods first offer the call to PatchProxy and run
 * their own body only when no replacement is reported.
 */
package com.sankuai.movie.knb2.activity;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registry of web container activities keyed by normalized URL; finishes earlier instances
 * of the same page when the new page asks to be a singleton.
 */
public final class ActivityStack {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * INSTANCE is built when this holder class is first initialized. The JVM does that once and
     * thread-safely, on the first getInstance call.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ActivityStack INSTANCE = new ActivityStack();

        public static ActivityStack getInstance() {
            return INSTANCE;
        }
    }

    static final class ActivityEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        /**
         * Held weakly so the registry does not keep a closed activity alive. get() returns null
         * once the activity is collected, and the loops skip such entries.
         */
        public WeakReference<Activity> activityRef;

        public ActivityEntry(String url, Activity activity) {
            Object[] os = {url, activity};
            ChangeQuickRedirect changeQuickRedirect = ActivityEntry.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14850345)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14850345);
                return;
            }
            // Stored already normalized, so finishOtherSingletons can compare entries with
            // TextUtils.equals directly.
            this.url = ActivityStack.normalizeUrl(url);
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public List<ActivityEntry> activities;

    private ActivityStack() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityStack.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12280346)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12280346);
            return;
        }
        this.activities = new ArrayList<>(2);
    }

    public static ActivityStack getInstance() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityStack.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14407061)) {
            return (ActivityStack) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14407061);
        }
        return InstanceHolder.getInstance();
    }

    public final void register(String url, Activity activity) {
        Object[] os = {url, activity};
        ChangeQuickRedirect changeQuickRedirect = ActivityStack.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 49749)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 49749);
            return;
        }
        if (url == null || activity == null) {
            return;
        }
        // Adding before finishing is deliberate. The new entry is in the list during the scan, and
        // the identity check against activity keeps it from finishing itself.
        this.activities.add(new ActivityEntry(url, activity));
        finishOtherSingletons(url, activity);
    }

    public final void unregister(Activity activity) {
        Object[] os = {activity};
        ChangeQuickRedirect changeQuickRedirect = ActivityStack.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 17176)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 17176);
            return;
        }
        if (activity == null) {
            return;
        }
        // Scans from the end, so if one activity was registered twice, each call removes only its
        // newest entry.
        for (int size = this.activities.size() - 1; size >= 0; size--) {
            ActivityEntry activityEntry = this.activities.get(size);
            if (activityEntry != null && activityEntry.activityRef != null && activityEntry.activityRef.get() == activity) {
                this.activities.remove(size);
                return;
            }
        }
    }

    private void finishOtherSingletons(String url, Activity activity) {
        Object[] os = {url, activity};
        ChangeQuickRedirect changeQuickRedirect = ActivityStack.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9112048)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9112048);
            return;
        }
        if (activity == null) {
            return;
        }
        // The singleton flag comes from the activity's launch intent, not from the url argument;
        // url only decides which entries match.
        Uri data = activity.getIntent().getData();
        // Only the exact value "1" counts. "true" or a missing parameter leaves the other
        // instances running.
        if (data == null || !TextUtils.equals("1", data.getQueryParameter("singleton"))) {
            return;
        }
        int size = this.activities.size();
        String normalizeUrl = normalizeUrl(url);
        // finish() only asks those activities to close; their entries stay in the list until
        // unregister is called for them.
        for (int i = size - 1; i >= 0; i--) {
            ActivityEntry activityEntry = this.activities.get(i);
            if (activityEntry != null && TextUtils.equals(activityEntry.url, normalizeUrl) && activityEntry.activityRef != null) {
                Activity activity2 = activityEntry.activityRef.get();
                // Skips collected activities and the one just registered.
                if (activity2 != null && activity2 != activity) {
                    activity2.finish();
                }
            }
        }
    }

    public static String normalizeUrl(String rawUrl) {
        Object[] os = {rawUrl};
        ChangeQuickRedirect changeQuickRedirect = ActivityStack.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 5644006)) {
            return (String) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 5644006);
        }
        // Null becomes "" rather than an exception.
        if (rawUrl == null) {
            return "";
        }
        return stripQuery(Uri.parse(rawUrl));
    }

    /**
     * Rebuilds the URI from scheme, authority and path only, dropping query and fragment.
     */
    private static String stripQuery(Uri uri) {
        Object[] os = {uri};
        ChangeQuickRedirect changeQuickRedirect = ActivityStack.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 340196)) {
            return (String) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 340196);
        }
        if (uri == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String scheme = uri.getScheme();
        if (scheme != null) {
            sb.append(scheme).append(':');
        }
        // Android treats opaque URIs as having no authority or query, so the whole scheme-specific
        // part is kept and only the fragment is dropped.
        if (uri.isOpaque()) {
            sb.append(uri.getEncodedSchemeSpecificPart());
        } else {
            String encodedAuthority = uri.getEncodedAuthority();
            if (encodedAuthority != null) {
                sb.append("//");
                sb.append(encodedAuthority);
            }
            String encodedPath = uri.getEncodedPath();
            if (encodedPath != null) {
                sb.append(encodedPath);
            }
        }
        return sb.toString();
    }
}
