/*
 * Drives the search result screens through Robolectric. With only an intent, it checks which
 * result fragment the result type extra selects. With the loopback ApiServer and a saved
 * ServerHostMapping that redirects the API root to it, it checks that a keyword search really
 * renders a matching row. Network tests poll: idle the main looper, look up the shown text with
 * ViewTexts.findShown, sleep, and repeat up to a bounded count, because responses arrive off the
 * main thread. Each such test stops its server in finally.
 */
package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.movie.search.searchvideoresult.SearchVideoResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieSearchResultActivityTest {

    /**
     * Builds the result activity with keyword "star" and the given result type, runs setup
     * (create, start, resume, visible), and returns whatever sits in the content layout, possibly
     * null, for the caller to check its class.
     */
    private static Fragment open(int resultType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSearchResultActivity.class);
        intent.putExtra("_extra_keyword", "star");
        intent.putExtra("extra_result_type", resultType);
        MovieSearchResultActivity activity = Robolectric.buildActivity(MovieSearchResultActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    @Test
    public void aMovieSearchShowsTheMovieResultsForTheKeyword() {
        // Result type 1 is expected to select the movie result fragment.
        Fragment fragment = open(1);

        assertTrue(fragment instanceof MovieSearchResultFragment);
        assertEquals("star", fragment.getArguments().getString("_extra_keyword"));
    }

    @Test
    public void aMovieSearchListsTheMoviesWhoseNameHoldsTheKeyword() throws Exception {
        // The host mapping is saved before the activity is built so its first request already goes
        // to this server's url.
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSearchResultActivity.class);
            intent.putExtra("_extra_keyword", "灯塔");
            MovieSearchResultActivity activity = Robolectric.buildActivity(MovieSearchResultActivity.class, intent).setup().get();

            // movies.json: of its movies only 河边的灯塔 has 灯塔 in its name; its row is laid out.
            TextView title = null;
            // Keeps going until the title is found and laid out with a height: at most 400 rounds
            // of a 50 ms sleep, about 20 seconds, after which the asserts below fail on null or
            // zero height. Each idle delivers the callbacks posted to the main thread, such as
            // handling the response.
            for (int i = 0; i < 400 && (title == null || title.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                title = ViewTexts.findShown(activity.getWindow().getDecorView(), "河边的灯塔");
                Thread.sleep(50);
            }
            assertTrue(title != null);
            assertTrue(title.getHeight() > 0);
            // Another fixture name without the keyword must not be shown, so the list is filtered
            // by the keyword rather than listing every movie.
            assertTrue(ViewTexts.findShown(activity.getWindow().getDecorView(), "纸飞机") == null);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theMovieChannelsSearchListsTheMoviesWhoseNameHoldsTheKeyword() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            // The vertical search screen is opened by a deep link whose searchType query picks the
            // kind of search; this test expects 0 to list movies, and setClass delivers the intent
            // straight to the activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/vertical/search?searchType=0"))
                    .setClass(RuntimeEnvironment.getApplication(), SearchVerticalActivity.class);
            SearchVerticalActivity activity = Robolectric.buildActivity(SearchVerticalActivity.class, intent).setup().get();
            EditText input = activity.findViewById(R.id.et_search);
            input.setText("灯塔");
            // onEditorAction with the search action takes the same path as pressing the keyboard's
            // search key, which starts the request.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            TextView title = null;
            // This loop stops as soon as the title is found; the height check below expects the
            // row to be laid out by then.
            for (int i = 0; i < 400 && title == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                title = ViewTexts.findShown(activity.getWindow().getDecorView(), "河边的灯塔");
                Thread.sleep(50);
            }
            assertTrue(title != null);
            assertTrue(title.getHeight() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theShowSearchListsTheShowsWhoseNameHoldsTheKeyword() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            // Same flow with searchType 6, which this test expects to list stage shows.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://movieapp.example/vertical/search?searchType=6"))
                    .setClass(RuntimeEnvironment.getApplication(), SearchVerticalActivity.class);
            SearchVerticalActivity activity = Robolectric.buildActivity(SearchVerticalActivity.class, intent).setup().get();
            EditText input = activity.findViewById(R.id.et_search);
            input.setText("守望者");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            // movies.json: of its stage shows only 守望者之夜 has 守望者 in its name.
            TextView name = null;
            for (int i = 0; i < 400 && name == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                name = ViewTexts.findShown(activity.getWindow().getDecorView(), "守望者之夜");
                Thread.sleep(50);
            }
            assertTrue(name != null);
            // The id check ties the found text to the show row's name view rather than to any
            // other view showing the same text.
            assertTrue(name.getId() == R.id.show_name_tv);
            assertTrue(name.getHeight() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVideoSearchShowsTheVideoResults() {
        // Result type 9 is expected to select the video result fragment; no server is needed since
        // only the fragment's class is checked.
        assertTrue(open(9) instanceof SearchVideoResultFragment);
    }

    @Test
    public void aVideoSearchListsTheVideosWhoseTitleHoldsTheKeyword() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // clear() first drops mappings saved by earlier tests so only the mmdb mapping is in
            // effect; finally clears and saves again so later tests start with none.
            new ServerHostMapping().clear().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSearchResultActivity.class)
                    .putExtra("_extra_keyword", "终极").putExtra("extra_result_type", 9);
            MovieSearchResultActivity activity = Robolectric.buildActivity(MovieSearchResultActivity.class, intent).setup().get();

            // videos.json: of its videos only 终极预告 has 终极 in its title.
            TextView title = null;
            // A longer budget here: up to 600 rounds of 50 ms, about 30 seconds, until the title
            // is shown with a height.
            for (int i = 0; i < 600 && (title == null || title.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                title = ViewTexts.findShown(activity.getWindow().getDecorView(), "终极预告");
                Thread.sleep(50);
            }
            assertTrue(title.getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
