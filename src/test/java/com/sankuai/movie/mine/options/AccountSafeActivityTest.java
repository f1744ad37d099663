/*
 * Tests of the account-safety page. The first registers an instrumentation hook that records each
 * started intent. It then taps the phone row for a user with no bound phone and checks that the
 * bind-phone activity is started. The second posts a rebind address string on the default EventBus
 * and checks that the phone text shows it. It then tears the activity down.
 */
package com.sankuai.movie.mine.options;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.account.bindphone.BindPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Test
    public void withoutABoundPhoneThePhoneRowOpensBinding() {
        final List<Intent> started = new ArrayList<>();
        // The hook records each intent passed to execStartActivity and still calls super, so
        // starts go on as before.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        AccountSafeActivity activity = Robolectric.buildActivity(AccountSafeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSafeActivity.class)).setup().get();
        // With no phone bound, the tip row shows the bind-phone prompt string.
        assertEquals(activity.getString(R.string.text_user_bind_phone_number), activity.phoneTipText.getText().toString());

        activity.phoneLayout.performClick();

        // Uses the hook's first intent if it saw one, else Robolectric's record of the next
        // started activity, so either start path is covered.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    // The web pages post a "riskrebind" address on the default bus as they open it; the phone row shows it.
    @Test
    public void theRebindAddressThatAWebPagePostsFillsThePhoneRow() {
        ActivityController<AccountSafeActivity> controller = Robolectric.buildActivity(AccountSafeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSafeActivity.class)).setup();

        EventBus.getDefault().post("https://passport.example/riskrebind");
        // Idling the main looper lets a delivery posted to the main thread run before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://passport.example/riskrebind", controller.get().phoneText.getText().toString());
        // Drives the activity through its remaining lifecycle so it does not stay alive after this
        // test.
        controller.pause().stop().destroy();
    }
}
