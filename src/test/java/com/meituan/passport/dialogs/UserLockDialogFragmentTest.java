/*
 * Calls UserLockDialogFragment.handleUserLock on a plain FragmentActivity with three server
 * refusals. It watches both the returned Observable, through TestSubscriber, and the fragment
 * tagged userLock. An error whose code is neither lock constant comes back as the same error, and
 * no dialog appears. The lock and ban codes show the dialog, with the code and account name in its
 * arguments. The negative button on the lock dialog and the positive one on the ban dialog each
 * end the Observable with UserUnlockAbortedException; the ban dialog's button also starts a tel
 * intent.
 */
package com.meituan.passport.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class UserLockDialogFragmentTest {

    @Test
    public void aLockedAccountOpensTheLockDialogAndOtherSignInErrorsPassOn() {
        // A plain FragmentActivity is host enough, since the dialog is looked up in its support
        // fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // A wrong password is no lock: the sign-in request fails with it unchanged.
        ApiException wrongPassword = new ApiException("wrong password", 101005, "");
        TestSubscriber<Object> refused = new TestSubscriber<>();
        UserLockDialogFragment.handleUserLock(wrongPassword, "13800000000", activity).subscribe(refused);
        // Checked before any idling: a code that is no lock fails the subscriber without waiting
        // on the main looper.
        refused.assertError(wrongPassword);
        // Idling runs any pending fragment transaction, so the null below means no dialog was
        // queued either.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("userLock"));

        // A locked account opens the lock dialog for the account that tried to sign in.
        ApiException locked = new ApiException("account locked", UserLockDialogFragment.USER_LOCKED_MOBILE, "");
        TestSubscriber<Object> lockResult = new TestSubscriber<>();
        UserLockDialogFragment.handleUserLock(locked, "13800000000", activity).subscribe(lockResult);
        shadowOf(Looper.getMainLooper()).idle();
        UserLockDialogFragment dialog = (UserLockDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userLock");
        // The dialog keeps the refusal's code and the account name in its arguments bundle, under
        // code and username.
        assertEquals(UserLockDialogFragment.USER_LOCKED_MOBILE, dialog.getArguments().getInt("code"));
        assertEquals("13800000000", dialog.getArguments().getString("username"));
        assertTrue(dialog.getDialog().isShowing());

        // Cancelling ends the request with the server's message.
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling fails the request with UserUnlockAbortedException, which carries the original
        // error's message, as the next line checks.
        lockResult.assertError(UserLockDialogFragment.UserUnlockAbortedException.class);
        assertEquals("account locked", lockResult.getOnErrorEvents().get(0).getMessage());
    }

    @Test
    public void aBannedAccountsCallButtonDialsTheServicePhone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApiException banned = new ApiException("account banned", UserLockDialogFragment.USER_BANNED_MOBILE, "");
        TestSubscriber<Object> result = new TestSubscriber<>();
        UserLockDialogFragment.handleUserLock(banned, "13800000000", activity).subscribe(result);
        shadowOf(Looper.getMainLooper()).idle();
        UserLockDialogFragment dialog = (UserLockDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userLock");

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The call button starts an ACTION_VIEW intent with a tel URI, which the platform routes
        // to a dialer.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        // Dialing still ends the sign-in request with the abort error, so no account results from
        // it.
        result.assertError(UserLockDialogFragment.UserUnlockAbortedException.class);
    }
}
