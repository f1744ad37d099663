/*
 * Checks the favourite-topics screen. It hosts a FavorTopicFragment under its title. For a
 * signed-in user, with the API host mapped to a local ApiServer, it lists that user's collected
 * topics newest first. Sign-in is set up by initialising the login session service and saving the
 * user id, and the user with its token, before the activity is built. The finally block logs the
 * user out.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListAdapter;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavorTopicActivityTest {

    @Test
    public void listsTheFavoriteTopicsUnderItsTitle() {
        FavorTopicActivity activity = Robolectric.buildActivity(FavorTopicActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(fragment instanceof FavorTopicActivity.FavorTopicFragment);
        // The title is compared with an escaped string constant.
        assertEquals("\u6211\u7684\u6536\u85cf", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void listsTheSignedInUsersCollectedTopicsFromTheServerNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((ILoginSession) ServiceLoaderFacade.load(app, ILoginSession.class)).init(app);
        User user = new User();
        user.id = 4321L;
        user.token = "tk-4321";
        // The same id 4321 goes to the account service, and the user with its token goes to the
        // user center.
        AccountService.getInstance().saveUserId(4321L);
        UserCenter.getInstance(app).saveUser(user);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            FavorTopicActivity activity = Robolectric.buildActivity(FavorTopicActivity.class).setup().get();
            FavorTopicActivity.FavorTopicFragment fragment = (FavorTopicActivity.FavorTopicFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.content);
            // Polls until the list adapter exists and has rows, for at most 600 rounds of 50 ms,
            // about 30 seconds.
            for (int i = 0; i < 600 && (fragment.getListAdapter() == null || fragment.getListAdapter().getCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: Lan (4321) collected 5102 and 5103, 5103 the newer.
            ListAdapter adapter = fragment.getListAdapter();
            assertEquals(2, adapter.getCount());
            // Row 0 is built straight from the adapter; its title sits in the platform's text1
            // view.
            TextView title = adapter.getView(0, null, fragment.getListView()).findViewById(android.R.id.text1);
            assertEquals("卡萨布兰卡重映", title.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
            // Logs out last so the signed-in user does not carry into other tests.
            UserCenter.getInstance(app).positiveLogout();
        }
    }
}
