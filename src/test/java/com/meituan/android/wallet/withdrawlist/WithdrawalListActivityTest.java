/*
 * Opens the withdrawal list for user 3001, waits for the two withdrawals to load from the local
 * server and reads the foot tip row. It then taps the second row and builds the record detail page
 * from the started intent. The detail page is polled until its upper layout holds two rows, and
 * then its status text and visibility are checked. Unlike the other tests, sign-in is a helper
 * each test calls with a user id.
 */
package com.meituan.android.wallet.withdrawlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.detail.commonDetail.CommonDetailActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalListActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    /**
     * Builds the token from the id, so 3001 gives "tk-3001", matching the users signed in
     * elsewhere.
     */
    private static void signIn(long id) {
        User user = new User();
        user.id = id;
        user.token = "tk-" + id;
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @Test
    public void listShowsTheUsersWithdrawalsAndATapOpensTheWithdrawalsDetail() throws Exception {
        // wallet.json: user 3001 has two withdrawals, 95001 and 95002, and the list's foot tip.
        signIn(3001L);
        // As the manifest registers it: nothing in the built app opens the list.
        WithdrawalListActivity activity = Robolectric.buildActivity(WithdrawalListActivity.class).setup().get();
        WithdrawalListFragment fragment = (WithdrawalListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The fragment's adapter holds only withdrawals, and its count reaches 2 once the list
        // reply is bound.
        waitFor(() -> fragment.getAdapter().getCount() == 2);
        ListView list = fragment.getContentListView();
        // The list view's own adapter counts more rows than the two withdrawals, and the foot tip
        // sits second from its end, so getCount() - 2 selects it.
        TextView footTip = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list).findViewById(R.id.record_empty);
        assertEquals("仅展示近一年的提现记录", footTip.getText().toString());

        // A row opens the record detail page by the withdrawal's id, which shows that withdrawal.
        StartedActivities starts = StartedActivities.record();
        // Position 1 and id 1 pick the second withdrawal row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent intent = starts.next(activity);
        assertEquals(CommonDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing extra fail; 95002 is the id of the second withdrawal.
        assertEquals(95002L, intent.getLongExtra("objId", 0));
        CommonDetailActivity detail = Robolectric.buildActivity(CommonDetailActivity.class, intent).setup().get();
        LinearLayout up = detail.findViewById(R.id.layout_up);
        // The detail page fills layout_up only after its own request returns, so the test waits
        // for two children.
        waitFor(() -> up.getChildCount() == 2);
        assertEquals("已到账", ((TextView) detail.findViewById(R.id.balance_tip_text)).getText().toString());
        // Checks that the container around those rows is shown.
        assertEquals(View.VISIBLE, ((View) up.getParent()).getVisibility());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
