/*
 * Runs AddressListActivity under Robolectric against a loopback ApiServer. signIn starts the
 * server, maps the passport host to it and saves user 3001 with its token before any activity is
 * built. signOut logs out, clears the mapping and stops the server, so no later test sees this
 * account or host. Each test builds the activity from the intent action and takes the fragment it
 * shows. It then polls with waitFor until the adapter holds what the backend sent, since the
 * request answers off the main thread.
 */
package com.meituan.passport.addifun.information.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.addifun.information.address.adapter.AddressListAdapter;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Passport's address list, opened by its intent action as the select page opens it: the signed-in account's
// addresses from the loopback backend's user API, the default first; the manager deletes one after the user
// confirms, and the select mode hands back the address picked.
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    /**
     * The action the activity is launched by; the first test also checks that the package manager
     * resolves it to AddressListActivity.
     */
    private static final String ACTION = "com.meituan.android.intent.action.address_list_meituan_activity";
    private Application app;
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        // Sends requests for the passport host to the loopback server until signOut clears the
        // mapping.
        new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        // Saved before the activity is built, so the page finds a signed-in account when it loads.
        UserCenter.getInstance(app).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(app).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void theManagerListsTheAccountsAddressesAndDeletesOneOnceConfirmed() throws Exception {
        Intent intent = new Intent(ACTION);
        // Resolving the bare action proves the manifest registers it, which the explicit class
        // given to buildActivity would not.
        assertEquals(AddressListActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        // With no "id" extra the activity is expected to show the edit-mode fragment; the cast
        // fails the test otherwise.
        EditModeAddressListFragment manager = (EditModeAddressListFragment) activity.contentFragment;
        AddressListAdapter adapter = manager.getAdapter();
        // waitFor never fails by itself: if the count never reaches 2, it stops after its rounds
        // and the assertion below reports the failure.
        waitFor(() -> adapter.getCount() == 2);
        // users.json: 3001 has two addresses, 5101 its default.
        assertEquals(Long.valueOf(5101), adapter.getAddress(0).getId());
        // The add button wraps its text (a plain View there took the page and the list stood 0 high).
        ListView list = activity.findViewById(R.id.address_listview);
        // Runs pending layout so the rows are measured before their height is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);

        manager.setEditMode(true);
        // requestDelete only asks; the address stays until the dialog's positive button is clicked
        // below.
        manager.requestDelete(5102);
        // Lets the confirmation dialog show, so it is the latest dialog when fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the delete answer to reach the adapter, taking it from 2 rows to 1.
        waitFor(() -> adapter.getCount() == 1);
        assertEquals(1, adapter.getCount());
        // The row left is the default 5101, so 5102 was the one removed.
        assertEquals(Long.valueOf(5101), adapter.getAddress(0).getId());
    }

    @Test
    public void theSelectModeChecksTheGivenAddressAndHandsBackTheOnePicked() throws Exception {
        // The "id" extra opens select mode with that address checked.
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(ACTION).putExtra("id", 5102L)).setup().get();
        SelectModeAddressListFragment select = (SelectModeAddressListFragment) activity.contentFragment;
        waitFor(() -> select.getAdapter().getCount() == 2);
        assertEquals(Long.valueOf(5102), select.getSelectedAddress().getId());

        // Clicks row 0, the default 5101, not the pre-checked 5102, so the result shows that the
        // clicked address is what comes back.
        select.onItemClick(null, null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address picked = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("address");
        assertEquals(Long.valueOf(5101), picked.getId());
    }

    @Test
    public void theSelectModeStillHandsBackTheCheckedAddressOnBackAfterTheScreenIsRecreated() throws Exception {
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(ACTION).putExtra("id", 5102L)).setup().recreate().get();
        // recreate() rebuilds the activity, so the fragment is looked up again from the fragment
        // manager instead of the old field.
        SelectModeAddressListFragment select = (SelectModeAddressListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> select.getAdapter().getCount() == 2);

        // Back with no row clicked must still return RESULT_OK and the 5102 checked before
        // recreation.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address checked = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("address");
        assertEquals(Long.valueOf(5102), checked.getId());
    }

    /**
     * Lets waitFor take a lambda.
     */
    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        // The condition is checked before each sleep, so one that already holds returns at once.
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            // Idling the main looper delivers the callbacks the background request posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
