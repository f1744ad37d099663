/*
 * Runs the three-step sign-up screen against a local ApiServer: a phone number asks for a texted
 * code, the code opens the password step, and the password finishes the account. Each test first
 * maps the API host onto the server's URL so the screens' requests reach it, and stops the server
 * in finally. The tests cover a full sign-up followed by sign-in with the new account, a wrong
 * code that leaves the code step open, and a recreated screen that still moves on to the code
 * step.
 */
package com.sankuai.meituan.account.activity;

import static com.sankuai.meituan.account.activity.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void theTextedCodeMakesAnAccountThatThenSignsIn() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved before any screen is built, so the screens' requests made after
            // this go to the local server.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            // As the manifest registers it; the sign-in screen's sign-up link opens it the same way.
            Register register = Robolectric.buildActivity(Register.class,
                    new Intent(RuntimeEnvironment.getApplication(), Register.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) register.findViewById(R.id.phone)).setText("13800002222");
            register.findViewById(R.id.next).performClick();
            // The code field exists only once the number step has moved on, so its presence shows
            // the server accepted the number.
            waitFor(() -> register.findViewById(R.id.code) != null);
            // Reads the code the server issued for this number, as a user would read it from the
            // text message; null would mean no code was requested.
            String code = server.lastSignUpCode("13800002222");
            assertNotNull(code);
            ((EditText) register.findViewById(R.id.code)).setText(code);
            register.findViewById(R.id.next).performClick();
            waitFor(() -> register.findViewById(R.id.password) != null);
            ((EditText) register.findViewById(R.id.password)).setText("s3cret");
            register.findViewById(R.id.next).performClick();
            // Finishing after the password step is what a successful sign-up looks like; the
            // result code and the stored last username confirm it.
            waitFor(register::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
            assertEquals("13800002222", AccountService.getInstance().getLastUsername());

            // The new account signs in on the sign-in screen, which offers its name.
            Login login = Robolectric.buildActivity(Login.class,
                    new Intent(RuntimeEnvironment.getApplication(), Login.class)).setup().get();
            // The sign-in screen fills the username field with the account service's last
            // username, here the number just registered.
            assertEquals("13800002222", login.usernameInput.getText().toString());
            ((EditText) login.findViewById(R.id.edit_password)).setText("s3cret");
            login.findViewById(R.id.btn_login).performClick();
            waitFor(login::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndMakesNoAccount() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Register register = Robolectric.buildActivity(Register.class,
                    new Intent(RuntimeEnvironment.getApplication(), Register.class)).setup().get();
            ((EditText) register.findViewById(R.id.phone)).setText("13800003333");
            register.findViewById(R.id.next).performClick();
            waitFor(() -> register.findViewById(R.id.code) != null);
            String code = server.lastSignUpCode("13800003333");
            // The toast count taken before the wrong code lets the test show afterwards that no
            // toast was added.
            int toasts = ShadowToast.shownToastCount();
            ((EditText) register.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
            register.findViewById(R.id.next).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

            // The server's refusal in a popup, not the network error toast; the code step stays.
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("Wrong code", message.getText().toString());
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertNotNull(register.findViewById(R.id.code));
            assertFalse(register.isFinishing());
            // The issued code is unchanged, so the failed attempt did not request a new one.
            assertEquals(code, server.lastSignUpCode("13800003333"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterARotationTheNumberStepStillAsksForTheCode() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            ActivityController<Register> controller = Robolectric.buildActivity(Register.class,
                    new Intent(RuntimeEnvironment.getApplication(), Register.class)).setup();
            // recreate destroys and rebuilds the activity as a rotation would, and the new
            // instance is taken from the controller after it.
            controller.recreate();
            Register register = controller.get();
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) register.findViewById(R.id.phone)).setText("13800004444");
            register.findViewById(R.id.next).performClick();
            waitFor(() -> register.findViewById(R.id.code) != null);
            assertNotNull(register.findViewById(R.id.code));
            assertNotNull(server.lastSignUpCode("13800004444"));
        } finally {
            server.stop();
        }
    }
}
