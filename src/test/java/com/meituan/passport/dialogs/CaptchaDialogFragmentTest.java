/*
 * Starts an in-process API server and maps two remote hosts onto it before a LoginActivity is
 * built. It then calls handleCaptchaError twice: once with a refusal that is not the captcha code,
 * and once with the captcha code. The second call shows a dialog tagged captcha; the retry
 * function's Observable becomes the emission only after a non-empty entry is confirmed. The server
 * is stopped in finally whatever the outcome.
 */
package com.meituan.passport.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.exception.ApiException;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

// The older sign-in pages' captcha step, opened as they open it (handleCaptchaError on a refused
// request): a captcha code of passport opens the dialog, an empty entry sends nothing, and the
// code typed is the one that the request is sent again with; any other refusal passes through.
@RunWith(RobolectricTestRunner.class)
public class CaptchaDialogFragmentTest {

    @Test
    public void captchaRefusalAsksForTheCodeAndRetriesWithIt() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Host mappings are saved before the activity starts, so requests to either host reach
            // the local server instead of the network.
            new ServerHostMapping().map("https://www.acme.example", server.url()).save();
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

            List<Object> other = new ArrayList<>();
            CaptchaDialogFragment.handleCaptchaError(new ApiException("wrong password", 101005, ""), activity,
                    code -> Observable.just("retried with " + code)).subscribe(other::add, other::add);
            // Both onNext and onError feed this list, so a size of one plus the type check shows
            // that the refusal came back once as an error and no retry value was emitted.
            assertEquals(1, other.size());
            assertTrue(other.get(0) instanceof ApiException);

            List<String> sent = new ArrayList<>();
            // The retry function echoes the code it receives, which lets the final assertion prove
            // which text was sent.
            CaptchaDialogFragment.handleCaptchaError(new ApiException("captcha needed", 101039, ""), activity,
                    code -> Observable.just("retried with " + code)).subscribe(sent::add, error -> sent.add("error"));
            // Idling the main looper runs the fragment transaction that shows the dialog.
            shadowOf(Looper.getMainLooper()).idle();
            CaptchaDialogFragment fragment = (CaptchaDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("captcha");
            Dialog dialog = fragment.getDialog();
            assertTrue(dialog.isShowing());

            EditText captcha = dialog.findViewById(R.id.captcha);
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirming an empty field sends nothing, and the same dialog is then used for the
            // second click below.
            assertTrue(sent.isEmpty());

            captcha.setText("4321");
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one emission carrying 4321 shows that the retry ran once, with the typed
            // code.
            assertEquals("[retried with 4321]", sent.toString());
            // After a confirmed entry, the dialog fragment is removed as well.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("captcha"));
        } finally {
            server.stop();
        }
    }
}
