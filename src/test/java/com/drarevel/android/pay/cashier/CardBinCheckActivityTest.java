/*
 * Builds the card-bin check screen from a link that carries the order's trade number and pay
 * token. It then checks how typed card numbers are read and judged valid. It also checks that a
 * check answer with no data still closes the submitting dialog. Both tests use the same link, so
 * the order fields are in place before any card input.
 */
package com.drarevel.android.pay.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardBinCheckActivityTest {

    @Test
    public void readsTheOrderFromTheLinkAndChecksTheCardNumber() {
        // trade_number and pay_token in the query must land in tradeNumber and payToken.
        Uri link = Uri.parse("http://127.0.0.1/cashier/cardbin?trade_number=TN-7&pay_token=PT-7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardBinCheckActivity.class).setData(link);
        CardBinCheckActivity activity = Robolectric.buildActivity(CardBinCheckActivity.class, intent).setup().get();

        assertEquals("TN-7", activity.tradeNumber);
        assertEquals("PT-7", activity.payToken);
        // Spaces typed in the card field are dropped: "6222 0200 1234 5" reads back as the 13
        // digits 6222020012345.
        activity.cardEditText.setText("6222 0200 1234 5");
        assertEquals("6222020012345", activity.readCardNumber());
        assertTrue(activity.checkCardNumber(activity.readCardNumber()).isValid());
        // A four-digit prefix must be judged invalid.
        assertFalse(activity.checkCardNumber("6222").isValid());
    }

    @Test
    public void closesTheSubmittingDialogWhenTheCheckAnswersWithoutData() {
        Uri link = Uri.parse("http://127.0.0.1/cashier/cardbin?trade_number=TN-7&pay_token=PT-7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardBinCheckActivity.class).setData(link);
        CardBinCheckActivity activity = Robolectric.buildActivity(CardBinCheckActivity.class, intent).setup().get();

        // Opens the dialog first, so the check can be seen closing it.
        activity.showSubmittingDialog();
        // An empty wrapper stands for a check answer with no data.
        activity.checkPromotion(new CardBinCheckResultWrapper());
        // progressDialog is a holder whose own progressDialog field is the dialog actually shown.
        assertFalse(activity.progressDialog.progressDialog.isShowing());
    }
}
