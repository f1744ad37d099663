/*
 * Checks the pay manager page against a local API server: the page loads user 3001's no-password
 * pay state, shows its entry, and a click on the entry asks for the pay password. startServer
 * signs the user in and points the pay host at the server, and signOut undoes both. The page is
 * built directly, and the password page it starts is read from what StartedActivities records.
 */
package com.meituan.android.payaccount.paymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.payaccount.password.WalletConfirmPswActivity;
import com.meituan.android.payaccount.paymanager.activity.MeituanPayManagerActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meiutan.android.payaccount.R;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MeituanPayManagerActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Saved before the page is built, so its first request reaches the local server.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        // Undoes startServer in reverse order.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void thePageShowsTheNoPasswordEntryAndItAsksForThePayPassword() throws Exception {
        // As the manifest registers it: the pay manager list that opens it is left out.
        MeituanPayManagerActivity activity = Robolectric.buildActivity(MeituanPayManagerActivity.class).setup().get();
        // The status text is filled in from the server's answer, so the test polls it instead of
        // reading it once.
        TextView desc = activity.findViewById(R.id.pay_without_password_desc);
        // wallet.json: user 3001 has not turned no-password pay on.
        waitFor(() -> "未开通".contentEquals(desc.getText()));
        View entry = activity.findViewById(R.id.pay_without_password);
        assertEquals(View.VISIBLE, entry.getVisibility());

        // Recording starts after the page has loaded, just before the click it checks.
        StartedActivities starts = StartedActivities.record();
        entry.performClick();
        Intent[] started = new Intent[1];
        // The password page may open only after a request, so the test polls for it.
        waitFor(() -> (started[0] = starts.next(activity)) != null);
        Intent intent = started[0];
        assertEquals(WalletConfirmPswActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing scene fails as well as a wrong one; 2 is the
        // scene this entry must send.
        assertEquals(2, intent.getIntExtra("scene", 0));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Up to 600 rounds, each moving the main looper's clock 50 ms and sleeping 50 ms of real
        // time while the server answers.
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
