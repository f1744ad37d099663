/*
 * Builds the cashier screen from a launch link and checks that the trade number, pay token and
 * decoded callback URL are read and the submit button is bound. It then saves instance state
 * through the controller, so the order survives recreation under the keys trade_number and
 * pay_token.
 */
package com.drarevel.android.pay.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    @Test
    public void readsTheOrderFromTheLinkAndKeepsItAcrossRecreation() {
        // callback_url is percent-encoded in the link, and the activity must hold the decoded
        // form.
        Uri link = Uri.parse("http://127.0.0.1/cashier/launch?trade_number=TN-9&pay_token=PT-9&callback_url=http%3A%2F%2F127.0.0.1%2Fdone");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class).setData(link);
        ActivityController<CashierActivity> controller = Robolectric.buildActivity(CashierActivity.class, intent).setup();
        CashierActivity activity = controller.get();

        assertEquals("TN-9", activity.tradeNumber);
        assertEquals("PT-9", activity.payToken);
        assertEquals("http://127.0.0.1/done", activity.callbackUrl);
        // submitButton is non-null only once the layout has been bound during setup.
        assertNotNull(activity.submitButton);

        Bundle saved = new Bundle();
        // saveInstanceState on the controller runs the activity's own state saving into this
        // bundle.
        controller.saveInstanceState(saved);
        assertEquals("TN-9", saved.getString("trade_number"));
        assertEquals("PT-9", saved.getString("pay_token"));
    }
}
