/*
 * Checks the user's collections screen. Without further setup it hosts a MyCollectionListFragment
 * under its title. For a saved user, with the ugc path mapped to a local ApiServer, the fragment's
 * data holds that user's three collections, latest first. The test then measures and lays out the
 * RecyclerView by hand, so a real view holder exists for the first data row and its title and
 * image views can be read.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.ugc.CollectVO;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionListActivityTest {

    @Test
    public void listsTheCollectionsUnderItsTitle() {
        MyCollectionListActivity activity = Robolectric.buildActivity(MyCollectionListActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof MyCollectionListFragment);
        assertEquals(activity.getString(R.string.mine_collection), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void listsTheSignedInUsersCollectionsLatestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // Only the ugc path is redirected to the local server.
            new ServerHostMapping().map("https://api.movieapp.example/ugc", server.url() + "/ugc").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            // The user, with its id and token, is saved before the activity is built.
            UserCenter.getInstance(app).saveUser(user);
            MyCollectionListActivity activity = Robolectric.buildActivity(MyCollectionListActivity.class).setup().get();
            MyCollectionListFragment list = (MyCollectionListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Polls the fragment's mData, allowing for it to be null, for up to 600 rounds of 50
            // ms.
            for (int i = 0; i < 600 && (list.mData == null || list.mData.isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // collections.json: user 3001 collected three items; the latest comes first.
            assertEquals(3, list.mData.size());
            CollectVO latest = list.mData.get(0);
            assertEquals("Spring's director on the long shoot", latest.title);
            assertEquals(5102L, latest.objectId);
            // The last of the three entries is the oldest collection.
            assertEquals("Spring opens the festival", list.mData.get(2).title);
            // The latest has an image: its row is the image row, drawn with its title and image.
            list.mRcView.measure(0, 0);
            list.mRcView.layout(0, 0, 480, 1600);
            // The position equal to the header count is the first data row, which holds the latest
            // collection.
            RecyclerView.ViewHolder row = list.mRcView.findViewHolderForAdapterPosition(list.getRcView().getHeaderCount());
            assertEquals("Spring's director on the long shoot", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(row.itemView.findViewById(R.id.iv_avator) instanceof ImageView);
        } finally {
            // Logging out in finally keeps the saved user out of later tests.
            UserCenter.getInstance(app).positiveLogout();
            server.stop();
        }
    }
}
