/*
 * Serves activities in three ways: it turns an incoming intent into a return navigation, hides the
 * soft keyboard after a long enough touch gesture, and reports an analytics event built from a
 * JSON query parameter. The three public methods are independent of each other. Only
 * handleTouchEvent keeps state between calls, in touchDownPoint, which an ACTION_DOWN writes and a
 * later ACTION_UP or ACTION_CANCEL reads. Each method first asks PatchProxy.isSupport whether a
 * replacement is registered for it; if so, the call is dispatched there and the method's own body
 * is skipped.
 */
package com.sankuai.movie.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ActivityIntentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Where the last ACTION_DOWN landed while the keyboard was visible; it is reset to (0, 0)
     * after the keyboard is hidden.
     */
    public PointF touchDownPoint;
    /**
     * One Gson instance, reused by trackIntent to parse the postAnalytics parameter into a map.
     */
    public Gson gson;

    public ActivityIntentHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6453874)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6453874);
            return;
        }
        this.touchDownPoint = new PointF();
        this.gson = new Gson();
    }

    /**
     * Returns true only when it started a VIEW activity for a back URI and finished this activity.
     * It returns false when there is no intent, when no back URI is found, or when any exception
     * is thrown along the way.
     */
    public final boolean handleDeepLink(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 6948458)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 6948458)).booleanValue();
        } else if (activity.getIntent() == null) {
            return false;
        } else {
            try {
                Uri backUri = MovieIntents.getBackUri(activity.getIntent());
                Uri data = activity.getIntent().getData();
                // If there is no explicit back URI, a data URI with otherIn=true still gets a
                // fallback target built from a fixed scheme, authority and path. Without that
                // parameter, the method returns false below.
                if (backUri == null && data != null && data.getBooleanQueryParameter("otherIn", false)) {
                    backUri = new Uri.Builder().scheme("meituanmovie").authority("www.meituan.com").appendPath("filmlist").build();
                }
                if (backUri == null) {
                    return false;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(backUri);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target if one is in
                // the back stack and drops the activities above it, instead of stacking a new
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // Finishes the current activity, after any shared-element transition, so it does
                // not stay under the target.
                androidx.core.app.ActivityCompat.finishAfterTransition(activity);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Acts only while KeyboardUtils reports the keyboard visible; touches at other times are
     * ignored.
     */
    public final void handleTouchEvent(Activity activity, MotionEvent motionEvent) {
        if (!PatchProxy.isSupport(new Object[]{activity, motionEvent}, this, changeQuickRedirect, 13525211)) {
            if (KeyboardUtils.isKeyboardVisible(activity)) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.touchDownPoint.set(motionEvent.getX(), motionEvent.getY());
                        return;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float abs = Math.abs(motionEvent.getX() - this.touchDownPoint.x);
                        float abs2 = Math.abs(motionEvent.getY() - this.touchDownPoint.y);
                        // Movement under 200 on both axes leaves the keyboard open. For example,
                        // down at (100, 100) and up at (150, 390) gives moves of 50 and 290; since
                        // 290 is not under 200, the keyboard is hidden.
                        if (abs < 200.0f && abs2 < 200.0f) {
                            return;
                        }
                        if (activity.getWindow() != null) {
                            KeyboardUtils.hideKeyboard(activity.getWindow().getDecorView());
                        }
                        // Resets the stored point. After the early return above, the old point
                        // stays until the next ACTION_DOWN overwrites it.
                        this.touchDownPoint.set(0.0f, 0.0f);
                        return;
                    default:
                        return;
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{activity, motionEvent}, this, changeQuickRedirect, 13525211);
    }

    /**
     * Does nothing without intent data or when postAnalytics is empty; parse errors from
     * MovieIntents go to a callback that ignores them.
     */
    public final void trackIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 16759076)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 16759076);
        } else if (intent != null && intent.getData() != null) {
            String stringParam = MovieIntents.getStringParam(intent.getData(), "postAnalytics", new MovieIntents.ParseErrorCallback() {
                @Override
                public final void onError() {
                }
            });
            if (!TextUtils.isEmpty(stringParam)) {
                try {
                    Mge obtainMge = Analyse.obtainMge();
                    obtainMge.eventId = "b_movie_o291pld8_mv";
                    obtainMge.label = "c_movie_xlvfetgp";
                    obtainMge.action = "view";
                    // The parameter must be a JSON object. A malformed value throws inside the
                    // try, so the event is not sent and the stack trace is printed.
                    obtainMge.extras = (Map) this.gson.fromJson(stringParam, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    Analyse.sendMge(obtainMge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
