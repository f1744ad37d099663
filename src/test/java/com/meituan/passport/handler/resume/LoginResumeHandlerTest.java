/*
 * Drives a LoginResumeHandler through two endings of a 403 lock error. Each test builds the
 * handler into a resume chain and starts a TaskChain whose observable fails with that error. It
 * then idles the main looper, presses the lock dialog's positive button and finds the unlock
 * fragment by its tag. The first test points the passport host at a local ApiServer and feeds a
 * token into the unlock fragment's subject; the second cancels the unlock dialog and records the
 * failure in a ThrowableHandler. The order of steps matters, since each fragment can be found only
 * after the looper has idled past the step before it.
 */
package com.meituan.passport.handler.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.UserUnlockFragment;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.errorhandling.ThrowableHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.task.TaskChain;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

// A sign-in refused as locked (403) shows the lock dialog for the account; its unlock page's token
// resumes the request with the account of that token, as the backend's account service answers it.
@RunWith(RobolectricTestRunner.class)
public class LoginResumeHandlerTest {

    @Test
    public void aLockedSignInResumesWithTheAccountOfTheUnlockToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The local server answers the resumed request; it is stopped in the finally block so a
        // failed assertion does not leave it running.
        ApiServer server = ApiServer.start();
        try {
            // The host mapping is saved globally, so the finally block clears and saves it again
            // to keep later tests on the default host.
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The chain holds a single handler, and the cast relies on build() returning a
            // ResumableHandler.
            ResumableHandler handler = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create()
                    .add(new LoginResumeHandler(activity, "moviefan", 100, "", "account", "login")).build();
            List<User> signedIn = new ArrayList<>();
            // The 403 error starts the resume path at once; the callback only records users, so an
            // empty list means the chain has not yet called back.
            TaskChain.create().resumeHandler(handler)
                    .observable(Observable.error(new ApiException("account locked", 403, "")))
                    .callback(user -> signedIn.add((User) user)).start();
            // Idling lets the lock dialog attach under the tag userLock before it is looked up.
            shadowOf(Looper.getMainLooper()).idle();

            DialogFragment lock = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userLock");
            ((AlertDialog) lock.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            UserUnlockFragment unlock = (UserUnlockFragment) activity.getSupportFragmentManager().findFragmentByTag("unlock");
            // users.json: tk-3001 is moviefan's token.
            unlock.unlockTokenSubject.onNext("tk-3001");
            // Completing the subject after its one token closes the stream the unlock fragment
            // exposes.
            unlock.unlockTokenSubject.onCompleted();
            // Polls for up to 600 rounds of 50 ms, about 30 seconds, because the resumed request
            // goes to the local server and its answer arrives asynchronously; each round idles the
            // looper so that work posted to the main thread can reach the callback.
            for (int i = 0; i < 600 && signedIn.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one user means the chain called back once; its username and token come from
            // the server's answer for tk-3001.
            assertEquals(1, signedIn.size());
            assertEquals("moviefan", signedIn.get(0).username);
            assertEquals("tk-3001", signedIn.get(0).token);
        } finally {
            // Signing out removes any account that the resumed sign-in stored in the shared
            // UserCenter, so the next test starts signed out.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void anUnlockPageLeftWithoutATokenFailsTheRequestWithTheLockMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResumableHandler handler = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create()
                .add(new LoginResumeHandler(activity, "moviefan", 100, "", "account", "login")).build();
        List<User> signedIn = new ArrayList<>();
        List<Throwable> failed = new ArrayList<>();
        // No server is started here; the ThrowableHandler only collects each failure it is given
        // so the test can inspect it.
        TaskChain.create().resumeHandler(handler)
                .observable(Observable.error(new ApiException("account locked", 403, "")))
                .errorHandler(new ThrowableHandler(activity, null) {
                    @Override
                    public Throwable handle(Throwable throwable) {
                        failed.add(throwable);
                        return null;
                    }
                })
                .callback(user -> signedIn.add((User) user)).start();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment lock = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userLock");
        ((AlertDialog) lock.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The unlock page is cancelled (backed out of) with no token.
        UserUnlockFragment unlock = (UserUnlockFragment) activity.getSupportFragmentManager().findFragmentByTag("unlock");
        unlock.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The request is expected to fail once with UserUnlockAbortedException carrying the lock
        // error's message, and never to call back with a user.
        assertTrue(signedIn.isEmpty());
        assertEquals(1, failed.size());
        assertTrue(failed.get(0) instanceof UserLockDialogFragment.UserUnlockAbortedException);
        assertEquals("account locked", failed.get(0).getMessage());
    }
}
