/*
 * Activity lifecycle listener that reports an analytics event when an activity is opened from a
 * push link. Only onActivityResumed has a body: it reads the activity's intent data URI and parses
 * its query parameters. It goes on only when "lch" equals "push", sends one or two Mge events that
 * carry those parameters as extras, and then flags the intent so later resumes of the same
 * activity skip it.
 */
package com.sankuai.movie.notify;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.analyse.MgePool;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.util.HashMap;

public final class PushLaunchAnalytics implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        HashMap<String, Object> mapQueryParamsToMap;
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 14897584)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 14897584);
            return;
        }
        Intent intent = activity.getIntent();
        // Returns early when there is no data URI, or when this intent was already reported by an
        // earlier resume.
        if (intent == null || intent.getData() == null || intent.getBooleanExtra("open_push_reporter_analysed", false)) {
            return;
        }
        Uri data = intent.getData();
        try {
            // A quick substring test on the decoded URI before the full parse; the parsed map then
            // checks that lch really equals "push".
            if (!Uri.decode(data.toString()).contains("lch")) {
                return;
            }
            mapQueryParamsToMap = MovieIntents.queryParamsToMap(data);
            if (!"push".equals(mapQueryParamsToMap.get("lch"))) {
                return;
            }
            Mge mgeObtain = MgePool.INSTANCE.obtain();
            mgeObtain.setLabel("c_jq9clsaw");
            // With no isPushBanner value, for example "...?lch=push", two events go out: a view
            // event and a separate flagged "_mc" event. With "...?lch=push&isPushBanner=1", only
            // one flagged click event is sent.
            if (TextUtils.isEmpty(data.getQueryParameter("isPushBanner"))) {
                mgeObtain.setEventId("b_t29pk456");
                mgeObtain.setAction("view");
                Mge mgeObtain2 = MgePool.INSTANCE.obtain();
                mgeObtain2.setLabel("c_jq9clsaw");
                mgeObtain2.setEventId("b_movie_b_t29pk456_mc");
                mgeObtain2.setExtras(mapQueryParamsToMap);
                mgeObtain2.setFlag(true);
                Analyse.sendMge(mgeObtain2);
            } else {
                mgeObtain.setEventId("b_movie_m2bacntv_mc");
                mgeObtain.setFlag(true);
                mgeObtain.setAction("click");
            }
            mgeObtain.setExtras(mapQueryParamsToMap);
            Analyse.sendMge(mgeObtain);
            // Set only after sending succeeds; if anything above throws, the flag is never set and
            // the next resume tries again.
            intent.putExtra("open_push_reporter_analysed", true);
        } catch (Exception e) {
            // Exceptions are logged with the application context and not rethrown, so the
            // activity's resume carries on.
            DrarevelCodeLog.e(MovieApplication.getAppContext(), CodeLogScene.Movie.DEFAULT, "Push页面打开异常", e);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }
}
