/*
 * Tests UserGoodsListActivity, which shows one UserGoodsListFragment in container. The first test
 * checks that recreation restores that fragment rather than adding a second one. The second signs
 * user 2001 in against a local order server and checks that only the paid order is listed, with
 * its deal name and quantity. The second test also swaps the AccountService singleton and puts it
 * back in finally along with logout, the host mapping and the server.
 */
package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.base.ItemListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserGoodsListActivityTest {

    @Test
    public void showsOneGoodsListAlsoAfterRecreation() {
        // Built without an intent; setup() runs the activity to resumed.
        ActivityController<UserGoodsListActivity> controller = Robolectric.buildActivity(UserGoodsListActivity.class).setup();
        assertEquals(UserGoodsListFragment.class, controller.get().getSupportFragmentManager().findFragmentById(R.id.container).getClass());

        // recreate destroys the activity and rebuilds it from saved state, so the fragment manager
        // brings back the earlier list. If the activity added its list again on every create, two
        // instances would be counted below.
        controller.recreate();

        List<Fragment> lists = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserGoodsListFragment) {
                lists.add(f);
            }
        }
        assertEquals(1, lists.size());
    }

    @Test
    public void listsTheSignedInUsersPaidGoodsOrders() throws Exception {
        ApiServer server = ApiServer.start();
        // The shared AccountService instance is kept here because the test clears it, and finally
        // puts it back so other tests see the same one.
        AccountService earlier = AccountService.instance;
        try {
            new ServerHostMapping().map("https://api.movieapp.example/orderquery", server.url() + "/orderquery").save();
            AccountService.instance = null;
            ((ILoginSession) ServiceLoaderFacade.load(RuntimeEnvironment.getApplication(), ILoginSession.class)).init(RuntimeEnvironment.getApplication());
            User user = new User();
            user.id = 2001L;
            user.token = "token-2001";
            // commit() writes the "loginStore" preference at once, so the id is in place before
            // the activity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit().putLong("id", 2001L).commit();
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);

            UserGoodsListActivity activity = Robolectric.buildActivity(UserGoodsListActivity.class).setup().get();
            UserGoodsListFragment list = (UserGoodsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            ListView listView = list.getListView();
            // getCount includes header views, so data rows exist only once the count exceeds the
            // header count.
            for (int i = 0; i < 600 && listView.getCount() <= listView.getHeaderViewsCount(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            // dealorders.json: of user 2001's orders only 70003 is paid, two of deal 30101 at 69.9.
            assertEquals(1, ((ItemListAdapter) list.getListAdapter()).getCount());
            // measure(0, 0) uses an UNSPECIFIED spec and layout gives a 480 by 1600 frame, which
            // makes the ListView create child views so getChildAt can reach a row.
            listView.measure(0, 0);
            listView.layout(0, 0, 480, 1600);
            // The first child after the headers is the first data row; its text1 shows the deal
            // name and the quantity, x2 for order 70003.
            TextView row = listView.getChildAt(listView.getHeaderViewsCount()).findViewById(android.R.id.text1);
            assertEquals("星光影城双人观影套餐 x2", row.getText().toString());
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            AccountService.instance = earlier;
            server.stop();
        }
    }
}
