package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.util.Utils;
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

/**
 * The merchant trade number page as a verify host shows it (verify.json: RC00000000000001 of
 * verify_login, whose pay record 4200001234567890 of 2026-12-01 has the merchant's order number
 * ending 718293): the server's pay record is shown, and the last six of its order number pass.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTradeNumberTest {
    private static final String REQUEST = "RC00000000000001";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
        Utils.init(RuntimeEnvironment.getApplication());
        NetworkHelper.instance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        new ServerHostMapping().clear().save();
        server.stop();
        DataKeeper.getSingleInstance().recycle();
    }

    @Test
    public void thePayRecordIsShownAndTheLastSixOfItsOrderNumberPass() throws Exception {
        YodaVerifyPagesTest.Host host = Robolectric.buildActivity(YodaVerifyPagesTest.Host.class).setup().get();
        MerchantTradeNumber page = new MerchantTradeNumber();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", REQUEST);
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView number = host.findViewById(R.id.yoda_merchantTradeNumber_number);
        await(() -> number.getText().length() > 0);

        assertEquals("4200001234567890", number.getText().toString());
        assertEquals("2026-12-01 12:30", ((TextView) host.findViewById(R.id.yoda_merchantTradeNumber_date)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.yoda_merchantTradeNumber_findHow_tip).getVisibility());
        // No other pay record is left to show instead.
        assertEquals(View.INVISIBLE, host.findViewById(R.id.yoda_merchantTradeNumber_refresh_viewGroup).getVisibility());

        // The content and refresh groups wrap (as plain Views they took the rest of the page).
        assertTrue(YodaVerifyPagesTest.onPage(host.findViewById(R.id.yoda_merchantTradeNumber_textInputView)));
        host.findViewById(R.id.yoda_merchantTradeNumber_textInputView).onCreateInputConnection(new EditorInfo()).commitText("718293", 1);
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
        assertNull(host.error);
    }

    private interface Condition {
        boolean holds();
    }

    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            idle(50);
        }
    }

    /** Lets the main looper's clock run on while the backend answers on its own threads. */
    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
