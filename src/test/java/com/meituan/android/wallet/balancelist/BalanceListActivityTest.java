package com.meituan.android.wallet.balancelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.cashier.base.view.PointsLoopView;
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
public class BalanceListActivityTest {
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

    private static void signIn(long id) {
        User user = new User();
        user.id = id;
        user.token = "tk-" + id;
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    /** As the manifest registers it: nothing in the built app opens the list. */
    private static BalanceListActivity open() {
        return Robolectric.buildActivity(BalanceListActivity.class).setup().get();
    }

    private static BalanceListFragment fragment(FragmentActivity activity) {
        return (BalanceListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void listShowsTheUsersRecordsAndATapOpensTheRecordsDetail() throws Exception {
        // wallet.json: user 3001 has one record, 90001 (kind 1, business 2), with a native detail.
        signIn(3001L);
        BalanceListActivity activity = open();
        BalanceListFragment fragment = fragment(activity);
        waitFor(() -> fragment.getAdapter().getCount() == 1);
        ListView list = fragment.getContentListView();
        assertEquals(View.GONE, fragment.getEmptyView().getVisibility());

        StartedActivities starts = StartedActivities.record();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = starts.next(activity);
        assertEquals(CommonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(90001L, detail.getLongExtra("objId", 0));
        assertEquals(1, detail.getIntExtra("objType", 0));
        assertEquals(2, detail.getIntExtra("businessType", 0));
    }

    @Test
    public void emptyListShowsTheServersFootTipInPlaceOfTheEmptyText() throws Exception {
        // wallet.json: user 3002 has no records; the list's foot tip is the server's.
        signIn(3002L);
        BalanceListActivity activity = open();
        BalanceListFragment fragment = fragment(activity);
        TextView tip = fragment.getEmptyView().findViewById(R.id.record_empty);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("仅展示近一年的余额记录", tip.getText().toString());
        assertEquals(View.GONE, fragment.getEmptyView().findViewById(R.id.data_empty).getVisibility());
        assertEquals(View.VISIBLE, fragment.getEmptyView().getVisibility());
        assertEquals(0, fragment.getAdapter().getCount());
    }

    @Test
    public void failedNextPageTurnsTheFooterIntoARetryThatAppendsThePage() throws Exception {
        // wallet.json: user 3003 has 45 records, twenty a page, so more pages follow the first.
        signIn(3003L);
        BalanceListActivity activity = open();
        BalanceListFragment fragment = fragment(activity);
        // At least the first page (the list's own layout may have asked the next one already).
        waitFor(() -> fragment.getAdapter().getCount() >= 20);
        ListView list = fragment.getContentListView();
        // The list's last footer is the load-more row.
        PointsLoopView more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.more);
        String retry = activity.getString(R.string.wallet__click_load_more);

        // Signed out, the next page is refused; reaching the end of the list starts it (a load that
        // the list's own layout started may still be under way: it is awaited).
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        for (int first = 0; first < 600 && !retry.equals(more.getText().toString()); first++) {
            int rows = fragment.getAdapter().getCount();
            fragment.onScroll(list, first, rows + 2 - first, rows + 2);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(retry, more.getText().toString());
        assertEquals(View.VISIBLE, more.getVisibility());
        int loaded = fragment.getAdapter().getCount();

        // The same page asked again: appended after the pages already shown (once it is in, the
        // list's layout may ask the next page too, which can come before the count is read).
        signIn(3003L);
        more.performClick();
        waitFor(() -> fragment.getAdapter().getCount() > loaded);
        int count = fragment.getAdapter().getCount();
        assertTrue(count >= Math.min(45, loaded + 20) && count <= 45);
        assertEquals(91001L, ((Balance) fragment.getAdapter().getItem(0)).getObjId());
        assertEquals(91000L + count, ((Balance) fragment.getAdapter().getItem(count - 1)).getObjId());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
