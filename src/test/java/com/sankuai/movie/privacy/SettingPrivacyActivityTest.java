/*
 * Checks that a click on the permission_manager row of SettingPrivacyActivity starts
 * PermissionManagerActivity. An MTInstrumentation link is added before the activity is built, and
 * it records each intent that is started before passing the call on to its superclass. The test
 * reads the started intent from that record, or from Robolectric's shadow when the record is
 * empty.
 */
package com.sankuai.movie.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.privacy.scene.PermissionManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingPrivacyActivityTest {

    @Test
    public void thePermissionRowOpensThePermissionManager() {
        // Starts pass the app's instrumentation chain (hooked once per process), so a link records them.
        final List<Intent> started = new ArrayList<>();
        // The link must be in place before setup and before the click, or the start it is meant to
        // record goes past it.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        SettingPrivacyActivity activity = Robolectric.buildActivity(SettingPrivacyActivity.class).setup().get();

        activity.findViewById(R.id.permission_manager).performClick();

        // If the list is empty, the shadow activity's queue of started intents is used instead.
        // This way the component's class name is checked whichever path delivered the start.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(PermissionManagerActivity.class.getName(), next.getComponent().getClassName());
    }
}
