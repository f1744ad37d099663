package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The new-password page of a forgotten password, put over the sign-in screen's container as the
// retrieval page puts it for the account that its web flow named: the button waits for two
// passwords of one length; the loopback backend refuses two that differ (both fields are cleared)
// and sets the same two as the account's password, answering its token.
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest {

    @Test
    public void differingPasswordsAreRefusedAndTheSameTwoResetThePassword() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ResetPasswordFragment reset = new ResetPasswordFragment();
            Bundle args = new Bundle();
            args.putString("user", "moviefan");
            args.putInt("resetpasswordType", 0);
            reset.setArguments(args);
            List<String> tokens = new ArrayList<>();
            reset.resultSubject.subscribe(tokens::add, error -> { });
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_container, reset).addToBackStack("resetPassword").commit();
            shadowOf(Looper.getMainLooper()).idle();

            PassportEditText password = reset.getView().findViewById(R.id.password);
            PassportEditText confirm = reset.getView().findViewById(R.id.confirm_password);
            PassportButton submit = reset.getView().findViewById(R.id.submit);
            password.setText("newpass88");
            confirm.setText("newpass8");
            assertFalse(submit.isEnabled());
            confirm.setText("newpass89");
            assertTrue(submit.isEnabled());
            submit.performClick();
            waitFor(() -> password.getText().length() == 0);
            assertEquals("", password.getParam());
            assertEquals("", confirm.getParam());
            assertTrue(tokens.isEmpty());

            password.setText("newpass88");
            confirm.setText("newpass88");
            submit.performClick();
            waitFor(() -> !tokens.isEmpty());
            assertEquals("tk-3001", tokens.get(0));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(reset.isAdded());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
