/*
 * Opens BarCodePreActivity for a signed-in user who has no bank card on the server. It waits until
 * the bind-card fragment shows its guide text and button, and checks that the page stays open.
 * Before each test the fixture starts a local ApiServer, maps the pay host to it and saves the
 * user; afterwards it reverses all three.
 */
package com.meituan.android.barcodecashier.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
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
public class BarCodePreActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        // wallet.json: user 3002 has no bank card
        User user = new User();
        user.id = 3002L;
        user.token = "tk-3002";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void aUserWithoutACardIsShownTheBindCardGuide() throws Exception {
        // As the manifest registers it: nothing in the built app opens the pay code.
        BarCodePreActivity activity = Robolectric.buildActivity(BarCodePreActivity.class).setup().get();
        // There are two waits because the fragment can be attached before its view is inflated,
        // and until then the view lookup returns null.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof BarCodeBindCardFragment);
        waitFor(() -> activity.findViewById(R.id.guide_first_text) != null);
        assertEquals("绑定银行卡后即可使用付款码", ((TextView) activity.findViewById(R.id.guide_first_text)).getText().toString());
        assertEquals("立即绑卡", ((TextView) activity.findViewById(R.id.barcode_bind_card_now)).getText().toString());
        // A card holder's pre-page finishes after handing off to the password page; here the page
        // must stay open on the guide.
        assertTrue(!activity.isFinishing());
    }

    /**
     * Up to 600 rounds of 50 ms of looper time plus a 50 ms sleep, then a failing assert if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
