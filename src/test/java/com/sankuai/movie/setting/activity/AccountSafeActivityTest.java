/*
 * Saves a username through the account service and builds AccountSafeActivity. tvLoginName must
 * show that name, and a click on llLoginName must start ModifyUserInfoActivity with the int extra
 * type set to 2. Starts are recorded by an MTInstrumentation link added before setup, and
 * Robolectric's shadow is used when the link records nothing.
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

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ServiceProviderKt;
import com.sankuai.movie.usercenter.activity.ModifyUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Test
    public void showsTheLoginNameAndOpensItsEditor() {
        final List<Intent> started = new ArrayList<>();
        // The link records each started intent and then calls its superclass, so the start is not
        // held back by the recording.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // The name is saved before the activity is built, because the login name view is checked
        // right after setup.
        ServiceProviderKt.getAccountService().saveUsername("moviefan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSafeActivity.class);
        AccountSafeActivity activity = Robolectric.buildActivity(AccountSafeActivity.class, intent).setup().get();

        assertEquals("moviefan", ((TextView) activity.findViewById(R.id.tvLoginName)).getText().toString());
        activity.findViewById(R.id.llLoginName).performClick();
        // An empty record falls back to the shadow's next started intent.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(ModifyUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 means an intent without the extra reads 0, so only an actual 2 passes.
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
