/*
 * Robolectric tests of the wish-list activity for a saved user id. The first test checks that the
 * id reaches the first list fragment's arguments. It then checks that the custom action bar title
 * is laid out above the list. After a tap on the third tab, it checks that a new fragment with the
 * same id replaces the first and that the tab selection moves. The second test starts a local API
 * server, maps the movie base URL onto it and polls the screen until the wished titles show. It
 * then checks the fragment's data order and the second tab's label.
 */
package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.model.Movie;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserMovieListWishActivityTest {

    @Test
    public void showsTheSignedInUsersWishesAndTheComingTabListsThemAnew() {
        // Both fragments are expected to carry this id under "userId", so 42 is asserted before
        // and after the tab switch.
        AccountService.getInstance().saveUserId(42L);
        UserMovieListWishActivity activity = Robolectric.buildActivity(UserMovieListWishActivity.class).setup().get();
        Fragment all = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42L, all.getArguments().getLong("userId"));
        // The bar stands at the top above the list and shows its title (the toolbar stood under the list with no height).
        shadowOf(Looper.getMainLooper()).idle();
        // Read after the looper idles above, because the height and location checks below need a
        // finished layout pass, where heights are no longer zero.
        View bar = activity.getSupportActionBar().getCustomView();
        TextView title = bar.findViewById(androidx.core.R.id.title);
        assertEquals(activity.getString(R.string.user_movielist_activity_wish), title.getText().toString());
        int[] titleAt = new int[2];
        int[] listAt = new int[2];
        title.getLocationInWindow(titleAt);
        activity.findViewById(R.id.content_layout).getLocationInWindow(listAt);
        // Window y of the title's bottom edge must not pass the list's top; for example a title at
        // y 20 with height 30 passes only if the list starts at y 50 or lower.
        assertTrue(bar.getHeight() > 0 && title.getHeight() > 0 && titleAt[1] + title.getHeight() <= listAt[1]);

        activity.findViewById(R.id.action_three).performClick();
        // Runs the fragment replacement queued by the tab click now, so the lookup below sees the
        // new fragment rather than the old one.
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment coming = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // A different instance proves the tab built a fresh list instead of keeping the first one.
        assertNotSame(all, coming);
        assertEquals(42L, coming.getArguments().getLong("userId"));
        // Selection must move, not add: the third tab is selected and the first is no longer.
        assertTrue(activity.findViewById(R.id.action_three).isSelected());
        assertFalse(activity.findViewById(R.id.action_one).isSelected());
    }

    // mine.json: user 3001 wished 河边的灯塔 and, later, 第七个夏天.
    @Test
    public void listsTheUsersWishedMoviesUnderTheServersTabs() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Requests to the mmdb base are mapped onto the local server's url for this test only;
            // the finally block clears the mapping.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            AccountService.getInstance().saveUserId(3001L);
            UserMovieListWishActivity activity = Robolectric.buildActivity(UserMovieListWishActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            // Up to 600 rounds of 50 ms, about 30 seconds, idling the main looper each round so
            // replies posted to it are handled; it stops early once both the title and the tab
            // label are shown.
            for (int i = 0; i < 600 && !(ViewTexts.showsText(root, "河边的灯塔") && ViewTexts.showsText(root, "热映")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ViewTexts.showsText(root, "河边的灯塔"));
            // The fragment's own data list is read to check order, which the screen text alone
            // cannot show.
            List<Movie> wished = ((UserMovieListWishFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout)).mData;
            assertEquals(2, wished.size());
            // 第七个夏天 was wished later yet comes first, so the list is expected newest first.
            assertEquals("第七个夏天", wished.get(0).getNm());
            assertEquals("河边的灯塔", wished.get(1).getNm());
            assertTrue(ViewTexts.showsText(root, "第七个夏天"));
            // The second tab's label is expected to come from the server's answer.
            assertEquals("热映", ((TextView) root.findViewById(R.id.action_two)).getText().toString());
        } finally {
            // Clears the mapping before stopping the server, so later tests are not pointed at a
            // server that no longer runs.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
