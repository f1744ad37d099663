package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFanAndFollowListActivityTest {

    @Test
    public void theFollowsEntryOpensOnTheFollowsTabOfThatUser() {
        UserFanAndFollowListActivity activity = Robolectric.buildActivity(UserFanAndFollowListActivity.class,
                UserFanAndFollowListActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 12, 34, 9L, "Anna")).setup().get();

        assertEquals("Anna", activity.getTitle().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.adapter.getCount());
        assertEquals(9L, activity.userId);
    }

    @Test
    public void listsTheUsersFansAndFollowsWithTheViewersFollowState() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            UserFanAndFollowListActivity activity = Robolectric.buildActivity(UserFanAndFollowListActivity.class,
                    UserFanAndFollowListActivity.newIntent(RuntimeEnvironment.getApplication(), 0, 2, 1, 3001L, "moviefan")).setup().get();
            FansFollowFragment fans = (FansFollowFragment) activity.tabs.get(0).fragment;
            FansFollowFragment follows = (FansFollowFragment) activity.tabs.get(1).fragment;
            waitForRows(fans, 2);
            waitForRows(follows, 1);
            // mine.json: 6101 and 6102 follow 3001, who follows 6101 back (mutual) and no one else.
            assertEquals(2, fans.adapter.getData().size());
            assertEquals("影迷小周", fans.adapter.getData().get(0).nickName);
            assertEquals(2, fans.adapter.getData().get(0).followStatus);
            assertEquals(0, fans.adapter.getData().get(1).followStatus);
            assertEquals(1, follows.adapter.getData().size());
            assertEquals(6101L, follows.adapter.getData().get(0).id);
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    private static void waitForRows(FansFollowFragment list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && (list.adapter == null || list.adapter.getData() == null
                || list.adapter.getData().size() < rows); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
