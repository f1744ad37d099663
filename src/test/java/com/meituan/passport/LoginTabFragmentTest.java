/*
 * Checks the tab host that the sign-in activity shows, and the account-merge dialog that the
 * helper opens over that activity. Tabs are switched by clicking their radio buttons, and the
 * looper is then idled so the pager and the zone visibility catch up. The SMS page is found among
 * the tab host's child fragments, not the activity's. SmsupLoginFragment keeps its step subject in
 * a static field, so it is reset after each test.
 */
package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.meituan.passport.accountmerge.AccountMergeHelper;
import com.meituan.passport.pojo.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The elder sign-in tabs in the sign-in screen's container: opened on the password tab, with the
// third-party zone shown; the second tab turns the pager to the up-SMS sign-in and hides the zone.
@RunWith(RobolectricTestRunner.class)
public class LoginTabFragmentTest {

    @After
    public void dropTheSharedStepSubject() {
        // The field is static and outlives the activity; clearing it keeps this test's SMS steps
        // out of the next test.
        SmsupLoginFragment.stateSubject = null;
    }

    @Test
    public void theSecondTabShowsTheSmsSignInAndHidesTheThirdPartyZone() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The argument 0 opens the first tab, which the pager, the radio group and its label below
        // all confirm.
        LoginTabFragment tabs = LoginTabFragment.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_container, tabs).commit();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = tabs.getView().findViewById(R.id.login_viewpager);
        RadioGroup tabGroup = tabs.getView().findViewById(R.id.login_tab);
        View oauthZone = tabs.getView().findViewById(R.id.oauth_zone);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.login_tab_first, tabGroup.getCheckedRadioButtonId());
        assertEquals("Account login", ((RadioButton) tabGroup.findViewById(R.id.login_tab_first)).getText().toString());
        assertEquals(View.VISIBLE, oauthZone.getVisibility());

        tabGroup.findViewById(R.id.login_tab_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, oauthZone.getVisibility());
        boolean smsShown = false;
        // Pager pages live in the tab host's child fragment manager, and one SMS page among them
        // is enough.
        for (androidx.fragment.app.Fragment page : tabs.getChildFragmentManager().getFragments()) {
            smsShown |= page instanceof SmsupLoginFragment;
        }
        assertTrue(smsShown);
    }

    @Test
    public void anAccountToJoinOpensTheMergeDialogNamingItsMobile() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        User user = new User();
        user.needVerifyUnion = 1;
        user.mobile = "13800000000";
        // A user whose needVerifyUnion is 1, with a mobile set, is the case under test here.
        AccountMergeHelper.start(user, activity, 300);
        // The dialog is committed asynchronously; running pending transactions makes it findable
        // by tag and gives it a view.
        activity.getSupportFragmentManager().executePendingTransactions();

        DialogFragment merge = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("accountmergefragment");
        TextView title = merge.getView().findViewById(R.id.passport_am_window_plane_title);
        assertEquals("Am account update", title.getText().toString());
        TextView plane = merge.getView().findViewById(R.id.passport_am_window_plane_text);
        // The message must end with a space and the mobile. The shown text is passed as the
        // failure message, so a mismatch prints what appeared.
        assertTrue(plane.getText().toString(), plane.getText().toString().endsWith(" 13800000000"));
    }
}
