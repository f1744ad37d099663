/*
 * Drives the account choice page under Robolectric with two accounts in its intent. It checks that
 * the list shows both accounts. After a tap on the second row and a looper run, it checks that
 * this row is gone, the first account remains and the page stays open. Finally it checks that the
 * title's return button finishes the page.
 */
package cm.pass.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cm.pass.sdk.model.Account;
import cm.pass.sdk.utils.ResourceUtils;

@RunWith(RobolectricTestRunner.class)
public class ChooseAccountActivityTest {

    @Test
    public void anAccountThatFailsToSignInLeavesTheListAndReturnEndsThePage() {
        ArrayList<Account> accounts = new ArrayList<>();
        accounts.add(new Account("a1", "138****0001", "0"));
        accounts.add(new Account("a2", "138****0002", "1"));
        // Registered in the manifest; opened with the accounts as the sign-in SDK passes them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseAccountActivity.class)
                .putExtra("key_accounts", accounts)
                .putExtra("KEY_APPID", "300011")
                .putExtra("KEY_APPKEY", "key")
                .putExtra("key_logintype", "1")
                .putExtra("key_sessionid", "s1");
        ChooseAccountActivity activity = Robolectric.buildActivity(ChooseAccountActivity.class, intent).setup().get();

        ListView list = activity.findViewById(ResourceUtils.getViewId(activity, "umcsdk_account_listview"));
        assertEquals(2, list.getAdapter().getCount());

        // The operator refuses the second account: it is taken off the list, the page stays.
        list.getAdapter().getView(1, null, list).performClick();
        // Runs the work posted to the main thread, so the list update has landed before the counts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("138****0001", ((Account) list.getAdapter().getItem(0)).getMobile());
        assertFalse(activity.isFinishing());

        activity.findViewById(ResourceUtils.getViewId(activity, "umcsdk_title_return_button")).performClick();
        assertTrue(activity.isFinishing());
    }
}
