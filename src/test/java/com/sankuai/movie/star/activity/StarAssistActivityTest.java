/*
 * Tests the celebrity assist screen. The first case checks that the activity puts
 * StarAssistFragment in its content layout, with the celebrity id and the assist title. The second
 * case starts a local ApiServer, maps the mmdb API prefix to it and waits for the fragment's
 * adapter to fill from the served data. The mapping is saved before the activity is built; in
 * finally it is cleared and saved again and the server is stopped, so later tests see the default
 * hosts.
 */
package com.sankuai.movie.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarevel.rest.model.actor.AssistInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.movie.actor.StarAssistFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarAssistActivityTest {

    @Test
    public void showsTheAssistPageOfTheGivenCelebrity() {
        // The id goes in as a long extra, and the fragment must receive it as a long under the
        // same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarAssistActivity.class).putExtra("celebrity_id", 31L);
        StarAssistActivity activity = Robolectric.buildActivity(StarAssistActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(StarAssistFragment.class, page.getClass());
        assertEquals(31L, page.getArguments().getLong("celebrity_id"));
        assertEquals(activity.getString(R.string.star_assist_title), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void listsTheCelebritysAssists() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarAssistActivity.class).putExtra("celebrity_id", 3002L);
            StarAssistActivity activity = Robolectric.buildActivity(StarAssistActivity.class, intent).setup().get();
            StarAssistFragment page = (StarAssistFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Polls at most 600 times, each round draining the main looper and then sleeping 50 ms
            // (about 30 seconds in all), until the adapter exists and holds data. The sleep gives
            // work outside the main looper time to finish.
            for (int i = 0; i < 600 && (page.getAdapter() == null || page.getAdapter().getData().isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // assists.json: celebrity 3002 has two assists, 3003 one.
            List<String> names = new ArrayList<>();
            // The adapter's items are read as AssistInfo. The expected list holds only 3002's two
            // names, in served order, so an entry for 3003 would fail the test.
            for (Object assist : page.getAdapter().getData()) {
                names.add(((AssistInfo) assist).name);
            }
            assertEquals(Arrays.asList("林晓生日应援", "《河边的灯塔》首映应援"), names);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
