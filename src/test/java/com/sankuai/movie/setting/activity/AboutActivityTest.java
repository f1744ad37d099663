/*
 * Checks AboutActivity: the version view must show DeviceInfo2.versionName, and a click on
 * tv_user_protocol must start an activity whose data link carries the terms page address in its
 * url query parameter. Starts are recorded by an MTInstrumentation link added before setup.
 * Robolectric's shadow is the fallback when that link records nothing.
 */
package com.sankuai.movie.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensTheTerms() {
        final List<Intent> started = new ArrayList<>();
        // The link records each start and then calls its superclass, so the start still proceeds.
        // It is added before the activity is built.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        assertEquals(DeviceInfo2.versionName, ((TextView) activity.findViewById(R.id.version)).getText().toString());
        activity.findViewById(R.id.tv_user_protocol).performClick();
        // An empty record falls back to the shadow's next started intent.
        Intent web = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // getQueryParameter returns the decoded value, so the full address, including its own
        // query string, is compared in plain form.
        assertEquals("http://i.movieapp.example/terms?_v_=yes&f=android", web.getData().getQueryParameter("url"));
    }
}
