/*
 * Switches the RecommendHelper singleton into recommend mode and shows recommend pages in a
 * LoginActivity's container. One test passes a RecommendBean through the fragment arguments, types
 * a password, and waits for the loopback backend's sign-in to finish the activity. The other keeps
 * two recommend users and shows MultipleRecommendFragment, which turns recommend mode off and
 * switches the activity to the dynamic login type. An @After step resets the singleton's mode and
 * bean after each test.
 */
package com.meituan.passport.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.UserCenter;
import com.meituan.passport.login.LoginTypes;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.User;
import com.meituan.passport.RecommendUserManager;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The recommend sign-in pages in the sign-in screen: an account last signed in with its password
// is offered again, and its password signs it in through the loopback backend; the page of several
// kept accounts offers none of them in this app (only the maker's own app offers them) and moves on
// to the normal sign-in.
@RunWith(RobolectricTestRunner.class)
public class RecommendLoginFragmentTest {

    @After
    public void leaveRecommendMode() {
        // Runs after every test, passing or failing, so the singleton's mode and bean do not leak
        // into other tests.
        RecommendHelper.getInstance().setRecommendMode(false);
        RecommendHelper.getInstance().setRecommendBean(null);
    }

    @Test
    public void theRecommendedAccountSignsInWithItsPassword() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Points the passport host at the loopback server; the finally block clears it and
            // stops the server.
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            RecommendBean bean = new RecommendBean();
            bean.phoneNum = "13900001111";
            bean.userName = "moviefan";
            bean.createUserApiType = 100;
            // Recommend mode is set before the fragment is committed and created.
            RecommendHelper.getInstance().setRecommendMode(true);
            Bundle args = new Bundle();
            // The bean goes to the page under the argument key "key.bundle.bean".
            args.putParcelable("key.bundle.bean", bean);
            RecommendLoginFragment page = new RecommendLoginFragment();
            page.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, page).commit();
            // Idling runs the transaction, so the page's views are bound before they are read.
            shadowOf(Looper.getMainLooper()).idle();

            // The password field is shown, and the title shows the bean's user name rather than
            // its phone number.
            assertEquals(View.VISIBLE, page.passwordInput.getVisibility());
            assertEquals("moviefan", page.avatarTitle.getText().toString());
            page.passwordInput.editText.setText("popcorn42");
            page.loginButton.performClick();
            // Waits, for about thirty seconds at most, for the sign-in answer to finish the
            // activity.
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            // The token comes from the backend's record for this account.
            assertEquals("tk-3001", UserCenter.getInstance(activity).getToken());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theKeptAccountsAreNotOfferedAndThePageMovesOnToTheNormalSignIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecommendHelper.getInstance().setRecommendMode(true);
        // Two users with different ids and mobiles are kept, so the multiple-account page has more
        // than one to choose from.
        keep(3001, "13900001111");
        keep(3002, "13900002222");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_container, new MultipleRecommendFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();

        // The activity's loginType field is read directly; DYNAMIC shows the page moved on to code
        // sign-in, and recommend mode is now off.
        assertEquals(LoginTypes.LoginType.DYNAMIC, activity.loginType);
        assertTrue(!RecommendHelper.getInstance().isRecommendMode());
    }

    /**
     * Builds a user with only an id, a mobile and an auth ticket derived from the id, so 3001 gets
     * "ticket-3001", and keeps it with type 100.
     */
    private static void keep(long id, String mobile) {
        User user = new User();
        user.id = id;
        user.mobile = mobile;
        user.loginAuthTicket = "ticket-" + id;
        RecommendUserManager.getInstance().addRecommendUser(user, 100);
    }

    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        // Each round sleeps 50 ms and then idles the main looper; after 600 rounds it returns even
        // if the condition still fails.
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
