package com.meituan.passport.addifun.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.pojo.User;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Passport's rename page, opened as the manifest registers it: a name of fewer than four (wide characters
// count twice) can't be sent, a taken name is refused by the loopback backend, a free one renames the account.
@RunWith(RobolectricTestRunner.class)
public class ModifyUserNameActivityTest {

    @Test
    public void aTakenNameIsRefusedAndAFreeOneRenamesTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            User user = new User();
            user.id = 3001L;
            user.username = "moviefan";
            user.token = "tk-3001";
            UserCenter.getInstance(app).saveUser(user);
            ModifyUserNameActivity activity = Robolectric.buildActivity(ModifyUserNameActivity.class,
                    new Intent(app, ModifyUserNameActivity.class)).setup().get();
            PassportEditText name = activity.findViewById(R.id.user_name);
            PassportButton submit = activity.findViewById(R.id.submit);
            assertEquals("moviefan", name.getText().toString());

            name.setText("abc");
            assertFalse(submit.isEnabled());
            name.setText("影迷");
            assertTrue(submit.isEnabled());

            // users.json: nightshow is another account's name.
            name.setText("nightshow");
            submit.performClick();
            settle();
            assertFalse(activity.isFinishing());
            assertEquals("moviefan", UserCenter.getInstance(app).getUser().username);

            name.setText("popcornlover");
            submit.performClick();
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("popcornlover", UserCenter.getInstance(app).getUser().username);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Gives a request that should change nothing two seconds to show it.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
