/*
 * Covers the older no-password password page for user 3002, whose wallet has no bank cards. After
 * the correct password is typed on the fragment's keypad, the page shows an alert guiding the user
 * to bind a card. Confirming the alert starts the card-number form with jump info naming the
 * settings page, and the password page closes. Polling uses the waitFor imported from the
 * bank-card append test.
 */
package com.meituan.android.wallet.paywithoutpassword;

import static com.meituan.android.wallet.bankcard.append.VerifyPswActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.meituan.android.library.R;
import com.meituan.android.wallet.bankcard.append.CardNumInputActivity;
import com.meituan.android.wallet.bankcard.append.bean.CardBindJumpInfo;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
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
import org.robolectric.shadows.ShadowDialog;

/** The older no-password pay password page, as the manifest registers it, for a wallet without cards. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPswActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3002L;
        user.token = "tk-3002";
        // A different user from the pay-manager tests, chosen because the server data gives this
        // wallet no cards.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void walletWithoutCardsIsGuidedToBindOne() throws Exception {
        ConfirmPswActivity page = Robolectric.buildActivity(ConfirmPswActivity.class).setup().get();
        Fragment[] fragment = new Fragment[1];
        // The fragment may be attached before its view is created, and the digit keys are looked
        // up inside that view.
        waitFor(() -> (fragment[0] = page.getSupportFragmentManager().findFragmentById(R.id.content)) != null
                && fragment[0].getView() != null);
        // cashier.json: user 3002's pay password is 702846; wallet.json: no bank cards
        for (char digit : "702846".toCharArray()) {
            fragment[0].getView().findViewWithTag(String.valueOf(digit)).performClick();
        }
        Dialog[] guide = new Dialog[1];
        // Polls until the latest dialog is a showing AlertDialog, since the guide appears only
        // after the password reply is handled.
        waitFor(() -> (guide[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && guide[0].isShowing());
        // Recording starts just before the click, so the next intent from the page is the one the
        // positive button starts.
        StartedActivities starts = StartedActivities.record();
        ((AlertDialog) guide[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] form = new Intent[1];
        waitFor(() -> (form[0] = starts.next(page)) != null);
        assertEquals(CardNumInputActivity.class.getName(), form[0].getComponent().getClassName());
        // The jump info carries this package's SetNoPassPayActivity class, not the pay manager's
        // version.
        assertEquals(SetNoPassPayActivity.class, ((CardBindJumpInfo) form[0].getSerializableExtra("jumpInfo")).getClazz());
        assertTrue(page.isFinishing());
    }
}
