package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorListActivityTest {

    @Test
    public void theLinksMovieGoesToTheCastListAndTheTitle() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanmovie://www.example/moviecomment/listactor?movieId=42&name=Some%20film"))
                .setClass(RuntimeEnvironment.getApplication(), ActorListActivity.class);
        ActorListActivity activity = Robolectric.buildActivity(ActorListActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(shown instanceof ActorListFragment);
        assertEquals(42L, shown.getArguments().getLong("movieId"));
        assertEquals("Some film", ((ActorListFragment) shown).movieName);
        assertEquals("Some film", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theMoviePagesCastLinkOpensThatMoviesCast() {
        Intent link = MovieIntents.openCelebrityList(42L);
        assertEquals(ActorListActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ActorListActivity activity = Robolectric.buildActivity(ActorListActivity.class, link).setup().get();

        assertEquals(42L, activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getArguments().getLong("movieId"));
    }
}
