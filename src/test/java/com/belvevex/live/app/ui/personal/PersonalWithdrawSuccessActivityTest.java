/*
 * Checks the withdrawal success activity alone, fed directly with the two extras the confirm page
 * hands over and with no server or login: it must stay open, show the account as given and show
 * the amount with the currency unit string appended.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.belvevex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PersonalWithdrawSuccessActivityTest {

    @Test
    public void showsTheWithdrawnAmountAndAccountThatTheConfirmScreenHandsOver() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalWithdrawSuccessActivity.class)
                .putExtra("extra_wchat_account", "wx_reader")
                .putExtra("extra_rmb_amt", "12.50");
        ActivityController<PersonalWithdrawSuccessActivity> controller =
                Robolectric.buildActivity(PersonalWithdrawSuccessActivity.class, intent).setup();
        PersonalWithdrawSuccessActivity activity = controller.get();

        assertFalse(activity.isFinishing());
        assertEquals("wx_reader", ((TextView) activity.findViewById(R.id.tv_withdraw_wchat_account)).getText().toString());
        // The amount keeps its decimals here, "12.50" plus the unit, while the records list drops
        // the fraction.
        assertEquals("12.50" + activity.getString(R.string.qiju_li_room_judou_yuan),
                ((TextView) activity.findViewById(R.id.tv_withdraw_rmb_amt)).getText().toString());

        controller.pause().stop().destroy();
    }
}
