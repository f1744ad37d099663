/*
 * Drives the one-key sign-in page under Robolectric. One test checks the title, and that a tap on
 * the login button shows the auto-login text while the page stays open. It then checks that the
 * page is finishing once the main looper has run its queued work. The other test checks that the
 * login button is enabled only while the terms checkbox is checked.
 */
package cm.pass.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cm.pass.sdk.utils.ResourceUtils;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @Test
    public void theOneKeyPageSignsInWithTheNumberAndClosesWhenTheOperatorRefuses() {
        // Registered in the manifest; opened with the app's id and key as the sign-in SDK passes them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)
                .putExtra("KEY_APPID", "300011")
                .putExtra("KEY_APPKEY", "key")
                .putExtra("key_sessionid", "s1");
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked afterwards.
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();

        TextView title = activity.findViewById(ResourceUtils.getViewId(activity, "umcsdk_title_name_text"));
        // Only the prefix is checked, so any text after the login string does not fail the test.
        assertTrue(title.getText().toString().startsWith(activity.getString(ResourceUtils.getStringId(activity, "umcsdk_login"))));

        activity.findViewById(ResourceUtils.getViewId(activity, "umcsdk_login_btn")).performClick();
        TextView loginText = activity.findViewById(ResourceUtils.getViewId(activity, "umcsdk_login_text"));
        assertEquals(activity.getString(ResourceUtils.getStringId(activity, "umcsdk_auto_login_ing")), loginText.getText().toString());
        // This is checked before the looper runs its queued work, which shows that the close comes
        // only from that later work.
        assertFalse(activity.isFinishing());

        // The operator's gateway answers no here: the failure is handed back and the page closes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheTermsAcceptedTheSignInButtonWaits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)
                .putExtra("KEY_APPID", "300011")
                .putExtra("KEY_APPKEY", "key")
                .putExtra("key_sessionid", "s1");
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        CheckBox terms = activity.findViewById(ResourceUtils.getViewId(activity, "umcsdk_author_server_checkbox"));
        View login = activity.findViewById(ResourceUtils.getViewId(activity, "umcsdk_login_btn"));
        // Checking and then unchecking shows that the button is disabled after a toggle, not
        // merely in its initial state.
        terms.setChecked(true);
        terms.setChecked(false);
        assertFalse(login.isEnabled());
        terms.setChecked(true);
        assertTrue(login.isEnabled());
    }
}
