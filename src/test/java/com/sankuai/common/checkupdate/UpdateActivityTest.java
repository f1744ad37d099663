/*
 * Checks that UpdateActivity shows the changelog of the VersionInfo passed as "updateExtra" and,
 * on confirm, starts the download screen with a DownloadInfo carrying the same app URL and then
 * finishes. Activity starts are captured two ways: through an instrumentation hook added to the
 * app's chain and, if that records nothing, through the Robolectric activity shadow.
 */
package com.sankuai.common.checkupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.update.bean.VersionInfo;
import com.sankuai.common.download.DownloadInfo;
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
public class UpdateActivityTest {

    @Test
    public void showsTheChangelogAndStartsTheDownloadOnConfirm() {
        VersionInfo info = new VersionInfo();
        // A loopback address keeps any request local; the test only compares this string later.
        info.appurl = "http://127.0.0.1:8080/app.apk";
        info.changeLog = "faster seats";
        info.versionname = "9.1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("updateExtra", info);

        // Starts pass the app's instrumentation chain (hooked once per process), so a link records them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                // Records every start the hook sees; calling super lets the start go on normally.
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertEquals("faster seats", ((TextView) activity.findViewById(R.id.changelog)).getText().toString());

        activity.findViewById(R.id.confirm).performClick();
        // Takes the first hooked start if the hook saw one, otherwise the next start in the
        // shadow's queue.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // The download screen is reached through this action string, not an explicit class.
        assertEquals("com.sankuai.common.download", next.getAction());
        assertEquals("http://127.0.0.1:8080/app.apk", ((DownloadInfo) next.getSerializableExtra("downloadExtra")).getUrl());
        // Confirming also closes the update screen.
        assertTrue(activity.isFinishing());
    }
}
