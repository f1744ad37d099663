/*
 * Checks that RetryDialogHandler resumes only the error it is built for. For code 101055 it shows
 * a dialog, and once the positive button is pressed it calls the retry action with the dialog's
 * confirm value; code 101005 comes back as the same error instance.
 */
package com.meituan.passport.handler.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RetryDialogHandlerTest {

    @Test
    public void aSignInThatAsksToConfirmIsSentAgainWithConfirmOnceTheUserAgrees() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The retry action sends the request again with the dialog's confirm value.
        RetryDialogHandler handler = new RetryDialogHandler(activity, confirms -> confirms.map(confirm -> {
            User user = new User();
            user.username = "confirmed-" + confirm;
            return user;
        }), "dynamic", "ticket");

        TestSubscriber<User> retried = new TestSubscriber<>();
        // Subscribing only starts the dialog; idling shows it, the button click supplies the
        // confirm value, and after that exactly one user and one completion are expected.
        handler.resume(new ApiException("please confirm", 101055, ""), activity).subscribe(retried);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        retried.assertValueCount(1);
        assertEquals("confirmed-1", retried.getOnNextEvents().get(0).username);
        retried.assertCompleted();

        // Another error is not retried.
        ApiException wrongPassword = new ApiException("wrong password", 101005, "");
        TestSubscriber<User> refused = new TestSubscriber<>();
        // For this code resume shows no dialog, and the subscriber fails with the very exception
        // that was passed in.
        handler.resume(wrongPassword, activity).subscribe(refused);
        refused.assertError(wrongPassword);
    }
}
