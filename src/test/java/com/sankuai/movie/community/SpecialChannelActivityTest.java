package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.main.MainMediaPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialChannelActivityTest {

    @Test
    public void showsTheNamedColumnAsASpecialChannel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialChannelActivity.class)
                .putExtra("columnId", 42).putExtra("channel", "topic");
        SpecialChannelActivity activity = Robolectric.buildActivity(SpecialChannelActivity.class, intent).setup().get();

        MainMediaPageFragment page = (MainMediaPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42, page.getArguments().getInt("columnId"));
        assertEquals("topic", page.getArguments().getString("channel"));
        assertTrue(page.isSpecialChannel);
        assertTrue(page.isResumed());
    }

    @Test
    public void listsTheChannelsFeedsUnderItsTitle() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialChannelActivity.class)
                    .putExtra("columnId", 42).putExtra("channel", "topic");
            SpecialChannelActivity activity = Robolectric.buildActivity(SpecialChannelActivity.class, intent).setup().get();

            // feeds.json: channel 42 lists two trailers, 7101 the newest; its config names it 预告片专题.
            TextView title = null;
            for (int i = 0; i < 600 && (title == null || title.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                title = ViewTexts.findShown(activity.getWindow().getDecorView(), "《纸飞机》终极预告：折一只飞机寄给远方");
                Thread.sleep(50);
            }
            assertTrue(title.getHeight() > 0);
            assertEquals("预告片专题", activity.getTitle().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
