/*
 * Runs BindNewPhoneErrorResumeHandler on a LoginActivity whose container holds a
 * RecommendLoginFragment opened in recommend mode by openPage. Each test maps the passport host to
 * a local ApiServer and resumes an ApiException whose JSON data carries a masked mobile. It then
 * idles the looper and reads the message of the ConfirmDialog tagged tryLoginDialog. The recommend
 * mode and bean set on the shared RecommendHelper are cleared after every test.
 */
package com.meituan.passport.handler.resume.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.login.fragment.RecommendLoginFragment;
import com.meituan.passport.pojo.RecommendBean;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

// The resume handler of the recommended sign-in for a mobile that another account has: it asks,
// naming the mobile, whether to sign in by SMS code instead, and the answer ends the failed sign-in.
@RunWith(RobolectricTestRunner.class)
public class BindNewPhoneErrorResumeHandlerTest {

    /**
     * RecommendHelper is a singleton, so without this reset the recommend mode and its bean would
     * stay set for the next test.
     */
    @After
    public void leaveRecommendMode() {
        RecommendHelper.getInstance().setRecommendMode(false);
        RecommendHelper.getInstance().setRecommendBean(null);
    }

    @Test
    public void theDialogNamesTheMobileAndTheSmsAnswerEndsTheSignIn() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved globally and is cleared in finally so later tests reach the
            // default host again.
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            answerBySmsCode();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aFrozenAccountsDialogNamesTheMobile() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // With ErrorCodes.lockedCode and no countryCode in the data, the message is expected
            // to begin with 微信 and to end with a space and the masked mobile, without a country
            // prefix.
            ApiException frozen = new ApiException("frozen", ErrorCodes.lockedCode, "");
            frozen.data = "{\"maskMobile\":\"139****2222\"}";
            new BindNewPhoneErrorResumeHandler<Object>(activity, openPage(activity)).resume(frozen, activity).subscribe(new TestSubscriber<>());
            shadowOf(Looper.getMainLooper()).idle();

            AlertDialog shown = (AlertDialog) ((ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("tryLoginDialog")).getDialog();
            String message = ((android.widget.TextView) shown.findViewById(android.R.id.message)).getText().toString();
            assertTrue(message, message.startsWith("微信") && message.endsWith(" 139****2222"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    private void answerBySmsCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecommendLoginFragment page = openPage(activity);

        // With ErrorCodes.unknownAccountCode and countryCode 852, the mobile is expected to be
        // shown as "+852 139****2222" inside passport_recommend_dialog_bind_already.
        ApiException taken = new ApiException("bound elsewhere", ErrorCodes.unknownAccountCode, "");
        taken.data = "{\"maskMobile\":\"139****2222\",\"countryCode\":\"852\"}";
        TestSubscriber<Object> resumed = new TestSubscriber<>();
        new BindNewPhoneErrorResumeHandler<Object>(activity, page).resume(taken, activity).subscribe(resumed);
        shadowOf(Looper.getMainLooper()).idle();

        ConfirmDialog dialog = (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("tryLoginDialog");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertEquals(activity.getString(R.string.passport_recommend_dialog_bind_already, "+852 139****2222"),
                ((android.widget.TextView) shown.findViewById(android.R.id.message)).getText().toString());
        // No completion before the click shows the handler holds the sign-in open until the dialog
        // is answered; the positive button then ends it with one completion, no error, and the
        // dialog removed.
        assertEquals(0, resumed.getCompletions());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, resumed.getCompletions());
        assertTrue(resumed.getOnErrorEvents().isEmpty());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tryLoginDialog"));
    }

    /** The recommended sign-in page as it opens in recommend mode for a mobile. */
    private static RecommendLoginFragment openPage(LoginActivity activity) {
        RecommendBean bean = new RecommendBean();
        bean.phoneNum = "13900002222";
        RecommendHelper.getInstance().setRecommendMode(true);
        Bundle args = new Bundle();
        args.putParcelable("key.bundle.bean", bean);
        RecommendLoginFragment page = new RecommendLoginFragment();
        page.setArguments(args);
        // The replace is committed asynchronously, so the looper is idled to attach the page
        // before it is returned and handed to the handler.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, page).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
