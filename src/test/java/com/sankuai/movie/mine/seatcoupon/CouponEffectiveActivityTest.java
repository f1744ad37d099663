/*
 * Tests of the voucher picker page opened for a deal. The first checks that the dealId, total and
 * code extras are read into fields and that the picker fragment is placed. The second serves data
 * from a local API server and signs in user 2001. It waits for the picker's coupon list, types the
 * one unused code and taps confirm. It then checks that the page finishes with a result carrying
 * the code under "key" and its value under "value".
 */
package com.sankuai.movie.mine.seatcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CouponEffectiveActivityTest {

    @Test
    public void readsTheDealExtrasAndShowsTheVoucherPicker() {
        // dealId goes in as a string and total as a double, matching the field types asserted
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponEffectiveActivity.class)
                .putExtra("dealId", "42").putExtra("total", 25.5d).putExtra("code", "A1");
        CouponEffectiveActivity activity = Robolectric.buildActivity(CouponEffectiveActivity.class, intent).setup().get();

        assertEquals("42", activity.dealId);
        // A zero delta works because 25.5 is exact in binary floating point.
        assertEquals(25.5d, activity.total, 0d);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof GroupVoucherEffectiveFragment);
    }

    @Test
    public void theDealsVouchersAreListedAndATypedCodeIsHandedBackWithItsValue() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Both the group and api bases are mapped onto the same local server.
            new ServerHostMapping().map("http://api.mobile.groupapp.example/group", server.url() + "/group")
                    .map("http://api.example/api", server.url() + "/api").save();
            User user = new User();
            user.id = 2001L;
            user.token = "token-2001";
            AccountService.getInstance().saveUserId(2001L);
            // The user is stored both as the account id and in the user center before the page is
            // built.
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            // Opened as the deal's buy page opens it from its voucher row.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponEffectiveActivity.class)
                    .putExtra("dealId", "30101").putExtra("total", 69.9d).putExtra("code", "");
            CouponEffectiveActivity activity = Robolectric.buildActivity(CouponEffectiveActivity.class, intent).setup().get();
            BaseGroupVoucherFragment picker = (BaseGroupVoucherFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // coupons stays null until the voucher list loads; polled up to 600 rounds of 50 ms.
            for (int i = 0; i < 600 && picker.coupons == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // dealorders.json: of user 2001's vouchers only VC1001 is unused; it is worth 10 on orders from 50.
            assertEquals(1, picker.coupons.size());
            assertEquals("VC1001", picker.coupons.get(0).getCode());

            picker.editCoupon.setText("VC1001");
            // The result may come back after a request, so the loop below waits for the page to
            // finish instead of checking at once.
            picker.sureButton.performClick();
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(activity.isFinishing());
            assertEquals("VC1001", shadowOf(activity).getResultIntent().getStringExtra("key"));
            // The deal total 69.9 is at least 50, so VC1001 applies at its full worth of 10.
            assertEquals(10d, shadowOf(activity).getResultIntent().getDoubleExtra("value", 0d), 0d);
        } finally {
            server.stop();
        }
    }
}
