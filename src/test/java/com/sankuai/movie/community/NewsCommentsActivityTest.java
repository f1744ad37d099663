package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsCommentsActivityTest {

    @Test
    public void listsTheCommentsOfTheGivenNews() {
        NewsCommentsActivity activity = Robolectric.buildActivity(NewsCommentsActivity.class,
                NewsCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 55L)).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof NewsCommentFragment);
        assertTrue(shown.isResumed());
        assertEquals(55L, ((NewsCommentFragment) shown).newsId);
        assertEquals(activity.getString(R.string.comment), activity.getTitle().toString());
    }

    @Test
    public void showsTheHotAndLatestCommentsOfTheNewsItem() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            NewsCommentsActivity activity = Robolectric.buildActivity(NewsCommentsActivity.class,
                    NewsCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 5101L)).setup().get();
            NewsCommentFragment list = (NewsCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            for (int i = 0; i < 600 && list.commentAdapter.getItems().size() < 6; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // news.json: news 5101 has three comments, one of them liked enough to be hot; the
            // latest section comes newest first, under a header with the news item's count.
            java.util.List<NewsComment> rows = list.commentAdapter.getItems();
            assertEquals(6, rows.size());
            assertEquals(activity.getString(R.string.topic_trend_hot), rows.get(0).getTitle());
            assertEquals("The opening night was packed", rows.get(1).getText());
            assertEquals(activity.getString(R.string.topic_trend_latest_with_num, 3), rows.get(2).getTitle());
            assertEquals("Will it come to our city?", rows.get(3).getText());
            assertEquals(activity.getString(R.string.comment_with_num, 3), activity.getSupportActionBar().getTitle().toString());
            assertTrue(ViewTexts.showsText(activity.getWindow().getDecorView(), "The opening night was packed"));
        } finally {
            server.stop();
        }
    }
}
