/*
 * Builds the news screen through NewsActivity.newIntent with a movie id and title, routes the
 * API's sns path to a local ApiServer, and waits for NewsFragment to load news.json. One test
 * checks the action bar title and the order of the two items. The other posts a NewsCommentEvent
 * on the default EventBus and checks that the matching row's comment count rises. The server is
 * stopped in finally.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.eventbus.events.NewsCommentEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The older news list of a movie, served by the loopback stand-in of the API server through the debug host mapping.
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void listsTheNewsOfTheMovie() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                    NewsActivity.newIntent(RuntimeEnvironment.getApplication(), 1206L, 0, "Spring")).setup().get();
            // The title is newIntent's last argument, and it is set before any data loads.
            assertEquals("Spring", activity.getSupportActionBar().getTitle());

            // news.json: movie 1206 has two news items; the newest comes first.
            boolean shown = false;
            // Idles first and then checks, so text drawn by the latest idle counts; it stops after
            // 600 rounds of 50 ms, about 30 seconds.
            for (int i = 0; i < 600 && !shown; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shown = ViewTexts.showsText(activity.getWindow().getDecorView(), "Spring's director on the long shoot");
                Thread.sleep(50);
            }
            assertTrue(shown);
            NewsFragment list = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            assertEquals(2, list.mData.size());
            // Index 1 is the older of the two items, since the newest comes first.
            assertEquals("Spring opens the festival", list.mData.get(1).getTitle());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCommentOnANewsItemCountsOnItsRow() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                    NewsActivity.newIntent(RuntimeEnvironment.getApplication(), 1206L, 0, "Spring")).setup().get();
            NewsFragment list = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // mData stays null or empty until the response is applied; the null check runs first,
            // so isEmpty is never called on null.
            for (int i = 0; i < 600 && (list.mData == null || list.mData.isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // as the news comment list posts it on a comment's approve click; news 5102 had none
            NewsComment comment = new NewsComment();
            // Only the news id is set, because the row is matched on it; 5102 is the first row's
            // item.
            comment.setNewsId(5102L);
            EventBus.getDefault().post(new NewsCommentEvent(comment));
            // Runs whatever the delivery posted to the main thread before the count is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The model row's count goes from 0 to 1, and the next line checks that the row's text
            // shows it.
            assertEquals(1, list.mData.get(0).getCommentCount());
            assertTrue(ViewTexts.showsText(activity.getWindow().getDecorView(), "1"));
        } finally {
            server.stop();
        }
    }
}
