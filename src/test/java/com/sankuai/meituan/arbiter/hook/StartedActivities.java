package com.sankuai.meituan.arbiter.hook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that a test's screens start. The app's ArbiterHook puts its instrumentation chain
 * in front of the activity thread of the first test of a process only: there a link of that chain
 * sees the starts, and Robolectric's record of the activity doesn't. In every later test the thread
 * keeps Robolectric's own instrumentation, and its record is read instead.
 */
public final class StartedActivities extends MTInstrumentation {
    private final List<ShadowActivity.IntentForResult> started = new ArrayList<>();

    public static StartedActivities record() {
        StartedActivities recorder = new StartedActivities();
        ArbiterHook.addMTInstrumentation(recorder);
        return recorder;
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        started.add(new ShadowActivity.IntentForResult(intent, requestCode, options));
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    /** The next activity started from {@code context} (an activity or the application), or null. */
    public Intent next(Context context) {
        if (!started.isEmpty()) {
            return started.remove(0).intent;
        }
        // Robolectric records each start twice, with and without its request code: both are taken.
        Intent intent = ((ShadowContextWrapper) Shadow.extract(context)).getNextStartedActivity();
        if (intent != null && context instanceof Activity) {
            shadowOf((Activity) context).getNextStartedActivityForResult();
        }
        return intent;
    }

    /** The next activity started from {@code activity}, with its request code, or null. */
    public ShadowActivity.IntentForResult nextForResult(Activity activity) {
        if (!started.isEmpty()) {
            return started.remove(0);
        }
        ShadowActivity.IntentForResult start = shadowOf(activity).getNextStartedActivityForResult();
        if (start != null) {
            shadowOf(activity).getNextStartedActivity();
        }
        return start;
    }

    /** Hands {@code activity} the result of a start, as the platform does when the started screen closes. */
    public void receiveResult(Activity activity, ShadowActivity.IntentForResult start, int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, null), ClassParameter.from(int.class, start.requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "ACTIVITY_RESULT"));
    }
}
