/*
 * Opens DebugActivity with a signed-in user set in UserInfoHolder and reads its container of
 * blocks. It then clicks the two toggle buttons and checks that the static switches in DebugConfig
 * and AnalyticsHelper change.
 */
package com.belvevex.live.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.config.DebugConfig;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.module.analytics.AnalyticsHelper;
import com.belvevex.live.core.response.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The live debug page, as the manifest registers it (nothing in the app opens it): the environment,
// user and device blocks in that order, the signed-in user's id and room shown; the recharge and
// gift toggles write the process-wide debug switches.
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void showsTheModulesAndSetsTheDebugSwitches() {
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        me.roomId = 9001L;
        // The user is signed in before the activity is built, so the user block is filled from
        // this uid and room id.
        UserInfoHolder.setLogin(me);
        ActivityController<DebugActivity> controller = null;
        try {
            controller = Robolectric.buildActivity(DebugActivity.class).setup();
            DebugActivity activity = controller.get();
            LinearLayout container = activity.findViewById(R.id.container);
            assertEquals(3, container.getChildCount());
            // Child 1 is the user block; its text only has to contain both numbers, not match an
            // exact layout.
            String user = ((TextView) container.getChildAt(1)).getText().toString();
            assertTrue(user, user.contains("5001") && user.contains("9001"));

            activity.findViewById(R.id.tb_recharge_debug).performClick();
            assertTrue(DebugConfig.rechargeDebug);
            activity.findViewById(R.id.tb_sendgift_debug).performClick();
            assertTrue(AnalyticsHelper.sendGiftDebug);
            // A second click turns the gift switch back off, so the toggle flips rather than only
            // sets.
            activity.findViewById(R.id.tb_sendgift_debug).performClick();
            assertFalse(AnalyticsHelper.sendGiftDebug);
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            // These switches and the signed-in user are static, so they are reset here or they
            // would carry into later tests in the same process.
            DebugConfig.rechargeDebug = false;
            AnalyticsHelper.sendGiftDebug = false;
            UserInfoHolder.clear();
        }
    }
}
