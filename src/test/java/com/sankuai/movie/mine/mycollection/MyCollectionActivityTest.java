/*
 * Robolectric tests of the collection activity, each with user 3001 saved in the user center and
 * the ugc base URL mapped onto a local API server. The first waits until the article page's nested
 * list lays out a row with the latest collected title. It then moves the view pager to its second
 * page and checks there are two pages, the second being the show fragment. The second taps the
 * earliest and then the latest order tab and checks that only the tapped one is selected. Both
 * tests clear the mapping, log out and stop the server in finally.
 */
package com.sankuai.movie.mine.mycollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.community.MyCollectionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void pagesBetweenCollectedArticlesAndShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/ugc", server.url() + "/ugc").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            UserCenter.getInstance(app).saveUser(user);
            MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
            FragmentManager fm = activity.getSupportFragmentManager();
            // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>", so
            // position 0 finds the article page.
            MyCollectionArticleFragment articles = (MyCollectionArticleFragment) fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
            // collections.json: user 3001's latest collection, its row laid out in the article page's list.
            String latest = "Spring's director on the long shoot";
            TextView title = null;
            // Loops until the row's title view exists and has a nonzero height, meaning it was
            // laid out and not only bound; at most 600 rounds of 50 ms.
            for (int i = 0; i < 600 && (title == null || title.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                // Looked up again each round by its class name as tag in the article page's child
                // fragment manager, rather than once before the loop.
                MyCollectionListFragment list = (MyCollectionListFragment) articles.getChildFragmentManager().findFragmentByTag(MyCollectionListFragment.class.getName());
                title = ViewTexts.findShown(list.getView(), latest);
            }
            assertTrue(title != null && title.getHeight() > 0);

            // Switching to page 1 makes the adapter create the second page, which the tag lookup
            // below then finds.
            activity.viewPager.setCurrentItem(1);
            // Idling lets the pager's page creation run before the count and type are checked.
            shadowOf(Looper.getMainLooper()).idle();

            // Exactly two pages: articles at 0 and shows at 1.
            assertEquals(2, activity.viewPager.getAdapter().getCount());
            assertTrue(fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":1") instanceof MyCollectionShowFragment);
        } finally {
            new ServerHostMapping().clear().save();
            UserCenter.getInstance(app).positiveLogout();
            server.stop();
        }
    }

    @Test
    public void theOrderTabTappedIsTheOneShownSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/ugc", server.url() + "/ugc").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            UserCenter.getInstance(app).saveUser(user);
            MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
            // Idled once before the lookup so the pager's first page is attached when it is
            // fetched by tag.
            shadowOf(Looper.getMainLooper()).idle();
            MyCollectionArticleFragment articles = (MyCollectionArticleFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");

            // Tapping one order tab must clear the other, so each click is followed by a check of
            // both views.
            articles.earliestView.performClick();
            assertTrue(articles.earliestView.isSelected());
            assertFalse(articles.latestView.isSelected());

            articles.latestView.performClick();
            assertTrue(articles.latestView.isSelected());
            assertFalse(articles.earliestView.isSelected());
        } finally {
            new ServerHostMapping().clear().save();
            UserCenter.getInstance(app).positiveLogout();
            server.stop();
        }
    }
}
