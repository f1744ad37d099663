package com.sankuai.meituan.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void aWrongPasswordShowsTheRefusalAndTheRightOneSignsIn() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            // As the manifest registers it: nothing in the app opens it.
            Login activity = Robolectric.buildActivity(Login.class,
                    new Intent(RuntimeEnvironment.getApplication(), Login.class)).setup().get();

            ((EditText) activity.findViewById(R.id.edit_username)).setText("moviefan");
            ((EditText) activity.findViewById(R.id.edit_password)).setText("wrong");
            activity.findViewById(R.id.btn_login).performClick();
            waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.loginButton.isEnabled());
            assertFalse(activity.isFinishing());

            ((EditText) activity.findViewById(R.id.edit_password)).setText("popcorn42");
            activity.findViewById(R.id.btn_login).performClick();
            waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(3001L, AccountService.getInstance().getUserId());
            assertEquals("moviefan", AccountService.getInstance().getLastUsername());
        } finally {
            server.stop();
        }
    }
}
