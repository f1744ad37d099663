package com.sankuai.movie.music.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.adapter.data.DiffAdapter;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A movie's soundtrack list, opened by the app's link (the detail page's soundtrack row, the deep link) and served by
// the loopback stand-in of the API server: the page takes the soundtrack's title and lists its tracks.
@RunWith(RobolectricTestRunner.class)
public class MovieMusicActivityTest {

    @Test
    public void listsTheTracksOfTheLinkedMovie() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Application app = RuntimeEnvironment.getApplication();
            Intent link = MovieIntents.openMovieMusicList(1001L, "河边的灯塔");
            ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
            assertEquals(MovieMusicActivity.class.getName(), target.activityInfo.name);

            MovieMusicActivity activity = Robolectric.buildActivity(MovieMusicActivity.class,
                    link.setClassName(app, target.activityInfo.name)).setup().get();
            assertEquals(1001L, activity.getMovieId());

            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // The header row is found once the list has laid it out, which takes a frame after the answer.
            for (int i = 0; i < 600 && (((DiffAdapter<?, ?>) list.getAdapter()).getDataCount() == 0
                    || activity.findViewById(R.id.header) == null); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(50);
            }
            // musics.json: movie 1001's soundtrack has three tracks.
            DiffAdapter<?, ?> tracks = (DiffAdapter<?, ?>) list.getAdapter();
            assertEquals(3, tracks.getDataCount());
            assertEquals("灯塔", ((TagItem) tracks.getItems().get(0)).getTitle());
            assertEquals("河边的灯塔 原声音乐", activity.getSupportActionBar().getTitle().toString());
            // The list's header shows the soundtrack's album (musics.json: movie 1001's album).
            ViewGroup header = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.header)).getChildAt(0);
            TextView albumName = (TextView) header.getChildAt(0);
            for (int i = 0; i < 600 && albumName.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("河边的灯塔 电影原声带", albumName.getText().toString());
        } finally {
            server.stop();
        }
    }
}
