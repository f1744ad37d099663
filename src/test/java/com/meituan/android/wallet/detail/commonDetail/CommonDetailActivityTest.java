/*
 * Checks the record detail page against the server's answer for one record. The page is opened
 * with the extras the balance list passes; for record 90001, with four factors, two must land in
 * layout_up and two in layout_down, with the first upper value in the highlight colour and the
 * lower ones in the plain value colour, plus the server's tip and title. A record the server
 * refuses must leave layout_up empty, hide its container and show the server's message in a toast.
 * Each test signs in user 3001 against a local ApiServer and signs out afterwards.
 */
package com.meituan.android.wallet.detail.commonDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CommonDetailActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        // wallet.json: user 3001's record 90001 (kind 1, business 2) has four factors.
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    /** As the balance list opens a record's detail. */
    private static CommonDetailActivity open(long objId) {
        // The extras' keys and values must match what the balance list sends: business 2 and kind
        // 1 with the record's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDetailActivity.class);
        intent.putExtra("businessType", 2);
        intent.putExtra("objId", objId);
        intent.putExtra("objType", 1);
        return Robolectric.buildActivity(CommonDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTwoFactorsAboveAndTheRestBelow() throws Exception {
        CommonDetailActivity activity = open(90001L);
        LinearLayout up = activity.findViewById(R.id.layout_up);
        LinearLayout down = activity.findViewById(R.id.layout_down);
        // Only layout_up is awaited, so layout_down must already hold its two factors once
        // layout_up holds two.
        waitFor(() -> up.getChildCount() == 2);
        assertEquals(2, down.getChildCount());
        TextView refund = up.getChildAt(0).findViewById(R.id.value_text);
        assertEquals("39.00", refund.getText().toString());
        // Colours are compared as resolved ints, so a change to the colour resource keeps the test
        // in step.
        assertEquals(activity.getResources().getColor(R.color.wallet__common_detail_item_highlight_green), refund.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.wallet__common_detail_item_value),
                ((TextView) down.getChildAt(0).findViewById(R.id.value_text)).getCurrentTextColor());
        assertEquals("退款将原路退回", ((TextView) activity.findViewById(R.id.balance_tip_text)).getText().toString());
        assertEquals("退款详情", activity.getSupportActionBar().getTitle().toString());
        // layout_up's parent is the content shown on success; the refused case expects it GONE.
        assertEquals(View.VISIBLE, ((View) up.getParent()).getVisibility());
    }

    @Test
    public void refusedDetailShowsTheServersMessageAndTheErrorView() throws Exception {
        // 12345 is an id the server refuses for this user.
        CommonDetailActivity activity = open(12345L);
        // Waiting on the toast's text confirms the failure answer has been handled before the
        // views are read.
        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layout_up)).getChildCount());
        View content = (View) activity.findViewById(R.id.layout_up).getParent();
        assertEquals(View.GONE, content.getVisibility());
    }

    /**
     * idle runs only posts already due; the sleep gives background work time to post its answer.
     * The condition is read once more in the assert, so it must stay true once met.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
