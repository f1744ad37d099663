package com.sankuai.movie.movie.search.searchvideoresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoResultActivityTest {

    @Test
    public void showsTheKeywordAndTheVideoResultList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVideoResultActivity.class);
        intent.putExtra("keyword", "star");

        SearchVideoResultActivity activity = Robolectric.buildActivity(SearchVideoResultActivity.class, intent).setup().get();

        assertEquals("star", ((TextView) activity.findViewById(R.id.tv_search)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SearchVideoResultFragment.class.getName()));
    }

    // The video asked for stands above the result list, and both stand at a real size; the page
    // hides the scale button that it looks up in its player, whose control, loading and error
    // layers stand in it; a result row spans the list with its image at a real size; both show the
    // video's duration.
    @Test
    public void theAskedVideoStandsAboveTheResultList() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVideoResultActivity.class)
                    .putExtra("keyword", "终极").putExtra("show_video", true).putExtra("video_id", 5302L);
            SearchVideoResultActivity activity = Robolectric.buildActivity(SearchVideoResultActivity.class, intent).setup().get();

            // videos.json: 5302 is 终极预告, the one video whose title holds 终极.
            TextView row = null;
            for (int i = 0; i < 600 && (row == null || row.getHeight() == 0 || activity.titleView.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                row = ViewTexts.findShown(activity.findViewById(R.id.fragment_container), "终极预告");
                Thread.sleep(50);
            }
            assertEquals("终极预告", activity.titleView.getText().toString());
            assertTrue(activity.titleView.getHeight() > 0 && activity.playerView.getHeight() > 0);
            assertTrue(row.getHeight() > 0);
            assertEquals(View.GONE, activity.playerView.findViewById(R.id.ctrl_scale).getVisibility());
            // The player's control layer plays the video on a tap of its play button, which the
            // page counts as a playback.
            View play = activity.playerView.findViewById(R.id.ctrl_playback);
            assertTrue(play.getWidth() > 0 && play.getHeight() > 0 && !activity.playing);
            play.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.playing && activity.playerView.getPlayWhenReady());
            assertNotNull(activity.playerView.findViewById(R.id.movie_video_loading_txt));
            // The stand-in player can't read the video, so the error layer shows: its retry button
            // stands at its own size and leaves the rest of the player to the player's taps.
            View retry = activity.playerView.findViewById(R.id.movie_video_error_retry);
            for (int i = 0; i < 100 && !retry.isShown(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(retry.isShown() && retry.getWidth() > 0 && retry.getHeight() > 0);
            assertTrue(retry.getWidth() < activity.playerView.getWidth() && retry.getHeight() < activity.playerView.getHeight());
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            View item = list.findContainingItemView(row);
            assertEquals(list.getWidth(), item.getWidth());
            View image = item.findViewById(R.id.iv_img);
            assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
            // videos.json: 5302 lasts 125 seconds, which the asked video and its result row read as 02:05.
            assertEquals("02:05", ((TextView) activity.findViewById(R.id.ll_video_info).findViewById(R.id.tv_duration)).getText().toString());
            assertEquals("02:05", ((TextView) item.findViewById(R.id.tv_duration)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A result title (SearchVideoResultAdapter) colours the keyword's letters in any case and across
    // the punctuation or spaces between them; the separators stay plain.
    @Test
    public void aTitleColoursTheKeywordAcrossCaseAndSeparators() {
        assertEquals("StarWars", coloured(TextFormatUtils.highlightKeyword("Star-Wars trailer", "starwars")));
    }

    // A keyword's regex signs, such as the pluses of "c++", are letters like any other.
    @Test
    public void aKeywordWithRegexSignsColoursThemAsTheyStand() {
        assertEquals("C++", coloured(TextFormatUtils.highlightKeyword("C++ Primer trailer", "c++")));
    }

    private static String coloured(SpannableString title) {
        StringBuilder coloured = new StringBuilder();
        for (int i = 0; i < title.length(); i++) {
            if (title.getSpans(i, i + 1, ForegroundColorSpan.class).length > 0) {
                coloured.append(title.charAt(i));
            }
        }
        return coloured.toString();
    }
}
