/*
 * Robolectric test of the privacy screen. It is started with a held-back intent in
 * extra_pending_intent and shows the privacy-policy dialog. On agree it must start that intent,
 * bound to this package, and finish itself. An instrumentation added to ArbiterHook records
 * activity starts so the test can see which intent was launched.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.privacy.SettingPrivacyActivity;
import com.sankuai.movie.welcome.PrivacyPolicyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void agreeingOpensThePageThatWasHeldBack() {
        final List<Intent> started = new ArrayList<>();
        // The recorder only appends the intent before calling the superclass, so the start
        // proceeds as it would without it.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // The privacy instrumentation holds back the asked-for page as "extra_pending_intent".
        Intent pending = new Intent(RuntimeEnvironment.getApplication(), SettingPrivacyActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("extra_pending_intent", pending);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is found by its class's canonical name, the tag it was shown under.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialogFragment.class.getCanonicalName());
        dialog.getView().findViewById(R.id.passport_policy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // When the hook recorded no start, the shadow's next started activity is used instead;
        // otherwise the last recorded intent is checked.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(SettingPrivacyActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry this app's package as well as the target class.
        assertEquals(activity.getPackageName(), next.getPackage());
        assertTrue(activity.isFinishing());
    }
}
