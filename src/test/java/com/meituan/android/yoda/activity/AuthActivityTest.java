/*
 * Tests of AuthActivity run under Robolectric. The open helper builds the launch intent with org,
 * app, type and bizSeq extras and sets the calling package before running create, start and
 * resume. The first test registers a launcher activity for ALLOWED_PACKAGE so the hand-off has a
 * target. It starts recording activity starts, then checks that the page stays open, is
 * transparent and forwards the request. An answer delivered through onNewIntent must come back as
 * the result. The second test calls as ALLOWED_PACKAGE by name and expects the page to finish
 * without starting anything.
 */
package com.meituan.android.yoda.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The identity-auth page, opened for a result as the manifest registers it: it hands a checked
 * request to the identity app and returns the app's answer; a caller it can't trust is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The caller is set on the shadow before any lifecycle step runs, so whichever step reads the
     * calling package already sees it; the extras are the request the page checks and forwards.
     */
    private ActivityController<AuthActivity> open(String caller) {
        Intent intent = new Intent(app, AuthActivity.class)
                .putExtra("orgId", "org_1").putExtra("appId", "app-1")
                .putExtra("type", 2).putExtra("bizSeq", "seq42");
        ActivityController<AuthActivity> controller = Robolectric.buildActivity(AuthActivity.class, intent);
        shadowOf(controller.get()).setCallingPackage(caller);
        return controller.create().start().resume();
    }

    @Test
    public void handsTheRequestToTheIdentityAppAndReturnsItsAnswer() {
        // The identity app exists here only as this fake activity with a MAIN/LAUNCHER filter, so
        // a launcher lookup for ALLOWED_PACKAGE can resolve to it.
        ComponentName identity = new ComponentName(AuthActivity.ALLOWED_PACKAGE, AuthActivity.ALLOWED_PACKAGE + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(identity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(identity, launcher);

        // Recording begins before the page opens, so the start it makes while opening is caught
        // and next(activity) can hand it back.
        StartedActivities starts = StartedActivities.record();
        AuthActivity activity = open(app.getPackageName()).get();
        assertFalse(activity.isFinishing());
        // Alpha 0 means the page's window stays fully transparent while it waits for the identity
        // app.
        assertEquals(0f, activity.getWindow().getAttributes().alpha, 0f);
        Intent handed = starts.next(activity);
        assertEquals(AuthActivity.ALLOWED_PACKAGE, handed.getComponent().getPackageName());
        assertEquals("seq42", handed.getStringExtra("bizSeq"));
        assertEquals(2, handed.getIntExtra("type", -1));

        // The answer comes back as a new intent, and the page must return that very object
        // (assertSame) with RESULT_OK, then finish.
        Intent answer = new Intent().putExtra("authResult", "ok");
        activity.onNewIntent(answer);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertSame(answer, shadow.getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesTheIdentityPackageWithoutItsTrustedSignature() {
        // Naming the identity package as caller is not enough on its own: the page finishes at
        // once and hands nothing on.
        AuthActivity activity = open(AuthActivity.ALLOWED_PACKAGE).get();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
