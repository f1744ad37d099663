/*
 * Tests of the live-auth identity page. A guest is sent to the login activity and the page
 * finishes. For a signed-in user, next step is enabled only when a name is set and the id number
 * has 18 characters. A name made only of spaces keeps next step disabled even when the id is typed
 * after it. An @After hook logs the user out so the saved user does not carry into other tests.
 */
package com.sankuai.movie.mine.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserLiveAuthActivityTest {

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    @Test
    public void aGuestIsSentToLoginAndThePageCloses() {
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
        UserLiveAuthActivity activity = Robolectric.buildActivity(UserLiveAuthActivity.class).setup().get();

        // Uses the hook's first intent if it saw one, else Robolectric's record of the next
        // started activity.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(DrarevelLoginActivity.class.getName(), next.getComponent().getClassName());
        // The page must also finish itself after sending the guest to login.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextStepOpensOnlyForANameAndAnIdOf18Characters() {
        User user = new User();
        user.id = 42L;
        user.token = "T-42";
        // Both the account service id and the user center record are set, and the test then
        // expects the page not to finish, unlike in the guest case.
        AccountService.getInstance().saveUserId(42L);
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        UserLiveAuthActivity activity = Robolectric.buildActivity(UserLiveAuthActivity.class).setup().get();

        activity.nameEdit.setText("Li Lei");
        // This id has 17 characters, one short, so next step stays disabled.
        activity.idNumEdit.setText("11010519491231002");
        assertFalse(activity.nextStepLayout.isEnabled());
        // Adding X makes 18 characters, which enables next step with the name already set.
        activity.idNumEdit.setText("11010519491231002X");
        assertTrue(activity.nextStepLayout.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNameOfSpacesKeepsNextStepShutWhenTheIdIsTypedLast() {
        User user = new User();
        user.id = 42L;
        user.token = "T-42";
        AccountService.getInstance().saveUserId(42L);
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        UserLiveAuthActivity activity = Robolectric.buildActivity(UserLiveAuthActivity.class).setup().get();

        // Name first, id last: the check run on the id's change must still reject a name made only
        // of spaces.
        activity.nameEdit.setText("   ");
        activity.idNumEdit.setText("11010519491231002X");

        assertFalse(activity.nextStepLayout.isEnabled());
    }
}
