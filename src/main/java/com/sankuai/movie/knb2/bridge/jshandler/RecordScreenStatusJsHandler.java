/*
 * Lets a web page get a notice when the device's video collections change; each notice is
 * published as a recordScreenStatus event with status "stop". exec maps the action argument to
 * watchActivity or unwatchActivity on the single RecordScreenObserver, which keeps the set of
 * subscribed activities. While that set is not empty, a ContentObserver watches the internal and
 * external video collections. onApplicationPause removes that observer and onApplicationResume
 * adds it back. The static URIS set holds URIs already published, so each is announced once per
 * registration. The set is emptied whenever the observers are torn down or registered again.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.MovieApplication;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class RecordScreenStatusJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * URI strings already published. The observer callback reads and fills this set;
     * unregisterObservers clears it, so a URI can be published again after a new registration.
     */
    public static final Set<String> URIS = new HashSet<>();

    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5544395) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5544395) : "OtDNvnFCW7xRhbwiQJ4GLaDQcCCSQD6i61Yt0VA1FBSV4imx/gQoURNPtWf7LyPC1jzwdT7ZFLc2emakkPFnHw==";
    }

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7570482)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7570482);
            return;
        }
        try {
            // get throws when action is missing. The catch below sends that back as the exception
            // message.
            String obj = jsBean().argsJson.get("action").toString();
            if ("subscribe".equals(obj)) {
                // Both actions work on the host's current activity.
                RecordScreenObserver.getInstance().watchActivity(jsHost().getActivity());
            } else if ("unsubscribe".equals(obj)) {
                RecordScreenObserver.getInstance().unwatchActivity(jsHost().getActivity());
            } else {
                // Any other action gets an error message and no success reply.
                jsCallbackErrorMsg("暂不支持该事件");
                return;
            }
            // Either action is answered with an empty success reply.
            jsCallback();
        } catch (Exception e) {
            jsCallbackErrorMsg(e.getMessage());
        }
    }

    /**
     * Watches the media store for new videos while subscribed pages are alive and
     * publishes a "stop" record status for each newly seen video.
     */
    public static class RecordScreenObserver implements ActivityLifecycleTracker.ForegroundListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created lazily in getInstance with double-checked locking; volatile makes the fully
         * built object visible to other threads.
         */
        public static volatile RecordScreenObserver instance;
        /**
         * Subscribed activities. Observers are registered only while this set is not empty,
         * because registerObservers returns early on an empty set.
         */
        public Set<Activity> activities;
        public ContentObserver contentObserver;
        /**
         * Handler on the main looper, so onChange runs on the main thread.
         */
        public Handler handler;

        private void registerObservers() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 129657)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 129657);
            } else if (this.activities.isEmpty()) {
            } else {
                MovieApplication application = MovieApplication.getInstance();
                ContentResolver contentResolver = MovieApplication.getAppContext().getContentResolver();
                // Every registration first tears down any earlier one, which also empties URIS, so
                // publishing starts afresh each time.
                unregisterObservers();
                ActivityLifecycleTracker.getInstance(application).addListener(this);
                // Passing true also delivers changes to URIs below each collection.
                contentResolver.registerContentObserver(MediaStore.Video.Media.INTERNAL_CONTENT_URI, true, this.contentObserver);
                contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this.contentObserver);
            }
        }

        private void unregisterObservers() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1778625)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1778625);
                return;
            }
            MovieApplication application = MovieApplication.getInstance();
            application.getContentResolver().unregisterContentObserver(this.contentObserver);
            ActivityLifecycleTracker.getInstance(application).removeListener(this);
            // Because of this clear, a URI published before is published again once watching
            // resumes.
            RecordScreenStatusJsHandler.URIS.clear();
        }

        public RecordScreenObserver() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10658844)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10658844);
                return;
            }
            this.handler = new Handler(Looper.getMainLooper());
            this.activities = new HashSet<>();
            this.contentObserver = new ContentObserver(this.handler) {
                @Override
                public boolean deliverSelfNotifications() {
                    // Also delivers changes that this observer itself caused.
                    return true;
                }

                @Override
                public void onChange(boolean z, Uri uri) {
                    super.onChange(z, uri);
                    try {
                        String uri2 = uri.toString();
                        // A URI passes when it is not a directory or non-video content and has not
                        // been published yet. Adding it to URIS silences later changes to it until
                        // the next clear.
                        if (!RecordScreenObserver.isNonVideoUri(MovieApplication.getAppContext(), uri) && !RecordScreenStatusJsHandler.URIS.contains(uri2)) {
                            RecordScreenStatusJsHandler.URIS.add(uri2);
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("recordStatus", "stop");
                            // The event carries only recordStatus "stop", not the URI that
                            // changed.
                            PublishCenter.getInstance().publish("movie.recordScreenStatus", jSONObject);
                        }
                    } catch (Exception e) {
                        // Any failure, such as a null uri, is printed and that notification is
                        // dropped.
                        e.printStackTrace();
                    }
                }
            };
        }

        public static RecordScreenObserver getInstance() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3201713)) {
                return (RecordScreenObserver) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3201713);
            }
            if (instance == null) {
                synchronized (RecordScreenObserver.class) {
                    if (instance == null) {
                        instance = new RecordScreenObserver();
                    }
                }
            }
            return instance;
        }

        public final void watchActivity(final Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10756286)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10756286);
                return;
            }
            // Watching the same activity twice adds no second destroy hook, but registerObservers
            // still runs below.
            if (!this.activities.contains(activity)) {
                this.activities.add(activity);
                // AppCompatActivity pages are dropped on destroy through their lifecycle. Other
                // activities are dropped on destroy through the application's lifecycle callbacks.
                if (activity instanceof AppCompatActivity) {
                    ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                RecordScreenObserver.this.unwatchActivity(activity);
                                RecordScreenObserver.this.activities.remove(activity);
                            }
                        }
                    });
                } else {
                    // Application callbacks fire for every activity, so onActivityDestroyed
                    // compares against the watched one before acting.
                    activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity a, Bundle bundle) {
                        }

                        @Override
                        public void onActivityStarted(Activity a) {
                        }

                        @Override
                        public void onActivityResumed(Activity a) {
                        }

                        @Override
                        public void onActivityPaused(Activity a) {
                        }

                        @Override
                        public void onActivityStopped(Activity a) {
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity a, Bundle bundle) {
                        }

                        @Override
                        public void onActivityDestroyed(Activity a) {
                            if (a == activity) {
                                // The callback unregisters itself so it does not outlive the
                                // activity it tracks.
                                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                                RecordScreenObserver.this.unwatchActivity(activity);
                            }
                        }
                    });
                }
            }
            // Runs on every watch call, even for an activity already present, which re-registers
            // the observers and empties URIS.
            registerObservers();
        }

        public final void unwatchActivity(Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3692859)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3692859);
                return;
            }
            this.activities.remove(activity);
            // When the last activity leaves, both the content observer and the foreground listener
            // are removed.
            if (this.activities.isEmpty()) {
                unregisterObservers();
            }
        }

        @Override
        public void onApplicationResume(Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3901758)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3901758);
            } else {
                // Does nothing while no activity is subscribed, because registerObservers checks
                // the set first.
                registerObservers();
            }
        }

        @Override
        public void onApplicationPause(Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 357140)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 357140);
            } else if (this.activities.isEmpty()) {
                // With no subscribers, everything is torn down. Otherwise only the content
                // observer goes, and this listener stays so that resume can register it again.
                unregisterObservers();
            } else {
                MovieApplication.getInstance().getContentResolver().unregisterContentObserver(this.contentObserver);
            }
        }

        /**
         * Returns true only for things known not to be video: a file URI naming a directory, or a
         * content URI whose MIME type is outside video/. For example, content typed image/png
         * gives true. video/mp4, a null type, a lookup error, a plain file or any other scheme
         * gives false, so those are treated as video.
         */
        public static boolean isNonVideoUri(Context context, Uri uri) {
            Object[] objArr = {context, uri};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9736419)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9736419)).booleanValue();
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return new File(uri.getPath()).isDirectory();
            } else {
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    try {
                        String type = context.getContentResolver().getType(uri);
                        if (type != null) {
                            if (!type.startsWith("video/")) {
                                return true;
                            }
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return false;
            }
        }
    }
}
