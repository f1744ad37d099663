/*
 * Robolectric tests for ActorDetailActivity opened by a drarevel actor link. The first checks that
 * the actorId query parameter becomes the ActorDetailFragment's argument and that its header block
 * has a photo list. The second serves actor 3002 from a local ApiServer and waits for the name,
 * introduction and role to appear. The third requests an unknown actor and expects the fragment's
 * error view in place of its progress container. Each server test maps the API host to the server
 * and undoes the mapping in finally.
 */
package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.base.DrareVelBaseDetailFragemnt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorDetailActivityTest {

    @Test
    public void aLinkWithAnActorIdShowsThatActorsBlocks() {
        // setClass fixes the target activity, so this tests how the link's query is parsed, not
        // how the link resolves.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("drarevel://www.example/movie/actor?actorId=42"))
                .setClass(RuntimeEnvironment.getApplication(), ActorDetailActivity.class);
        ActorDetailActivity activity = Robolectric.buildActivity(ActorDetailActivity.class, intent).setup().get();
        // Idling the main looper runs whatever was posted during setup before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof ActorDetailFragment);
        assertEquals(42L, shown.getArguments().getLong("actorId"));
        // Only the photo list's existence is checked here, not its contents.
        assertTrue(((ActorDetailFragment) shown).getHeaderBlock().getActorList() != null);
    }

    // The header shows the actor's name and row of photos, the info block the actor's introduction,
    // the works block the movies the actor is in, with the role.
    @Test
    public void theActorsNamePhotosAndIntroductionAreShown() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("drarevel://www.example/movie/actor?actorId=3002"))
                    .setClass(RuntimeEnvironment.getApplication(), ActorDetailActivity.class);
            ActorDetailActivity activity = Robolectric.buildActivity(ActorDetailActivity.class, intent).setup().get();
            ActorDetailFragment shown = (ActorDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            View page = activity.getWindow().getDecorView();
            // The loop keeps going until all three texts are shown, at most 600 rounds of 50 ms,
            // about 30 seconds.
            for (int i = 0; i < 600 && (ViewTexts.findShown(page, "林晓") == null || ViewTexts.findShown(page, "毕业于北方电影学院，以《河边的灯塔》为观众熟知。") == null
                    || ViewTexts.findShown(page, "林小满") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                // The decor view is read again each round, so the search always starts from the
                // window's current root.
                page = activity.getWindow().getDecorView();
            }

            // movies.json: celebrity 3002 is 林晓, with three photos, who plays 林小满 in 河边的灯塔.
            assertTrue(ViewTexts.findShown(page, "林晓") != null);
            assertTrue(ViewTexts.findShown(page, "毕业于北方电影学院，以《河边的灯塔》为观众熟知。") != null);
            // Three items match the three photos in the data; the loop above does not wait on this
            // count itself.
            assertEquals(3, shown.getHeaderBlock().getActorList().getAdapter().getItemCount());
            assertTrue(ViewTexts.findShown(page, "河边的灯塔") != null);
            assertTrue(ViewTexts.findShown(page, "林小满") != null);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // movies.json holds no celebrity 9999, so the header block's request fails (404): the page
    // leaves its progress and shows its error view, whose button retries.
    @Test
    public void anActorTheServerDoesNotKnowShowsTheErrorView() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("drarevel://www.example/movie/actor?actorId=9999"))
                    .setClass(RuntimeEnvironment.getApplication(), ActorDetailActivity.class);
            ActorDetailActivity activity = Robolectric.buildActivity(ActorDetailActivity.class, intent).setup().get();
            ActorDetailFragment shown = (ActorDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // The error view is looked up once, before polling, so it must already be in the
            // fragment's view tree, even while hidden; the loop then reads only its visibility.
            View error = shown.getView().findViewById(DrareVelBaseDetailFragemnt.INTERNAL_ERROR_EMPTY_ID);
            // A shorter cap than the other waits: 200 rounds of 50 ms, about 10 seconds.
            for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertEquals(View.VISIBLE, error.getVisibility());
            // A hidden progress container shows that loading ended, not only that the error view
            // appeared.
            assertEquals(View.GONE, shown.getView().findViewById(DrareVelBaseDetailFragemnt.INTERNAL_PROGRESS_CONTAINER_ID).getVisibility());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
